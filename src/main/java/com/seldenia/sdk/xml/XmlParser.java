/*
 * Runs a SAX parse of an in-memory byte array, sending events to the given handler, which holds
 * the results afterward. Every exception is printed and swallowed, so the caller only sees
 * whatever the handler stored before the error.
 */
package com.seldenia.sdk.xml;

import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser {

	/**
	 * Static and synchronized, so calls from all threads run one at a time.
	 */
	public static synchronized void parse(DefaultHandler dh,byte[] data)
	{
		ByteArrayInputStream iStream = null;
		try
		{
			SAXParserFactory saxf=SAXParserFactory.newInstance();
			// the handlers match localName, which only a namespace-aware parser fills
			saxf.setNamespaceAware(true);
			SAXParser sp=saxf.newSAXParser();
			XMLReader sr=sp.getXMLReader();
			// keep external entities out of parsed responses; not every parser knows these features
			try {
				sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}
			sr.setContentHandler(dh);
			
			// Given raw bytes, the parser detects the encoding from the XML declaration or byte
			// order mark.
			iStream = new ByteArrayInputStream(data);
			InputSource isrc=new InputSource(iStream);
			sr.parse(isrc);
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		catch(Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(iStream != null){
				try {
					iStream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
}

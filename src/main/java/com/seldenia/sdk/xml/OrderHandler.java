/*
 * Parses an order response into an OrderResult, taking the orderno, flag and desc text and logging
 * each value, while BaseHandler fills the header.
 */
package com.seldenia.sdk.xml;

import android.util.Log;

import com.seldenia.sdk.model.OrderResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OrderHandler extends BaseHandler
{
	public OrderResult result;
	
	public OrderHandler()
	{
		super();
		result = new OrderResult();
	}

	public void endDocument() throws SAXException
	{
		super.endDocument();
	}

	public void endElement(String namespaceURI,String localName,String qName)
	{
		// Fields are read from the buffer before super.endElement, which clears it.
		if(localName.equalsIgnoreCase("orderno")){
			result.orderNo = buffer.toString().trim();
			Log.i("orderNo",buffer.toString().trim());
		}else if(localName.equalsIgnoreCase("flag")){
			result.flag = buffer.toString().trim();
			Log.i("flag",buffer.toString().trim());
		}else if(localName.equalsIgnoreCase("desc")){
			result.desc = buffer.toString().trim();
			Log.i("desc",buffer.toString().trim());
		}
		
		super.endElement(namespaceURI,localName,qName);
	}

	public void startDocument() throws SAXException
	{
		super.startDocument();
	}

	/**
	 * No order element needs setup at its start, so this only forwards to BaseHandler.
	 */
	public void startElement(String namespaceURI,String localName,String qName,Attributes atts)
	{
		
		super.startElement(namespaceURI,localName,qName,atts);
	}

}

/*
 * Parses a command response into a CommandList, adding each command and keyword text to its list
 * and recording the order number, while BaseHandler fills the header.
 */
package com.seldenia.sdk.xml;

import android.util.Log;

import com.seldenia.sdk.model.CommandList;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommandHandler extends BaseHandler
{
	public CommandList commandList;
	
	public CommandHandler()
	{
		super();
		commandList = new CommandList();
	}

	public void endDocument() throws SAXException
	{
		super.endDocument();
	}

	public void endElement(String namespaceURI,String localName,String qName)
	{
		// The buffer must be read here, before super.endElement empties it; add needs the list
		// created by an earlier commands or keywords start tag.
		if(localName.equalsIgnoreCase("command")){
			commandList.commands.add(buffer.toString().trim());
			Log.i("command",buffer.toString().trim());
		}else if(localName.equalsIgnoreCase("keyword")){
			commandList.keywords.add(buffer.toString().trim());
			Log.i("keywords",buffer.toString().trim());
		}else if(localName.equalsIgnoreCase("orderno")){
			commandList.orderNo = buffer.toString().trim();
			Log.i("orderno",buffer.toString().trim());
		}
		super.endElement(namespaceURI,localName,qName);
	}

	public void startDocument() throws SAXException
	{
		super.startDocument();
	}

	public void startElement(String namespaceURI,String localName,String qName,Attributes atts)
	{
		// Each commands or keywords start tag replaces the list, so a second wrapper discards
		// entries gathered earlier.
		if(localName.equalsIgnoreCase("commands")){
			commandList.commands = new ArrayList();
		}
		if(localName.equalsIgnoreCase("keywords")){
			commandList.keywords = new ArrayList();
		}
			
		super.startElement(namespaceURI,localName,qName,atts);
	}

}

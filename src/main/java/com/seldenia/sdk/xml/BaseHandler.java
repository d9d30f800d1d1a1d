/*
 * Collects element text during a SAX parse and maps common response-header elements into a
 * MessageHeader that subclasses share. characters appends to buffer, and endElement reads the
 * trimmed buffer for the closing element and then empties it, so subclasses read buffer first and
 * call super.endElement last.
 */
package com.seldenia.sdk.xml;

import com.seldenia.sdk.model.MessageHeader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BaseHandler extends DefaultHandler{

	public MessageHeader response;

	/**
	 * Holds all text seen since the previous end tag, not just since the current start tag;
	 * trimming drops the indentation between elements.
	 */
	protected StringBuffer buffer = null;

	public BaseHandler()
	{
		buffer = new StringBuffer();
		response = new MessageHeader();
	}
	/**
	 * Returns 0 for null or non-numeric input: "12" gives 12 and "abc" gives 0, so an rspCode of 0
	 * may also mean the text could not be parsed.
	 */
	protected int parseIntSafe(String v)
	{
		int ret = 0;

		try{
			ret = Integer.parseInt(v);
		}catch(Exception e){}

		return ret;
	}
	/**
	 * Example: "alayou_brb" becomes "a", newline, "b"; v must be non-null.
	 */
	public String unescapeLayout(String v)
	{
		//换行 layou_br
		//制表符 layou_space
		
		String ret = v.replaceAll("layou_br","\n").replaceAll("layou_space","\t");
		
		return ret;
	}

	/**
	 * A parser may deliver one element's text in several calls, hence appending.
	 */
	public void characters(char[] ch,int start,int length)
	{
		buffer.append(ch,start,length);
	}

	public void endDocument() throws SAXException
	{
		super.endDocument();
	}

	public void endElement(String namespaceURI,String localName,String qName)
	{
		if(localName.equalsIgnoreCase("msgname")){
			response.msgName = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("msgversion")){
			response.msgVersion = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("transactionid")){
			response.transactionId = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("timestamp")){
			response.timestamp = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("ip")){
			response.ip = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("ua")){
			response.ua = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("os")){
			response.os = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("clientversion")){
			response.clientVersion = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("userid")){
			response.userId = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("rspcode")){
			response.rspCode = parseIntSafe(buffer.toString().trim());
		}else if(localName.equalsIgnoreCase("rspdesc")){
			response.rspDesc = buffer.toString().trim();
		}
		// Cleared after every end tag so the next element starts with empty text.
		buffer.setLength(0);
	}

	public void startDocument() throws SAXException
	{
		super.startDocument();
	}

	public void startElement(String namespaceURI,String localName,String qName,Attributes atts)
	{
	}

}

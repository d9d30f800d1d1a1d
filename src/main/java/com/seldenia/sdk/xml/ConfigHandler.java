/*
 * Builds a ConfigData from a configuration response while BaseHandler fills the header. Start tags
 * for node, param and clientinfo create the object that later end tags fill: the node end tag
 * appends currentNode to nodes, the param end tag appends currentParam to params unless inside
 * clientinfo, and the clientinfo end tag clears that flag. Text-only elements are stored on config
 * or its clientInfo.
 */
package com.seldenia.sdk.xml;

import com.seldenia.sdk.model.ClientInfo;
import com.seldenia.sdk.model.ConfigData;
import com.seldenia.sdk.model.NodeInfo;
import com.seldenia.sdk.model.ParamInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConfigHandler extends BaseHandler
{
	public ConfigData config;
	
	/**
	 * True between the clientinfo start and end tags; param elements seen then are filled but not
	 * added to params.
	 */
	private boolean inClientInfo = false;
	
	/**
	 * The most recently started node and param; they persist after their end tags until the next
	 * start tag replaces them.
	 */
	private NodeInfo currentNode;
	private ParamInfo currentParam;
	
	public ConfigHandler()
	{
		super();
		config = new ConfigData();
	}

	public void characters(char[] ch,int start,int length)
	{
		super.characters(ch,start,length);
	}

	public void endDocument() throws SAXException
	{
		super.endDocument();
	}

	public void endElement(String namespaceURI,String localName,String qName)
	{
		// userid and clientversion also reach BaseHandler, so those values land in both config and
		// response.
		if(localName.equalsIgnoreCase("userid")){
			config.userId = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("nodeid")){
			// nodeid and version assume a node start tag came first; currentNode is null before
			// that.
			currentNode.nodeId = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("version")){
			currentNode.version = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("node")){
			config.nodes.add(currentNode);
		}else if(localName.equalsIgnoreCase("key")){
			if(currentParam != null){
				currentParam.key = buffer.toString().trim();
			}
		}else if(localName.equalsIgnoreCase("value")){
			if(currentParam != null){
				currentParam.value = buffer.toString().trim();
			}
		}else if(localName.equalsIgnoreCase("param")){
			if(!inClientInfo){
				config.params.add(currentParam);
			}
		}else if(localName.equalsIgnoreCase("versioncode")){
			// These clientInfo fields, unlike clientversion, are written without a null check and
			// need a clientinfo start tag first.
			config.clientInfo.versionCode = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("versionname")){
			config.clientInfo.versionName = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("clientversion")){
			if(config.clientInfo != null){
				config.clientInfo.clientVersion = buffer.toString().trim();
			}
		}else if(localName.equalsIgnoreCase("downloadurl")){
			config.clientInfo.downloadUrl = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("logourl")){
			config.clientInfo.logoUrl = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("ostype")){
			config.clientInfo.osType = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("clientinfo")){
			inClientInfo = false;
		}else if(localName.equalsIgnoreCase("description")){
			// Layout markers in the description are turned into line breaks and tabs before it is
			// stored.
			config.clientInfo.description = unescapeLayout(buffer.toString().trim());
		}else if(localName.equalsIgnoreCase("appsize")){
			config.clientInfo.appSize = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("hotdrill")){
			config.hotDrill = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("mobnum")){
			config.mobNum = buffer.toString().trim();
		}else if(localName.equalsIgnoreCase("exchangerate")){
			config.exchangeRate = buffer.toString().trim();
		}

		super.endElement(namespaceURI,localName,qName);
	}

	public void startDocument() throws SAXException
	{
		super.startDocument();
	}

	public void startElement(String namespaceURI,String localName,String qName,Attributes atts)
	{
		if(localName.equalsIgnoreCase("node")){
			currentNode = new NodeInfo(config);
		}else if(localName.equalsIgnoreCase("clientinfo")){
			config.clientInfo = new ClientInfo(config);
			inClientInfo = true;
		}else if(localName.equalsIgnoreCase("param")){
			currentParam = new ParamInfo(config);
		}

		super.startElement(namespaceURI,localName,qName,atts);
	}

}

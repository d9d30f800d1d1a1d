/*
 * Parses a possibly nested tree of column and collection elements into AppNode objects using a
 * stack. A start tag pushes a new node, child tags set fields on the stack top, and the end tag
 * pops it. The popped node joins its parent, or at the outermost level is added to nodes along
 * with the current page count. A data element builds one AppData, whose fields depend on the last
 * oncommand value; param key/value pairs become PageInfo entries in it.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.AppData;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.PageInfo;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * NodeList-specific handler for XML parser.
 * 
 */
public final class NodeListHandler extends BaseXmlHandler {
	// node list
	public ArrayList<AppNode> nodes = new ArrayList<AppNode>();

	// total page count
	public int pageCount = 1;

	/**
	 * Holds the open column/collection nodes, innermost on top. Tags that set node fields must
	 * appear inside one, or peek throws EmptyStackException.
	 */
	private Stack<AppNode> nodeStack = new Stack<AppNode>();

	private AppData dataItem = null;
	private PageInfo paramItem = null;
	/**
	 * The last oncommand value seen. It is never reset, so it carries over to later data elements
	 * until another oncommand replaces it.
	 */
	private String command = "";
	private AppNode topNode;

	@Override
	public final void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
		// Only the stack is emptied here; nodes, pageCount and command keep their values.
		nodeStack.removeAllElements();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equalsIgnoreCase("pagecount")) {
			pageCount = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("nodeid")) {
			// nodeid fills nodeName, and nodename fills versionCode with layou_br and layou_space
			// turned back into whitespace.
			nodeStack.peek().nodeName = text.toString().trim();
		} else if (localName.equalsIgnoreCase("nodename")) {
			nodeStack.peek().versionCode = restoreWhitespace(text.toString()
					.trim());
		} else if (localName.equalsIgnoreCase("biglogoname")) {
			nodeStack.peek().bigLogoName = text.toString().trim();
		} else if (localName.equalsIgnoreCase("smalllogoname")) {
			nodeStack.peek().smallLogoName = text.toString().trim();
		} else if (localName.equalsIgnoreCase("nodeversion")) {
			nodeStack.peek().nodeVersion = text.toString().trim();
		} else if (localName.equalsIgnoreCase("nodetype")) {
			nodeStack.peek().iconResId = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("style")) {
			nodeStack.peek().childCount = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("description")) {
			nodeStack.peek().description = restoreWhitespace(text.toString().trim());
		} else if (localName.equalsIgnoreCase("hot")) {
			// Halved into a float: "9" gives 4.5.
			nodeStack.peek().rating = parseIntSafe(text.toString()
					.trim()) / 2f;
		} else if (localName.equalsIgnoreCase("publisheddate")) {
			nodeStack.peek().category = text.toString().trim();
		} else if (localName.equalsIgnoreCase("resourcetype")) {
			nodeStack.peek().sortIndex = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("gamealbumtype")) {
			nodeStack.peek().rank = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("appSize")) {
			nodeStack.peek().appSize = text.toString().trim();
		} else if (localName.equalsIgnoreCase("downloadcount")) {
			nodeStack.peek().quality = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("data")) {
			// Attaches the AppData built since the last data start to the innermost open node.
			nodeStack.peek().appData = dataItem;
		} else if (localName.equalsIgnoreCase("appnumber")) {
			nodeStack.peek().updateFlag = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("recommendtype")) {
			nodeStack.peek().numberOfDownloads = parseIntSafe(text.toString()
					.trim());
		} else if (localName.equalsIgnoreCase("typename")) {
			nodeStack.peek().author = text.toString().trim();
		} else if (localName.equalsIgnoreCase("strategy")) {
			nodeStack.peek().zOrder = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("textmask")) {
			nodeStack.peek().yPosition = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("btntxtcolor")) {
			nodeStack.peek().depth = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("column")
				|| localName.equalsIgnoreCase("collection")) {
			// For <column><collection/></column>, the collection closes with size 2 and is popped
			// into the column's children. The column then closes with size 1 and becomes a top
			// node.
			if (nodeStack.size() > 1) {
				// inner node
				AppNode node = nodeStack.pop();
				// Takes the parent's nodeName as parsed so far, so it is filled only if the
				// parent's nodeid element came before this child closed.
				node.nodeId = nodeStack.peek().nodeName;
				nodeStack.peek().children.add(node);
			} else {
				// top node
				topNode = nodeStack.pop();
				// Each top node gets the pageCount parsed so far, the default 1 if none.
				topNode.totalPages = pageCount;
				nodes.add(topNode);
			}
		} else if (localName.equalsIgnoreCase("intro")) {
			nodeStack.peek().remark = text.toString().trim();
		}

		// A separate if chain, so a tag can match here as well as above or in the base class;
		// clientversion, for example, also fills result.clientVersion.
		if (localName.equalsIgnoreCase("oncommand")) {
			dataItem.command = text.toString().trim();
			// Copied so the url, apnname and client tags that follow are routed by this command.
			// Tags before oncommand in a data block follow the previous command.
			this.command = dataItem.command;
		}
		// URL
		else if (command.equals("wap") || command.equals("web")
				|| command.equals("rtsp")) {
			if (localName.equalsIgnoreCase("url")) {
				dataItem.url = text.toString().trim();
			} else if (localName.equalsIgnoreCase("apnname")) {
				dataItem.apnName = text.toString().trim();
			}
		}
		// CLIENT
		else if (command.equalsIgnoreCase("client")) {
			if (localName.equalsIgnoreCase("versioncode")) {
				dataItem.versionCode = text.toString().trim();
			} else if (localName.equalsIgnoreCase("versionname")) {
				dataItem.versionName = text.toString().trim();
			} else if (localName.equalsIgnoreCase("clientversion")) {
				dataItem.clientVersion = text.toString().trim();
			} else if (localName.equalsIgnoreCase("downloadurl")) {
				dataItem.downloadUrl = text.toString().trim();
			} else if (localName.equalsIgnoreCase("logourl")) {
				dataItem.logoUrl = text.toString().trim();
			} else if (localName.equalsIgnoreCase("ostype")) {
				dataItem.osType = text.toString().trim();
			} else if (localName.equalsIgnoreCase("key")) {
				// key and value fill the current PageInfo, and closing param appends it to the
				// data's params.
				paramItem.pageTitle = text.toString().trim();
			} else if (localName.equalsIgnoreCase("value")) {
				paramItem.pageUrl = text.toString().trim();
			} else if (localName.equalsIgnoreCase("param")) {
				dataItem.params.addElement(paramItem);
			} else if (localName.equalsIgnoreCase("packagename")) {
				dataItem.packageName = text.toString().trim();
			}
		}

		super.endElement(uri, localName, qName);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("column")
				|| localName.equalsIgnoreCase("collection")) {
			// Every column or collection start opens a new node on the stack, which its end tag
			// pops.
			AppNode column = new AppNode();
			nodeStack.push(column);
		}
		else if (localName.equalsIgnoreCase("data")) {
			// Each data element starts a fresh AppData and each param a fresh PageInfo, so entries
			// are not shared.
			dataItem = new AppData();
		} else if (localName.equalsIgnoreCase("param")) {
			paramItem = new PageInfo();
		}

		super.startElement(uri, localName, qName, attributes);
	}
}

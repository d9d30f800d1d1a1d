/*
 * Fills one CatalogGroup from a quota response. Three count tags set group fields, and each
 * chillidetalitem element becomes a CatalogItem tied to the group. The item is filled from its
 * child tags and appended to quota.items when the element closes. Tags map to fields by position,
 * not by name: for example usenumber fills groupCount and date fills itemUrl.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.CatalogGroup;
import com.seldenia.layou.model.CatalogItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ChillDetail-specific handler for XML parser.
 * 
 */
public final class ChillDetailHandler extends BaseXmlHandler {
	// quota
	public CatalogGroup quota = new CatalogGroup();

	/**
	 * Entry under construction. It is created when a chillidetalitem starts, so the item tags
	 * below must appear inside one.
	 */
	private CatalogItem item;

	@Override
	public final void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Example: <gainnumber>5</gainnumber> sets groupId to 5; a non-numeric value sets it to 0.
		if (localName.equalsIgnoreCase("gainnumber")) {
			quota.groupId = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("usenumber")) {
			quota.groupCount = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("residuenumber")) {
			quota.groupLevel = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("operate")) {
			item.itemName = text.toString().trim();
		} else if (localName.equalsIgnoreCase("number")) {
			item.itemId = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("total")) {
			item.itemType = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("date")) {
			item.itemUrl = text.toString().trim();
		} else if (localName.equalsIgnoreCase("status")) {
			item.itemSize = parseIntSafe(text.toString().trim());
		} else if (localName.equalsIgnoreCase("chillidetalitem")) {
			// The item is added only when it closes, after its child tags have filled it.
			quota.items.add(item);
		}
		
		// Called last so header fields are still read from the buffer before it is cleared.
		super.endElement(uri, localName, qName);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("chillidetalitem")) {
			item = new CatalogItem(quota);
		}
		
		super.startElement(uri, localName, qName, attributes);
	}
}

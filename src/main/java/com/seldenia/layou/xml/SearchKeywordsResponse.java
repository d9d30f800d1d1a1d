/*
 * Collects the trimmed text of every name element, in document order, into names; all other
 * elements pass through to the base class.
 */
package com.seldenia.layou.xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 响应结果处理类：搜索提示词列表。
 */
public final class SearchKeywordsResponse extends BaseXmlHandler {
    /**
     * 搜索提示词列表
     */
    public ArrayList<String> names = new ArrayList<>();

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
        if (localName.equalsIgnoreCase("name"))
        {
            // Duplicates are kept and an empty name element adds an empty string; nesting is not
            // checked, so any name element at any depth counts.
            names.add(text.toString().trim());
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        super.startElement(uri, localName, qName, attributes);
    }

}

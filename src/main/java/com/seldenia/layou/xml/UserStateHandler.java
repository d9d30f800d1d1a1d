/*
 * Reads a user's id and numeric state from a SAX stream into two public fields, overwriting them
 * on each matching element end.
 */
package com.seldenia.layou.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 获取用户状态的xml解析方法
 */
public final class UserStateHandler extends BaseXmlHandler {
    /**
     * Left at the int default 0 if no state element appears, so 0 cannot be told apart from a
     * missing value.
     */
    public int state;
    /**
     * Null until a userid element ends.
     */
    public String userId;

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
        if (localName.equalsIgnoreCase("userid"))// userid
        {
            userId = text.toString().trim();
        } else if (localName.equalsIgnoreCase("state"))// state
        {
            state = parseIntSafe(text.toString().trim());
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

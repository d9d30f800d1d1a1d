/*
 * Delegates every SAX callback unchanged to BaseXmlHandler and stores nothing itself. The
 * dynamicpw branch matches that element but takes no action, so parsing with this handler exposes
 * only what the base class records.
 */
package com.seldenia.layou.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 服务器返回的动态秘钥xml的解析方法。
 */
public final class DynamicPwHandler extends BaseXmlHandler {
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
        if (localName.equalsIgnoreCase("dynamicpw"))// dynamicpw这里不用处理。
        {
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

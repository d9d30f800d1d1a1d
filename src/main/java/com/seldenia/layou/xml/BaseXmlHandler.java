/*
 * Provides the shared SAX base for the XML handlers in this package. Character data is buffered,
 * and when each element ends its trimmed text is copied into the matching MsgResult header field
 * before the buffer is cleared. Subclasses read the buffer for their own tags first and call
 * super.endElement last, so the text is still present when they read it and is cleared afterwards.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.MsgResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BaseXmlHandler extends DefaultHandler {
    /**
     * Returns 0 for any text parseInt rejects: "12" gives 12, while null, "", "abc" and
     * "3000000000" (beyond int range) all give 0.
     */
    protected static int parseIntSafe(String txt) {
        int value = 0;
        try {
            value = Integer.parseInt(txt);
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Turns placeholder tokens back into whitespace, so "a layou_br b" becomes "a \n b" and
     * layou_space becomes a tab. Neither pattern holds regex metacharacters. Null input throws.
     */
    public static String restoreWhitespace(String srcTxt) {
        String temp = srcTxt;
        temp = temp.replaceAll("layou_br", "\n");
        return temp.replaceAll("layou_space", "\t");
    }

    /**
     * necessary temp data for parsing various type xml.
     */
    protected StringBuffer text = new StringBuffer();

    /**
     * basic information
     */
    public MsgResult result = new MsgResult();

    @Override
    public void characters(char[] ch, int start, int length) {
        // The parser may split one element's text across several calls, so the chunks are appended
        // instead of replacing the buffer.
        text.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Tags are matched on localName, ignoring case; localName is only filled by a
        // namespace-aware parser.
        if (localName.equalsIgnoreCase("msgname")) {
            result.msgName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("msgversion")) {
            result.msgVersion = text.toString().trim();
        } else if (localName.equalsIgnoreCase("transactionid")) {
            result.transactionId = text.toString().trim();
        } else if (localName.equalsIgnoreCase("timestamp")) {
            result.timestamp = text.toString().trim();
        } else if (localName.equalsIgnoreCase("ip")) {
            result.ip = text.toString().trim();
        } else if (localName.equalsIgnoreCase("ua")) {
            result.ua = text.toString().trim();
        } else if (localName.equalsIgnoreCase("os")) {
            result.os = text.toString().trim();
        } else if (localName.equalsIgnoreCase("clientversion")) {
            result.clientVersion = text.toString().trim();
        } else if (localName.equalsIgnoreCase("userid")) {
            result.userId = text.toString().trim();
        } else if (localName.equalsIgnoreCase("rspcode")) {
            result.rspCode = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("rspdesc")) {
            result.rspDesc = text.toString().trim();
        }

        // The buffer is cleared on every element end, matched or not. Whitespace between siblings
        // therefore lands in the next element's text, where trim removes it.
        text.setLength(0);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
    }
}

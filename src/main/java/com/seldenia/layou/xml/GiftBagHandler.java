/*
 * Parses a list of gift packs. A giftbag start creates an AppSummary, each child element's end
 * copies trimmed text or a parsed int into it, and the giftBag end appends it to gifts. The
 * constructor's mode decides where an actcode value goes: onto the current gift or into the single
 * code field. Mode therefore has to be chosen when the handler is created, before parsing starts.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.AppSummary;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 礼包信息的xml解析方法
 */
public final class GiftBagHandler extends BaseXmlHandler {
    /**
     * 正在解析的礼包
     */
    private AppSummary gift;
    /**
     * 礼包信息集合
     */
    public ArrayList<AppSummary> gifts = new ArrayList<>();
    /**
     * Holds only the last actcode seen when mode is non-zero, and stays null otherwise.
     */
    public String code;//mode非0时解析到的活动码
    /**
     * 解析模式：为0时活动码存入当前礼包，否则存入code
     */
    private int mode = 0;

    /**
     * The initializer value 0 is always replaced here, so this argument is the only way mode gets
     * set.
     */
    public GiftBagHandler(int mode) {
        super();
        this.mode = mode;
    }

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
        if (localName.equalsIgnoreCase("title"))// title
        {
            gift.summaryName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("content"))// content
        {
            gift.summaryPackage = text.toString().trim();
        } else if (localName.equalsIgnoreCase("state"))// state
        {
            gift.summaryCode = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("actcode"))// 活动码
        {
            // With mode 0 the code belongs to the gift being built; any other value, for example
            // 1, writes to code and leaves the gift untouched.
            if (mode == 0) {
                gift.summaryVersion = text.toString().trim();
            } else {
                code = text.toString().trim();
            }
        } else if (localName.equalsIgnoreCase("content"))// content
        {
            gift.summaryPackage = text.toString().trim();
        } else if (localName.equalsIgnoreCase("validtime"))// 有效期
        {
            gift.summaryIcon = text.toString().trim();
        } else if (localName.equalsIgnoreCase("total"))// 礼包总数
        {
            gift.summaryRating = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("residue"))// 剩余总数
        {
            gift.summarySize = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("giftbagid"))// giftbagid
        {
            gift.summaryDesc = text.toString().trim();
        } else if (localName.equalsIgnoreCase("giftBag"))// giftBag
        {
            // Matching ignores case, so this giftBag end pairs with the giftbag start in
            // startElement.
            gifts.add(gift);
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("giftbag"))// giftbag
        {
            gift = new AppSummary();
        }
        super.startElement(uri, localName, qName, attributes);
    }
}

/*
 * Copies a flat set of user fields from a SAX stream into one UserInfo. startElement only
 * delegates, and endElement matches each known element name case-insensitively and stores its
 * trimmed text. grade, the counts, sex and the two is-flags are converted to int through
 * parseIntSafe. There is no per-record object, so if an element repeats, the last occurrence
 * overwrites earlier ones.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.UserInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 响应结果处理类：用户基本信息。
 */
public final class SetUserInfoResponse extends BaseXmlHandler {
    /**
     * 用户基本信息
     */
    public UserInfo userInfo = new UserInfo();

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
        // Branches are exclusive; an element that matches none still reaches super.endElement
        // below.
        if (localName.equalsIgnoreCase("userlogo"))// userlogo
        {
            userInfo.userLogo = text.toString().trim();
        } else if (localName.equalsIgnoreCase("mobnum"))// mobnum
        {
            userInfo.mobNum = text.toString().trim();
        } else if (localName.equalsIgnoreCase("rank"))// rank
        {
            userInfo.rank = text.toString().trim();
        } else if (localName.equalsIgnoreCase("grade"))// grade
        {
            // grade is stored as an int here, unlike rank, which stays a string.
            userInfo.grade = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("empiricalCount"))// empiricalCount
        {
            // Matching ignores case, so a lowercase empiricalcount tag fills this field too, and
            // likewise for chilliCount.
            userInfo.empiricalCount = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("chilliCount"))// chilliCount
        {
            userInfo.chilliCount = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("accounts"))// accounts
        {
            userInfo.accounts = text.toString().trim();
        } else if (localName.equalsIgnoreCase("sex"))// sex
        {
            userInfo.sex = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("nickname"))// nickname
        {
            userInfo.nickname = text.toString().trim();
        } else if (localName.equalsIgnoreCase("birthday"))// birthday
        {
            userInfo.birthday = text.toString().trim();
        } else if (localName.equalsIgnoreCase("address"))// address
        {
            userInfo.address = text.toString().trim();
        } else if (localName.equalsIgnoreCase("recommenduserid"))// recommenduserid
        {
            userInfo.recommendUserId = text.toString().trim();
        } else if (localName.equalsIgnoreCase("password"))// password
        {
            userInfo.password = text.toString().trim();
        } else if (localName.equalsIgnoreCase("ismodifyaccounts"))// ismodifyaccounts
        {
            // ismodifyaccounts and isbindmobnum are kept as ints, so callers compare numbers
            // rather than booleans.
            userInfo.isModifyAccounts = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("isbindmobnum"))// isbindmobnum
        {
            userInfo.isBindMobNum = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("medal"))// medal
        {
            userInfo.medal = text.toString().trim();
        } else if (localName.equalsIgnoreCase("mobnumcommon"))// mobnumcommon
        {
            userInfo.mobNumCommon = text.toString().trim();
        } else if (localName.equalsIgnoreCase("lazuancount"))// lazuancount
        {
            userInfo.lazuanCount = parseIntSafe(text.toString().trim());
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

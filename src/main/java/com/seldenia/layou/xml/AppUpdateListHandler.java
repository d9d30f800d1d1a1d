/*
 * Builds a list of app update entries from a SAX stream. A package start creates a fresh AppInfo,
 * and each child element's end copies its trimmed text into that AppInfo, parsing it to int for
 * the two version codes. The package end then appends the AppInfo to apps. Elements match
 * case-insensitively by localName, so bulkAppSize also matches bulkappsize. Every field branch
 * needs current to be set, so a child element ending before the first package throws
 * NullPointerException.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.AppInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 应用更新操作的xml解析方法
 */
public final class AppUpdateListHandler extends BaseXmlHandler {
    /**
     * 正在解析的安装包信息
     */
    private AppInfo current;
    /**
     * 安装包信息集合
     */
    public ArrayList<AppInfo> apps = new ArrayList<>();

    @Override
    public final void characters(char[] ch, int start, int length) {
        super.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
    }

    // 结束元素的侦听
    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Only versioncode and newversioncode go through parseIntSafe; every other field stays a
        // trimmed string, sizes and URLs included.
        if (localName.equalsIgnoreCase("appid"))// appid
        {
            current.appId = text.toString().trim();
        } else if (localName.equalsIgnoreCase("appname"))// appname
        {
            current.appName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("versioncode"))// versioncode
        {
            current.versionCode = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("versionname"))// versionname
        {
            current.versionName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("newversioncode"))// newversioncode
        {
            current.newVersionCode = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("newversionname"))// newversionname
        {
            current.newVersionName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("packagename"))// packagename
        {
            current.packageName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("appsize"))// appsize
        {
            current.appSize = text.toString().trim();
        } else if (localName.equalsIgnoreCase("updateurl"))// updateurl
        {
            current.updateUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("description"))// description
        {
            // Only description passes through restoreWhitespace after trimming; the other text
            // fields are stored exactly as trimmed.
            current.description = restoreWhitespace(text.toString().trim());
        } else if (localName.equalsIgnoreCase("package"))// package
        {
            // The AppInfo is added once, at its closing tag, and a later package start replaces
            // current without touching the entry already in the list.
            apps.add(current);
        } else if (localName.equalsIgnoreCase("oldappsize"))// oldappsize
        {
            current.oldAppSize = text.toString().trim();
        } else if (localName.equalsIgnoreCase("appdiffvalue"))// appdiffvalue
        {
            current.appDiffValue = text.toString().trim();
        } else if (localName.equalsIgnoreCase("updatetype"))// updatetype
        {
            current.updateType = text.toString().trim();
        } else if (localName.equalsIgnoreCase("bulkupdateurl"))// bulkupdateurl
        {
            current.bulkUpdateUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("filecheckcode"))// filecheckcode
        {
            current.fileCheckCode = text.toString().trim();
        } else if (localName.equalsIgnoreCase("bulkAppSize"))// bulkAppSize
        {
            current.bulkAppSize = text.toString().trim();
        }
        super.endElement(uri, localName, qName);
    }

    // 文档加载侦听
    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    // 开始元素的侦听
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("package"))// package
        {
            // A new object per package keeps entries independent; reusing one would make every
            // list element the same instance.
            current = new AppInfo();
        }
        super.startElement(uri, localName, qName, attributes);
    }

}

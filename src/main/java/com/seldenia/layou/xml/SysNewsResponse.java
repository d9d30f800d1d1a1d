/*
 * Builds a list of system messages. Each newsitem start creates a DownloadState, and its title,
 * content and id children store trimmed text in that object's taskUrl, savePath and taskName
 * fields. The newsitem end then appends the object to newsItems.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.DownloadState;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 响应结果处理类：系统消息列表，即获取系统消息返回数据的格式化处理。
 */
public final class SysNewsResponse extends BaseXmlHandler {
    /**
     * 系统消息列表
     */
    public ArrayList<DownloadState> newsItems = new ArrayList<>();
    /**
     * 单条系统消息
     */
    private DownloadState newsItem;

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
        // These branches need a newsitem start first; before it newsItem is null and the write
        // throws NullPointerException.
        if (localName.equalsIgnoreCase("title"))// 标题
        {
            newsItem.taskUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("content"))// 内容
        {
            newsItem.savePath = text.toString().trim();
        } else if (localName.equalsIgnoreCase("newsitem"))// newsitem
        {
            // Appending at the end of newsitem means the entry already holds every child that came
            // before the closing tag.
            newsItems.add(newsItem);
        } else if (localName.equalsIgnoreCase("id"))// 系统消息id
        {
            newsItem.taskName = text.toString().trim();
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("newsitem"))// newsitem
        {
            // A fresh object per item keeps list entries distinct.
            newsItem = new DownloadState();
        }
        super.startElement(uri, localName, qName, attributes);
    }

}

/*
 * Reads a configuration response into a node list and one Group. Node elements yield
 * nodeId/version pairs for nodes, and sysnews and pushnews set the group's start and end counts. A
 * clientinfo element gets an UpdateInfo header filled from its children, and launch/param elements
 * yield ChapterItem key/value entries in news.members. startElement creates each container object,
 * so branches that write into nodes, news.header or launch need the matching start to have come
 * first.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.ChapterItem;
import com.seldenia.layou.model.Group;
import com.seldenia.layou.model.UpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 栏目节点版本、消息数及客户端信息的xml解析方法
 */
public final class NewsConfigHandler extends BaseXmlHandler {
    /**
     * Stays null until a columnversion start, so a node end before that throws
     * NullPointerException.
     */
    public ArrayList<HashMap<String, String>> nodes;
    private HashMap<String, String> nodeParams = new HashMap<>();
    /**
     * nodeId and version hold the latest values seen and are read together when a node ends.
     */
    private String nodeId;
    private String version;
    public Group news = new Group();

    private ChapterItem launch;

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
        if (localName.equalsIgnoreCase("nodeid"))// nodeid
        {
            nodeId = text.toString().trim();
        } else if (localName.equalsIgnoreCase("version"))// version
        {
            version = text.toString().trim();
        } else if (localName.equalsIgnoreCase("node"))// node
        {
            nodeParams.put(nodeId, version);
            nodes.add(nodeParams);
        } else if (localName.equalsIgnoreCase("sysnews"))// sysnews
        {
            // sysnews and pushnews counts land in groupStart and groupEnd respectively.
            news.groupStart = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("pushnews"))// pushnews
        {
            news.groupEnd = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("versioncode"))// versioncode
        {
            news.header.versionCode = text.toString().trim();
        } else if (localName.equalsIgnoreCase("versionname"))// versionname
        {
            news.header.versionName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("clientversion"))// clientversion
        {
            // Only clientversion checks for a missing header; the other header branches throw
            // NullPointerException if clientinfo has not started.
            if (news.header != null)
                news.header.clientVersion = text.toString().trim();
        } else if (localName.equalsIgnoreCase("downloadurl"))// downloadurl
        {
            news.header.downloadUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("logourl"))// logourl
        {
            news.header.logoUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("ostype"))// ostype
        {
            news.header.osType = text.toString().trim();
        } else if (localName.equalsIgnoreCase("key"))// key
        {
            // key and value write into the ChapterItem made at the latest launch or param start,
            // so one of those has to have started.
            launch.title = text.toString().trim();
        } else if (localName.equalsIgnoreCase("value"))// value
        {
            launch.content = text.toString().trim();
        } else if (localName.equalsIgnoreCase("param"))// param
        {
            // launch is created at launch start and again at each param start, so each param
            // adds its own key and value.
            news.members.add(launch);
        } else if (localName.equalsIgnoreCase("description"))// description
        {
            news.header.description = restoreWhitespace(text.toString().trim());
        } else if (localName.equalsIgnoreCase("appsize"))// appsize
        {
            news.header.appSize = text.toString().trim();
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("columnversion"))// columnversion
        {
            nodes = new ArrayList<>();
        } else if (localName.equalsIgnoreCase("clientinfo"))// clientinfo
        {
            // Each clientinfo start replaces the header, so a second clientinfo discards the first
            // one's values.
            news.header = new UpdateInfo(Objects.requireNonNull(news));
        } else if (localName.equalsIgnoreCase("launch"))// launch
        {
            // requireNonNull guards the Group passed to each ChapterItem; news is assigned at
            // construction, so it is only null if set so from outside.
            launch = new ChapterItem(Objects.requireNonNull(news));
        } else if (localName.equalsIgnoreCase("param"))// param
        {
            launch = new ChapterItem(Objects.requireNonNull(news));
        }
        super.startElement(uri, localName, qName, attributes);
    }

}

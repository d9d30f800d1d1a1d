/*
 * Builds a Tree from a configuration response. Node elements become LeafNode entries in
 * config.leaves, param elements outside clientinfo become BranchNode entries in config.branches,
 * and clientinfo children fill a ClientInfo stored as config.root. startElement creates each
 * object, and endElement copies trimmed text into the one currently open and appends it when its
 * element closes. The inClientInfo flag, raised at the clientinfo start and lowered at its end,
 * keeps params inside clientinfo out of the branch list.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.BranchNode;
import com.seldenia.layou.model.ClientInfo;
import com.seldenia.layou.model.LeafNode;
import com.seldenia.layou.model.Tree;

import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 配置树的xml解析方法
 */
public final class NodeConfigHandler extends BaseXmlHandler {
    public Tree config = new Tree();
    /**
     * 正在解析的参数
     */
    private BranchNode param;
    /**
     * 正在解析的节点
     */
    private LeafNode node;
    /**
     * 当前是否在clientinfo元素内
     */
    private boolean inClientInfo = false;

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
            config.treeName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("nodeid"))// nodeid
        {
            // nodeid and version write into the LeafNode from the latest node start; before any
            // node start they throw NullPointerException.
            node.leafName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("version"))// version
        {
            node.leafValue = text.toString().trim();
        } else if (localName.equalsIgnoreCase("node"))// node
        {
            config.leaves.add(node);
        } else if (localName.equalsIgnoreCase("key"))// key
        {
            // key and value are ignored until the first param start has created a BranchNode.
            if (param != null)
                param.branchName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("value"))// value
        {
            if (param != null)
                param.branchValue = text.toString().trim();
        } else if (localName.equalsIgnoreCase("param"))// param
        {
            // A param closing inside clientinfo is still built and filled but not added, so only
            // params outside clientinfo reach config.branches.
            if (!inClientInfo)
                config.branches.add(param);
        } else if (localName.equalsIgnoreCase("versioncode"))// versioncode
        {
            config.root.versionCode = text.toString().trim();
        } else if (localName.equalsIgnoreCase("versionname"))// versionname
        {
            config.root.versionName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("clientversion"))// clientversion
        {
            // Only clientversion tolerates a missing root; the other client fields throw
            // NullPointerException if clientinfo has not started.
            if (config.root != null)
                config.root.clientVersion = text.toString().trim();
        } else if (localName.equalsIgnoreCase("downloadurl"))// downloadurl
        {
            config.root.downloadUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("logourl"))// logourl
        {
            config.root.logoUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("ostype"))// ostype
        {
            config.root.osType = text.toString().trim();
        } else if (localName.equalsIgnoreCase("clientinfo"))// clientinfo
        {
            // Lowered at the clientinfo end so params after it are added again.
            inClientInfo = false;
        } else if (localName.equalsIgnoreCase("description"))// description
        {
            config.root.description = restoreWhitespace(text.toString().trim());
        } else if (localName.equalsIgnoreCase("appsize"))// appsize
        {
            config.root.appSize = text.toString().trim();
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("node")) {
            node = new LeafNode(Objects.requireNonNull(config));
        } else if (localName.equalsIgnoreCase("clientinfo")) {
            // Each clientinfo start replaces config.root, so only the last clientinfo's values
            // remain.
            config.root = new ClientInfo(Objects.requireNonNull(config));
            inClientInfo = true;
        } else if (localName.equalsIgnoreCase("param")) {
            param = new BranchNode(Objects.requireNonNull(config));
        }
        super.startElement(uri, localName, qName, attributes);
    }

}

/*
 * Fills a single GameDetail from a SAX stream describing one game. endElement maps each known
 * child element's trimmed text onto a GameDetail field, converting counts and flags to int and the
 * score and rating to float. Screenshot items are built per showimageitem and routed by the
 * inSmallImages flag. startElement sets that flag to false at showimage and true at
 * showimagesmall, and creates the gameScreenshots or gameComments list at the same time.
 */
package com.seldenia.layou.xml;

import com.seldenia.layou.model.GameDetail;
import com.seldenia.layou.model.GameScreenshot;

import java.util.ArrayList;
import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 响应结果处理类：一个游戏的内容，即服务器返回的图标、名字等数据。
 */
public final class ContentResponse extends BaseXmlHandler {
    /**
     * 游戏详情
     */
    public GameDetail detail = new GameDetail();
    /**
     * 游戏图片
     */
    private GameScreenshot imageItem;
    /**
     * 当前是否在解析小图集
     */
    private boolean inSmallImages = false;

    @Override
    public final void characters(char[] ch, int start, int length) {
        super.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * Branches are exclusive, and each reads the text accumulated by the base class before
     * super.endElement is called.
     */
    @Override
    public final void endElement(String uri, String localName, String qName) {
        if (localName.equalsIgnoreCase("icon"))// 图标
        {
            detail.gameName = text.toString().trim();
        } else if (localName.equalsIgnoreCase("name"))// 名称
        {
            detail.gameVersion = text.toString().trim();
        } else if (localName.equalsIgnoreCase("appsize"))// 文件大小
        {
            detail.gameSize = text.toString().trim();
        } else if (localName.equalsIgnoreCase("downloadcount"))// 累计下载次数
        {
            detail.gameDownloads = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("grade"))// 得分
        {
            // Float.valueOf rejects empty or non-numeric text with NumberFormatException, so an
            // empty grade element leaves gameScore at its previous value instead of stopping the
            // parse.
            try {
                detail.gameScore = Float.valueOf(text.toString().trim());
            } catch (NumberFormatException e) {
                // 未评分：保留原有得分
            }
        } else if (localName.equalsIgnoreCase("videourl"))// 视频链接
        {
            detail.gameIcon = text.toString().trim();
        } else if (localName.equalsIgnoreCase("imagename"))// 游戏截图名称
        {
            // imageItem is only assigned at a showimageitem start, so these two elements need to
            // sit inside one.
            imageItem.screenshotUrl = text.toString().trim();
        } else if (localName.equalsIgnoreCase("imageurl"))// 游戏截图url
        {
            imageItem.screenshotCaption = text.toString().trim();
        } else if (localName.equalsIgnoreCase("showimageitem"))
        {
            // Each list is created at its own group start in startElement, so an item is added to
            // the list of the latest showimage or showimagesmall group.
            if (inSmallImages) {
                detail.gameComments.add(imageItem);
            } else {
                detail.gameScreenshots.add(imageItem);
            }
        } else if (localName.equalsIgnoreCase("description"))// 游戏介绍
        {
            detail.gameDescription = restoreWhitespace(text.toString().trim());
        } else if (localName.equalsIgnoreCase("typename"))// 类型
        {
            detail.gameAuthor = text.toString().trim();
        } else if (localName.equalsIgnoreCase("chargename"))// 资费
        {
            detail.gameDeveloper = text.toString().trim();
        } else if (localName.equalsIgnoreCase("version"))// 版本
        {
            detail.gameCategory = text.toString().trim();
        } else if (localName.equalsIgnoreCase("language"))// 语言
        {
            detail.gameTags = text.toString().trim();
        } else if (localName.equalsIgnoreCase("developer"))// 开发者
        {
            detail.gameDate = text.toString().trim();
        } else if (localName.equalsIgnoreCase("updatetime"))// 更新时间
        {
            detail.gameLanguage = text.toString().trim();
        } else if (localName.equalsIgnoreCase("strategy"))// 攻略
        {
            detail.gameMinSdk = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("giftBag"))// 礼包
        {
            detail.gameMaxSdk = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("commentCount"))// 评论数
        {
            detail.gameFlags = parseIntSafe(text.toString().trim());
        } else if (localName.equalsIgnoreCase("hot"))// 热度，取一半
        {
            // The cast comes before the division, so the halving keeps fractions: hot 7 gives 3.5
            // rather than 3.
            int hot = parseIntSafe(text.toString().trim());
            detail.gameRating = (float) hot / 2;
        } else if (localName.equalsIgnoreCase("updatedesc"))// 最近更新内容
        {
            detail.gamePackage = restoreWhitespace(text.toString().trim());
        } else if (localName.equalsIgnoreCase("shareurl"))// 分享url
        {
            detail.gameLink = text.toString().trim();
        } else if (localName.equalsIgnoreCase("collect"))// 是否收藏
        {
            detail.gameStatus = parseIntSafe(text.toString().trim());
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("showimage")) {
            // A second showimage group replaces the list, dropping items gathered by an earlier
            // one.
            detail.gameScreenshots = new ArrayList<>();
            // The flag keeps its last value until the next showimage or showimagesmall start, and
            // it decides the target list for every showimageitem end in between.
            inSmallImages = false;
        } else if (localName.equalsIgnoreCase("showimageitem")) {
            // A fresh GameScreenshot per item keeps list entries distinct; requireNonNull guards
            // the detail reference handed to its constructor.
            imageItem = new GameScreenshot(Objects.requireNonNull(detail));
        } else if (localName.equalsIgnoreCase("showimagesmall")) {
            detail.gameComments = new ArrayList<>();
            inSmallImages = true;
        }
        super.startElement(uri, localName, qName, attributes);
    }
}

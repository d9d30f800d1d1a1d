package com.seldenia.layou.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 游戏详情 */
public final class GameDetail implements Serializable {
    /** 游戏标识*/
    public String gameId;
    /** 游戏名称 */
    public String gameName;
    /** 游戏包名 */
    public String gamePackage;
    /** 最新版本号 */
    public String gameVersion;
    /** 包大小 */
    public String gameSize;
    /** 下载量 */
    public int gameDownloads;
    /** 评分 */
    public float gameScore;
    /** 游戏图标 */
    public String gameIcon;
    /** 截图信息 */
    public ArrayList<GameScreenshot> gameScreenshots;
    /** 游戏描述 */
    public String gameDescription;

    /** 发布时间 */
    public String gameDate;
    /** 开发者 */
    public String gameDeveloper;
    /** 开发作者 */
    public String gameAuthor;

    /** 游戏类别 */
    public String gameCategory;
    /** 游戏语言 */
    public String gameLanguage;
    /** 游戏标签 */
    public String gameTags;

    /** 游戏下载地址 */
    public String gameLink;
    /**
     * No list is created by default. gameScreenshots and gameComments are null until assigned.
     * Serializing this object also serializes every screenshot it holds.
     */
    public int gameFlags;
    /** 最小sdk */
    public int gameMinSdk;
    /** 最大sdk */
    public int gameMaxSdk;
    /** 游戏状态 */
    public int gameStatus;
    /** 游戏平均分 */
    public float gameRating;

    /** 游戏评论 */
    public ArrayList<GameScreenshot> gameComments;
}

package com.seldenia.layou.base;

/**
 * 游戏页面及收藏等请求的队列标识(task.queueIndex)。
 * ContentActivity passes a result to the tab fragment at task.priority when its queueIndex is
 * detail or one of fragmentData/fragmentList/fragmentPage/fragmentExtra, so each tab's request
 * carries one of those values and the fragment checks the same value under its own name.
 */
public final class CollectAction {
    /** 游戏详情 */
    public static int detail        = 1;
    public static int CONTENT       = detail;
    public static int GET_GAME_DETAIL = detail;
    /** 各标签页数据 */
    public static int fragmentData  = 2;
    public static int fragmentList  = 3;
    public static int fragmentPage  = 4;
    public static int fragmentExtra = 5;
    /** 猜你喜欢(热销)标签 */
    public static int HOT_SALE      = fragmentData;
    public static int DEFAULT       = fragmentData;
    public static int GET_LOVE_LIST = fragmentData;
    /** 评论标签 */
    public static int COMMENT       = fragmentList;
    public static int COMMENT_LIST  = fragmentList;
    /** 评论翻页 */
    public static int COMMENT_LIST_MORE = fragmentPage;
    /** 攻略标签 */
    public static int STRATEGY      = fragmentExtra;
    public static int GET_STRATEGY_LIST = fragmentExtra;
    /** 收藏/取消收藏 */
    public static int collect       = 6;
    /** 礼包列表、推荐列表、礼包兑换 */
    public static int GET_GIFTBAG_LIST   = 7;
    public static int GET_RECOMMEND_LIST = 8;
    public static int GIFT_BAG_EXCHANGE  = 9;
    /** 提交评论 */
    public static int commitComment = 10;
    /** 开发者的其他游戏 */
    public static int devGames      = 11;
    /** 猜你喜欢 */
    public static int GUESS_FAVORITE = 12;
    /** 收藏列表的加载、删除 */
    public static int loadAction    = 13;
    public static int removeAction  = 14;
}

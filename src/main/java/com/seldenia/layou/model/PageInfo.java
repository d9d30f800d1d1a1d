/*
 * Serializable page title and address, both starting as empty strings rather than null.
 */
package com.seldenia.layou.model;

import java.io.Serializable;

/**
 * 页面信息描述
 */
public final class PageInfo implements Serializable {
    /** 页面标题 */
    public String pageTitle;
    /** 页面地址 */
    public String pageUrl;

    public PageInfo() {
        pageTitle = "";
        pageUrl   = "";
    }
}

/*
 * Keeps a final link to its GameDetail; since both are Serializable, serializing a screenshot
 * writes its game too.
 */
package com.seldenia.layou.model;

import java.io.Serializable;

/** 游戏截图 */
public final class GameScreenshot implements Serializable {
    /** 图像地址 */
    public String screenshotUrl;
    /** 屏幕截图 */
    public String screenshotCaption;

    final GameDetail game;

    public GameScreenshot(GameDetail game) {
        this.game = game;
    }
}

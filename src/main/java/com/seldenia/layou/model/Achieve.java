package com.seldenia.layou.model;

import java.util.ArrayList;

/**
 * 成就信息
 */
public final class Achieve {
    /** 成就标识 */
    public int id;
    /** 成就名称 */
    public String name;
    /** 当前完成数 */
    public int currentAchieveNum;
    /** 需完成数 */
    public int achieveNum;
    /** 成就图标地址 */
    public String logo;
    /** 成就描述 */
    public String description;
    /** 奖励描述 */
    public String rewardDesc;
    /** 状态：1 可领取/已完成 */
    public int state;
    /** 成就类型：1 团体成就(子标题表格) */
    public int achieveType;
    /** 团体成就的子标题, 未解析到groupachieves时为null */
    public ArrayList<SubTitle> groupAchieves;
}

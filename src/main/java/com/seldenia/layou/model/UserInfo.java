package com.seldenia.layou.model;

import java.io.Serializable;

/**
 * 用户基本信息. Text fields start as empty strings, not null.
 */
public final class UserInfo implements Serializable {
    /** 头像地址 */
    public String userLogo = "";
    /** 绑定手机号 */
    public String mobNum = "";
    /** 排名 */
    public String rank = "";
    /** 等级 */
    public int grade;
    /** 经验值 */
    public int empiricalCount;
    /** 辣椒数 */
    public int chilliCount;
    /** 账号 */
    public String accounts = "";
    /** 性别：1 男 */
    public int sex;
    /** 昵称 */
    public String nickname = "";
    /** 生日 */
    public String birthday = "";
    /** 地址 */
    public String address = "";
    /** 推荐人标识 */
    public String recommendUserId = "";
    /** 密码 */
    public String password = "";
    /** 账号已修改过：1 是 */
    public int isModifyAccounts;
    /** 已绑定手机：0 否 */
    public int isBindMobNum;
    /** 勋章, 每位一个"0"/"1" */
    public String medal = "";
    /** 常用手机号 */
    public String mobNumCommon = "";
    /** 辣钻数 */
    public int lazuanCount;
}

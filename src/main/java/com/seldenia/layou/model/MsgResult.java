package com.seldenia.layou.model;

/**
 * 响应消息头：消息名、版本、流水号、时间戳、终端信息及返回码与返回描述。
 * rspCode 为 0 表示成功，其他值为失败，rspDesc 为失败的说明。
 */
public final class MsgResult {
    /** 消息名称 */
    public String msgName;
    /** 消息版本 */
    public String msgVersion;
    /** 流水号 */
    public String transactionId;
    /** 时间戳 */
    public String timestamp;
    /** 终端ip */
    public String ip;
    /** 终端ua */
    public String ua;
    /** 终端系统 */
    public String os;
    /** 客户端版本 */
    public String clientVersion;
    /** 用户标识 */
    public String userId;
    /** 返回码 */
    public int rspCode;
    /** 返回描述 */
    public String rspDesc;
}

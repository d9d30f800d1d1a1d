package com.seldenia.layou.model;

/** 客户端升级信息 */
public final class UpdateInfo extends TreeRoot {
    /** 是否正在下载 */
    public boolean downloading;

    final Group owner;

    /**
     * Only records the group; assigning this to its header is left to the caller.
     */
    public UpdateInfo(Group owner) {
        this.owner = owner;
    }
}

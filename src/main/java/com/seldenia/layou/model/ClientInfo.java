package com.seldenia.layou.model;

/** 配置树中的客户端信息 */
public final class ClientInfo extends TreeRoot {
    final Tree tree;

    /**
     * Only records the tree; assigning this to tree.root is left to the caller.
     */
    public ClientInfo(final Tree tree) {
        this.tree = tree;
    }
}

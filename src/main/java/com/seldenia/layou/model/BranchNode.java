/*
 * A named branch value holding a fixed reference to its owning Tree; name and value start null.
 */
package com.seldenia.layou.model;

/** 树的分支 */
public final class BranchNode {
    /** 节点名称 */
    public String branchName;
    /** 节点值 */
    public String branchValue;

    final Tree tree;

    public BranchNode(final Tree tree) {
        this.tree = tree;

        branchName  = null;
        branchValue = null;
    }
}

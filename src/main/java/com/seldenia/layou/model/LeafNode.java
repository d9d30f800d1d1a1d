/*
 * Named leaf value with a fixed link to its Tree; name and value begin null.
 */
package com.seldenia.layou.model;

/** 树的叶子 */
public final class LeafNode {
    /** 节点名称 */
    public String leafName;
    /** 节点值 */
    public String leafValue;

    final Tree tree;

    public LeafNode(final Tree tree) {
        this.tree = tree;

        leafName  = null;
        leafValue = null;
    }
}

/*
 * Tree with a name, root, leaves and branches; name and root start null and both lists start
 * empty. Creating a LeafNode or BranchNode for a tree does not add it to these lists.
 */
package com.seldenia.layou.model;

import java.util.Vector;

/** 树信息描述 */
public final class Tree {
    /** 树名称 */
    public String treeName;
    /** 根节点 */
    public TreeRoot root;

    /** 叶子列表 */
    public Vector<LeafNode> leaves;
    /** 树枝列表 */
    public Vector<BranchNode> branches;

    public Tree() {
        treeName = null;
        root     = null;
        leaves   = new Vector<LeafNode>();
        branches = new Vector<BranchNode>();
    }
}

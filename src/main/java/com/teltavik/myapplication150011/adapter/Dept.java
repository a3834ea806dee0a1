/*
 * Holds one channel tree node whose id, parent id and name fields carry the tree annotations, so
 * the TreeNode base class reads them by reflection to link and label nodes.
 */
package com.teltavik.myapplication150011.adapter;

import com.teltavik.myapplication150011.utils.annotation.TreeNodeId;
import com.teltavik.myapplication150011.utils.annotation.TreeNodeLabel;
import com.teltavik.myapplication150011.utils.annotation.TreeNodePid;

/**
 * 渠道树节点（渠道ID、上级渠道ID、渠道名称）
 */
public class Dept extends TreeNode {
    @TreeNodeId
    private String id;//渠道ID
    @TreeNodePid
    private String parentId;//上级渠道ID
    @TreeNodeLabel
    private String name;//渠道名称

    public Dept(String id, String parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }
}

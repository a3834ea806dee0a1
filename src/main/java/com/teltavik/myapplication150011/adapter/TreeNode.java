/*
 * Base for tree nodes whose id, parent id and label live in subclass fields marked with
 * annotations and are read by reflection on each call. Parent and child tests compare one node's
 * id with the other's parent id using equals. The parent pointer and the mutable children list are
 * filled in from outside, and the expansion state picks the toggle icon for non-leaf nodes.
 */
package com.teltavik.myapplication150011.adapter;

import com.teltavik.myapplication150011.R;
import com.teltavik.myapplication150011.utils.annotation.TreeNodeId;
import com.teltavik.myapplication150011.utils.annotation.TreeNodeLabel;
import com.teltavik.myapplication150011.utils.annotation.TreeNodePid;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树节点基类。子类用注解标出节点id（@TreeNodeId）、父节点id（@TreeNodePid）和显示名称（@TreeNodeLabel）字段，
 * 父子关系由NodeHelper按id与父节点id关联。
 */
public abstract class TreeNode {
    //父节点，不参与序列化（避免父子互相引用）
    private transient TreeNode _parent;
    //子节点
    private List<TreeNode> _childrenList = new ArrayList<TreeNode>();
    //图标，-1表示叶子节点不显示
    private int _icon = -1;
    //是否展开
    private boolean isExpand = false;

    //取子类中带该注解的字段值
    private Object getAnnotatedValue(Class<? extends Annotation> annotation) {
        // Walks from the runtime class up to, but not including, TreeNode and returns the first
        // annotated field it finds, or null if no class declares one.
        for (Class<?> c = getClass(); c != null && c != TreeNode.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    // Subclass fields are private, so access has to be opened before the value can
                    // be read.
                    field.setAccessible(true);
                    try {
                        return field.get(this);
                    } catch (IllegalAccessException e) {
                        // An access failure reads the same as a missing field: null.
                        return null;
                    }
                }
            }
        }
        return null;
    }

    //节点id
    public Object get_id() {
        return getAnnotatedValue(TreeNodeId.class);
    }

    //父节点id
    private Object get_pId() {
        return getAnnotatedValue(TreeNodePid.class);
    }

    //显示名称
    public String get_label() {
        Object label = getAnnotatedValue(TreeNodeLabel.class);
        // String.valueOf turns a non-string label such as the number 12 into "12"; a null label
        // stays null instead of becoming "null".
        return label == null ? null : String.valueOf(label);
    }

    //本节点是否为other的父节点
    public boolean parent(TreeNode other) {
        Object id = get_id();
        // A null id never counts as a parent, so such a node gets no children; id "5" is the
        // parent of a node whose parent id is "5" because equals compares content.
        return id != null && id.equals(other.get_pId());
    }

    //本节点是否为other的子节点
    public boolean child(TreeNode other) {
        // Roles are swapped, so a.child(b) is true when b's id equals a's parent id.
        return other.parent(this);
    }

    public List<TreeNode> get_childrenList() {
        return _childrenList;
    }

    public void set_parent(TreeNode parent) {
        _parent = parent;
    }

    //没有父节点为根节点
    public boolean isRoot() {
        return _parent == null;
    }

    //没有子节点为叶子节点
    public boolean isLeaf() {
        return _childrenList.size() == 0;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Leaf status is checked at call time, so calling this before children are added leaves the
     * icon at -1.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        //开关图标随展开状态变化，叶子节点不变
        if (!isLeaf()) {
            _icon = isExpand ? R.mipmap.collapse : R.mipmap.expand;
        }
    }

    public int get_icon() {
        return _icon;
    }

    public void set_icon(int icon) {
        _icon = icon;
    }

    //层级，根节点为0
    public int get_level() {
        // Counts ancestors by recursion: a root gives 0, its child 1, a grandchild 2.
        return _parent == null ? 0 : _parent.get_level() + 1;
    }
}

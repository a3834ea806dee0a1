/*
 * Turns a flat list of TreeNode items into a forest. Every pair of nodes is tested once in both
 * directions, and matching nodes are linked as parent and child. Each node is then given its
 * expand or collapse icon, and the roots are collected. Only the root nodes are returned, and
 * their descendants are reached through each node's children list. The input list is emptied
 * before returning.
 */
package com.teltavik.myapplication150011.adapter;

import com.teltavik.myapplication150011.R;

import java.util.ArrayList;
import java.util.List;

public class NodeHelper {
    public static List<TreeNode> sortNodes(List<TreeNode> treeNodeList) {
        List<TreeNode> rootTreeNodes = new ArrayList<TreeNode>();//定义存放根节点的list
        int size = treeNodeList.size();//源数据集合大小
        for (int i = 0; i < size; i++) {
            TreeNode m = treeNodeList.get(i);
            // Only pairs with j > i are visited. Both m.parent(n) and m.child(n) are checked, so a
            // link is found whichever of the two nodes comes first. For n nodes there are
            // n*(n-1)/2 comparisons.
            for (int j = i + 1; j < size; j++) {
                TreeNode n = treeNodeList.get(j);
                //找该元素的子节点，如果找到，就添加到该元素的children中，并将该元素设为子节点的父元素
                if (m.parent(n)) {
                    m.get_childrenList().add(n);
                    n.set_parent(m);
                } else if (m.child(n)) {//判断是否是该元素的父节点
                    //如果找到该元素的父节点，就添加到该元素的父节点中，并把该元素设置为找到的节点的子元素
                    n.get_childrenList().add(m);
                    m.set_parent(n);
                }
            }
        }
        for (int i = 0; i < size; i++) {
            //收集根节点并设置节点图标
            TreeNode m = treeNodeList.get(i);
            // Each node is given an icon, but only the nodes that report isRoot are kept in the
            // result.
            if (m.isRoot()) {
                rootTreeNodes.add(m);

            }
            setNodeIcon(m);
        }

        // The caller's list is cleared, so the caller has to keep the returned roots rather than
        // reuse treeNodeList.
        treeNodeList.clear();//清空元素数据
        return rootTreeNodes;//返回根元素list
    }


    /**
     * 根据节点的展开状态，确定节点的开关图标
     *
     * @param treeNode
     */
    private static void setNodeIcon(TreeNode treeNode) {
        // A node with children gets the collapse image when it is expanded and the expand image
        // when it is not. The icon is chosen here from the expand state at sorting time. A leaf
        // gets -1, which getView in NodeTreeAdapter reads as "hide the icon".
        if (!treeNode.isLeaf()) {//既叶子节点不添加该图标
            if (treeNode.isExpand()) {
                treeNode.set_icon(R.mipmap.collapse);
            } else {
                treeNode.set_icon(R.mipmap.expand);
            }
        } else {
            treeNode.set_icon(-1);//将图标设置为透明,-1表示空白
        }
    }
}

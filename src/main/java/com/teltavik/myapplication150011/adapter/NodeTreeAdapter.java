/*
 * Shows a tree as a flat ListView, where the shared LinkedList holds only the nodes that are
 * currently visible, in display order. A tap on a row expands it by splicing its direct children
 * in after it, or collapses it by removing every visible descendant. Nested expanded nodes are
 * collapsed recursively. Rows are indented by tree level. Each row's confirm area sends the node's
 * id and label to Activity_GCXJ.OnclickCanal.
 */
package com.teltavik.myapplication150011.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavik.myapplication150011.Activity_GCXJ;
import com.teltavik.myapplication150011.R;

import java.util.LinkedList;
import java.util.List;

public class NodeTreeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private LinkedList<TreeNode> treeNodeLinkedList;
    private int retract;
    private Context context;
    static class ViewHolder {
        public ImageView imageView;
        public TextView label;
        public LinearLayout confirm;
    }


    /**
     * The ListView passed in gets its item-click listener from here, so it should be the list this
     * adapter is attached to. The LinkedList is used as given, so the caller sees every expand and
     * collapse change.
     */
    public NodeTreeAdapter(Context context, ListView listView, LinkedList<TreeNode> treeNodeLinkedList) {
        inflater = LayoutInflater.from(context);
        this.context = context;

//获取回调的TreeNodeLinkedList
        this.treeNodeLinkedList = treeNodeLinkedList;
//设置ListView的item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
            }
        });

        // This converts 10 dp to pixels, rounded to the nearest value. For example, density 2.0
        // gives 20.5, which truncates to 20 px per tree level.
        retract = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 定义ListView的item点击事件
     */
    private void expandOrCollapse(int position) {
        TreeNode treeNode = treeNodeLinkedList.get(position);
        if (treeNode != null) {
            if (!treeNode.isLeaf()) {
                // Collapsing removes at position + 1 once per direct child, because each removal
                // moves the next sibling into that slot. Example: parent at 3 with an expanded A
                // (children A1, A2) at 4 and B at 7. collapse(A, 4) removes A1 and A2 at index 5,
                // A is then removed at 4, and B, now at 4, is removed last.
                boolean old = treeNode.isExpand();
                if (old) {
                    List<TreeNode> treeNodeList = treeNode.get_childrenList();
                    int size = treeNodeList.size();
                    for (int i = 0; i < size; i++) {
                        TreeNode tmp = treeNodeList.get(i);
                        if (tmp.isExpand()) {
                            collapse(tmp, position + 1);
                        }
                        treeNodeLinkedList.remove(position + 1);
                    }
                } else {
                    // Only the direct children are inserted. Nested nodes stay hidden until they
                    // are tapped, because collapse has already cleared their expand flags.
                    treeNodeLinkedList.addAll(position + 1, treeNode.get_childrenList());
                }
                treeNode.setIsExpand(!old);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 如果是折叠,就将子树全部删除
     *
     * @param treeNode:子节点
     * @param position：父节点
     */
    private void collapse(TreeNode treeNode, int position) {
        // This works like the collapse branch one level down. The node sits at position, and its
        // visible descendants start at position + 1. Each nested expanded child is cleared before
        // the child itself is removed, and its flag is reset so a later expand shows only its
        // direct children.
        treeNode.setIsExpand(false);
        List<TreeNode> treeNodes = treeNode.get_childrenList();
        int size = treeNodes.size();
        for (int i = 0; i < size; i++) {
            TreeNode tmp = treeNodes.get(i);
            if (tmp.isExpand()) {
                collapse(tmp, position + 1);
            }
            treeNodeLinkedList.remove(position + 1);
        }
    }

    @Override
    public int getCount() {
        return treeNodeLinkedList.size();
    }

    @Override
    public Object getItem(int position) {
        return treeNodeLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tree_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            viewHolder.confirm = (LinearLayout) convertView.findViewById(R.id.id_confirm);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TreeNode treeNode = treeNodeLinkedList.get(position);
        viewHolder.label.setText(treeNode.get_label());
        if (treeNode.get_icon() == -1) {//表示叶子节点
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageResource(treeNode.get_icon());
        }
        // The position is stored on the view and read back at click time, so the click looks up
        // whatever node is at that index when it happens.
        viewHolder.confirm.setTag(position);
        viewHolder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeNode treeNode= treeNodeLinkedList.get((Integer) v.getTag());
                // get_id() has to return a String here, or the cast throws.
                Activity_GCXJ.OnclickCanal((String) treeNode.get_id(), treeNode.get_label());

            }
        });

        // The left padding grows with depth. For example, level 2 with a 20 px step gives 40 px.
        convertView.setPadding(treeNode.get_level() * retract, 5, 5, 5);

        return convertView;
    }
}

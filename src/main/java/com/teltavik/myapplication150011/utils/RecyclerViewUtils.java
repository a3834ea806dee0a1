package com.teltavik.myapplication150011.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 头部、底部设置工具；RecyclerView 须先设置 HeaderAndFooterRecyclerViewAdapter。
 */
public class RecyclerViewUtils {

    /**
     * The cast requires the RecyclerView's adapter to be this wrapper. Any other adapter throws
     * ClassCastException, and having no adapter throws NullPointerException on the call.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).setHeaderView(view);
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).setFooterView(view);
    }
}

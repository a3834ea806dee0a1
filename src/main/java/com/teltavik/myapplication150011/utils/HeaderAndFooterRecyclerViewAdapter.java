/*
 * Wraps another RecyclerView adapter and adds at most one header row before its items and at most
 * one footer row after them. Positions passed to the inner adapter are shifted back by the header
 * count. The two extra rows use reserved view types, and their holders are built directly around
 * the stored views. The registered observer overrides only onChanged, so only whole-set change
 * notifications from the inner adapter trigger a refresh here.
 */
package com.teltavik.myapplication150011.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给 RecyclerView.Adapter 加头部、底部 View 的包装适配器。
 * 内部适配器的位置不含头部；内部适配器 notifyDataSetChanged 时本适配器跟着刷新。
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values sit at the very bottom of the int range, so they cannot collide with the
     * inner adapter's view types unless it uses these exact numbers.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE + 1;

    private RecyclerView.Adapter mInnerAdapter;
    private View mHeaderView;
    private View mFooterView;

    //内部适配器数据改变时，通知本适配器
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    /**
     * Either 0 or 1. With a header present, inner position p is shown at position p+1.
     */
    private int getHeaderViewsCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private int getFooterViewsCount() {
        return mFooterView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + mInnerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = mInnerAdapter.getItemCount();
        // Example: header set, 3 inner items, footer set gives a count of 5. Position 0 is the
        // header, positions 1 to 3 map to inner 0 to 2, and position 4 is the footer.
        if (position < getHeaderViewsCount()) {
            return TYPE_HEADER_VIEW;
        } else if (position >= getHeaderViewsCount() + innerCount) {
            return TYPE_FOOTER_VIEW;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewsCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_VIEW || viewType == TYPE_FOOTER_VIEW) {
            View view = viewType == TYPE_HEADER_VIEW ? mHeaderView : mFooterView;
            //同一个 View 换到新的适配器时，先从原来的父布局移除
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            //瀑布流布局中，头部和底部占满整行
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // Full span makes the row stretch across every column instead of taking one column
                // of the grid.
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER_VIEW || viewType == TYPE_FOOTER_VIEW) {
            // Header and footer rows are prebuilt views, so there is nothing to bind.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());
    }
}

/*
 * ListView with a footer that shows a loading text. Tapping the footer, or scrolling coming to
 * rest with the last row in view while hasData is true, calls the load listener. isLoading blocks
 * further calls until the caller invokes finishLoading, which also restores the footer text.
 */
package com.teltavik.myapplication150011.holdHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可上拉加载的ListView：底部带"更多"的加载栏，滑到底部或点击加载栏时回调onLoad，
 * 调用方数据返回后调用finishLoading结束加载。
 */
public class PullableListView extends ListView {
    //是否有数据，有数据时滑到底部才自动加载
    public boolean hasData = false;
    //底部加载栏
    public View mLoadmoreView;
    //底部加载状态文字
    public TextView mStateTextView;

    private OnLoadListener mOnLoadListener;
    //是否正在加载
    private boolean isLoading = false;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //底部加载栏
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        mStateTextView = new TextView(context);
        mStateTextView.setText("更多");
        mStateTextView.setPadding(pad, pad, pad, pad);
        footer.addView(mStateTextView);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        mLoadmoreView = footer;
        // Added as a footer with no data and not selectable; footers count in getCount, so the
        // last position is the footer itself.
        addFooterView(mLoadmoreView, null, false);

        setOnScrollListener(new OnScrollListener() {
            // Fires when scrolling stops with the footer, the last position, visible and hasData
            // set.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动停止在底部时加载
                if (scrollState == SCROLL_STATE_IDLE && hasData
                        && getLastVisiblePosition() == getCount() - 1) {
                    load();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    //开始加载
    private void load() {
        // A tap and a scroll arriving together produce one call; with no listener nothing changes.
        if (isLoading || mOnLoadListener == null) {
            return;
        }
        isLoading = true;
        mStateTextView.setText("正在加载...");
        // Called synchronously; isLoading stays true until finishLoading, and no further loads
        // start before then.
        mOnLoadListener.onLoad(this);
    }

    /**
     * 加载结束，恢复加载栏
     */
    public void finishLoading() {
        isLoading = false;
        mStateTextView.setText("更多");
    }

    /**
     * 上拉加载监听
     */
    public interface OnLoadListener {
        void onLoad(PullableListView pullableListView);
    }
}

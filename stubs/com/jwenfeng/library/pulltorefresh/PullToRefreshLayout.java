// 替身：代替 jwenfeng 下拉刷新库（com.jwenfeng.library.pulltorefresh，没有仓库提供）的布局：包着一个内容子视图，内容在顶端时下拉调用 refresh()，到底时上拉调用 loadMore()。
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * No header or footer is drawn and the content does not follow the finger; only the release
 * distance counts, unlike the library's animated views.
 */
public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener listener;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;
    private final float pullDistance;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** 与用户下拉一样开始刷新 */
    public void autoRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.refresh();
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && !childCanScroll(-1)) || (dy < -touchSlop && canLoadMore && !childCanScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance && !refreshing && !loadingMore) {
                autoRefresh();
            } else if (dy < -pullDistance && canLoadMore && !refreshing && !loadingMore) {
                loadingMore = true;
                listener.loadMore();
            }
        }
        return true;
    }

    private boolean childCanScroll(int direction) {
        View child = getChildAt(0);
        return child != null && child.canScrollVertically(direction);
    }
}

/*
 * Custom ViewGroup that puts a text header at child index 0 above the inflated content and lets
 * the user drag it down when the content is already at its top. dispatchTouchEvent tracks the pull
 * distance pullDownY and the state; onMeasure sizes the header to that distance and onLayout
 * pushes the content down by it. Releasing past refreshDist pins the header, switches to
 * refreshing and calls the listener. The caller must then call refreshFinish, which collapses the
 * header and resets the state after 500 ms. While refreshing or done, touches go straight to the
 * content.
 */
package com.teltavik.myapplication150011.holdHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;

/**
 * 下拉刷新布局：顶部是刷新提示头，下面是布局文件里的内容（如PullableListView）。
 * 内容已在顶端时下拉，松开超过刷新距离就进入刷新状态并回调mListener。
 */
public class PullToRefreshLayout extends ViewGroup {
    //状态：0 初始，1 释放立即刷新，2 正在刷新，3 刷新完成
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;

    //刷新回调监听，未设置时为null
    public OnRefreshListener mListener;
    //下拉的距离（刷新头的高度）
    public float pullDownY = 0;

    private int state = INIT;
    //松开后触发刷新的距离
    private float refreshDist;
    /**
     * Y of the previous event, so each move adds only the change since the last event.
     */
    private float lastY;
    /**
     * Set once a drag takes over the gesture; it decides whether the release is consumed here.
     */
    private boolean pulling = false;
    private TextView headView;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, e.g. 120 px at density 2.0.
        refreshDist = 60 * context.getResources().getDisplayMetrics().density;
        headView = new TextView(context);
        headView.setGravity(Gravity.CENTER);
        headView.setText("下拉刷新");
        // Index 0 keeps the header first, so children inflated later start at index 1, which
        // getContentView and the measure and layout loops rely on.
        addView(headView, 0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 改变状态并更新刷新头文字，不回调监听
     */
    public void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                headView.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            // DONE leaves the text alone because refreshFinish sets the success or failure text
            // itself.
            default:
                break;
        }
    }

    /**
     * 刷新结束：0 成功，其他为失败；提示片刻后收起刷新头
     */
    public void refreshFinish(int refreshResult) {
        // DONE blocks new pulls until the delayed reset, so the result text stays visible for the
        // 500 ms.
        state = DONE;
        headView.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A zero pull plus a new layout pass shrinks the header to zero height.
                pullDownY = 0;
                changeState(INIT);
                requestLayout();
            }
        }, 500);
    }

    //内容视图（布局文件里的第一个子视图）
    private View getContentView() {
        // The child right after the header, or null when there is no content, in which case
        // pulling is disabled.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh, clearing any drag left over from the previous one.
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down since the last event.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Pulls only when not refreshing or finishing, when the content cannot scroll
                // further up, and when a pull exists already or the finger moves down; an upward
                // move therefore shrinks an existing pull before the content scrolls.
                if (state != REFRESHING && state != DONE && content != null
                        && !content.canScrollVertically(-1) && (pullDownY > 0 || dy > 0)) {
                    if (!pulling) {
                        //开始下拉，取消子视图的点击
                        pulling = true;
                        // A copy of the event with action CANCEL makes the content drop its
                        // pressed state, because the rest of the gesture is consumed here.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    //阻尼，拉动距离减半
                    pullDownY = Math.max(0, pullDownY + dy / 2);
                    // With refreshDist at 120 px, halving means the finger travels 240 px before
                    // the text changes to release.
                    changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                    requestLayout();
                    // Consuming the move keeps the content from scrolling during the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (state == RELEASE_TO_REFRESH) {
                        // The header snaps to exactly refreshDist while refreshing, however far it
                        // was pulled.
                        pullDownY = refreshDist;
                        changeState(REFRESHING);
                        requestLayout();
                        // With no listener the layout stays in REFRESHING until refreshFinish is
                        // called.
                        if (mListener != null) {
                            try {
                                mListener.onRefresh(this);
                            } catch (ParseException e) {
                                // A ParseException from the listener is only printed, and the
                                // state stays REFRESHING.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Released short of the threshold: the header collapses without a refresh.
                        pullDownY = 0;
                        changeState(INIT);
                        requestLayout();
                    }
                    return true;
                }
                break;
        }
        // Events outside a pull reach the children as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //刷新头高度等于下拉距离
        headView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) pullDownY, MeasureSpec.EXACTLY));
        // Content children get the full layout height, so a pull pushes them down rather than
        // shrinking them.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cast truncates, e.g. a pullDownY of 59.7 gives a 59 px header.
        int top = (int) pullDownY;
        headView.layout(0, 0, r - l, top);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // During a pull the content runs past the bottom edge by pullDownY and is clipped
            // there.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
        }
    }

    /**
     * 刷新监听
     */
    public interface OnRefreshListener {
        //刷新操作
        void onRefresh(PullToRefreshLayout pullToRefreshLayout) throws ParseException;
    }
}

/*
 * A horizontally scrolling row of tabs tied to a ViewPager, with one inflated layout_tv per
 * adapter page, titled with getPageTitle. setViewPager registers a page listener and builds the
 * tabs. Scroll callbacks store the position and offset that onDraw uses to slide the indicator
 * between tabs, and that scrollToChild uses to keep the active tab in view. Selection changes
 * restyle the titles through updateTabStyles, which the text, background and expand setters also
 * rerun. Sizes start as dp and sp defaults, are overridden by psts layout attributes, and can then
 * be changed in pixels through the setters.
 */
package com.solrovel.longshlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 绑定的标签栏：每个标签是 layout_tv（标题在 tv_content，消息红点 iv_msg），
 * 标题取自 PagerAdapter.getPageTitle。点击标签切页，滑动时底部指示条跟着移动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds exactly one child per adapter page, in page order, so a child index equals a page
     * position.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Set when the tabs are built. While it is zero, scrollToChild and onDraw do nothing.
     */
    private int tabCount;
    // 当前页与向下一页滑过的比例，用于画指示条
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * The page whose title gets selectedTextColor. It is updated on page selection, not while
     * dragging.
     */
    private int selectedPosition = 0;

    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private float indicatorHeight;
    private float underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int scrollOffset;
    private int tabBackgroundResId = R.drawable.background_tab;
    private boolean shouldExpand = false;
    private boolean textAllCaps = true;
    // 指示条只跟标题文字一样宽（true），或与整个标签一样宽（false）
    private boolean indicatorinFollowerTv = false;
    // 标签是否带消息红点（iv_msg）；红点默认隐藏
    private boolean msgToastPager = false;
    private int tabTextSize;
    // 未选中标签的文字颜色取 layout_tv 里的颜色
    private Integer tabTextColor;
    /**
     * Stays null until setSelectedTextColorResource is called, and until then the selected tab
     * keeps the normal color.
     */
    private Integer selectedTextColor;
    /**
     * The last value passed to scrollTo, used to skip repeat scrolls to the same place.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the full width when the tabs are narrower than the strip.
        setFillViewport(true);
        // Scroll views skip onDraw by default, and the indicator, underline and dividers are all
        // drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // 默认尺寸（dp/sp 换算成 px）
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerPadding = (int) dp(12);
        tabPadding = (int) dp(24);
        scrollOffset = (int) dp(52);
        // 12sp converted to pixels, because the text size is applied in pixel units.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

        // 布局里的 psts* 属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimension(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimension(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        a.recycle();

        dividerPaint.setStrokeWidth(dp(1));
    }

    /**
     * 绑定 ViewPager，按它的 adapter 生成标签
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener, so binding twice leaves two listeners updating the
        // strip.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls by the fraction already swiped times this tab's width. Example:
                    // offset 0.5 over a 200px tab scrolls 100px past its left edge.
                    scrollToChild(position, (int) (positionOffset * tab.getWidth()));
                }
                // Redraws so the indicator follows the swipe.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Snaps to the settled page with no offset once swiping stops.
                    scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                }
            }
        });
        // Starts both at the pager's page so the first draw matches it.
        selectedPosition = currentPosition = pager.getCurrentItem();
        // Needs the pager's adapter to be set already, since its count and titles build the tabs.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilds from scratch so the tabs always match the adapter's current pages.
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, tabsContainer, false);
        TextView tv = (TextView) tab.findViewById(R.id.tv_content);
        tv.setText(title);
        if (tabTextColor == null) {
            // Captured from the first inflated tab only. Later tabs reuse it, so updateTabStyles
            // can restore the layout's color after a tab loses selection.
            tabTextColor = tv.getCurrentTextColor();
        }
        ImageView msg = (ImageView) tab.findViewById(R.id.iv_msg);
        if (msgToastPager) {
            msg.setImageResource(R.drawable.ic_dot);
        }
        // Hidden whatever msgToastPager is; the setting only chooses the drawable.
        msg.setVisibility(View.GONE);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the tab is created. It stays correct because the tabs
                // are rebuilt whenever the list changes.
                pager.setCurrentItem(position);
            }
        });
        // With shouldExpand, the tabs share the width equally through zero width and weight 1.
        // Otherwise each tab wraps its title.
        tabsContainer.addView(tab, position, shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // A zero resource id clears the background.
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            } else {
                tab.setBackground(null);
            }
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // Repeats the sizing from addTab so that setShouldExpand also changes tabs already
            // built.
            lp.width = shouldExpand ? 0 : LayoutParams.WRAP_CONTENT;
            lp.weight = shouldExpand ? 1.0f : 0f;
            tab.setLayoutParams(lp);
            TextView tv = (TextView) tab.findViewById(R.id.tv_content);
            // Pixel units, matching the value from the constructor or from setTextSize.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tv.setAllCaps(textAllCaps);
            // Every other tab gets tabTextColor, which resets a tab that was previously selected.
            if (i == selectedPosition && selectedTextColor != null) {
                tv.setTextColor(selectedTextColor);
            } else if (tabTextColor != null) {
                tv.setTextColor(tabTextColor);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at rest scrolls to its own left edge. Every other case leaves scrollOffset
        // pixels of room on the left. Example: a tab at left 300 with offset 0 and scrollOffset
        // 156 scrolls to 144.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // 指示条：在当前标签与下一标签之间按滑过的比例插值
        rectPaint.setColor(indicatorColor);
        float lineLeft = indicatorLeft(currentPosition);
        float lineRight = indicatorRight(currentPosition);
        // Blends only when a next tab exists; the last tab keeps its own bounds.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            // A linear blend between the two tabs. Example: left edges 0 and 200 with offset 0.25
            // put the line's left at 50.
            lineLeft = currentPositionOffset * indicatorLeft(currentPosition + 1) + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * indicatorRight(currentPosition + 1) + (1f - currentPositionOffset) * lineRight;
        }
        // Drawn before the underline, so where the two overlap at the bottom, the underline paints
        // over it.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // 底部横线
        rectPaint.setColor(underlineColor);
        // Spans the whole container, which may be wider than the visible strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 标签之间的竖线
        dividerPaint.setColor(dividerColor);
        // One line after each tab except the last, inset by dividerPadding at the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private float indicatorLeft(int position) {
        View tab = tabsContainer.getChildAt(position);
        // When this is set, the indicator covers only the title text inside the tab.
        if (indicatorinFollowerTv) {
            View tv = tab.findViewById(R.id.tv_content);
            return tab.getLeft() + leftInTab(tv, tab);
        }
        return tab.getLeft();
    }

    private float indicatorRight(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (indicatorinFollowerTv) {
            View tv = tab.findViewById(R.id.tv_content);
            return tab.getLeft() + leftInTab(tv, tab) + tv.getWidth();
        }
        return tab.getRight();
    }

    // 标题 TextView 在标签内的横向位置（layout_tv 里可能还套着 rl_view）
    private int leftInTab(View v, View tab) {
        // v must sit inside tab. The loop climbs parents until it reaches tab, adding each left
        // offset. Example: a title at 10 inside rl_view at 16 gives 26.
        int left = 0;
        while (v != tab) {
            left += v.getLeft();
            v = (View) v.getParent();
        }
        return left;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setIndicatorHeight(float indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorinFollowerTv(boolean indicatorinFollowerTv) {
        this.indicatorinFollowerTv = indicatorinFollowerTv;
        // Only the next draw changes; the tab layouts are untouched.
        invalidate();
    }

    public void setMsgToastPager(boolean msgToastPager) {
        this.msgToastPager = msgToastPager;
        // Updates the tabs already built. Their visibility is left as addTab set it.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ImageView msg = (ImageView) tabsContainer.getChildAt(i).findViewById(R.id.iv_msg);
            msg.setImageDrawable(msgToastPager ? getResources().getDrawable(R.drawable.ic_dot) : null);
        }
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        // Restyles the existing tabs at once, and tabs built later get the size from
        // updateTabStyles too.
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        this.selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setUnderlineHeight(float underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        // Zero clears the tab backgrounds on the next restyle.
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Re-sizes every existing tab through updateTabStyles.
        updateTabStyles();
    }
}

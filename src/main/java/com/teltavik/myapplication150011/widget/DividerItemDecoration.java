/*
 * Reserves a 1px gap after every child in getItemOffsets and then paints a rectangle into exactly
 * that gap in onDraw. The orientation given to the constructor picks whether the gap is below or
 * to the right. The paint is opaque 0xFFDDDDDD.
 */
package com.teltavik.myapplication150011.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：orientation 为 1（竖直列表）时画在每项下面，为 0（水平列表）时画在每项右边，宽 1px，浅灰色。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SIZE = 1;

    private int orientation;
    private Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // LinearLayoutManager.VERTICAL is 1. Any other value, not just 0, takes the horizontal
        // branch.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset is applied to every item, the last one included, so the last item also
            // gets a line under it.
            outRect.set(0, 0, 0, SIZE);
        } else {
            outRect.set(0, 0, SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starting below the child's bottom margin places the line inside the offset gap.
                // The line spans the list's width inside its padding and is drawn before the
                // children.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + SIZE, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + SIZE, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

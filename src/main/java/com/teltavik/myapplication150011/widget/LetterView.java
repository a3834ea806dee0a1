/*
 * Draws a fixed column of labels in equal slots and turns touches into callbacks. onMeasure sizes
 * the view from the text size, onDraw centres each label in its slot, and onTouchEvent converts
 * the finger's y into a slot index. touchIndex is shared between touch handling and drawing, so
 * the slot under the finger is painted black. A callback fires only when the finger enters a
 * different slot, so holding still does not repeat it.
 */
package com.teltavik.myapplication150011.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排索引条：最上面是回到顶部的箭头，下面是测点分组的索引（与 ContactAdapter 的分组标题前两个字一致）。
 * 按下或滑到某一项时通知 CharacterClickListener。
 */
public class LetterView extends View {

    /**
     * 索引点击回调
     */
    public interface CharacterClickListener {
        // 点击了某个分组索引
        void clickCharacter(String character);

        // 点击了最上面的箭头
        void clickArrow();
    }

    private static final String ARROW = "↑";
    // 第 0 项是箭头，其余是 ContactAdapter.getScrollPosition 认得的分组
    private static final String[] ITEMS = {ARROW, "地表", "地下", "雨情", "管道", "墒情", "气象"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharacterClickListener listener;
    // 当前按着的项，-1 表示没有
    private int touchIndex = -1;

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    public void setCharacterListener(CharacterClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽：最宽的一项加左右边距；高：每项两倍字高
        float padding = paint.getTextSize() / 2;
        // The width is taken from one two-character label, which is assumed to be the widest.
        int width = (int) (paint.measureText("地表") + padding * 2) + getPaddingLeft() + getPaddingRight();
        // Example: 13sp at a scale of 2 gives a 26px text size, so the height is 7 × 2 × 26 =
        // 364px plus padding.
        int height = (int) (paint.getTextSize() * 2 * ITEMS.length) + getPaddingTop() + getPaddingBottom();
        // resolveSize respects an exact or at-most size from the parent and uses the computed size
        // otherwise.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < ITEMS.length; i++) {
            paint.setColor(i == touchIndex ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent moves the baseline so the glyphs' vertical
            // middle sits on the slot centre.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(ITEMS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: 364px with no padding gives 52px slots, so y = 120 maps to index 2,
                // "地下". The cast truncates toward zero, so a touch slightly above the top still
                // maps to 0.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // The != touchIndex test stops repeated callbacks while the finger moves within
                // the same slot.
                if (index >= 0 && index < ITEMS.length && index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        if (index == 0) {
                            listener.clickArrow();
                        } else {
                            listener.clickCharacter(ITEMS[index]);
                        }
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN is what makes the view receive the later MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index lets the next press on the same slot fire its callback again.
                touchIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float itemHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / ITEMS.length;
    }
}

// Stand-in for the SuperTextView library (not served by any registry): a row showing a left and a right text.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonTextView extends LinearLayout {
    private final TextView leftBottom;
    private final TextView rightBottom;

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftBottom = new TextView(context);
        rightBottom = new TextView(context);
        rightBottom.setGravity(Gravity.END);
        addView(leftBottom, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightBottom, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public CommonTextView setLeftBottomTextString(CharSequence text) {
        leftBottom.setText(text);
        return this;
    }

    public CommonTextView setRightBottomTextString(CharSequence text) {
        rightBottom.setText(text);
        return this;
    }
}

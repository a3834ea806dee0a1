// 替身：代替 SuperTextView 库（com.allen.library，没有仓库提供）的 CommonTextView：一行，左右各显示一段文字。
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonTextView extends LinearLayout {
    private final TextView leftBottom;
    private final TextView rightBottom;

    /**
     * Layout attributes are not read, unlike the library's view, which sets its texts from them.
     */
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

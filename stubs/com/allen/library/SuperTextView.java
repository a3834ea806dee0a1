// 替身：代替 SuperTextView 库（com.allen.library，没有仓库提供）的 SuperTextView：可点击的一行文字（文字取布局里的 android:text）。
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * This is a plain TextView, while the library's view holds left, center and right texts.
 */
public class SuperTextView extends TextView {
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }
}

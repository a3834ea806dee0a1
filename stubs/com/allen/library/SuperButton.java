// 替身：代替 SuperTextView 库（com.allen.library，没有仓库提供）的 SuperButton：普通的 Button。
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    /**
     * Shape attributes are ignored, while the library draws corners and fills from them.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

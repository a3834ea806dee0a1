// 替身：代替 PhotoView 库（com.bm.library，没有仓库提供）：显示加载进来的图片的 ImageView。
package com.bm.library;

import android.content.Context;
import android.widget.ImageView;

/**
 * There is no pinch zoom or panning here, which the library's view offers.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}

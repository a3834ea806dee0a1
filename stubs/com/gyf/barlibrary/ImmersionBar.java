// 替身：代替 ImmersionBar 沉浸式状态栏库（com.gyf.barlibrary，没有仓库提供）：设置状态栏颜色，并给内容视图设置 fitsSystemWindows。
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ImmersionBar {
    public static class BarParams {
        public boolean fits;
        public int statusBarColorRes;
    }

    private final Activity activity;
    private final BarParams params = new BarParams();

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public BarParams getBarParams() {
        return params;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        params.fits = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        params.statusBarColorRes = colorRes;
        return this;
    }

    /**
     * Only the colour and fitsSystemWindows are applied, while the library's init also changes
     * system UI flags for the bars.
     */
    public void init() {
        if (params.statusBarColorRes != 0) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(params.statusBarColorRes));
        }
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(params.fits);
        }
    }
}

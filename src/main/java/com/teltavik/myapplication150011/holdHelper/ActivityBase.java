package com.teltavik.myapplication150011.holdHelper;

import android.app.Activity;

/**
 * 页面基类（登录页使用）
 */
public class ActivityBase extends Activity {
}

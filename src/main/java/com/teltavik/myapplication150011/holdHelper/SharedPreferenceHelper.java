/*
 * Reads and writes string settings in one private preferences file. The constructor opens that
 * file once, and both accessors use the same handle.
 */
package com.teltavik.myapplication150011.holdHelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置信息读写，所有键值都存在同一个文件里（登录标记 token 另有自己的文件，不在这里）
 */
public class SharedPreferenceHelper {
    //配置文件名
    private static final String FILE_NAME = "holdConfig";
    private SharedPreferences sp;

    public SharedPreferenceHelper(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //取值，没有该键时返回null
    public String getValue(String key) {
        return sp.getString(key, null);
    }

    //存值，立即写入，随后读取即可得到
    public void putValue(String key, String value) {
        // commit writes to disk before returning, unlike apply. Its boolean result is ignored, so
        // a failed write goes unreported.
        sp.edit().putString(key, value).commit();
    }
}

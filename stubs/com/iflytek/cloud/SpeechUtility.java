// 替身：代替讯飞语音 SDK（com.iflytek.cloud，没有仓库提供）的启动调用；替身没有要启动的引擎。
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    /**
     * This returns void, while the SDK returns the created SpeechUtility.
     */
    public static void createUtility(Context context, String params) {
    }
}

// 替身：代替二维码扫描库（com.yzq.zxinglibrary，没有仓库提供）的扫描页：摄像头“看到”的是测试或启动时用 setTestContent 设好的文字，作为 extra "codedContent" 返回。
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * There is no camera preview or layout here, and the ZxingConfig extra is not read.
 */
public class CaptureActivity extends Activity {
    private static String testContent;

    /** 此后摄像头前的二维码内容（由测试或启动设置）；null 为没有可扫的码 */
    public static void setTestContent(String codedContent) {
        testContent = codedContent;
    }

    /** 摄像头开始工作后识别一次；没有可扫的码时一直等到按返回键（RESULT_CANCELED） */
    @Override
    protected void onResume() {
        super.onResume();
        final String content = testContent;
        if (content == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
                finish();
            }
        });
    }
}

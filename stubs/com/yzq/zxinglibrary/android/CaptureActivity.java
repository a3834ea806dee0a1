// Stand-in for the QR capture library (not served by any registry): the camera "sees" the text a test or the start set with setTestContent and returns it as the extra "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class CaptureActivity extends Activity {
    private static String testContent;

    /** The code in front of the camera from now on (set by a test or the start); null = nothing to scan. */
    public static void setTestContent(String codedContent) {
        testContent = codedContent;
    }

    /** Decodes once the camera runs; with nothing in view it keeps waiting until Back (RESULT_CANCELED). */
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

// 替身：代替讯飞语音 SDK（com.iflytek.cloud.ui，没有仓库提供）的听写对话框：“听到”的是测试或启动时用 setTestSentence 设好的句子。
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {
    /** 没有检测到说话 */
    private static final int ERROR_NO_SPEECH = 10118;

    private static String testSentence;

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    /** 此后每次 show() 麦克风听到的句子（由测试或启动设置）；null 为没有说话 */
    public static void setTestSentence(String sentence) {
        testSentence = sentence;
    }

    /** 语言、口音和说话结束时间对设好的句子没有影响 */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /** 稍后在主线程回调：先把句子作为一条结果，再给空的最后一条；没有说话时回调 onError */
    public void show() {
        final String sentence = testSentence;
        final RecognizerDialogListener l = listener;
        // No dialog appears and nothing is recorded, unlike the SDK, which shows a listening
        // popup.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sentence == null || sentence.isEmpty()) {
                    l.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
                    return;
                }
                l.onResult(new RecognizerResult(toJson(sentence)), false);
                l.onResult(new RecognizerResult(toJson(null)), true);
            }
        });
    }

    /** SDK 的听写结果格式（只有应用读的键）：{"ws":[{"cw":[{"w":"…"}]}]}，word 为 null 时 ws 为空 */
    private static String toJson(String word) {
        try {
            JSONArray ws = new JSONArray();
            if (word != null) {
                // The whole sentence becomes one word, while the SDK splits speech into several ws
                // entries.
                ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
            }
            return new JSONObject().put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

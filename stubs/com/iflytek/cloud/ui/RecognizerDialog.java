// Stand-in for the iFlytek speech SDK (not served by any registry): the dictation dialog; it "hears" the sentence a test or the start set with setTestSentence.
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
    public static final int ERROR_NO_SPEECH = 10118;

    private static String testSentence;

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    /** What the microphone hears at the following show() calls (set by a test or the start); null = silence. */
    public static void setTestSentence(String sentence) {
        testSentence = sentence;
    }

    /** Language, accent and end-of-speech time change nothing for a set sentence. */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper: the sentence as one result, then the empty last result; silence gives onError. */
    public void show() {
        final String sentence = testSentence;
        final RecognizerDialogListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (sentence == null || sentence.isEmpty()) {
                    l.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
                    return;
                }
                l.onResult(new RecognizerResult(toJson(1, false, sentence.split("(?<=[，。？！,.?!])|(?=[，。？！,.?!])"))), false);
                l.onResult(new RecognizerResult(toJson(2, true, new String[0])), true);
            }
        });
    }

    /** The SDK's dictation form: {"sn":1,"ls":false,"ws":[{"bg":0,"cw":[{"w":"…","sc":0}]},…]} */
    private static String toJson(int sn, boolean last, String[] words) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : words) {
                if (word.isEmpty()) {
                    continue;
                }
                JSONObject cw = new JSONObject().put("w", word).put("sc", 0);
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw)));
            }
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

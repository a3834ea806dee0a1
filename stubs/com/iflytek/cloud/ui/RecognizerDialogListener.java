// 替身：代替讯飞语音 SDK（com.iflytek.cloud.ui，没有仓库提供）听写对话框的回调。
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}

// 替身：代替讯飞语音 SDK（com.iflytek.cloud，没有仓库提供）的识别错误，带错误码。
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /**
     * The code is kept only in the message, while the SDK's class also returns it from
     * getErrorCode.
     */
    public SpeechError(int errorCode, String description) {
        super(description + " (错误码:" + errorCode + ")");
    }
}

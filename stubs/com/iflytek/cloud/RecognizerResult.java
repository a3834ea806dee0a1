// 替身：代替讯飞语音 SDK（com.iflytek.cloud，没有仓库提供）的一条听写结果（SDK 的 JSON 文本）。
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}

// 替身：代替讯飞语音 SDK（com.iflytek.cloud，没有仓库提供）的参数名（只有应用用到的几个）。
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String VAD_EOS = "vad_eos";
}

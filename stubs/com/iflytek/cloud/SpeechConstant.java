// Stand-in for the iFlytek speech SDK (not served by any registry): the parameter names the app uses.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String VAD_EOS = "vad_eos";
}

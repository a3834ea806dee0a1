// Stand-in for the iFlytek speech SDK (not served by any registry): a recognition error with its code.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(description + " (错误码:" + errorCode + ")");
    }
}

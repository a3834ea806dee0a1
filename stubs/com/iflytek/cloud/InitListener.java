// Stand-in for the iFlytek speech SDK (not served by any registry): the engine's init callback (the app passes null).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

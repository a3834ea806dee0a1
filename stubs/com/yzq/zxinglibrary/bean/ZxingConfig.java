// 替身：代替二维码扫描库（com.yzq.zxinglibrary，没有仓库提供）的扫描设置，随 Intent 传给扫描页。
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /**
     * Neither flag is read here, while the library beeps and vibrates on a scan according to them.
     */
    private boolean playBeep = true;
    private boolean shake = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }
}

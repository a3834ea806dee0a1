/*
 * Holds one real-time photo record with capture time, camera number, relative image path and image
 * server address, all kept as strings exactly as the server returns them.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * 实时图片（IA_TD_REAL_PHOTO 的一行，连同 SYS_TS_SYSCONFIG 中 KEY='RealTimePicURL' 的 A.VALUE）。
 * 字段名与服务器列名一致，全部按字符串保存。
 */
public class WaterPic {
    private String MONITOR_TIME;        //拍摄时间
    /**
     * The camera number is a plain string, so telling phone uploads apart means comparing it to
     * "app" with equals.
     */
    private String CAMERA_NO;           //摄像头编号，"app" 为手机上传
    /**
     * A relative path, meaningful only together with the server address in VALUE.
     */
    private String URL;                 //图片相对路径
    private String VALUE;               //图片服务器地址

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }

    public String getCAMERA_NO() {
        return CAMERA_NO;
    }

    public void setCAMERA_NO(String CAMERA_NO) {
        this.CAMERA_NO = CAMERA_NO;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}

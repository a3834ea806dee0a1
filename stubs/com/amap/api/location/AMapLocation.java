// 替身：代替高德定位 SDK（com.amap.api.location，没有仓库提供）的定位结果：经纬度、地址和错误码。
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String address = "";
    String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 = 定位成功 */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }
}

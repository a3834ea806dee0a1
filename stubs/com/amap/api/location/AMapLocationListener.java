// 替身：代替高德定位 SDK（com.amap.api.location，没有仓库提供）的定位监听接口。
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

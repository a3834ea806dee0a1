// 替身：代替高德定位 SDK（com.amap.api.location，没有仓库提供）的定位客户端：把测试或启动时用 setTestLocation 设好的位置交给监听器。
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** 没有定位结果时的错误码（无GPS、无网络定位） */
    private static final int ERROR_NO_FIX = 13;

    private static AMapLocation testLocation;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    /**
     * The context is not used, and no location service is started.
     */
    public AMapLocationClient(Context context) {
    }

    /** 设备此后每次 startLocation() 得到的位置（由测试或启动设置） */
    public static void setTestLocation(double latitude, double longitude, String address, String aoiName) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.address = address;
        location.aoiName = aoiName;
        testLocation = location;
    }

    /** 回到没有定位结果的设备 */
    public static void clearTestLocation() {
        testLocation = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** 与 SDK 一样，稍后在主线程回调一次 */
    public void startLocation() {
        final AMapLocation fix = testLocation;
        final AMapLocation result = new AMapLocation("gps");
        if (fix == null) {
            result.errorCode = ERROR_NO_FIX;
            result.errorInfo = "定位失败，未取得GPS或网络定位结果";
        } else {
            result.setLatitude(fix.getLatitude());
            result.setLongitude(fix.getLongitude());
            if (option.needAddress) {
                result.address = fix.address;
                result.aoiName = fix.aoiName;
            }
        }
        final AMapLocationListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onLocationChanged(result);
            }
        });
    }
}

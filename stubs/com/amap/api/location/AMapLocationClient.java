// Stand-in for the AMap location SDK (not served by any registry): hands the listener the position a test or the start set with setTestLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** 没有定位结果时的错误码（无GPS、无网络定位） */
    public static final int ERROR_NO_FIX = 13;

    private static AMapLocation testLocation;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    /** The device's position for the following startLocation() calls (set by a test or the start). */
    public static void setTestLocation(double latitude, double longitude, String address, String aoiName) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.address = address;
        location.aoiName = aoiName;
        testLocation = location;
    }

    /** Back to a device without a fix. */
    public static void clearTestLocation() {
        testLocation = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Answers once, later on the main looper, as the SDK does. */
    public void startLocation() {
        final AMapLocation fix = testLocation;
        final AMapLocation result = new AMapLocation("gps");
        if (fix == null) {
            result.errorCode = ERROR_NO_FIX;
            result.errorInfo = "定位失败，未取得GPS或网络定位结果";
        } else {
            result.setLatitude(fix.getLatitude());
            result.setLongitude(fix.getLongitude());
            result.setTime(System.currentTimeMillis());
            if (option.needAddress) {
                result.address = fix.address;
                result.aoiName = fix.aoiName;
            }
        }
        final AMapLocationListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onLocationChanged(result);
                }
            }
        });
    }
}

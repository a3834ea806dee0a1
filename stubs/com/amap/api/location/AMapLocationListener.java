// Stand-in for the AMap location SDK (not served by any registry): the listener that receives a location.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

// Stand-in for the AMap location SDK (com.amap.api.location), which reports nothing under Robolectric: only the members the app calls.
package com.amap.api.location;

/** Receives each location fix (or error). */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run here: only the members the app calls.
package com.amap.api.maps.model;

/** A point in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location), which reports nothing under Robolectric: only the members the app calls.
package com.amap.api.location;

import android.location.Location;

/** A location fix with its error code (0 = success), source type and address. */
public class AMapLocation extends Location {
    private static final int LOCATION_TYPE_GPS = 1;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}

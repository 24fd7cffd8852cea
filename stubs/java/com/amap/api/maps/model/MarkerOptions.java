// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run here: only the members the app calls.
package com.amap.api.maps.model;

/** How a marker is placed and drawn. */
public final class MarkerOptions {
    private LatLng position;
    private boolean visible = true;
    private BitmapDescriptor icon;
    private boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run here: only the members the app calls.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's state: camera, markers, own location (from the location source while enabled). */
public final class AMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private LatLng cameraTarget;
    private float zoom = 10;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || locationSource == null) {
            myLocationEnabled = enabled;
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    mapView.invalidate();
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    /**
     * The centre and zoom are only stored and nothing is drawn, unlike the real map, which moves
     * its view.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        mapView.invalidate();
    }

    /**
     * Markers are only listed and never drawn, unlike the real map.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }
}

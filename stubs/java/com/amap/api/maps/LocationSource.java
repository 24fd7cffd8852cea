// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run here: only the members the app calls.
package com.amap.api.maps;

import android.location.Location;

/** Gives the map its own location: activate hands over the listener the source reports to. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

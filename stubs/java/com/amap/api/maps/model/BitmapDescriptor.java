// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run here: only the members the app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker's image. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

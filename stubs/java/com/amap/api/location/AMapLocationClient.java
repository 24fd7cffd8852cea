// Stand-in for the AMap location SDK (com.amap.api.location), which reports nothing under Robolectric: only the members the app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The device's position: there is no GPS here, so it is read from the system property
 * hld.location ("latitude,longitude[,address]"), default 37.683708,112.765552. Reported on the
 * main thread when started, then every interval unless the option says once, until destroyed.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] parts = System.getProperty("hld.location", "37.683708,112.765552").split(",", 3);
            AMapLocation location = new AMapLocation("gps");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            if (option.isNeedAddress() && parts.length > 2) {
                location.setAddress(parts[2].trim());
            }
            listener.onLocationChanged(location);
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    /** Stops the reports. */
    public void onDestroy() {
        handler.removeCallbacks(report);
    }
}

/*
 * Checks whether the Amap or Baidu map app is installed and launches its route planner through a
 * URI scheme. Each open method builds a URI from the start and destination, then sends a view
 * intent restricted to that app's package.
 */
package com.fenvilin.hld.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenvilin.hld.basic.MyApplication;

/**
 * 调起高德/百度地图导航（起点为 0,0 时由地图用当前位置）
 */
public class MapNaviUtils {

    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan?sourceApplication=").append(context.getPackageName());
        // A start latitude of exactly 0 drops the start point. For example, slat 0, dlat 30.5,
        // dlon 120.1 and dname "A" give the package name followed by
        // &dlat=30.5&dlon=120.1&dname=A&dev=0&t=0.
        if (slat != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon).append("&sname=").append(sname);
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(dname)
                .append("&dev=0&t=0");
        startView(context, PN_GAODE_MAP, uri.toString());
    }

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (slat != 0) {
            uri.append("origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(sname).append("&");
        }
        // Coordinates are declared as gcj02, and the route mode is driving.
        uri.append("destination=latlng:").append(dlat).append(",").append(dlon).append("|name:").append(dname)
                .append("&coord_type=gcj02&mode=driving&src=").append(context.getPackageName());
        startView(context, PN_BAIDU_MAP, uri.toString());
    }

    /**
     * Callers should first check the matching isXInstalled method: an intent bound to a package
     * that is not installed makes startActivity throw ActivityNotFoundException.
     */
    private static void startView(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}

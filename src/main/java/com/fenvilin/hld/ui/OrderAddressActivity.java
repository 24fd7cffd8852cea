/*
 * Shows a map and a list of pickup points for an order, and returns the point the user confirms to
 * the calling activity. onCreate wires up the list, starts the AMap map view and a repeating
 * location client. The first successful fix calls station(), which sends the fix and the intent's
 * id to the server, adds the returned point to addressList, marks it on the map and refreshes
 * AdapterAddress. Tapping a row opens a confirm dialog whose sure button returns the point's
 * address, name, phone and id with result code 1 and finishes. Each row can also dial the point's
 * phone or hand its coordinates to an external navigation app.
 */
package com.fenvilin.hld.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Bean.BeanAddress;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.MapNaviUtils;
import com.fenvilin.hld.common.utils.SelectPopupWindow;
import com.fenvilin.hld.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单选取自提点界面
 */
public class OrderAddressActivity extends AppCompatActivity implements AMapLocationListener, LocationSource {

    /**
     * Package names that make up MAP_PACKAGES for checkInstalledPackage lookups.
     */
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";//baidumap app安装包名
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";//高德地图安装包名
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";//qq地图安装包名
    ListView lv_address;
    MapView mapView;
    /**
     * Holds addressList by reference. station() therefore only appends to the list and calls
     * notifyDataSetChanged, and never replaces the list.
     */
    AdapterAddress adapterAddress;
    /**
     * Created in getGaode and released in onDestroy; until then it keeps delivering fixes to
     * onLocationChanged.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set by the map through activate(). Each successful fix is passed on to it so the map's own
     * location layer follows the device.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * Stays true until the first successful fix. Fixes arrive every 2000 ms, so this flag keeps
     * station() and the camera moves to a single run.
     */
    private boolean isFirstLoc = true;
    List<BeanAddress> addressList = new ArrayList<>();
    /**
     * Station id from the starting intent's "id" extra, sent to the server as stationid.
     */
    String id;
    /**
     * Latest fix as strings, built by appending "" to the doubles (30.5 becomes "30.5"). station()
     * sends them as mylatitude and mylongitude.
     */
    private String lat;
    private String lon;
    private SelectPopupWindow cameraSelectPopupWindow = null;
    /**
     * Index of the row whose navigation button was last tapped; the navigation call reads
     * addressList at this index.
     */
    private int pos = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_address);
        lv_address = (ListView) findViewById(R.id.lv_address);
        id = getIntent().getStringExtra("id");
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets the saved state before getGaode calls getMap, as the MapView lifecycle
        // requires.
        mapView.onCreate(savedInstanceState);
        getGaode(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("取货地址");
        // The installed-package list is fetched once here and is what checkInstalledPackage
        // searches.
        packageManager = this.getPackageManager();
        packageInfos = packageManager.getInstalledPackages(0);
        adapterAddress = new AdapterAddress(OrderAddressActivity.this, addressList);
        lv_address.setAdapter(adapterAddress);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAddressActivity.this.finish();
            }
        });
        // The callback's own id parameter hides the field id inside it. Only position is used, to
        // pick the entry from addressList.
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {//列表点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                View view1 = View.inflate(OrderAddressActivity.this, R.layout.dialog_address, null);
                final Dialog alertDialog = new Dialog(OrderAddressActivity.this);
                alertDialog.setContentView(view1);
                Window window = alertDialog.getWindow();
                // With the decor padding cleared and a transparent background, only the
                // dialog_address layout is visible. The width is then set to 80% of the display
                // width, e.g. 864 px on a 1080 px screen.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT); // 背景透明
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度
                lp.gravity = Gravity.CENTER; // 设置重力
                window.setAttributes(lp);
                alertDialog.show();
                view1.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // position is captured as final, and addressList is read when the button
                        // is pressed, not when the dialog opens.
                        intent.putExtra("address", addressList.get(position).getAddress());
                        intent.putExtra("name", addressList.get(position).getAddressName());
                        intent.putExtra("phone", addressList.get(position).getPhone());
                        intent.putExtra("id", addressList.get(position).getAddress_id());
                        // Result code 1 with the extras "address", "name", "phone" and "id" is
                        // what the caller receives when finish() runs right after.
                        setResult(1, intent);
                        finish();
                    }
                });
                view1.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only closes the dialog; the activity stays open and no result
                        // is set.
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * @功能描述 : 在onCreate方法中调用高德地图
     */
    private void getGaode(Bundle savedInstanceState) {
        // The map is set up only on the first call. setLocationSource(this) makes the map call
        // activate and deactivate on this activity. The built-in location button and zoom controls
        // are hidden.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            aMap.setLocationSource(this);// 设置定位监听
            mUiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
            mUiSettings.setZoomControlsEnabled(false);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
        // The location layer is enabled again outside the null check, so it is on even when aMap
        // already existed.
        aMap.setMyLocationEnabled(true);
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }


    /**
     * Filled in onCreate from the PackageManager and read by checkInstalledPackage.
     */
    List<PackageInfo> packageInfos;
    PackageManager packageManager;
    private final String[] MAP_PACKAGES = new String[]{
            OrderAddressActivity.BAIDUMAP_PACKAGENAME,
            OrderAddressActivity.AUTONAVI_PACKAGENAME,
            OrderAddressActivity.QQMAP_PACKAGENAME};
    List<String> packages = checkInstalledPackage(MAP_PACKAGES);

    /**
     * Closes cameraSelectPopupWindow when one is showing; does nothing when it is null.
     */
    private View.OnClickListener cameraOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cameraSelectPopupWindow != null) {
                cameraSelectPopupWindow.dismiss();
            }

        }
    };

    /**
     * Called by the location client about every 2000 ms. A null result is ignored, and an error
     * code of 0 means success.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                // lat and lon must be set before station() runs, because station() sends them as
                // request parameters.
                lat = amapLocation.getLatitude() + "";// 获取纬度
                lon = amapLocation.getLongitude() + "";// 获取经度
                address = amapLocation.getAddress();//获取详细地址
                // On the first good fix, the station request is sent, the camera zooms to level 12
                // and is centred on the fix. A failed fix leaves isFirstLoc true, so the next
                // success still triggers this block.
                if (isFirstLoc) {
                    station();
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),
                            amapLocation.getLongitude())));
                    isFirstLoc = false;
                }
                // Forwarding only happens once the map has called activate.
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);
                }
            } else {
                // 失败时，可在此记录信息，方便排错
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * The map hands over its listener when the location layer becomes active.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * The stored listener is kept, so later fixes are still forwarded to it.
     */
    @Override
    public void deactivate() {

    }

    /**
     * Street address of the latest fix, which the client returns because setNeedAddress(true) is
     * set.
     */
    private String address = "";

    /**
     * Adds a draggable, visible marker at the given point. Its icon is rendered from the
     * amaker_img layout. The double parameters hide the string fields lat and lon.
     */
    private void markLocationAtMap(double lat, double lon, String address) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lon));
        markerOptions.visible(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getBitmap()));
        markerOptions.draggable(true);
        aMap.addMarker(markerOptions);
    }

    /**
     * Inflates amaker_img again on every call and renders it, so each marker gets its own bitmap.
     */
    public Bitmap getBitmap() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.amaker_img, null);
        Bitmap bitmap = convertViewToBitmap(layout);
        return bitmap;
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size. layout then places it at the
     * origin with that size. Without these two steps the drawing cache would be built for a
     * zero-sized view.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Sends a GET with stationid, mylongitude and mylatitude. The response must be a JSON object
     * with a boolean "success", an object "body" on success, and "msg" otherwise. Each call
     * appends at most one BeanAddress. tag(this) groups the request under this activity in OkGo.
     */
    private void station() {
        OkGo.<String>get("https://manager.example//app/index/navigation")
                .tag(this)
                .params("stationid", id)
                .params("mylongitude", lon)
                .params("mylatitude", lat)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("station", response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.getBoolean("success")) {
                                // A getString, getInt or getDouble call that finds no key throws
                                // JSONException. Then no entry is added and the catch block logs
                                // it.
                                JSONObject jsonObject = json.getJSONObject("body");

                                BeanAddress beanAddress = new BeanAddress();
                                beanAddress.address_id = jsonObject.getString("id");
                                beanAddress.addressName = jsonObject.getString("name");
                                beanAddress.address = jsonObject.getString("address");
                                beanAddress.phone = jsonObject.getString("phone");
                                beanAddress.typeAddress = jsonObject.getString("typeAddress");
                                // An empty goodReputation becomes 0.0 (all star_hui stars);
                                // otherwise the text is parsed, e.g. "4.3" becomes 4.3.
                                if (jsonObject.getString("goodReputation") != "" && !jsonObject.getString("goodReputation").equals("")) {
                                    beanAddress.goodReputation = Double.valueOf(jsonObject.getString("goodReputation"));
                                } else {
                                    beanAddress.goodReputation = 0.0;
                                }
                                beanAddress.visitPerson = jsonObject.getString("visitPerson");
                                // Whole-number distance, shown in the row with a 米 suffix.
                                beanAddress.distance = jsonObject.getInt("distanceByPoints");
                                beanAddress.lon = jsonObject.getDouble("longitude");
                                beanAddress.lat = jsonObject.getDouble("latitude");
                                beanAddress.userName = jsonObject.getString("userName");
                                addressList.add(beanAddress);
                                // The marker goes to the returned point's coordinates, not to the
                                // device fix.
                                markLocationAtMap(beanAddress.lat, beanAddress.lon, address);
                            } else {
                                // On a false success flag, the server's msg is shown as a toast
                                // and nothing is added.
                                ToastUtil.showShortToast(json.getString("msg"));
                            }

                            // Runs on both branches; after a failure the list is unchanged, so the
                            // refresh shows the same rows.
                            adapterAddress.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("station", e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e("station", "" + response.body());
                    }
                });
    }

    private AMap aMap;


    /**
     * Called before setContentView. It sets a transparent status bar color with alpha 0 and then
     * makes the bar translucent with alpha 0.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    protected void onDestroy() {
        // Destroying the location client stops its fixes; the map view is destroyed along with the
        // activity.
        super.onDestroy();
        mapView.onDestroy();
        mLocationClient.onDestroy();
    }

    /**
     * The map view's resume, pause and save-state calls are forwarded from the activity's matching
     * callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Row adapter over the shared addressList. Each row uses its position as its id and takes its
     * click actions from the bound BeanAddress.
     */
    public class AdapterAddress extends BaseAdapter {

        private List<BeanAddress> listData;
        private Context context;

        public AdapterAddress(Context context, List<BeanAddress> listData) {
            this.listData = listData;
            this.context = context;
        }

        @Override
        public int getCount() {

            return listData.size();
        }

        @Override
        public Object getItem(int i) {

            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        /**
         * Reuses the HoldView stored in a recycled row's tag, so findViewById only runs when a row
         * is first inflated.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            HoldView holdView;
            if (view == null) {
                holdView = new HoldView();
                view = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
                holdView.address_text = (TextView) view.findViewById(R.id.address_text);
                holdView.addressType = (TextView) view.findViewById(R.id.addressType);
                holdView.people = (TextView) view.findViewById(R.id.people);
                holdView.addressName = (TextView) view.findViewById(R.id.addressName);
                holdView.star1 = (ImageView) view.findViewById(R.id.star1);
                holdView.star2 = (ImageView) view.findViewById(R.id.star2);
                holdView.star3 = (ImageView) view.findViewById(R.id.star3);
                holdView.star4 = (ImageView) view.findViewById(R.id.star4);
                holdView.star5 = (ImageView) view.findViewById(R.id.star5);
                holdView.navigation = (LinearLayout) view.findViewById(R.id.navigation);
                holdView.call = (LinearLayout) view.findViewById(R.id.call);
                view.setTag(holdView);
            } else {
                holdView = (HoldView) view.getTag();
            }
            final BeanAddress bean = listData.get(i);
            // For example, distance 350 and address X produce "350米 |X".
            holdView.address_text.setText(bean.getDistance() + "米 |" + bean.getAddress());
            holdView.addressName.setText(bean.getAddressName());
            holdView.people.setText(bean.getVisitPerson() + "人去过");
            //取货点类型：0菜市场、1菜店、2综合超市
            if (bean.getTypeAddress().equals("0")) {
                holdView.addressType.setText("菜市场");
            } else if (bean.getTypeAddress().equals("1")) {
                holdView.addressType.setText("菜店");
            } else if (bean.getTypeAddress().equals("2")) {
                holdView.addressType.setText("综合超市");
            } else {
                holdView.addressType.setVisibility(View.GONE);
            }

            // Rounds the rating down to the nearest half. Whole stars fill first, a half image is
            // added when the fraction is at least 0.5, and the rest use star_hui. For example, 3.7
            // falls in the 3.5–4 branch: three star, one star_half, one star_hui. Only exactly 5
            // gives five full stars.
            if (bean.getGoodReputation() == 5) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
            } else if (bean.getGoodReputation() >= 4.5 && bean.getGoodReputation() < 5) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
            } else if (bean.getGoodReputation() >= 4 && bean.getGoodReputation() < 4.5) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() >= 3.5 && bean.getGoodReputation() < 4) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() >= 3 && bean.getGoodReputation() < 3.5) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() >= 2.5 && bean.getGoodReputation() < 3) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() >= 2 && bean.getGoodReputation() < 2.5) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() >= 1.5 && bean.getGoodReputation() < 2) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() >= 1 && bean.getGoodReputation() < 1.5) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() >= 0.5 && bean.getGoodReputation() < 1) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (bean.getGoodReputation() < 0.5) {
                holdView.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                holdView.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            }
            // ACTION_DIAL opens the dialer with the phone number filled in; the user still has to
            // place the call.
            holdView.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            // isGdMapInstalled is checked first, then isBaiduMapInstalled. If neither is
            // installed, nothing happens. The start arguments are 0, 0, null, and the destination
            // is the row's lat, lon and name.
            holdView.navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动导航
                    pos = i;
                    if (MapNaviUtils.isGdMapInstalled()){
                        MapNaviUtils.openGaoDeNavi(OrderAddressActivity.this, 0, 0, null,
                                addressList.get(pos).getLat(), addressList.get(pos).getLon(),
                                addressList.get(pos).getAddressName());
                    }else if (MapNaviUtils.isBaiduMapInstalled()){
                        MapNaviUtils.openBaiDuNavi(OrderAddressActivity.this, 0, 0, null,
                                addressList.get(pos).getLat(), addressList.get(pos).getLon(),
                                addressList.get(pos).getAddressName());
                    }

                }
            });
            return view;
        }

        /**
         * Caches the row's child views so a recycled row can be refilled without looking them up
         * again.
         */
        class HoldView {
            TextView address_text;
            TextView addressType;
            TextView people;
            TextView addressName;
            ImageView star1;
            ImageView star2;
            ImageView star3;
            ImageView star4;
            ImageView star5;
            LinearLayout call;
            LinearLayout navigation;
        }
    }

    /**
     * Returns each requested name that occurs as a substring of an installed package name, in
     * argument order. Because contains is used, a name also matches longer package names that
     * include it. The search stops as soon as the result size equals the number of names asked
     * for. The result is empty when packageInfos is null or empty.
     */
    public List<String> checkInstalledPackage(String... packages) {
        List<String> result = new ArrayList<>();
        int len = packages.length;
        if (packageInfos != null && packageInfos.size() > 0) {
            for (String pk : packages) {
                for (int i = 0, size = packageInfos.size(); i < size; i++) {
                    if (packageInfos.get(i).packageName.contains(pk)) {
                        result.add(pk);
                        if (result.size() == len)
                            return result;
                    }
                }
            }
        }

        return result;
    }
}

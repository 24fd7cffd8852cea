/*
 * Shows a map centred on the device's position and lists pickup stations near it. getGaode, called
 * from initBaseView, sets up the AMap view once and starts a location client that reports every
 * 2000 ms to onLocationChanged. The first successful fix centres the map and calls station(),
 * which sends the coordinates through OKGOToolPost under a method tag. OnResultData handles the
 * reply under that same tag: it parses the reply and sets an AddressesAdapter on the list. It also
 * sends message 1 to the handler, which copies each station into addressList and drops a map
 * marker for it. The lifecycle overrides forward every event to the MapView, and onDestroy also
 * releases the location client.
 */
package com.fenvilin.hld.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.AddressesAdapter;
import com.fenvilin.hld.Bean.AddressesListBean;
import com.fenvilin.hld.Bean.BeanAddress;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.MapNaviUtils;
import com.fenvilin.hld.common.utils.SelectPopupWindow;
import com.fenvilin.hld.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseDataActivity implements AMapLocationListener, LocationSource {
    /**
     * Bound by ButterKnife from the layout that setLayoutView returns, so it is null until the
     * base class has done the binding; initSavedInstanceStateData and getGaode both depend on that
     * having happened.
     */
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Fetched lazily in getGaode, and the null check there keeps the map setup to a single run;
     * onLocationChanged and markLocationAtMap call it without a check, so they rely on getGaode
     * having run first.
     */
    private AMap aMap;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Given to us by the map through activate(); each good location fix is forwarded to it so the
     * map can draw its own position layer.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix, so the camera move and the station request in
     * onLocationChanged happen once, not every 2000 ms.
     */
    private boolean isFirstLoc = true;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Row adapter type declared below; it renders BeanAddress items.
     */
    AdapterAddress adapterAddress;
    /**
     * Filled by the handler in the same order as the server's station list, so a row index can be
     * used to look up that row's station when the navigation button is pressed.
     */
    List<BeanAddress> addressList = new ArrayList<>();
    AddressesAdapter mAdapter;

    private SelectPopupWindow cameraSelectPopupWindow = null;

    /**
     * Click handler for the popup; it dismisses the popup only if one has been created, so a click
     * with no popup shown does nothing.
     */
    private View.OnClickListener cameraOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (cameraSelectPopupWindow != null) {
                cameraSelectPopupWindow.dismiss();
            }
        }
    };

    /**
     * Current coordinates and address text. They are overwritten by each good location fix, and
     * lat and lon are also overwritten by a navigation tap with the tapped station's position.
     */
    private double lon = 0;
    private double lat;
    /**
     * Index of the row whose navigation button was last tapped.
     */
    private int pos = 0;
    private String address = "";

    PackageManager packageManager;
    List<PackageInfo> packageInfos;

    @Override
    protected Class getThisClass() {
        return AddressActivity.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_address_1;
    }

    @Override
    public void initSavedInstanceStateData(Bundle savedInstanceState) {
        // The AMap MapView must get the activity's onCreate bundle before it is used; the other
        // lifecycle overrides below forward the rest of the events the same way.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected void setStatusBar() {
        // Sets a transparent colour and then a fully transparent translucent bar (alpha 0), so the
        // map can draw under the status bar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this, 0);
    }

    /**
     * Sets up the map, then creates and starts a continuous location client. The map part runs
     * only while aMap is null, but a new location client is built and started on every call, and
     * mLocationClient keeps only the latest one.
     */
    private void getGaode() {
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();

            // 设置定位监听
            aMap.setLocationSource(this);
            // 设置默认定位按钮是否显示
            settings.setMyLocationButtonEnabled(false);
            // 是否显示缩放控件
            settings.setZoomControlsEnabled(false);
            // 是否可触发定位并显示定位层
            aMap.setMyLocationEnabled(true);
        }
        // 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for reverse-geocoded address text, which onLocationChanged stores in the address
        // field.
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息
        // Continuous mode: together with the 2000 ms interval below, fixes keep arriving until the
        // client is destroyed in onDestroy.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);//设置是否主动刷新WIFI
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置
        mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Called by the location client for each fix. Error code 0 means success, and only a
     * successful fix updates state; failures are logged and otherwise ignored. A null fix is
     * skipped.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                // Stored before the first-fix branch so station(), called inside it, sends this
                // fix's coordinates and not the defaults set in initBaseView.
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();
                address = amapLocation.getAddress();
                if (isFirstLoc) {
                    // Zoom is applied first and the centre second, as two separate camera moves,
                    // so the first fix lands at zoom level 12 on the device.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                    //设置地图中心点
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    // Cleared before station() so later fixes never repeat the request, even if
                    // the request itself fails.
                    isFirstLoc = false;
                    station();
                }
                // mListener is set only once the map has called activate(); before that, fixes
                // update the fields but nothing is drawn.
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    // 在地图上添加标注
    private void markLocationAtMap(double lat, double lon, String address) {
        // Builds a visible, draggable marker at the given coordinates, whose icon is rendered from
        // a layout by getBitmap; each call inflates a fresh view, so each marker gets its own
        // bitmap.
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(lat, lon));
        options.visible(true);
        options.icon(BitmapDescriptorFactory.fromBitmap(getBitmap()));
        options.draggable(true);
        aMap.addMarker(options);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map calls this after setMyLocationEnabled(true) with the listener that draws the
        // position layer; onLocationChanged feeds it.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    @Override
    protected void initBaseView() {
        // Vertical list for the stations; fixed size is off because the adapter set later can
        // change the item count.
        rvData.setLayoutManager(new LinearLayoutManager(mActivity));
        rvData.setHasFixedSize(false);

        // Takes a snapshot of the installed packages; checkInstalledPackage searches this list, so
        // apps installed after this point are not seen.
        packageManager = getPackageManager();
        packageInfos = packageManager.getInstalledPackages(0);

        // Map and location start here, after the views are bound, because getGaode reads mapView.
        getGaode();

        title.setText("取货地址");
        // Default coordinates used until the first good fix replaces them in onLocationChanged.
        // That first fix also triggers station(), so the request carries the fix's coordinates.
        lon = 112.765552;//经度
        lat = 37.683708;// 纬度

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressActivity.this.finish();
            }
        });
    }

    /**
     * Inflates the marker layout with no parent and renders it to a bitmap, which becomes the icon
     * in markLocationAtMap.
     */
    public Bitmap getBitmap() {
        View view = LayoutInflater.from(this).inflate(R.layout.amaker_img, null);
        Bitmap bitmap = convertViewToBitmap(view);
        return bitmap;
    }

    public static Bitmap convertViewToBitmap(View view) {
        // An unattached view has no size. Measuring with UNSPECIFIED in both directions lets the
        // view take its natural size, and layout then applies that size; without these two steps
        // the view stays 0x0 and its drawing cache has nothing to hold.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the view's drawing cache built in the previous step.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Sends the current coordinates to the station endpoint. The first argument is the tag that
     * OnResultData matches to pick out this reply.
     */
    private void station() {
        LogUtil.e("经纬度：", lon + ";" + lat);
        HttpParams httpParams = new HttpParams();
        httpParams.put("mylongitude", lon);
        httpParams.put("mylatitude", lat);
        OKGOToolPost("获取自提点", "https://manager.shop.example//app/index/station", httpParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes rendering with the activity; onPause below does the
        // reverse.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the client created in getGaode. It assumes initBaseView has run, since
        // mLocationClient is only assigned there.
        mLocationClient.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle that initSavedInstanceStateData
        // later passes back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";
    /**
     * Package names of three map apps, passed together to checkInstalledPackage.
     */
    private final String[] MAP_PACKAGES = new String[]{BAIDUMAP_PACKAGENAME, AUTONAVI_PACKAGENAME, QQMAP_PACKAGENAME};

    List<String> packages = checkInstalledPackage(MAP_PACKAGES);

    /**
     * Returns which of the requested names appear in the packageInfos snapshot. A match is a
     * substring test on each installed package name, not equality. If the snapshot is null or
     * empty the result is an empty list. Once the result holds as many entries as names were
     * requested, the scan stops early; for example, with three names, it returns as soon as three
     * matches are collected.
     */
    public List<String> checkInstalledPackage(String... packages) {
        List<String> ret = new ArrayList<>();
        int size = packages.length;
        if (packageInfos == null || packageInfos.size() <= 0) {
            return ret;
        }

        for (String pack : packages) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.contains(pack)) {
                    ret.add(pack);
                    if (ret.size() == size) {
                        return ret;
                    }
                }
            }
        }
        return ret;
    }

    AddressesListBean dataBean;

    /**
     * Created on the thread that builds the activity, so handleMessage runs there; message 1 turns
     * the parsed stations into BeanAddress objects and markers. It reads dataBean, so OnResultData
     * must assign dataBean before sending the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Keeps the server's order, so addressList index i matches row i of the station
                // list shown in the RecyclerView.
                for (int i = 0; i < dataBean.getBody().getShopStationList().size(); i++) {
                    BeanAddress beanAddress = new BeanAddress();
                    beanAddress.address_id = dataBean.getBody().getShopStationList().get(i).getId();
                    beanAddress.addressName = dataBean.getBody().getShopStationList().get(i).getName();
                    beanAddress.address = dataBean.getBody().getShopStationList().get(i).getAddress();
                    beanAddress.phone = dataBean.getBody().getShopStationList().get(i).getPhone();
                    beanAddress.typeAddress = dataBean.getBody().getShopStationList().get(i).getTypeAddress();
                    // The reputation is turned into text and parsed. Text that is empty gives 0.0;
                    // other text goes through Double.valueOf, so a value like 4.6 becomes 4.6 and
                    // later shows four full stars and one half star.
                    if (TextUtils.isEmpty(dataBean.getBody().getShopStationList().get(i).getGoodReputation() + "")) {
                        beanAddress.goodReputation = 0.0;
                    } else {
                        beanAddress.goodReputation = Double.valueOf(dataBean.getBody().getShopStationList().get(i).getGoodReputation() + "");
                    }
                    beanAddress.visitPerson = dataBean.getBody().getShopStationList().get(i).getVisitPerson()+"";
                    beanAddress.distance = dataBean.getBody().getShopStationList().get(i).getDistanceByPoints();
                    beanAddress.lon = dataBean.getBody().getShopStationList().get(i).getLongitude();
                    beanAddress.lat = dataBean.getBody().getShopStationList().get(i).getLatitude();
                    beanAddress.userName = dataBean.getBody().getShopStationList().get(i).getUserName();
                    addressList.add(beanAddress);
                    // Drops a marker at each station's own coordinates as soon as the station is
                    // copied.
                    markLocationAtMap(beanAddress.lat, beanAddress.lon, address);
                }
            }
        }
    };

    @Override
    public void OnResultData(String mothed, String result) {
        // Only the station reply is handled here; replies under any other tag are ignored.
        if ("获取自提点".equals(mothed)) {
            dataBean = gson.fromJson(result, AddressesListBean.class);
            // Only queues the list building and marker drawing; the adapter below is set at once
            // from the same parsed data, so the visible list can appear before addressList is
            // filled.
            handler.sendEmptyMessage(1);
            mAdapter = new AddressesAdapter(dataBean.getBody().getShopStationList());
            rvData.setAdapter(mAdapter);
        }
    }

    //自提点列表适配器
    public class AdapterAddress extends BaseAdapter {

        /**
         * Adapter for a plain list widget that shows one row per BeanAddress. getItemId returns
         * the position itself.
         */
        private Context context;
        private List<BeanAddress> listData;

        public AdapterAddress(Context context, List<BeanAddress> listData) {
            this.listData = listData;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Standard view-holder pattern: a new row is inflated and its child views are looked up
         * once, then kept in the tag so recycled rows skip the findViewById calls.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HoldView viewHolder = null;
            if (convertView == null) {
                viewHolder = new HoldView();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
                viewHolder.lin_item = (LinearLayout) convertView.findViewById(R.id.lin_item);
                viewHolder.address_text = (TextView) convertView.findViewById(R.id.address_text);
                viewHolder.addressType = (TextView) convertView.findViewById(R.id.addressType);
                viewHolder.people = (TextView) convertView.findViewById(R.id.people);
                viewHolder.addressName = (TextView) convertView.findViewById(R.id.addressName);
                viewHolder.star1 = (ImageView) convertView.findViewById(R.id.star1);
                viewHolder.star2 = (ImageView) convertView.findViewById(R.id.star2);
                viewHolder.star3 = (ImageView) convertView.findViewById(R.id.star3);
                viewHolder.star4 = (ImageView) convertView.findViewById(R.id.star4);
                viewHolder.star5 = (ImageView) convertView.findViewById(R.id.star5);
                viewHolder.navigation = (LinearLayout) convertView.findViewById(R.id.navigation);
                viewHolder.call = (LinearLayout) convertView.findViewById(R.id.call);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HoldView) convertView.getTag();
            }
            final BeanAddress item = listData.get(position);

            try {
                // Hides the row whose station id equals the static pushStationId. Any exception
                // thrown here, including when pushStationId is null, is caught and printed, so the
                // row still renders.
                if (CommitNewOrderActivity.pushStationId.equals(listData.get(position).getAddress_id())) {
                    viewHolder.lin_item.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Distance and address share one line, for example 350 metres shows as "350米 |"
            // followed by the address.
            viewHolder.address_text.setText(item.getDistance() + "米 |" + item.getAddress());
            viewHolder.addressName.setText(item.getAddressName());
            viewHolder.people.setText(item.getVisitPerson() + "人去过");
            // Type codes "0", "1" and "2" map to three labels. Any other code leaves whatever text
            // the recycled row last showed.
            if (item.getTypeAddress().equals("0")) {
                viewHolder.addressType.setText("菜市场");
            } else if (item.getTypeAddress().equals("1")) {
                viewHolder.addressType.setText("菜店");
            } else if (item.getTypeAddress().equals("2")) {
                viewHolder.addressType.setText("综合超市");
            }

            // Five star images in half-star steps. A score s gets floor(s) full stars, one half
            // star if the fractional part is at least 0.5, and grey for the rest. Tracing 3.7: it
            // fails the checks at and above 4, then passes the one for 3.5 up to 4, giving three
            // full stars, one half and one grey. Exactly 5 gives five full stars. A score above 5
            // matches no branch and keeps the recycled row's images.
            if (item.getGoodReputation() == 5) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
            } else if (item.getGoodReputation() >= 4.5 && item.getGoodReputation() < 5) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
            } else if (item.getGoodReputation() >= 4 && item.getGoodReputation() < 4.5) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() >= 3.5 && item.getGoodReputation() < 4) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() >= 3 && item.getGoodReputation() < 3.5) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() >= 2.5 && item.getGoodReputation() < 3) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() >= 2 && item.getGoodReputation() < 2.5) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() >= 1.5 && item.getGoodReputation() < 2) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() >= 1 && item.getGoodReputation() < 1.5) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() >= 0.5 && item.getGoodReputation() < 1) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_half));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            } else if (item.getGoodReputation() < 0.5) {
                viewHolder.star1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star3.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star4.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
                viewHolder.star5.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.star_hui));
            }

            // Opens the dialer with the station's phone number already filled in. ACTION_DIAL only
            // shows the number and does not place the call.
            viewHolder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            // Stores the tapped station's coordinates and row index, then opens navigation to
            // addressList at that index. The AMap app is tried first and isBaiduMapInstalled only
            // if it is absent; with neither app installed the tap does nothing. The start
            // arguments are passed as 0, 0 and null.
            viewHolder.navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lat = item.getLat();
                    lon = item.getLon();
                    pos = position;
                    if (MapNaviUtils.isGdMapInstalled()) {
                        MapNaviUtils.openGaoDeNavi(AddressActivity.this, 0, 0, null, addressList.get(pos).getLat(), addressList.get(pos).getLon(), addressList.get(pos).getAddressName());
                    } else if (MapNaviUtils.isBaiduMapInstalled()) {
                        MapNaviUtils.openBaiDuNavi(AddressActivity.this, 0, 0, null, addressList.get(pos).getLat(), addressList.get(pos).getLon(), addressList.get(pos).getAddressName());
                    }
                }
            });


            return convertView;
        }

        /**
         * Caches one row's child views so getView can rebind a recycled row without looking the
         * views up again.
         */
        class HoldView {
            LinearLayout lin_item;
            TextView people;
            TextView addressName;
            TextView addressType;
            TextView address_text;
            ImageView star1;
            ImageView star2;
            ImageView star3;
            ImageView star4;
            ImageView star5;
            LinearLayout navigation;
            LinearLayout call;

        }
    }


}

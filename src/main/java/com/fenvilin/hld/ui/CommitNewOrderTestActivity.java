/*
 * Builds the cart's order-confirmation screen. It lets the user choose pickup or delivery, works
 * out the payable total, submits the order and starts payment. The running amounts live in shared
 * BigDecimal fields: money holds the goods after reductions, deposit the basket pledge, pk the
 * basket deposit from the vessel check, pushPrice the delivery fee, couponMoney the chosen coupon
 * and lastMoney the gross spread. Requests sent through OKGOToolPost are answered in OnResultData,
 * which branches on the tag string each call passed. Several branches chain the next request:
 * vessel check, then reduction activity, then unused coupons. A successful add-order reply opens a
 * dialog that starts WeChat, Alipay or balance payment with the returned order id and price.
 */
package com.fenvilin.hld.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Adapter.AdapterCommitOrder2;
import com.fenvilin.hld.Adapter.PKItemAdapter;
import com.fenvilin.hld.Adapter.ShopCarListAdapter;
import com.fenvilin.hld.Bean.AddressDataBean;
import com.fenvilin.hld.Bean.CouponBean;
import com.fenvilin.hld.Bean.CouponListBean;
import com.fenvilin.hld.Bean.DiscountBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.PKItemBean;
import com.fenvilin.hld.Bean.PushPriceBean;
import com.fenvilin.hld.Bean.PushTimeBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.Datas;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.MyListView;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToMyTime;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitNewOrderTestActivity extends BaseDataActivity {

    private MyListView order_lv;

    protected Context mContext;
    /**
     * Static handle to the running instance. It is set in initBaseView and set back to null in
     * onDestroy, so it is non-null only while this screen exists.
     */
    public static Activity activity;
    /**
     * Delivery station id, taken from the delivery-fee reply and sent as stationid when a delivery
     * order is added. Because it is static, it keeps its last value after this screen is
     * destroyed.
     */
    public static String pushStationId;
    /**
     * Sent as isDistribution for delivery orders. It is "1" when a delivery fee is charged and "0"
     * when pickup is chosen or the fee is zero.
     */
    private String IsPush;
    private LinearLayout select_address;
    private EditText et_message;
    private RelativeLayout ll_price;
    private TextView tv_price;
    private TextView tv_discounts;
    private TextView tv_coupon;
    private LinearLayout coupon_choose_layout;
    private TextView tv_coupon_money;
    private TextView tv_first_single;
    private TextView tv_first_single_money;
    private LinearLayout first_single_discount_layout;
    private AdapterCommitOrder2 adapterCommitOrder;
    /**
     * Goods subtotal after reductions and any first-order discount. It is changed by adding and
     * subtracting in place, so every full recalculation must start from zero, as onMessageEvent
     * does before calling shopCarListRefresh.
     */
    private BigDecimal money=new BigDecimal(0);
    String address = "";
    String name = "";
    private TextView tv_getgoodstime;
    private List<CouponBean> disabledList;
    private List<CouponBean> usableList;
    /**
     * Basket pledge: the sum of cashPledge × cart quantity over every cart item. It is added into
     * every displayed and submitted total.
     */
    BigDecimal deposit=new BigDecimal(0);
    /**
     * Pickup station id, taken from the saved "addressdata" JSON or from the AddressActivity
     * result. It is sent as stationid on pickup orders.
     */
    String stationid="";
    String id;
    /**
     * Value of the chosen coupon. It is subtracted only in the coupon-time display and in
     * addOrder's total; money itself never includes it.
     */
    BigDecimal couponMoney=new BigDecimal(0);
    String couponId="";
    /**
     * Number of usable coupons from the last coupon reply. When it is zero, tapping the coupon row
     * shows a toast instead of opening the chooser.
     */
    private int couponNumber=0;
    /**
     * True when the reduction activity produced a non-zero discount. While it is true, only
     * coupons with superpositionuse 1 can be classed as usable.
     */
    private boolean isReduction=false;
    String phone;
    /**
     * resultInfoNo holds the Alipay result text. The other five hold the WeChat pay fields that
     * appwxpay copies from the server and WeixinPay puts into the PayReq.
     */
    String resultInfoNo,prepayId,partnerId,sign,timestamp,noncestr;
    RadioButton weixin;
    RadioButton zhifubao;
    RadioButton balance;
    /**
     * First-order discount from getUserUpOrderDiscount. It has already been subtracted from money
     * and is kept for the discount row and the log lines.
     */
    private BigDecimal discountMoney=new BigDecimal(0);

    /**
     * The Message.what value that marks Alipay results posted to mHandler by the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives the Alipay payV2 result on the main thread. payV2 runs on a worker thread, while
     * starting activities and posting UI events must happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    resultInfoNo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG","zhifuresultinfo====="+resultInfoNo);
                    // Only resultStatus "9000" counts as success. Both branches return to
                    // NMainActivity and close all registered activities; they differ only in the
                    // MessageEvent posted ("支付成功" or "支付失败"), which is how other screens learn the
                    // outcome.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(CommitNewOrderTestActivity.this, NMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent("支付成功"));
                        MyApplication.getInstance().finishAllActivity();
                    } else {
                        Intent intent = new Intent(CommitNewOrderTestActivity.this,NMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent("支付失败"));
                        MyApplication.getInstance().finishAllActivity();
                    }
                    break;
                }
            }
        }
    };
    /**
     * Start (bt) and end (et) of the pickup window from getTimesetOpen. upDataType reuses them
     * when pickup is selected again; et starts empty and bt starts null until the reply arrives.
     */
    String bt;
    String et = "";
    /**
     * pushTimeBean keeps the delivery time slots that timeDatas and the picker's index refer to.
     * pushPriceBean keeps the latest delivery-fee reply that upDataType reads.
     */
    PushTimeBean pushTimeBean;
    PushPriceBean pushPriceBean;
    /**
     * 1 until upDataType first shows delivery mode, then 2. While it is 1, a positive fee in the
     * initial fee reply is shown and stored as zero.
     */
    private int IsFrist=1;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Class getThisClass() {
        return CommitNewOrderTestActivity.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_commit_order3;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected void initBaseView() {

        activity = mActivity;
        id = SPUtils.getInstance().getString("id");
        init();
        // Registered with MyApplication, whose finishAllActivity is called by the payment handler
        // after an Alipay result.
        MyApplication.getInstance().addActivity(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(false);
        rvList.setNestedScrollingEnabled(false);
        rvList2.setLayoutManager(new LinearLayoutManager(this));
        rvList2.setHasFixedSize(false);
        rvList2.setNestedScrollingEnabled(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setHasFixedSize(false);
        rvData.setNestedScrollingEnabled(false);
        ResultData();

        initAddressData();
        setListener();

        //获取差价
        getgrossSpread();
        //获取领取商品时间
        getTimesetOpen();
        // Pickup (cb1) starts selected. The two click handlers keep exactly one box checked:
        // checking one box clears the other, and unchecking the checked box re-checks it. Every
        // click then runs upDataType to swap the pickup and delivery panels and redraw the totals.
        cb1.setChecked(true);
        cb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb1.isChecked()) {
                    cb2.setChecked(false);
                } else {
                    cb1.setChecked(true);
                }
                upDataType();
            }
        });
        cb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb2.isChecked()) {
                    cb1.setChecked(false);
                } else {
                    cb2.setChecked(true);
                }
                upDataType();
            }
        });

        // The reply is handled in OnResultData under "获取该用户配送费". That branch can switch the screen
        // to delivery when the fee is zero, meaning it was already paid today.
        getDistributionPrice();
    }
    private List<ShopListBean.BodyBean.CollectListBean> YesShopCarList;
    private List<ShopListBean.BodyBean.CollectListBean> NoShopCarList;
    /**
     * Splits NMainActivity.shopCarList by whether an item's shopTypeParentId equals the saved
     * ShopTypeID and shows each group in its own list. Only the matching group's quantities are
     * counted. Example: matching items with quantities 2 and 3 plus one other item give "共2种——5筐"
     * and "共1种".
     */
    private void ResultData() {
        YesShopCarList = new ArrayList<>();
        NoShopCarList = new ArrayList<>();
        for ( int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            if ((SPUtils.getInstance().getString("ShopTypeID")).equals(NMainActivity.shopCarList.get(i).getShopTypeParentId())) {
                YesShopCarList.add(NMainActivity.shopCarList.get(i));
            } else {
                NoShopCarList.add(NMainActivity.shopCarList.get(i));
            }
        }
        rvList.setAdapter(new ShopCarListAdapter((Activity) mContext,YesShopCarList));
        rvList2.setAdapter(new ShopCarListAdapter((Activity) mContext,NoShopCarList));
        int allCount = 0;
        for (int i = 0; i < YesShopCarList.size(); i++) {
            allCount += YesShopCarList.get(i).getShopCarNum();
        }
        order_total_type.setText("共"+YesShopCarList.size()+"种——"+allCount+"筐");
        orderTotalType2.setText("共"+NoShopCarList.size()+"种");

    }
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.order_total_type)
    TextView orderTotalType;
    @BindView(R.id.order_total_type2)
    TextView orderTotalType2;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_list2)
    RecyclerView rvList2;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_getgoodstime)
    TextView tvGetgoodstime;
    @BindView(R.id.select_address)
    LinearLayout selectAddress;
    @BindView(R.id.select_address2)
    LinearLayout selectAddress2;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.coupon_choose_layout)
    LinearLayout couponChooseLayout;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_first_single)
    TextView tvFirstSingle;
    @BindView(R.id.tv_first_single_money)
    TextView tvFirstSingleMoney;
    @BindView(R.id.first_single_discount_layout)
    LinearLayout firstSingleDiscountLayout;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    RelativeLayout llPrice;
    @BindView(R.id.order_commit_order)
    TextView orderCommitOrder;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_address2)
    TextView orderAddress2;
    @BindView(R.id.order_linkman)
    TextView orderLinkman;
    @BindView(R.id.order_linkman2)
    TextView orderLinkman2;
    @BindView(R.id.order_lv)
    MyListView orderLv;
    @BindView(R.id.order_total_money)
    TextView orderTotalMoney;
    private TextView order_total_type;
    private TextView order_total_money;
    private TextView order_address;
    private TextView order_linkman;
    PKItemAdapter pkItemAdapter;

    private void init() {
        // Looks up views by id into the snake_case fields that most of this class uses; the
        // @BindView fields point at several of the same ids.
        rvList = findViewById(R.id.rv_list);

        order_total_type = findViewById(R.id.order_total_type);
        order_total_money = findViewById(R.id.order_total_money);
        order_address = findViewById(R.id.order_address);
        order_linkman = findViewById(R.id.order_linkman);
        order_lv = findViewById(R.id.order_lv);

        select_address = findViewById(R.id.select_address);
        et_message = findViewById(R.id.et_message);
        ll_price = findViewById(R.id.ll_price);
        tv_price = findViewById(R.id.tv_price);
        tv_getgoodstime=findViewById(R.id.tv_getgoodstime);

        tv_discounts=findViewById(R.id.tv_discounts);
        tv_coupon=findViewById(R.id.tv_coupon);
        tv_coupon_money=findViewById(R.id.tv_coupon_money);
        coupon_choose_layout=findViewById(R.id.coupon_choose_layout);
        first_single_discount_layout = findViewById(R.id.first_single_discount_layout);
        tv_first_single = findViewById(R.id.tv_first_single);
        tv_first_single_money = findViewById(R.id.tv_first_single_money);
    }

    private void setListener() {
        // The order list adapter receives the whole shared cart, not only the matching group.
        adapterCommitOrder = new AdapterCommitOrder2(this,NMainActivity.shopCarList);
        order_lv.setAdapter(adapterCommitOrder);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        select_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without fine-location permission, the tap only requests it (request code 200).
                // AddressActivity opens under request code 1 only on a tap made once the
                // permission is held.
                if (ContextCompat.checkSelfPermission(CommitNewOrderTestActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CommitNewOrderTestActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                } else {
                    startActivityForResult(new Intent(CommitNewOrderTestActivity.this, AddressActivity.class), 1);
                }

            }
        });
        findViewById(R.id.order_commit_order).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submitting needs a delivery mode and a non-zero money + deposit. Pickup submits
                // at once. Delivery first asks for the fee again through getDistributionPrice1,
                // and its reply submits only if the fee has not changed.
                if (cb1.isChecked() || cb2.isChecked()) {
                    if (money.add(deposit).compareTo(BigDecimal.ZERO) != 0) {
                        if (cb1.isChecked()) {
                            // Makes two passes over testUserIds and calls addOrder once per id,
                            // passing the id as the order's userid and the index for the request
                            // tag. One tap therefore sends 2 × 4 = 8 add-order requests.
                            for (int i = 0; i < 2; i++) {
                                for (int j = 0; j < testUserIds.length; j++) {
                                    addOrder(testUserIds[j], j);
                                }
                            }
                        } else {
                            getDistributionPrice1();
                        }
                    } else {
                        ToastUtil.showShortToast("请选择商品");
                    }

                } else {
                    ToastUtil.showShort(mActivity, "请选择配送方式");
                }
            }
        });
        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CommitNewOrderTestActivity.this,OrderActivity.class);
                startActivity(intent);
            }
        });
        coupon_choose_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponNumber comes from the coupon-query branch. The chooser receives both
                // coupon lists and the current couponId, and replies to onActivityResult under
                // request code 2.
                if (couponNumber==0){
                    Toast.makeText(CommitNewOrderTestActivity.this, "无可用优惠券", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent(CommitNewOrderTestActivity.this, ChooseCouponActivity.class);
                    intent.putExtra(Datas.useableList, (Serializable) usableList);
                    intent.putExtra(Datas.disabledList, (Serializable) disabledList);
                    intent.putExtra(Datas.couponId,couponId);
                    startActivityForResult(intent,2);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field so it no longer refers to a destroyed activity.
        activity = null;
    }

    ShopCarListAdapter mAdapter;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // On "刷新商品数据", money, deposit, shopsList and ShopsIds are reset first because
        // shopCarListRefresh adds onto them. Totals are then recomputed and ResultData rebuilds
        // both cart lists, replacing the adapter set on rvList just before.
        if ("刷新商品数据".equals(messageEvent.getMessage())) {
            deposit=new BigDecimal(0);
            money=new BigDecimal(0);
            shopsList = new ArrayList<>();
            ShopsIds = "";
            shopCarListRefresh();
            if (mAdapter==null){
                mAdapter = new ShopCarListAdapter((Activity) mContext, NMainActivity.shopCarList);
                rvList.setAdapter(mAdapter);}
            else {
                mAdapter.onDataNoChanger(NMainActivity.shopCarList);
            }
            ResultData();
        }
    }
    /**
     * Restores the pickup contact and station from the JSON saved under "addressdata". When
     * nothing is saved, address stays empty and addOrder refuses a pickup order.
     */
    private void initAddressData() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("addressdata"))) {
            AddressDataBean dataBean = gson.fromJson(SPUtils.getInstance().getString("addressdata"), AddressDataBean.class);
            address = dataBean.getAddress();
            name = dataBean.getName();
            phone=dataBean.getPhone();
            stationid=dataBean.getId();
            order_linkman.setText("联系人:" + name + " " + phone);
            order_address.setText("提货地址:" + address);
        }
    }
    /**
     * Returns the largest discounts value among tiers whose standard is at most money, as the
     * string of a double. Example: tiers 100→10 and 200→25 with money 150 give "10.0". When no
     * tier is met the result is "0.0", the exact value the reduction branch tests. Non-numeric
     * standard or discounts text throws NumberFormatException.
     */
    private String getDiscount(List<DiscountBean> discount, double money) {
        double m=0;
        for (int i = 0; i < discount.size(); i++) {
            if (money>=Double.valueOf(discount.get(i).standard)){
                if (m<Double.valueOf(discount.get(i).discounts)){
                    m=Double.valueOf(discount.get(i).discounts);
                }
            }
        }
        return m+"";
    }

    /**
     * Adds sellPrice × quantity into money and cashPledge × quantity into deposit for each cart
     * item, on top of their current values. It then collects the parent types of items flagged
     * vesselGroupFlag "1" and starts the pricing chain. Test type 1 asks for the reduction
     * activity directly. Any other type first asks for basket deposits, and that reply computes pk
     * before requesting the reduction activity.
     */
    private void shopCarListRefresh() {
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            LogUtil.e("金额",NMainActivity.shopCarList.get(i).getTitle()+getMoeny(Double.parseDouble(NMainActivity.shopCarList.get(i).getSellPrice()) + ""));
            money=money.add(getMoeny(NMainActivity.shopCarList.get(i).getSellPrice()).multiply(getMoeny(NMainActivity.shopCarList.get(i).getShopCarNum()+"")));
        }
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            deposit=deposit.add(getMoeny(NMainActivity.shopCarList.get(i).getCashPledge()+"").multiply(getMoeny(NMainActivity.shopCarList.get(i).getShopCarNum()+"")));

        }
        LogUtil.e(TAG+"金额", "购物车总价:"+ money + ";折扣:"+discountMoney+";筐价:"+ deposit);
        //收集需要校验筐押金的商品类型
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            if ("1".equals(NMainActivity.shopCarList.get(i).getVesselGroupFlag())) {
                shopsList.add(NMainActivity.shopCarList.get(i).getShopTypeParentId());
            }
        }
        // getSingle drops repeated parent types while keeping their order, and the ids are joined
        // with commas. Example: [t1, t2, t1] becomes "t1,t2".
        for (int i = 0; i < getSingle(shopsList).size(); i++) {
            if ("".equals(ShopsIds)) {
                ShopsIds = getSingle(shopsList).get(i).toString();
            } else {
                ShopsIds += "," + getSingle(shopsList).get(i).toString();
            }
        }
        // pk is zeroed here and refilled when the vessel-price reply arrives; totals drawn before
        // that reply leave it out.
        pk = new BigDecimal("0.00");
        LogUtil.e("下单时校验是否需要收取筐押金",ShopsIds);
        // With dataApkBean null, neither request is sent, so this path loads no reductions or
        // coupons.
        if (dataApkBean != null) {
            if (dataApkBean.getTestType() == 1) {
                getReductionActivity();
            } else {
                HttpParams params = new HttpParams();
                params.put("userId", SPUtils.getInstance().getString("id"));
                params.put("shopTypeParentIds", ShopsIds);
                OKGOToolPost("下单时校验是否需要收取筐押金", "https://manager.shop.example//app/order/getVesselPrice", params);
            }
        }

        // Shows the coupon count label again and hides the selected-coupon amount.
        tv_coupon.setVisibility(View.VISIBLE);
        tv_coupon_money.setVisibility(View.GONE);
    }
    /**
     * Its reply, "获取满减活动", subtracts the best reduction tier from money, redraws the totals and
     * then calls couponListQuery.
     */
    private void getReductionActivity() {
        OKGOToolPost("获取满减活动", "https://manager.shop.example//app/reductionactivity/getReductionActivity", new HttpParams());
    }
    private void couponListQuery() {
        // Asks for the user's coupons with status "0". The reply sorts them into usableList and
        // disabledList and sets couponNumber.
        HttpParams params=new HttpParams();
        params.put("userId",id);
        params.put("status","0");
        OKGOToolPost("查询未使用的优惠券", "https://manager.shop.example//app/shopUserDiscountcoupon/getUserDiscountcoupon", params);
    }

    private void getTimesetOpen() {
        // Reads body.beginTime and body.endTime into bt and et and shows the next-day pickup
        // window. A JSON error is only logged and leaves the text unchanged.
        OkGo.<String>get("https://manager.shop.example//app/item/getClaimgoodsTime")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getClaimgoodsTime",response.body());
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            JSONObject jsonObject1=jsonObject.getJSONObject("body");
                            bt=jsonObject1.getString("beginTime");
                            et=jsonObject1.getString("endTime");
                            tv_getgoodstime.setText("提货时间：下单后第二天"+bt+"-"+et);
                        } catch (JSONException e) {
                            Log.e("getTimesetOpen",e.toString());
                            e.printStackTrace();
                        }

                    }
                });
    }
    private void getUserUpOrderDiscount() {
        // Sends the current money as price. A non-empty title means a discount applies: it is
        // shown, stored in discountMoney and subtracted from money. An empty title hides the
        // discount row. Either way the reduction activity is requested next. A false success shows
        // the server message and ends the chain there.
        OkGo.<String>get("https://manager.shop.example//app/order/getUserUpOrderDiscount")
                .tag(this)
                .params("userId",id)
                .params("price",money+"")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getUserUpOrderDiscount",response.body());
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("body");
                                String title=jsonObject1.getString("title");
                                if (title.equals("")){
                                    first_single_discount_layout.setVisibility(View.GONE);
                                }else {
                                    Double discountMoney1=jsonObject1.getDouble("discountMoney");
                                    discountMoney=getMoeny(discountMoney1+"");
                                    tv_first_single.setText(title);
                                    tv_first_single_money.setText("￥-"+discountMoney);
                                    money=money.subtract(discountMoney);
                                    LogUtil.e(TAG+"金额", "下单时查询用户折扣总价:"+ money + ";折扣:"+discountMoney+";筐价:"+ deposit);
                                }
                                getReductionActivity();
                            }else {
                                Toast.makeText(CommitNewOrderTestActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e("getTimesetOpen",e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void getgrossSpread() {
        // Stores body.grossSpread in lastMoney, which addOrder adds into the submitted total. The
        // price row is shown only when the value is positive.
        OkGo.<String>get("https://manager.shop.example//app/order/getgrossSpread")
                .tag(this)
                .params("userid",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getgrossSpread",response.body());
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")){
                            JSONObject jsonObject1=jsonObject.getJSONObject("body");
                            lastMoney = jsonObject1.getString("grossSpread");
                            if (Double.valueOf(lastMoney) > 0) {
                                ll_price.setVisibility(View.VISIBLE);
                                tv_price.setText("+￥"+lastMoney);
                            }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds one JSON entry per cart item (shopId, number, itemPrice, shopTypeParentId,
     * framePrice) over the whole shared cart. It then checks the fields the chosen mode needs and
     * posts the order. Pickup needs an address and sends stationid. Delivery needs a time and an
     * address and sends isDistribution, addressId, timeId and the static pushStationId. A failed
     * check shows a toast and returns without sending anything.
     */
    private void addOrder(String id,int i) {
        JSONArray itemListJson = new JSONArray();
        try {
            for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                JSONObject item = new JSONObject();
                item.put("shopId", NMainActivity.shopCarList.get(j).getId());
                item.put("number", NMainActivity.shopCarList.get(j).getShopCarNum());
                item.put("itemPrice", NMainActivity.shopCarList.get(j).getSellPrice());
                item.put("shopTypeParentId", NMainActivity.shopCarList.get(j).getShopTypeParentId());
                item.put("framePrice", NMainActivity.shopCarList.get(j).getCashPledge());
                itemListJson.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("itemListJson",itemListJson.toString());
        HttpParams params = new HttpParams();
        if (cb1.isChecked()){
            if (TextUtils.isEmpty(address)) {
                ToastUtil.showShort(mActivity, "请选择自提地址");
                return;
            }
            params.put("stationid", stationid);
        }else {
            if (TextUtils.isEmpty(pushTimeId)) {
                ToastUtil.showShort(mActivity, "请选择配送时间");
                return;
            }
            if (TextUtils.isEmpty(pushAddressId)) {
                ToastUtil.showShort(mActivity, "请选择配送地址");
                return;
            }
            params.put("isDistribution", IsPush);
            params.put("addressId", pushAddressId);
            params.put("timeId", pushTimeId);
            params.put("stationid", pushStationId);
        }
        // id here is the method parameter, which hides the field of the same name, so the userid
        // sent is the one passed in by the caller.
        params.put("userid", id);
        params.put("leaveWord", et_message.getText().toString());
        params.put("itemListJson", itemListJson.toString());
        // The submitted total is money + deposit + lastMoney + pushPrice + pk − couponMoney, sent
        // as a double. Example: 100 + 20 + 0 + 5.0 + 10 − 15 = 120.0.
        params.put("total", money.add(deposit).add(new BigDecimal(lastMoney)).add(getMoeny(pushPrice + "")).add(pk).subtract(couponMoney).doubleValue());
        params.put("userdiscountcouponId",couponId);
        LogUtil.e(TAG+"金额", "添加订单总价:"+ money  + ";折扣:"+discountMoney+";筐价:"+ deposit);
        // The commit button stays disabled until the add-order reply, success or failure,
        // re-enables it in OnResultData.
        findViewById(R.id.order_commit_order).setEnabled(false);
        // The tag "添加商品订单" + index + "X" is matched in OnResultData with startsWith, so every
        // index reaches the same branch.
        OKGOToolPost("添加商品订单"+i+"X", "https://manager.shop.example//app/order/addOrder", params);
    }

    private void appzfbpay() {
        // Requests the Alipay order string (body.zfbBody) for orderid and allPrice. PayTask.payV2
        // blocks until the Alipay flow ends, so it runs on a new thread, and its result map is
        // posted to mHandler under SDK_PAY_FLAG. The progress dialog closes as soon as the thread
        // starts, not when payment finishes.
        DialogUtils.showProgressDialog(this, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/pay/appzfbpay")
                .tag(this)
                .params("userid", id)
                .params("orderid", orderid)
                .params("price", allPrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appzfbpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                JSONObject jsonObject1=jsonObject.getJSONObject("body");
                                String orderinfor =jsonObject1.getString("zfbBody");
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(CommitNewOrderTestActivity.this);
                                        Map<String, String> result = alipay.payV2(orderinfor, true);

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void appwxpay() {
        // Copies partnerid, prepayid, noncestr, timestamp and sign from the response body into
        // fields. WeixinPay then sends the pay request from them, and a refresh broadcast with
        // "refresh" = "110" follows. On failure, only the server message is shown.
        DialogUtils.showProgressDialog(this, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/pay/appwxpay")
                .tag(this)
                .params("userid", id)
                .params("orderid", orderid)
                .params("price", allPrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appwxpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                partnerId = (String) jsonObject.getJSONObject("body").getString("partnerid");
                                prepayId = (String) jsonObject.getJSONObject("body").getString("prepayid");
                                noncestr = (String) jsonObject.getJSONObject("body").getString("noncestr");
                                timestamp = (String) jsonObject.getJSONObject("body").getString("timestamp");
                                sign = (String) jsonObject.getJSONObject("body").getString("sign");


                                WeixinPay();
                                //发送刷新广播
                                Intent mStatusIntent = new Intent("com.example.refresh");
                                mStatusIntent.putExtra("refresh", "110");
                                sendBroadcast(mStatusIntent);
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }
    private IWXAPI api;

    private void WeixinPay() {
        // Registers the app id with the WeChat API and sends a PayReq built from the fields
        // appwxpay filled, so it must run after those fields are set. packageValue "Sign=WXPay" is
        // the fixed value used for WeChat app payment.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        //商户号
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = noncestr;
        payReq.timeStamp = timestamp;
        //后台返回的签名
        payReq.sign = sign;
        //调起微信支付
        api.sendReq(payReq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries either pickup address data (request 1) or coupon data (request 2).
        // Request 101, the delivery address, is handled whatever the result code. Any exception,
        // such as a null data Intent when a picker closes without a result, is caught and printed.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == 1) {
                if (requestCode == 1) {
                    address = data.getStringExtra("address");
                    name = data.getStringExtra("name");
                    phone=data.getStringExtra("phone");
                    stationid=data.getStringExtra("id");
                    order_linkman.setText("联系人:" + name + " " + phone);
                    order_address.setText("提货地址:" + address);
                } else if (requestCode==2){
                    // The coupon amount goes through its double's string form, so 15 becomes
                    // "15.0". money itself is left unchanged. The shown total is (money −
                    // couponMoney) + deposit + pushPrice + pk; for example 100 − 15 + 20 + 0.0 +
                    // 10 gives 115.00.
                    couponMoney=getMoeny(data.getDoubleExtra("couponMoney",0)+"");
                    couponId=data.getStringExtra("couponId");
                    tv_coupon.setVisibility(View.GONE);
                    tv_coupon_money.setVisibility(View.VISIBLE);
                    tv_coupon_money.setText("￥-"+couponMoney);
                    BigDecimal zong=money.subtract(couponMoney);
                    LogUtil.e(TAG+"金额", "选择优惠券总价:"+ money + ";折扣:"+discountMoney+";筐价:"+ deposit);
                    tv1.setText("总计（折后）: ￥"+df.format(zong));
                    order_total_money.setText("合计:￥" + df.format(zong.add(deposit).add(getMoeny(pushPrice+"")).add(pk)));
                    tv2.setText("菜筐押金（可退）: ￥"+df.format(deposit));
                }
            }

            if (requestCode == 101) {
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                orderLinkman2.setText("联系人:" + name + " " + phone);
                orderAddress2.setText("配送地址:" + data.getExtras().getString("address1") + data.getExtras().getString("address2"));
                pushAddressId = data.getExtras().getString("id");
                LogUtil.e("配送地址Id",pushAddressId+"");
                // The delivery address, contact and id are persisted so upDataType can restore
                // them the next time delivery mode is shown.
                SPUtils.getInstance().put("pushAddress",data.getExtras().getString("address1") + data.getExtras().getString("address2"));
                SPUtils.getInstance().put("pushName",name+" "+phone);
                SPUtils.getInstance().put("pushAddressId",data.getExtras().getString("id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResultData(String method, String json) {
        if ("更新版本".equals(method)) {
            // This path adds onto money and deposit without zeroing them first.
            shopCarListRefresh();
        }

        if ("查询购物车商品".equals(method)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("success")) {
                    // Refreshes sellPrice and oneMoney for cart items whose id matches a returned
                    // entry. It then adds the cart totals onto money and deposit without resetting
                    // them.
                    JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("collectList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("id");
                        for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                            if (NMainActivity.shopCarList.get(j).getId().equals(id)) {
                                NMainActivity.shopCarList.get(j).setSellPrice(jsonObject1.getString("sellPrice") + "");
                                NMainActivity.shopCarList.get(j).setOneMoney(jsonObject1.getDouble("oneMoney"));
                            }
                        }
                    }
                    for (ShopListBean.BodyBean.CollectListBean collectListBean : NMainActivity.shopCarList) {
                        LogUtil.e("金额",collectListBean.getTitle()+getMoeny(Double.parseDouble(collectListBean.getSellPrice()) + ""));
                        money=money.add(getMoeny(collectListBean.getSellPrice()).multiply(getMoeny(collectListBean.getShopCarNum()+"")));
                    }
                    for (ShopListBean.BodyBean.CollectListBean collectListBean : NMainActivity.shopCarList) {
                        deposit=deposit.add(getMoeny(collectListBean.getCashPledge()+"").multiply(getMoeny(collectListBean.getShopCarNum()+"")));

                    }
                    LogUtil.e(TAG + "金额", "购物车总价:" + money+ ";折扣:"+discountMoney+";筐价:" + deposit);
                } else {
                    ToastUtil.showShortToast(jsonObject.getString("msg"));
                }
                DialogUtils.closeProgressDialog();
            } catch (JSONException e) {
                DialogUtils.closeProgressDialog();
                Log.e("shopCarItemList", e.toString());
                e.printStackTrace();
            }
        }

        if ("获取满减活动".equals(method)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("success")) {
                    // Entries with an empty or missing discounts value are skipped before the best
                    // tier is chosen.
                    JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("reductionActivity");
                    List<DiscountBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1=jsonArray.getJSONObject(i);
                        DiscountBean discountBean = new DiscountBean();
                        discountBean.discounts=jsonObject1.getString("discounts");
                        discountBean.standard=jsonObject1.getString("standard");
                        discountBean.title=jsonObject1.getString("title");
                        if (discountBean.discounts!=null&&!discountBean.discounts.equals("")){
                            list.add(discountBean);
                        }
                    }
                    // The best tier is subtracted from money, which holds the subtotal at this
                    // point. Example: money 150 with tier 100→10 becomes 140, shown as "140.00" in
                    // tv1, while the total line adds deposit, pushPrice and pk. isReduction then
                    // decides coupon stacking in the coupon branch.
                    String disconjtMoney=getDiscount(list, money.doubleValue());
                    isReduction=!disconjtMoney.equals("0.0");
                    tv_discounts.setText("￥-"+disconjtMoney);
                    LogUtil.e(TAG+"金额", "获取满减活动总价:"+ money + ";折扣:"+discountMoney+";筐价:"+ deposit);
                    money=money.subtract(getMoeny(disconjtMoney));
                    order_total_money.setText("合计:￥" + df.format(money.add(deposit).add(getMoeny(pushPrice+"").add(pk))));
                    tv1.setText("总计（折后）: ￥"+df.format(money));
                    tv2.setText("菜筐押金（可退）: ￥"+df.format(deposit));
                    // Coupons are queried only after money is reduced; their threshold check
                    // recomputes the unreduced subtotal from YesShopCarList.
                    couponListQuery();
                } else {
                    ToastUtil.showShortToast(jsonObject.getString("msg"));
                }

            } catch (JSONException e) {
                Log.e("getReductionActivity", e.toString());
                e.printStackTrace();
            }
        }
        if ("获取配送时间列表".equals(method)) {
            pushTimeBean = gson.fromJson(json, PushTimeBean.class);
            // Each slot becomes "beginTime-endTime" at the same index as in timeList, so the
            // picker's index maps straight back to the slot id.
            timeDatas = new String[pushTimeBean.getBody().getTimeList().size()];
            for (int i = 0; i < pushTimeBean.getBody().getTimeList().size(); i++) {
                timeDatas[i] = pushTimeBean.getBody().getTimeList().get(i).getBeginTime() + "-" + pushTimeBean.getBody().getTimeList().get(i).getEndTime();
            }
            tv_getgoodstime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConstellationPicker();
                }
            });
        }

        if (method.startsWith("添加商品订单")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A successful reply stores orderid and the server's price in allPrice and shows a
                // pay dialog that a touch outside cannot cancel. It also re-enables the commit
                // button and empties the shared cart. Closing the dialog returns to NMainActivity,
                // finishes this screen and posts "支付失败".
                if (jsonObject.getBoolean("success")) {
                    orderid = jsonObject.getJSONObject("body").getString("orderid");
                    allPrice = jsonObject.getJSONObject("body").getDouble("price");
                    View view = View.inflate(this, R.layout.pay, null);
                    TextView finalPay = view.findViewById(R.id.finalPay);
                    final Button pay = view.findViewById(R.id.payNow);

                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    window.getDecorView().setPadding(50, 0, 50, 0);
                    window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.gravity = Gravity.CENTER;
                    window.setAttributes(attributes);
                    dialog.show();

                    finalPay.setText("￥" + allPrice);
                    view.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent2 = new Intent(mActivity, NMainActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mActivity.startActivity(intent2);
                            finish();
                            EventBus.getDefault().post(new MessageEvent("支付失败"));
                        }
                    });
                    RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
                    // The option and pay-button listeners are attached inside this callback, so
                    // the pay button responds only after a payment option has been checked. payWay
                    // picks the route, and any other value gives the "请选择支付方式" toast.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            weixin = group.findViewById(R.id.weixin);
                            zhifubao = group.findViewById(R.id.zhifubao);
                            balance = group.findViewById(R.id.balance);
                            balance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "balance";
                                    pay.setText("立即支付");
                                }
                            });
                            weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "weixin";
                                    pay.setText("立即支付");

                                }
                            });
                            zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "zhifubao";
                                    pay.setText("立即支付");
                                }
                            });
                            pay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    boolean wx = payWay.equals("weixin");
                                    boolean zfb = payWay.equals("zhifubao");
                                    boolean bala = payWay.equals("balance");
                                    if (wx) {
                                        // Code.SHOP_TYPE is set to 2 on each of the three payment
                                        // routes before the payment starts.
                                        Code.SHOP_TYPE=2;
                                        appwxpay();
                                    } else if (zfb) {
                                        Code.SHOP_TYPE=2;
                                        appzfbpay();
                                    } else if (bala){
                                        Code.SHOP_TYPE=2;
                                        // A saved "setPayPwd" value means a payment password
                                        // exists, so the password dialog opens with orderid and
                                        // allPrice. Otherwise SetNewPayPwdActivity opens with
                                        // isfrist set to true.
                                        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("setPayPwd"))){
                                            PayPwdDialog.getInstance(mActivity).setData(orderid,allPrice).showDialog();
                                        }else {
                                            Intent intent = new Intent(mActivity, SetNewPayPwdActivity.class);
                                            intent.putExtra("isfrist",true);
                                            startActivity(intent);
                                        }
                                    }else {
                                        ToastUtil.showShortToast("请选择支付方式");
                                    }
                                }
                            });
                        }
                    });
                    findViewById(R.id.order_commit_order).setEnabled(true);
                    NMainActivity.shopCarList = new ArrayList<>();
                } else {
                    findViewById(R.id.order_commit_order).setEnabled(true);
                    ToastUtil.showShortToast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                findViewById(R.id.order_commit_order).setEnabled(true);
                e.printStackTrace();
            }
        }
        if ("获取该用户配送费".equals(method)) {
            pushPriceBean = gson.fromJson(json, PushPriceBean.class);
            // Records the delivery station. A positive fee is shown as 0.00 with IsPush "0" while
            // IsFrist is 1, and is charged on later replies. A zero or negative fee means it was
            // paid today, and the screen switches to delivery. upDataType then redraws the panels
            // and the total. A failed reply shows the message with a zero fee.
            if (pushPriceBean.isSuccess()) {//获取数据成功
                pushStationId = pushPriceBean.getBody().getDistributionStationId();
                if (pushPriceBean.getBody().getDistributionPrice() > 0) {
                    if (IsFrist==1){
                        tv3.setText("配送费: ￥0.00");
                        IsPush="0";
                        pushPrice = 0.00;
                    }else {
                        tv3.setText("配送费: ￥" + pushPriceBean.getBody().getDistributionPrice());
                        IsPush="1";
                        pushPrice = pushPriceBean.getBody().getDistributionPrice();
                    }

                } else {
                    tv3.setText("配送费: ￥0.00(今日已付)");
                    IsPush="0";
                    pushPrice = 0.00;
                    cb2.setChecked(true);
                    cb1.setChecked(false);
                }
                upDataType();
            } else {//获取数据失败
                tv3.setText("配送费: ￥0.00");
                pushPrice = 0.00;
                ToastUtil.showShort(mActivity, pushPriceBean.getMsg());
            }
        }
        if ("获取该用户配送费校验".equals(method)) {
            pushPriceBean = gson.fromJson(json, PushPriceBean.class);
            if (pushPriceBean.isSuccess()) {//获取数据成功
                // The orders are placed only when the fee on screen still equals the server's.
                // Otherwise pushPrice takes the new fee, upDataType redraws the totals and the
                // user is asked to tap pay again.
                if (pushPrice.doubleValue() == pushPriceBean.getBody().getDistributionPrice()) {
                    for (int i = 0; i < 2; i++) {
                        for (int j = 0; j < testUserIds.length; j++) {
                            addOrder(testUserIds[j], j);
                        }
                    }
                } else {
                    pushPrice = pushPriceBean.getBody().getDistributionPrice();
                    upDataType();
                    ToastUtil.showShort(mActivity, "配送信息更新，请重新点击付款");
                }

            } else {//获取数据失败
                tv3.setText("配送费: ￥0.00");
                pushPrice = 0.00;
                ToastUtil.showShort(mActivity, pushPriceBean.getMsg());
            }
        }

        if ("查询未使用的优惠券".equals(method)) {
            CouponListBean couponListBean = gson.fromJson(json, CouponListBean.class);
            // systime is the server's current time in milliseconds, parsed as a long and compared
            // with Date.getTime. The log below reads the first coupon in its own try, so an empty
            // list or a bad time cannot stop the sorting that follows.
            systime = couponListBean.getBody().getSysDateTime();
            try {
                LogUtil.e("当前时间0:"+systime+";"+ToMyTime.InputStringSystemTime(Long.parseLong(systime),"yyyy-MM-dd HH:mm:ss")+";startTime:"+couponListBean.getBody().getList().get(0).getStartDate()+"endTime;"+couponListBean.getBody().getList().get(0).getEndDate()+";InStartTime:"+couponListBean.getBody().getList().get(0).getIndatestarttime()+";InEndTime:"+couponListBean.getBody().getList().get(0).getIndateendtime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("couponList", json);
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("success")) {
                    JSONObject bodyjson = jsonObject.getJSONObject("body");
                    List<CouponBean> list = new Gson().fromJson(bodyjson.getJSONArray("list").toString(),
                            new TypeToken<List<CouponBean>>() {
                            }.getType());
                    // With no coupons, only the count and the label are reset; usableList and
                    // disabledList keep whatever they held before.
                    if (list==null||list.size()==0){
                        couponNumber=0;
                        tv_coupon.setText("无");
                    }else {
                        usableList = new ArrayList<>();
                        disabledList=new ArrayList<>();
                        for (int i=0;i<list.size();i++){
                            CouponBean couponBean=list.get(i);
                            // Validity times are parsed as "yyyy-MM-dd HH:mm:ss". A ParseException
                            // is caught by the outer catch, which stops sorting the rest of the
                            // list and skips the count update.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date startTime = format.parse(couponBean.getIndatestarttime() + "");
                            Date overTime = format.parse(couponBean.getIndateendtime() + "");
                            LogUtil.e("当前时间1:"+systime+";优惠券开始时间:"+startTime.getTime()+";优惠券结束时间:"+overTime.getTime());

                            // A coupon is disabled when the matching-group subtotal is below
                            // meetmoney. Otherwise it is usable only inside the open interval
                            // start < systime < end, and, while a reduction applies, only if
                            // superpositionuse is 1. Example: meetmoney 50, subtotal 60, reduction
                            // active and superpositionuse 0 give a disabled coupon.
                            BigDecimal prices=new BigDecimal(couponBean.getMeetmoney().doubleValue());
                            if (isReduction) {
                                BigDecimal nowPrices = new BigDecimal(0);
                                for (int j=0;j<YesShopCarList.size();j++){
                                    nowPrices=nowPrices.add(getMoeny(YesShopCarList.get(j).getSellPrice()).multiply(getMoeny(YesShopCarList.get(j).getShopCarNum()+"")));
                                }
                                if (nowPrices.compareTo(prices) == -1) {
                                    couponBean.setUsable(false);
                                    disabledList.add(couponBean);
                                } else {
                                    if (couponBean.getSuperpositionuse() == 1) {//可以叠加
                                        if (Long.parseLong(systime) > startTime.getTime() && Long.parseLong(systime) < overTime.getTime()) {// 可用
                                            couponBean.setUsable(true);
                                            usableList.add(couponBean);
                                        } else {
                                            couponBean.setUsable(false);
                                            disabledList.add(couponBean);
                                        }
                                        LogUtil.e("当前时间2:"+systime+";优惠券开始时间:"+startTime.getTime()+";优惠券结束时间:"+overTime.getTime());
                                    }else {
                                        couponBean.setUsable(false);
                                        disabledList.add(couponBean);
                                    }
                                }
                            } else {
                                BigDecimal nowPrices = new BigDecimal(0);
                                for (int j=0;j<YesShopCarList.size();j++){
                                    nowPrices=nowPrices.add(getMoeny(YesShopCarList.get(j).getSellPrice()).multiply(getMoeny(YesShopCarList.get(j).getShopCarNum()+"")));
                                }
                                if (nowPrices.compareTo(prices) != -1) {//达到使用门槛
                                    if (Long.parseLong(systime) > startTime.getTime() && Long.parseLong(systime) < overTime.getTime()) {// 可用
                                        couponBean.setUsable(true);
                                        usableList.add(couponBean);
                                    } else {//不可用
                                        couponBean.setUsable(false);
                                        disabledList.add(couponBean);
                                    }
                                    LogUtil.e("当前时间3:"+systime+";优惠券开始时间:"+startTime.getTime()+";优惠券结束时间:"+overTime.getTime());

                                }else {
                                    couponBean.setUsable(false);
                                    disabledList.add(couponBean);
                                }
                            }
                        }
                        // couponNumber copies usableList's size, which decides whether the coupon
                        // row opens the chooser.
                        if (usableList.size()>0) {
                            couponNumber = usableList.size();
                            tv_coupon.setText(couponNumber + "个可用");
                        }else{
                            couponNumber=0;
                            tv_coupon.setText("无");
                        }
                    }
                } else {
                    String msg=jsonObject.optString("msg");
                    Toast.makeText(CommitNewOrderTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("下单时校验是否需要收取筐押金".equals(method)) {
            PKItemBean pkItemBean = gson.fromJson(json, PKItemBean.class);
            // pk is the sum of every returned vesselPrice; for example 5 and 3.5 give 8.5. The
            // same list feeds the basket-deposit adapter, and the reduction request follows.
            pk = new BigDecimal("0.00");
            for (int i = 0; i < pkItemBean.getBody().getVesselPriceList().size(); i++) {
                pk = pk.add(new BigDecimal(pkItemBean.getBody().getVesselPriceList().get(i).getVesselPrice()));
            }
            getReductionActivity();
            pkItemAdapter = new PKItemAdapter(pkItemBean.getBody().getVesselPriceList());
            rvData.setAdapter(pkItemAdapter);
        }
    }

    /**
     * Builds the BigDecimal from text so decimal strings such as "0.1" stay exact; doubles are
     * passed in through their string form. Non-numeric text throws NumberFormatException.
     */
    private BigDecimal getMoeny(String money) {
        return new BigDecimal(money);
    }

    private void gettimeList() {
        // Its reply fills timeDatas and makes the time label open the picker.
        HttpParams params = new HttpParams();
        OKGOToolPost("获取配送时间列表", "https://manager.shop.example//app/userAddress/timeList", params);
    }

    private void getDistributionPrice() {
        // Same endpoint as getDistributionPrice1; only the tag differs, and it sends the reply to
        // the display branch.
        HttpParams params = new HttpParams();
        params.put("userId", SPUtils.getInstance().getString("id"));
        OKGOToolPost("获取该用户配送费", "https://manager.shop.example//app/order/getDistributionPrice", params);
    }

    //提交订单前再次校验配送费
    private void getDistributionPrice1() {
        // The tag sends the reply to the pre-submit branch, which places the orders only when the
        // fee is unchanged.
        HttpParams params = new HttpParams();
        params.put("userId", SPUtils.getInstance().getString("id"));
        OKGOToolPost("获取该用户配送费校验", "https://manager.shop.example//app/order/getDistributionPrice", params);
    }

    private void upDataType() {
        // Redraws the screen for the checked mode. Pickup zeroes pushPrice, sets IsPush to "0",
        // replaces the time listener with one that does nothing and shows the pickup window.
        // Delivery sets IsFrist to 2, takes the fee from pushPriceBean (a missing reply is
        // caught), loads the time slots and restores the saved delivery details. Both modes show
        // money + deposit + pushPrice + pk.
        if (cb1.isChecked()) {
            IsPush="0";
            selectAddress.setVisibility(View.VISIBLE);
            selectAddress2.setVisibility(View.GONE);
            tv_getgoodstime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tv_getgoodstime.setText("提货时间：下单后第二天"+bt+"-"+et);
            tv3.setText("配送费: ￥0.00");
            pushPrice=0.0;
            order_total_money.setText("合计:￥" + df.format(money.add(deposit).add(new BigDecimal(pushPrice+"")).add(pk)));
        } else {
            IsFrist=2;
            selectAddress2.setVisibility(View.VISIBLE);
            selectAddress.setVisibility(View.GONE);
            try {
                if (pushPriceBean.getBody().getDistributionPrice() > 0) {
                tv3.setText("配送费: ￥" + pushPriceBean.getBody().getDistributionPrice());
                IsPush="1";
                pushPrice = pushPriceBean.getBody().getDistributionPrice();
            } else {
                tv3.setText("配送费: ￥0.00(今日已付)");
                IsPush="0";
                pushPrice = 0.00;
            }
            }catch (Exception e){
                e.printStackTrace();
            }
            gettimeList();
            selectAddress2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(mActivity, PushAddressListActivity.class);
                    startActivityForResult(intent1, 101);
                }
            });
            // Saved delivery details are restored only when the address, its id and the contact
            // are all present. pushTimeId is restored at the same time and may be empty, which
            // addOrder rejects.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("pushAddress"))&&
                    !TextUtils.isEmpty(SPUtils.getInstance().getString("pushAddressId"))&&
                    !TextUtils.isEmpty(SPUtils.getInstance().getString("pushName"))){
                orderLinkman2.setText("联系人:" + SPUtils.getInstance().getString("pushName"));
                orderAddress2.setText("配送地址:" + SPUtils.getInstance().getString("pushAddress"));
                tv_getgoodstime.setText("配送时间:"+SPUtils.getInstance().getString("pushTime"));
                pushAddressId = SPUtils.getInstance().getString("pushAddressId");
                pushTimeId=SPUtils.getInstance().getString("pushTimeId");
            }else {
                tv_getgoodstime.setText("请点击选择配送时间");
            }

            order_total_money.setText("合计:￥" + df.format(money.add(deposit).add(new BigDecimal(pushPrice+"")).add(pk)));
        }

    }

    private String pushTimeId;
    public void onConstellationPicker() {
        // Shows a single-column picker over timeDatas, so the time-list reply must have arrived
        // first. Picking an item stores the slot id at the same index along with its label, and
        // persists both for the next visit.
        boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        SinglePicker<String> picker = new SinglePicker<>(mActivity, timeDatas);

        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText(isChinese ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);

        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(300);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(7);
        Display defaultDisplay = picker.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取当前窗口的参数值
        // The width comes from the display that the picker's window manager reports.
        p.width = defaultDisplay.getWidth();    //宽度为了适应分辨率
        getWindow().setAttributes(p);     //设置生效
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                pushTimeId = pushTimeBean.getBody().getTimeList().get(index).getId();
                SPUtils.getInstance().put("pushTime",item);
                SPUtils.getInstance().put("pushTimeId",pushTimeBean.getBody().getTimeList().get(index).getId());
                tv_getgoodstime.setText("配送时间:"+item);
            }
        });
        picker.show();
    }

    /**
     * Removes repeats while keeping first-seen order, using contains, so the work grows with the
     * square of the list size. Example: [a, b, a] gives [a, b].
     */
    private ArrayList getSingle(ArrayList list) {
        ArrayList tempList = new ArrayList();   //用于存储没有重复的数,临时的数组
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!tempList.contains(obj)) {
                tempList.add(obj);
            }
        }
        return tempList;
    }

    private ArrayList<String> shopsList = new ArrayList<>();
    private String ShopsIds = "";
    /**
     * Both commit paths loop over every id here and send each one as the order's userid.
     */
    String[] testUserIds = {"00499cfea6734294a4996f5b9f2f5dae", "00517d8ba2fd4093a293b2ff8c92fff6", "b590fcd7e7ea4cc0a9bf27b16eafe26b", "8780aafafd8e4a6aacb2b59ec91ec899"};

    /**
     * Gross spread as text. It is "0" until getgrossSpread replies and must stay numeric for the
     * BigDecimal in addOrder.
     */
    String lastMoney = "0";
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                {

                }
            }
        }
    };
    /**
     * orderid and allPrice come from the add-order reply and are sent by all three payment routes.
     * payWay is set by the option listeners in the pay dialog.
     */
    private String orderid = "";
    private String payWay = "";
    private double allPrice = 0d;
    /**
     * Formats amounts to two decimals; for example 12.5 becomes "12.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private String pushAddressId = "";
    /**
     * Delivery fee. It is 0.0 in pickup mode and is added through its string form, for example
     * "5.0".
     */
    private Double pushPrice = 0.00;
    private String systime = "";
    String[] timeDatas;
    /**
     * Basket deposit from the vessel check. It is added to every displayed and submitted total.
     */
    BigDecimal pk=new BigDecimal("0.00");
}

/*
 * Loads one order by the id passed in the launching intent and shows its items, pickup details,
 * times, payment method and a status-dependent title and buttons. From this screen the user can
 * cancel or delete the order, ask for a refund, or pay by WeChat, Alipay or account balance.
 * onCreate binds the views, attaches the listeners and starts two asynchronous requests.
 * getOrderById fills the shared bean field, which every later click handler reads, and it sets the
 * button texts that those handlers compare against to choose an action. Alipay results come back
 * through mHandler on the main thread; leaving the screen broadcasts the "com.example.refresh"
 * action so listeners can reload.
 */
package com.fenvilin.hld.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Adapter.AdapterOrderInfo;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.OrderBean;
import com.fenvilin.hld.Bean.OrderItemBean;
import com.fenvilin.hld.DB.DbManager;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.MyListView;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.dialog.PayDialog;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.fenvilin.hld.view.TimeUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */

public class OrderInfoActivity extends AppCompatActivity {

    /**
     * Holds the application context, not the activity. The broadcast receiver is registered
     * through it in onCreate, so onDestroy must unregister through the same object.
     */
    protected Context mContext;
    private LinearLayout lin_push_type;
    private LinearLayout ll_discounts;
    private LinearLayout order_coupon_layout;
    private TextView order_address;//收货地址
    private TextView order_linkman;//联系人名称
    private MyListView order_lv;//蔬菜列表
    private TextView et_message;//备注
    private TextView tv_right;//订单详情右边操作
    private TextView tv_left;//订单详情左边操作
    private TextView tv_timeing;//距离订单取消时间
    private TextView tv_getgoodtime;//提货时间
    private TextView tv_orderid;//订单编号
    private TextView tv_creattime;//创建时间
    private TextView tv_paytime;//付款时间
    private TextView tv_gettime;//取货时间
    private TextView tv_payType;//支付方式
    private TextView tv_discounts;//会员优惠
    private TextView order_total_type;//商品种类及数量
    private TextView tv_order_coupon;//优惠券金额

    /**
     * Created fresh by WeixinPay each time a WeChat payment starts; it is null until then.
     */
    private IWXAPI api;//微信支付

    /**
     * Empty until the user taps one of the three radio buttons in the pay dialog. Because it is a
     * field, a choice made in one pay dialog is still set when the dialog is opened again.
     */
    private String payWay = "";//支付方式

    /**
     * Rebuilt as a new list on every successful getOrderById response and handed to
     * AdapterOrderInfo.
     */
    private List<OrderItemBean> items;
    private TextView title;
    /**
     * Stays null until getOrderById parses a successful response. The left and right button
     * handlers and both pay methods dereference it, so they depend on that load having finished.
     */
    OrderBean bean = null;
    /**
     * The current user's id, read from SPUtils before any request is sent; it goes out as the
     * "userid" parameter of the pay requests.
     */
    String id = "";//用户id

    /**
     *  **********************************支付所需的参数 Start
     * */
    RadioButton zhifubao;//支付宝支付
    /**
     * The three radio buttons are looked up again on every checked-change event in the pay dialog,
     * so these fields always point at the most recently opened dialog.
     */
    RadioButton weixin;//微信支付
    RadioButton balance;//余额支付
    /**
     * Read from the intent extra "id" and used only for the initial detail request.
     */
    String orderId;
    /**
     * Written by appwxpay from the server response and read by WeixinPay, so they must be filled
     * before WeixinPay runs.
     */
    String partnerId, prepayId, noncestr, timestamp, sign;//得到的微信支付的后台参数
    /**
     * The msg.what value that marks an Alipay result, both where the pay thread posts it and where
     * mHandler matches it.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝
    /**
     * Raw result string from the last Alipay payment; it is kept in the field but only logged
     * here.
     */
    String resultInfoNo;//支付宝支付结果
    /**
     *  **********************************支付所需的参数END
     * */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setStatusBar runs before setContentView, then init must follow setContentView, because
        // findViewById returns null until the layout is inflated.
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        setStatusBar();
        setContentView(R.layout.activity_order_info);
        // The stored user id is read once here; a later change in SPUtils is not seen by the pay
        // requests of this screen.
        id = SPUtils.getInstance().getString("id");

        init();
        // Listeners go on after init, because they are attached to the fields that init fills.
        setListener();
        orderId = getIntent().getStringExtra("id");
        // Both requests run asynchronously and in parallel. Nothing orders their callbacks, and
        // each one writes only to its own views.
        getTimesetOpen();
        getOrderById(orderId);

        //广播
        IntentFilter filter = new IntentFilter("com.example.refresh");
        // Listens on the same action this screen broadcasts when it closes. Those outgoing intents
        // carry only a "refresh" extra, so the receiver's "dialog" check ignores them.
        mContext.registerReceiver(broadcastReceiver, filter);

    }

    /**
     * 提货开始时间
     */
    String bt;

    /**
     * Binds every view field from activity_order_info. Each later write to these fields, including
     * those made in network callbacks, assumes this has already run.
     */
    private void init() {
        order_total_type = findViewById(R.id.order_total_type);
        order_address = findViewById(R.id.order_address);
        lin_push_type = findViewById(R.id.lin_push_type);
        order_linkman = findViewById(R.id.order_linkman);
        order_lv = findViewById(R.id.order_lv);
        et_message = findViewById(R.id.et_message);
        title = findViewById(R.id.title);
        tv_timeing = findViewById(R.id.tv_timeing);
        tv_getgoodtime = findViewById(R.id.tv_getgoodtime);
        tv_orderid = findViewById(R.id.tv_orderid);
        tv_creattime = findViewById(R.id.tv_creattime);
        tv_paytime = findViewById(R.id.tv_paytime);
        tv_gettime = findViewById(R.id.tv_gettime);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_payType = findViewById(R.id.tv_payType);
        tv_discounts = findViewById(R.id.tv_discounts);
        ll_discounts = findViewById(R.id.ll_discounts);
        order_coupon_layout = findViewById(R.id.order_coupon_layout);
        tv_order_coupon = findViewById(R.id.tv_order_coupon);

    }

    /**
     * 点击方法
     */
    private void setListener() {
        // The back button and the hardware back key both broadcast "refresh" = "111" before
        // finishing, so any registered listener of that action can reload its order list.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.example.refresh");
                intent.putExtra("refresh", "111");
                OrderInfoActivity.this.sendBroadcast(intent);
                finish();
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {//左边操作
            @Override
            public void onClick(View v) {
                // Builds a fresh confirmation dialog on every tap; its message depends on the left
                // button's current text.
                View view = View.inflate(OrderInfoActivity.this, R.layout.dialog_delete, null);//确认弹窗布局
                TextView v_context = view.findViewById(R.id.tv_context);
                // The text is "删除订单" only after getOrderById or a successful refund has set it, so
                // the button's label doubles as the stored state of the order.
                if (tv_left.getText().toString().equals("删除订单"))//根据按钮文字设置提示语
                    v_context.setText("确定删除此订单？");
                else
                    v_context.setText("确定取消此订单？");
                // The same window setup is used for both dialogs: 50 px of side padding, a
                // transparent background, full width and centred.
                Dialog alertDialog = new Dialog(OrderInfoActivity.this);

                alertDialog.setContentView(view);//设置弹出对话框布局内容
                Window window = alertDialog.getWindow();
                window.getDecorView().setPadding(50, 0, 50, 0);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
                wl.gravity = Gravity.CENTER;//设置位置
                window.setAttributes(wl);
                alertDialog.show(); //显示弹出对话框

                view.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//确定
                        alertDialog.dismiss();
                        // Three-way choice: a delete label deletes; an unpaid order (status "0")
                        // is cancelled through the same delOrder call; any other status asks for a
                        // refund. For example, a status "2" order whose label is not "删除订单" goes
                        // to appwxrefund.
                        if (tv_left.getText().toString().equals("删除订单")) {//删除订单方法
                            delOrder(bean.id);
                        } else if (bean.status.equals("0")) {//取消支付时
                            //取消订单方法
                            delOrder(bean.id);
                        } else {
                            //退款方法
                            appwxrefund(bean.id);
                        }
                    }
                });
                view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//dialog 的关闭按钮
                        alertDialog.dismiss();

                    }
                });

            }
        });
        // The right button either refunds or opens the pay dialog, depending only on whether its
        // text equals "订单退货".
        tv_right.setOnClickListener(new View.OnClickListener() {//支付或退款
            @Override
            public void onClick(View v) {
                if (tv_right.getText().toString().equals("订单退货")) {
                    appwxrefund(bean.id);//微信订单退款
                } else {
                    // vv is kept final so the nested listeners created later can reach the pay
                    // button inside this layout.
                    final View vv = View.inflate(OrderInfoActivity.this, R.layout.pay, null);//支付弹窗布局
                    final TextView payMoney = vv.findViewById(R.id.finalPay);
                    Dialog alertDialog = new Dialog(OrderInfoActivity.this);
                    alertDialog.setContentView(vv);//设置弹出对话框布局内容
                    Window window = alertDialog.getWindow();
                    window.getDecorView().setPadding(50, 0, 50, 0);
                    window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
                    wl.gravity = Gravity.CENTER;//设置位置
                    window.setAttributes(wl);
                    alertDialog.show(); //显示弹出对话框
                    // The price string is shown as it is with a yuan sign in front, so a price of
                    // "12.50" displays as "￥12.50".
                    payMoney.setText("￥" + bean.price);
                    vv.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//dialog 的关闭按钮
                            alertDialog.dismiss();
                        }
                    });
                    RadioGroup payWy = vv.findViewById(R.id.radioGroup);

                    // No click listener from this code is placed on payNow until a radio button's
                    // checked state changes. Every later change attaches the listeners again, and
                    // each setOnClickListener call replaces the earlier one.
                    payWy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            weixin = group.findViewById(R.id.weixin);
                            zhifubao = group.findViewById(R.id.zhifubao);
                            balance = group.findViewById(R.id.balance);
                            // payWay is set by each button's click rather than by the
                            // checked-change callback, so it follows the last button that was
                            // tapped.
                            balance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "balance";
                                }
                            });
                            weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "weixin";
                                }
                            });
                            zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "zhifubao";
                                }
                            });

                            vv.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//立即付款
                                    // The dialog closes first, so the progress dialog opened by
                                    // the chosen pay method is not hidden behind it.
                                    alertDialog.dismiss();
                                    if (payWay.equals("weixin")) {
                                        appwxpay();
                                    } else if (payWay.equals("zhifubao")) {
                                        appzfbpay();
                                    } else if (payWay.equals("balance")) {
                                        // A non-empty "setPayPwd" preference opens the password
                                        // dialog with the order id and the price parsed as a
                                        // double, for example "12.5" becomes 12.5.
                                        // Double.parseDouble throws NumberFormatException for a
                                        // price that is not a number.
                                        String path = SPUtils.getInstance().getString("setPayPwd");
                                        if (!TextUtils.isEmpty(path)) {
                                            PayPwdDialog.getInstance(OrderInfoActivity.this).setData(bean.id, Double.parseDouble(bean.price)).showDialog();
                                        } else {
                                            // With no stored value, the user is sent to
                                            // SetNewPayPwdActivity with "isfrist" set to true, and
                                            // no payment is made on this tap.
                                            Intent intent = new Intent(mContext, SetNewPayPwdActivity.class);
                                            intent.putExtra("isfrist", true);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // Reached while payWay is still empty, or holds any value
                                        // other than the three names above.
                                        ToastUtil.showShortToast("请选择支付方式");
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 退款
     */

    private void appwxrefund(String id) {
        // Each request shows the shared progress dialog and closes it on every exit path: a
        // successful parse, a JSONException, or onError.
        DialogUtils.showProgressDialog(this, "请稍等...");
        // The request is tagged with the activity so OkGo groups it with this screen's other
        // requests.
        OkGo.<String>get("https://manager.shop.example//app/pay/appwxrefund")
                .tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("orderList", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString turns a JSON boolean into its text, so a response with
                            // either true or "true" passes this check. A missing "success" key
                            // throws JSONException and ends in the catch below.
                            if (jsonObject.getString("success").equals("true")) {
                                // After a refund the label is set to delete first, so any later
                                // check on the label takes the delete path, and then both buttons
                                // and the countdown are hidden.
                                OrderInfoActivity.this.tv_left.setText("删除订单");
                                OrderInfoActivity.this.title.setText("订单详情");

                                OrderInfoActivity.this.tv_left.setVisibility(View.GONE);//取消按钮
                                OrderInfoActivity.this.tv_right.setVisibility(View.GONE);//立即支付
                                OrderInfoActivity.this.tv_timeing.setVisibility(View.GONE);

                                //退款完成

                            } else {
                                // On a refusal the server's "msg" is shown and the order view is
                                // left unchanged.
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("getItemType", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });

    }

    /**
     * 删除订单
     */

    private void delOrder(String id) {
        // Sends only the order id, with no user id, and serves both the cancel action and the
        // delete action.
        DialogUtils.showProgressDialog(this, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/order/delOrder")
                .tag(this)
                .params("orderid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("orderList", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A successful delete broadcasts the same refresh intent as the back
                            // button and then finishes; the progress dialog is closed after
                            // finish() returns.
                            if (jsonObject.getString("success").equals("true")) {
                                //通知订单列表刷新
                                Intent intent = new Intent("com.example.refresh");
                                intent.putExtra("refresh", "111");
                                OrderInfoActivity.this.sendBroadcast(intent);
                                finish();

                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("getItemType", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });

    }

    /**
     * 提货时间接口
     */
    String et ="";

    private void getTimesetOpen() {
        // Runs without a progress dialog or an onError override, so a failed request leaves the
        // pickup-time text as the layout defines it.
        OkGo.<String>get("https://manager.shop.example//app/item/getClaimgoodsTime")
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getClaimgoodsTime", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject body = jsonObject.getJSONObject("body");
                            // bt and et keep the raw strings from the server. For example, "08:00"
                            // and "18:00" produce "提货时间：下单后第二天:08:00-18:00".
                            bt = body.getString("beginTime");
                            et = body.getString("endTime");
                            tv_getgoodtime.setText("提货时间：下单后第二天:" + bt + "-" + et);
                        } catch (JSONException e) {
                            // A response without "body" or either time key ends here, and the
                            // label is left unchanged.
                            Log.e("getTimesetOpen", e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据订单ID，查询订单详情
     */

    private void getOrderById(String ido) {
        // The main load of this screen. Every field read below uses getString, so a single missing
        // key throws JSONException, which skips the rest of the rendering and only closes the
        // progress dialog.
        DialogUtils.showProgressDialog(this, "请稍等...");
        LogUtil.e("订单Id", ido);
        OkGo.<String>get("https://manager.shop.example//app/order/getOrderById")
                .tag(this)
                .params("orderId", ido)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("getOrderById", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("success").equals("true")) {
                                JSONObject body = jsonObject.getJSONObject("body");
                                // All order data sits under body.shopOrder; items and an optional
                                // coupon object are nested inside it.
                                JSONObject jsonObject1 = body.getJSONObject("shopOrder");
                                bean = new OrderBean();
                                bean.id = jsonObject1.getString("id");
                                bean.orderNumber = jsonObject1.getString("orderNumber");
                                bean.itemNumber = jsonObject1.getString("itemNumber");
                                bean.status = jsonObject1.getString("status");
                                bean.date = jsonObject1.getString("date");
                                // org.json getString returns the text "null" for a JSON null,
                                // which is why the date and payment checks further down also
                                // compare against "null".
                                bean.payTime = jsonObject1.getString("payTime");
                                bean.claimGoodsDate = jsonObject1.getString("claimGoodsDate");
                                bean.price = jsonObject1.getString("price");
                                bean.longitude = jsonObject1.getString("longitude");
                                bean.latitude = jsonObject1.getString("latitude");
                                bean.cause = jsonObject1.getString("cause");
                                bean.stationid = jsonObject1.getString("stationid");
                                bean.station = jsonObject1.getString("station");
                                bean.price = jsonObject1.getString("price");
                                bean.stationUserName = jsonObject1.getString("stationUserName");
                                bean.stationPhone = jsonObject1.getString("stationPhone");
                                bean.leaveWord = jsonObject1.getString("leaveWord");
                                bean.refundDate = jsonObject1.getString("refundDate");
                                bean.payMent = jsonObject1.getString("payMent");
                                bean.endTime = jsonObject1.getString("endTime");
                                bean.discountMoney = jsonObject1.getString("discountMoney");
                                // items is required, so a missing array aborts the whole render.
                                // An empty array gives an empty list and a count of 0.
                                JSONArray item = jsonObject1.getJSONArray("items");
                                items = new ArrayList<>();
                                for (int i = 0; i < item.length(); i++) {
                                    OrderItemBean orderItemBean = new OrderItemBean();
                                    JSONObject jb2 = item.getJSONObject(i);
                                    orderItemBean.cashPledge = jb2.getString("cashPledge");
                                    orderItemBean.imgpath = jb2.getString("imgpath");
                                    orderItemBean.itemid = jb2.getString("itemid");
                                    orderItemBean.itemnumber = jb2.getString("itemnumber");
                                    orderItemBean.itemprice = jb2.getString("itemprice");
                                    orderItemBean.itemtitle = jb2.getString("itemtitle");
                                    orderItemBean.norms = jb2.getString("norms");
                                    orderItemBean.oneMoney = jb2.getString("oneMoney");
                                    orderItemBean.itemUnit = jb2.getString("itemUnit");
                                    orderItemBean.priceUnit = jb2.getString("priceUnit");
                                    orderItemBean.whetherWeight = jb2.getString("whetherWeight");
                                    // lastorder is optional; optJSONArray returns null when the
                                    // key is absent or is not an array.
                                    JSONArray lastOrder = jb2.optJSONArray("lastorder");

                                    // An absent or empty lastorder array leaves
                                    // orderItemBean.lastorder as OrderItemBean sets it; only a
                                    // non-empty array is copied into the list.
                                    if (lastOrder!=null && lastOrder.length()>0){
                                        List<Map<String,String>> list = new ArrayList<>();
                                        for (int j=0;j<lastOrder.length();j++){
                                            Map<String,String> map = new HashMap<>();
                                            // Each entry becomes a map with exactly the keys
                                            // "number" and "realWeight", both kept as strings.
                                            map.put("number",lastOrder.getJSONObject(j).getString("number"));
                                            map.put("realWeight",lastOrder.getJSONObject(j).getString("realWeight"));
                                            list.add(map);
                                        }
                                        orderItemBean.lastorder = list;
                                    }


                                    items.add(orderItemBean);
                                }
                                // The adapter is built only after the whole item list is parsed,
                                // so a parse failure part way through shows no items.
                                AdapterOrderInfo adapterOrderInfo = new AdapterOrderInfo(OrderInfoActivity.this, items);
                                order_lv.setAdapter(adapterOrderInfo);
                                order_linkman.setText("联系人:" + bean.stationUserName + " " + bean.stationPhone);
                                order_address.setText("提货地址:" + bean.station);
                                try {
                                    // A station name containing "送货上门" hides lin_push_type; any
                                    // other name shows it.
                                    if (bean.station.contains("送货上门")){
                                        lin_push_type.setVisibility(View.GONE);
                                    }else{
                                        lin_push_type.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Counts distinct items and uses the server's itemNumber for the
                                // quantity. For example, 3 items and an itemNumber of "5" give
                                // "共3种——5筐".
                                order_total_type.setText("共" + items.size() + "种——" + bean.itemNumber + "筐");
                                // An empty note keeps the layout's default text in et_message.
                                if (bean.leaveWord != null && bean.leaveWord.length() > 0) {
                                    et_message.setText(bean.leaveWord);
                                }

                                // The coupon is optional. When it is present, getDouble formats
                                // the amount as a double, so a discountmoney of 5 shows as
                                // "￥-5.0".
                                JSONObject object2 = jsonObject1.optJSONObject("shopUserDiscountcoupon");
                                if (object2 != null) {
                                    order_coupon_layout.setVisibility(View.VISIBLE);
                                    tv_order_coupon.setText("￥-" + object2.getDouble("discountmoney"));
                                }
                                // Status "0" sets the title, the discount row and the button
                                // labels. Both buttons are still hidden, but their labels decide
                                // what the click handlers do if they are shown.
                                if (bean.status.equals("0")) {
                                    title.setText("等待付款");

                                    tv_left.setVisibility(View.GONE);//取消按钮
                                    tv_right.setVisibility(View.GONE);//立即支付
                                    ll_discounts.setVisibility(View.VISIBLE);
                                    tv_discounts.setText("￥-" + bean.discountMoney);
                                    tv_right.setText("立即付款");
                                    tv_left.setText("取消订单");

                                } else {
                                    // Statuses "2" and "13" to "16" share the button logic below
                                    // and differ only in their title.
                                    if (bean.status.equals("2") || bean.status.equals("13") || bean.status.equals("14")
                                            || bean.status.equals("15") || bean.status.equals("16")) {
                                        if (bean.status.equals("2")) {
                                            title.setText("等待提货");
                                        } else if (bean.status.equals("13")) {
                                            title.setText("待入库");
                                        } else if (bean.status.equals("14")) {
                                            title.setText("待分拣");
                                        } else if (bean.status.equals("15")) {
                                            title.setText("待出库");
                                        } else {
                                            title.setText("运输中");
                                        }
                                        try {
                                            // Only for an order dated today does the
                                            // remaining-time check run; status "2" with
                                            // getTimes(endTime) > 0 hides only the right button
                                            // and leaves the left one as it is.
                                            if (TimeUtils.IsToday(bean.date)) {
                                                if (TimeUtils.getTimes(bean.endTime) > 0 && bean.status.equals("2")) {
                                                    tv_right.setVisibility(View.GONE);//立即支付或者退款
                                                } else {
                                                    // Any other same-day case hides both buttons and
                                                    // sets the left label to delete, which makes later
                                                    // clicks take the delete path.
                                                    tv_left.setVisibility(View.GONE);
                                                    tv_right.setVisibility(View.GONE);//立即支付
                                                    tv_left.setText("删除订单");

                                                }

                                            } else {//非当日订单
                                                // Orders not dated today hide the countdown as well
                                                // as both buttons.
                                                tv_timeing.setVisibility(View.GONE);
                                                tv_left.setVisibility(View.GONE);
                                                tv_right.setVisibility(View.GONE);//立即支付
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (bean.status.equals("9") || bean.status.equals("7") || bean.status.equals("3")) {

                                        // Statuses "9", "7" and "3" each get their own title and
                                        // the same handling: the left label becomes delete and
                                        // both buttons are hidden.
                                        if (bean.status.equals("9")) {
                                            title.setText("未结算尾款");
                                        } else if (bean.status.equals("7")) {
                                            title.setText("已结算");
                                        } else if (bean.status.equals("3")) {
                                            title.setText("已提货");
                                        }

                                        tv_left.setVisibility(View.GONE);
                                        tv_left.setText("删除订单");
                                        tv_left.setVisibility(View.GONE);
                                        tv_right.setVisibility(View.GONE);//立即支付


                                    } else if (bean.status.equals("12")) {
                                        // Status "12" gets the same button handling as the block
                                        // above under its own title.
                                        title.setText("超时提货");

                                        tv_left.setVisibility(View.GONE);
                                        tv_left.setText("删除订单");

                                        tv_left.setVisibility(View.GONE);
                                        tv_right.setVisibility(View.GONE);//立即支付
                                    } else {
                                        // Any status not matched earlier ends here. "8", "11" and
                                        // "10" get titles, and any other value clears the title.
                                        switch (bean.status) {
                                            case "8":
                                                title.setText("交易关闭");
                                                break;
                                            case "11":
                                                title.setText("订单完成");
                                                break;
                                            case "10":
                                                title.setText("订单超时");
                                                break;
                                            default:
                                                title.setText("");
                                                break;
                                        }

                                        tv_left.setVisibility(View.GONE);
                                        tv_left.setText("删除订单");
                                        tv_right.setVisibility(View.GONE);//立即支付
                                    }


                                }
                                // These rows are filled for every status, after the status
                                // branches have finished.
                                tv_orderid.setText("订单编号：" + bean.orderNumber);
                                tv_creattime.setText("创建时间：" + bean.date);
                                // A pay time that is null, empty or the text "null" hides the row
                                // instead of showing an empty value.
                                if (bean.payTime != null && !bean.payTime.equals("") && !bean.payTime.equals("null")) {
                                    tv_paytime.setText("付款时间：" + bean.payTime);
                                } else {
                                    tv_paytime.setVisibility(View.GONE);
                                }
                                if (bean.claimGoodsDate != null && !bean.claimGoodsDate.equals("") && !bean.claimGoodsDate.equals("null")) {
                                    tv_gettime.setText("取货时间：" + bean.claimGoodsDate);
                                } else {
                                    tv_gettime.setVisibility(View.GONE);
                                }
                                // The codes "0", "1" and "2" map to WeChat, Alipay and balance.
                                // Any other non-empty code leaves tv_payType visible with its
                                // layout text.
                                if (bean.payMent != null && !bean.payMent.equals("") && !bean.payMent.equals("null")) {
                                    if (bean.payMent.equals("0")) {
                                        tv_payType.setText("支付方式：微信支付");
                                    } else if (bean.payMent.equals("1")) {
                                        tv_payType.setText("支付方式：支付宝支付");
                                    } else if (bean.payMent.equals("2")) {
                                        tv_payType.setText("支付方式：余额支付");
                                    }
                                } else {
                                    tv_payType.setVisibility(View.GONE);
                                }


                            } else {
                                // When success is not "true", the server message is shown and bean
                                // keeps whatever value it had before, which is null on first load.
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("getItemType", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });

    }


    /**
     * Sends the user id, order id and price; the server's signed order string in body.zfbBody is
     * handed unchanged to the Alipay SDK.
     */
    private void appzfbpay() {
        DialogUtils.showProgressDialog(this, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/pay/appzfbpay")
                .tag(this)
                .params("userid", id)
                .params("orderid", bean.id)
                .params("price", bean.price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appzfbpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                // Final, so the pay thread can capture it.
                                final String orderinfor = jsonObject.getJSONObject("body").getString("zfbBody");
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(OrderInfoActivity.this);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(orderinfor, true);
                                        // The result map travels in msg.obj to mHandler, which is
                                        // bound to the main thread, so the dialogs and navigation
                                        // there run on the UI thread.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            // The progress dialog closes as soon as the pay thread starts, not
                            // when the payment finishes.
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });
    }


    /**
     * Built at field initialisation on the main thread, so the no-argument Handler uses the main
     * looper. It handles only SDK_PAY_FLAG messages.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // TextUtils.equals accepts null, so a missing status goes to the failure dialog
                // instead of throwing.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果
                    resultInfoNo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "zhifuresultinfo=====" + resultInfoNo);
                    // 判断resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        PayDialog payDialog = new PayDialog(OrderInfoActivity.this, 1);
                        payDialog.show();
                        // After a successful payment the local shop-car and vegetable records are
                        // deleted through DbManager.
                        DbManager manager = DbManager.getInstance(OrderInfoActivity.this);
                        manager.deleteShopCar();
                        manager.deleteVegetable();
                        Intent intent1 = new Intent(OrderInfoActivity.this, NMainActivity.class);
                        // CLEAR_TOP finishes the activities above an existing NMainActivity in the
                        // task, and SINGLE_TOP reuses it instead of creating a new one.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //如果要起的activity已在栈顶，就不会再创建新的了。
                        startActivity(intent1);
                        // Other screens subscribed to EventBus receive a MessageEvent carrying
                        // "支付成功".
                        EventBus.getDefault().post(new MessageEvent("支付成功"));
                    } else {
                        //支付失败
                        PayDialog payDialog = new PayDialog(OrderInfoActivity.this, 0);
                        payDialog.show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 微信支付
     */
    private void appwxpay() {
        // Uses the same parameters as appzfbpay; the response body must hold all five fields that
        // WeixinPay sends.
        DialogUtils.showProgressDialog(this, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/pay/appwxpay")
                .tag(this)
                .params("userid", id)
                .params("orderid", bean.id)
                .params("price", bean.price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appwxpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                // Each getJSONObject or getString call throws JSONException on a
                                // missing key. If that happens, WeixinPay is never called and only
                                // the progress dialog is closed.
                                partnerId = jsonObject.getJSONObject("body").getString("partnerid");
                                prepayId = jsonObject.getJSONObject("body").getString("prepayid");
                                noncestr = jsonObject.getJSONObject("body").getString("noncestr");
                                timestamp = jsonObject.getJSONObject("body").getString("timestamp");
                                sign = jsonObject.getJSONObject("body").getString("sign");
                                WeixinPay();
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            // Closed right after the request is handed to WeChat; this method does
                            // not wait for the payment result.
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });
    }

    /**
     * Creates and registers the WeChat API object, then sends a PayReq built from the fields set
     * in appwxpay, with the fixed package value "Sign=WXPay".
     */
    private void WeixinPay() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 and not the long
     * binary expansion that new BigDecimal(0.1) would give.
     */
    private BigDecimal getMoeny(double value) {
        return BigDecimal.valueOf(value);
    }

    /**
     * Called before setContentView in onCreate. It sets a transparent status-bar colour and makes
     * the bar translucent with alpha 0.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this, 0);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration was made on the application context, so it would outlive this activity
        // unless it is removed here.
        mContext.unregisterReceiver(broadcastReceiver);
        leftTime = 0;
        // Removes any pending tick so update_thread cannot run against views of a destroyed
        // activity.
        handler.removeCallbacks(update_thread);
    }

    /**
     * 根据倒计时的时间 更改UI界面
     */

    long leftTime = 0;
    /**
     * A main-thread handler that schedules update_thread once a second.
     */
    Handler handler = new Handler();
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            // Each run takes one off leftTime and posts itself again while the value is still
            // positive. For example, starting at 3 it posts at 2 and at 1, then at 0 it sends
            // message 1 to handlerStop.
            leftTime = leftTime - 1;
            if (leftTime > 0) {
                String timeStr = TimeUtils.formatLongToTimeStr(leftTime);
                tv_timeing.setText("");
                handler.postDelayed(this, 1000);

            } else {
                Message message = new Message();
                message.what = 1;
                //到达0的时候 通知handler停止跑循环
                handlerStop.sendMessage(message);

            }
        }
    };
    /**
     * On what == 1 it resets leftTime to 0 and removes any tick still queued on handler, which
     * ends the countdown loop.
     */
    final Handler handlerStop = new Handler() {
        public void handleMessage(Message a_msg) {
            if (a_msg.what == 1) {
                leftTime = 0;
                handler.removeCallbacks(update_thread);
            }
            super.handleMessage(a_msg);
        }

    };

    /**
     * 刷新广播，dialog 为 999 时弹出支付结果弹窗
     */

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取Extra信息
            String dialogg = intent.getStringExtra("dialog");
            // The literal comes first, so an intent without a "dialog" extra evaluates to false
            // instead of throwing.
            if ("999".equals(dialogg)) {
                PayDialog payDialog = new PayDialog(OrderInfoActivity.this, 0);
                payDialog.show();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, so holding the key does not send
        // repeated refresh broadcasts. Returning true consumes the key, and every other key falls
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent("com.example.refresh");
            intent.putExtra("refresh", "111");
            OrderInfoActivity.this.sendBroadcast(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

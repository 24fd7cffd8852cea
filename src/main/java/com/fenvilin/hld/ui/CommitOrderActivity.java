/*
 * Turns a passed-in cart into a server order and then takes payment. initBaseView shows the items
 * and total and restores the last pickup station from SPUtils; AddressActivity can replace it
 * through onActivityResult. addOrder posts the items, and its response supplies orderid and price,
 * which showPay then uses for balance, WeChat or Alipay payment. Alipay runs on a worker thread
 * and reports back through mHandler on the main thread, which closes the screen.
 */
package com.fenvilin.hld.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.AddressDataBean;
import com.fenvilin.hld.Bean.BeanVegetable;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.NetUrl;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout of the legacy SQLite cart (MainActivity, SearchListActivity): extras shopCar
 * (List of BeanVegetable), money and deposit. Self-pickup at a station, then the order is paid
 * by balance, WeChat or Alipay.
 */
public class CommitOrderActivity extends BaseDataActivity {
    /**
     * Read once from the shopCar extra; both the on-screen item rows and the itemListJson sent by
     * addOrder come from it.
     */
    private List<BeanVegetable> shopCar;
    /**
     * Goods money plus deposit; sent as the order total, while payment later uses the server's
     * price.
     */
    private BigDecimal total;
    /**
     * Empty until a station is restored or picked; addOrder refuses to run while it is empty.
     */
    private String stationid = "";
    /**
     * orderid and allPrice are set only by a successful add-order response, and showPay opens only
     * after that, so the pay requests always carry them.
     */
    private String orderid;
    private double allPrice;
    TextView orderLinkman;
    TextView orderAddress;
    EditText etMessage;

    /**
     * Created as a field on the main thread, so messages from the Alipay worker are handled there;
     * what 1 carries the result map returned by payV2.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtil.showShortToast("支付成功");
                } else {
                    ToastUtil.showShortToast("支付失败");
                }
                // The screen closes whether the payment succeeded or not.
                finish();
            }
        }
    };

    @Override
    protected int setLayoutView() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return CommitOrderActivity.class;
    }

    @Override
    protected void initBaseView() {
        shopCar = (List<BeanVegetable>) getIntent().getSerializableExtra("shopCar");
        // Each double goes through its string form so BigDecimal keeps the short decimal: money
        // 12.5 and deposit 3.0 become 12.5 + 3.0 = 15.5 rather than a long binary fraction.
        // Missing extras count as 0.
        total = new BigDecimal(getIntent().getDoubleExtra("money", 0) + "")
                .add(new BigDecimal(getIntent().getDoubleExtra("deposit", 0) + ""));
        orderLinkman = (TextView) findViewById(R.id.order_linkman);
        orderAddress = (TextView) findViewById(R.id.order_address);
        etMessage = (EditText) findViewById(R.id.et_message);

        LinearLayout llGoods = (LinearLayout) findViewById(R.id.ll_goods);
        // Adds one plain TextView per cart line, showing name, amount, price and deposit on a
        // single row.
        for (BeanVegetable bean : shopCar) {
            TextView tv = new TextView(this);
            tv.setPadding(0, 8, 0, 8);
            tv.setText(bean.getGoods_name() + "  x" + bean.getGoods_amount() + "  ￥" + bean.getGoods_sellPrice()
                    + "  押金:" + bean.getGoods_deposit());
            llGoods.addView(tv);
        }
        ((TextView) findViewById(R.id.order_total_money)).setText("合计:￥" + total);

        // 上次选择的自提点
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("addressdata"))) {
            // The saved JSON is parsed into an AddressDataBean, and its id becomes stationid, so
            // an earlier choice can be submitted without opening the picker again.
            AddressDataBean addressDataBean = gson.fromJson(SPUtils.getInstance().getString("addressdata"), AddressDataBean.class);
            stationid = addressDataBean.getId();
            orderLinkman.setText("联系人:" + addressDataBean.getName() + " " + addressDataBean.getPhone());
            orderAddress.setText("提货地址:" + addressDataBean.getAddress());
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.select_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mActivity, AddressActivity.class), 1);
            }
        });
        findViewById(R.id.order_commit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrder();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the picker counts; backing out leaves the current station and
        // labels unchanged. The picker's extras id, name, phone and address replace the restored
        // values.
        if (requestCode == 1 && resultCode == 1) {
            stationid = data.getStringExtra("id");// 自提点ID
            orderLinkman.setText("联系人:" + data.getStringExtra("name") + " " + data.getStringExtra("phone"));
            orderAddress.setText("提货地址:" + data.getStringExtra("address"));
        }
    }

    /**
     * 添加订单
     */
    private void addOrder() {
        if (TextUtils.isEmpty(stationid)) {
            ToastUtil.showShort(mActivity, "请选择自提地址");
            return;
        }
        JSONArray itemList = new JSONArray();
        try {
            // Each cart line becomes one JSON object with the goods id, amount, sell price and
            // deposit, in cart order.
            for (BeanVegetable bean : shopCar) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopId", bean.getGoods_id());
                jsonObject.put("number", bean.getGoods_amount());
                jsonObject.put("itemPrice", bean.getGoods_sellPrice());
                jsonObject.put("framePrice", bean.getGoods_deposit());
                itemList.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("stationid", stationid);
        params.put("leaveWord", etMessage.getText().toString());
        params.put("itemListJson", itemList.toString());
        params.put("total", total.doubleValue());
        // The submit button stays disabled until the add-order response arrives, so repeated taps
        // do not post the order twice.
        findViewById(R.id.order_commit_order).setEnabled(false);
        OKGOToolPost("添加商品订单", NetUrl.addOrder, params);
    }

    /**
     * 选择支付方式
     */
    private void showPay() {
        // The dialog shows the server price, not the local total.
        View view = View.inflate(this, R.layout.pay, null);
        ((TextView) view.findViewById(R.id.finalPay)).setText("￥" + allPrice);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // Touching outside cannot dismiss it; the close button dismisses it and also finishes the
        // screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        view.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three methods build these parameters, but only the WeChat and Alipay
                // branches post them; the balance branch hands orderid and price to PayPwdDialog
                // instead.
                HttpParams params = new HttpParams();
                params.put("userid", SPUtils.getInstance().getString("id"));
                params.put("orderid", orderid);
                params.put("price", allPrice);
                // getCheckedRadioButtonId is -1 when nothing is checked, which falls to the last
                // branch and keeps the dialog open.
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.balance) {
                    dialog.dismiss();
                    // A non-empty setPayPwd value means a pay password exists. Without one, the
                    // user is sent to set a new password first, with isfrist true, and the dialog
                    // is already gone.
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("setPayPwd"))) {
                        PayPwdDialog.getInstance(mActivity).setData(orderid, allPrice).showDialog();
                    } else {
                        Intent intent = new Intent(mActivity, SetNewPayPwdActivity.class);
                        intent.putExtra("isfrist", true);
                        startActivity(intent);
                    }
                } else if (checkedId == R.id.weixin) {
                    dialog.dismiss();
                    OKGOToolPost("微信支付", NetUrl.appwxpay, params);
                } else if (checkedId == R.id.zhifubao) {
                    dialog.dismiss();
                    OKGOToolPost("支付宝支付", NetUrl.appzfbpay, params);
                } else {
                    ToastUtil.showShortToast("请选择支付方式");
                }
            }
        });
    }

    @Override
    public void OnResultData(String tag, String result) {
        // All three responses are parsed with org.json. A missing field throws JSONException,
        // which is only printed, so nothing further happens for that response.
        try {
            if ("添加商品订单".equals(tag)) {
                findViewById(R.id.order_commit_order).setEnabled(true);
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("success")) {
                    orderid = jsonObject.getJSONObject("body").getString("orderid");
                    allPrice = jsonObject.getJSONObject("body").getDouble("price");
                    // 订单已生成，清空本地购物车
                    Intent intent = new Intent(NetUrl.action);
                    intent.putExtra("refresh", "110");
                    sendBroadcast(intent);
                    // Payment starts only after the cart broadcast has gone out.
                    showPay();
                } else {
                    ToastUtil.showShortToast(jsonObject.getString("msg"));
                }
            }
            if ("微信支付".equals(tag)) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("success")) {
                    JSONObject body = jsonObject.getJSONObject("body");
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    // The signing fields come straight from the server body; packageValue is the
                    // fixed value WeChat app pay expects.
                    request.partnerId = body.getString("partnerid");
                    request.prepayId = body.getString("prepayid");
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = body.getString("noncestr");
                    request.timeStamp = body.getString("timestamp");
                    request.sign = body.getString("sign");
                    api.sendReq(request);
                    // The screen closes right after handing off to WeChat; the payment outcome is
                    // not handled here.
                    finish();
                } else {
                    ToastUtil.showShortToast(jsonObject.getString("msg"));
                }
            }
            if ("支付宝支付".equals(tag)) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("success")) {
                    final String orderInfo = jsonObject.getJSONObject("body").getString("zfbBody");
                    // payV2 blocks while the Alipay flow runs, so it is called off the main
                    // thread, and its result map is passed to mHandler as what 1.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> payResult = new PayTask(CommitOrderActivity.this).payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = payResult;
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                } else {
                    ToastUtil.showShortToast(jsonObject.getString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

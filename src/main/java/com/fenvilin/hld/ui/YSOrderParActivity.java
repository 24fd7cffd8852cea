/*
 * Shows one presale order's details, fetched by the "orderId" extra, and lets the user pay its
 * balance by WeChat, Alipay or account balance. initBaseView sends two async requests, the order
 * details and the agreement text, and OnResultData routes each reply by its tag string. Only order
 * status "3" stores orderid and allPrice and shows the pay bar; the commit button then opens
 * showPayDialog. The chosen method calls appwxpay, appzfbpay or PayPwdDialog, and Alipay results
 * come back through mHandler. The pay flow shares orderid, allPrice, payWay, the WeChat request
 * fields and the static NMainActivity.ysshopCarList.
 */
package com.fenvilin.hld.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Adapter.YGShopListAdapter;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ShopAddOrderBean;
import com.fenvilin.hld.Bean.YSListParBean;
import com.fenvilin.hld.Bean.YSOrderResBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class YSOrderParActivity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_ys_time1)
    TextView tvYsTime1;
    @BindView(R.id.tv_ys_time2)
    TextView tvYsTime2;
    @BindView(R.id.tv_ys_time3)
    TextView tvYsTime3;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_utile)
    TextView tvUtile;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.tv_ys_price)
    TextView tvYsPrice;
    @BindView(R.id.tv_ys_num)
    TextView tvYsNum;
    @BindView(R.id.tv_ys_dj)
    TextView tvYsDj;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Created either by the order-details reply or by onMessageEvent when still null, and always
     * backed by the static NMainActivity.ysshopCarList rather than mList.
     */
    YGShopListAdapter mAdapter;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    ArrayList<ShopAddOrderBean> mList=new ArrayList<ShopAddOrderBean>();
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_gc_name)
    TextView tvGcName;
    @BindView(R.id.tv_gc1)
    TextView tvGc1;
    @BindView(R.id.tv_gc2)
    TextView tvGc2;
    @BindView(R.id.tv_gc3)
    TextView tvGc3;
    /**
     * Pay bar container; the details reply makes it visible only for order status "3" and hides it
     * for every other handled status.
     */
    @BindView(R.id.lin_pay)
    LinearLayout linPay;


    @Override
    protected Class getThisClass() {
        return YSOrderParActivity.class;
    }

    @Override
    protected void initBaseView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Size may change because the adapter's list is swapped or reloaded on refresh events;
        // nested scrolling is off so the list does not scroll on its own inside its parent.
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(mActivity));
        rvData.setNestedScrollingEnabled(false);
        // Both requests are asynchronous and their replies reach OnResultData under the tags
        // "预售订单详情" and "预售协议", in no guaranteed order.
        getData();
        // The commit button reuses the current orderid and allPrice, so it is only meaningful
        // after a status "3" details reply has filled them.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPayDialog();
            }
        });

        // The fetched agreement body is put into tvXy as-is, with no parsing.
        OKGOToolGet("预售协议", "https://manager.shop.example/apk/YSAgreement.json");
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // Requires the launching Intent to carry extras with an "orderId" string; getExtras()
        // returns null when no extras were added.
        params.put("orderId", getIntent().getExtras().getString("orderId"));
        OKGOToolPost("预售订单详情", "https://manager.shop.example//app/advanceSaleOrder/orderDetail", params);
    }

    private BigDecimal getMoeny(String money) {
        // Wraps the text in an exact BigDecimal; a non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(money);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent m) {
        // Only the "刷新商品数据" message is handled; it resets money and deposit, then rebinds the
        // adapter to the current cart list.
        if ("刷新商品数据".equals(m.getMessage())) {
            deposit = new BigDecimal(0.00);
            money = new BigDecimal(0.00);
            if (mAdapter == null) {
                mAdapter = new YGShopListAdapter(NMainActivity.ysshopCarList);
                rvData.setAdapter(mAdapter);
            } else {
                mAdapter.onDataNoChanger(NMainActivity.ysshopCarList);
            }
            // Uses only the first cart entry, so the list must be non-empty. Example: price 9.9
            // and count 3 give 9.9 × 3 = 29.7, shown as "￥29.7元".
            money = new BigDecimal(""+NMainActivity.ysshopCarList.get(0).getAdvanceSalePrice());
            money = money.multiply(new BigDecimal(""+NMainActivity.ysshopCarList.get(0).getShopCarNum()));
            tvPrice.setText("￥" + money.doubleValue() + "元");
        }
    }

    /**
     * Running totals kept as BigDecimal so decimal prices multiply exactly; onMessageEvent resets
     * both to zero before recomputing money.
     */
    private BigDecimal money = new BigDecimal(0.00);
    private BigDecimal deposit = new BigDecimal(0.00);
    /**
     * Order id sent to the payment endpoints and PayPwdDialog; set by a status "3" details reply
     * or a "生成预售订单" reply.
     */
    String orderid;
    /**
     * Payment method chosen in the dialog: "weixin", "zhifubao" or "balance"; it stays null until
     * a radio button is clicked.
     */
    String payWay;
    RadioButton weixin;
    RadioButton zhifubao;
    RadioButton balance;

    private void appzfbpay() {
        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        // Sends the stored user id, orderid and allPrice, so these must be set before this runs;
        // the request is tagged with this activity.
        OkGo.<String>get("https://manager.shop.example//app/advanceSaleOrder/appzfbpay").tag(this)
                .params("userid", SPUtils.getInstance().getString("id")).
                params("orderid", orderid).params("price", allPrice).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("appzfbpay", response.body());
                try {
                    JSONObject obs = new JSONObject(response.body());
                    if (obs.getBoolean("success")) {
                        // The signed order string from the server's body.zfbBody is passed
                        // unchanged to the Alipay SDK.
                        final String orderinfor = obs.getJSONObject("body").getString("zfbBody");
                        // payV2 runs on a new thread and its result map goes to mHandler as
                        // message 1, so result handling and navigation run on the handler's
                        // thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mActivity);
                                Map<String, String> result = alipay.payV2(orderinfor, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtil.showShortToast(obs.getString("msg"));
                    }
                    // The progress dialog closes once the payment thread starts, not when payment
                    // ends; it also closes on a failure reply or a JSON error.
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

    private void appwxpay() {
        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/advanceSaleOrder/appwxpay").tag(this).params("userid", SPUtils.getInstance().getString("id")).
                params("orderid", orderid).params("price", allPrice).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("appwxpay", response.body());
                try {
                    JSONObject obs = new JSONObject(response.body());
                    if (obs.getBoolean("success")) {
                        // All five values must be stored before WeixinPay runs, because it builds
                        // the PayReq from these fields.
                        partnerId = obs.getJSONObject("body").getString("partnerid");
                        prepayId = obs.getJSONObject("body").getString("prepayid");
                        noncestr = obs.getJSONObject("body").getString("noncestr");
                        timestamp = obs.getJSONObject("body").getString("timestamp");
                        sign = obs.getJSONObject("body").getString("sign");
                        WeixinPay();
                        // Sent right after the WeChat request, before the payment result is known;
                        // receivers match the action string and the "refresh" extra.
                        Intent intent = new Intent("com.example.refresh");
                        intent.putExtra("refresh", "110");
                        sendBroadcast(intent);
                    } else {
                        ToastUtil.showShortToast(obs.getString("msg"));
                    }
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

    private IWXAPI api;
    String partnerId;
    String prepayId;
    String noncestr;
    String timestamp;
    String sign;

    private void WeixinPay() {
        // Registers the app with the WeChat API, then sends a PayReq built from the fields
        // appwxpay filled; packageValue is the fixed "Sign=WXPay".
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Returns 0 for null or empty text; other text is parsed by Double.parseDouble, which throws
     * NumberFormatException if it is not numeric.
     */
    private double String2Doubile(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        return Double.parseDouble(money);
    }

    /**
     * Holds the result text of the latest Alipay payment, kept for logging.
     */
    String resultInfoNo;
    //    支付宝支付
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    resultInfoNo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "zhifuresultinfo=====" + resultInfoNo);
                    // Both branches return to NMainActivity and close every activity; they differ
                    // only in posting "支付成功" or "支付失败" for subscribers.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Intent intent = new Intent(mActivity, NMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                        EventBus.getDefault().post(new MessageEvent("支付成功"));
                        // Posting the event before finishAllActivity lets subscribers get the
                        // outcome before the activities are closed.
                        MyApplication.getInstance().finishAllActivity();
                    } else {
                        Intent intent = new Intent(mActivity, NMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent("支付失败"));
                        MyApplication.getInstance().finishAllActivity();
                    }

                    break;
            }
        }
    };

    /**
     * Amount to pay, read by the pay requests, the dialog text and PayPwdDialog; set from the
     * status "3" total or the create-order reply.
     */
    double allPrice;
    /**
     * Formats totals with exactly two decimals, e.g. 40 becomes "40.00", whereas allPrice is shown
     * through plain double-to-string.
     */
    DecimalFormat df=new DecimalFormat("0.00");

    @Override
    public void OnResultData(String tag, String result) {
        // Replies are told apart only by tag, so each request must use the exact tag string
        // checked here.
        if ("预售协议".equals(tag)) {
            tvXy.setText(result);
        }
        if ("预售订单详情".equals(tag)) {
            YSListParBean bean=gson.fromJson(result,YSListParBean.class);
            tvYsTime1.setText("预售截至日期: "+bean.getBody().getOrder().getAdvanceSaleEndTime());
            tvYsTime2.setText("尾款支付日期: "+bean.getBody().getOrder().getPayEndTime());
            tvYsTime3.setText("商品交付日期: "+bean.getBody().getOrder().getGiveDate());

            tvShopName.setText(bean.getBody().getOrder().getItemName());
            title.setText("预售订单详情");
            tvName.setText("订单号: "+bean.getBody().getOrder().getOrderNumber());
            tvOrderDate.setText("订单创建时间: "+bean.getBody().getOrder().getDate());
            tvShopNum.setText("X"+bean.getBody().getOrder().getNumber());
            // The status strings are compared one by one; "0" to "2" show the deposit amount, and
            // "3" to "6" show the sell price times quantity minus the deduction.
            if("0".equals(bean.getBody().getOrder().getStatus())){
                tvContext.setText("定金未支付");
                tvYsDj.setText("定金总计: ￥"+new BigDecimal(""+bean.getBody().getOrder().getAdvanceSaleMoney()).doubleValue()+"元");
                linPay.setVisibility(View.GONE);
            }
            if("1".equals(bean.getBody().getOrder().getStatus())){
                tvContext.setText("定金已支付");
                tvYsDj.setText("定金总计: ￥"+new BigDecimal(""+bean.getBody().getOrder().getAdvanceSaleMoney()).doubleValue()+"元");
                linPay.setVisibility(View.GONE);
            }
            if("2".equals(bean.getBody().getOrder().getStatus())){
                tvContext.setText("定金支付超时");
                tvYsDj.setText("定金总计: ￥"+new BigDecimal(""+bean.getBody().getOrder().getAdvanceSaleMoney()).doubleValue()+"元");
                linPay.setVisibility(View.GONE);
            }
            if("3".equals(bean.getBody().getOrder().getStatus())){
                tvContext.setText("尾款待支付");
                // Example: sell price 12.5, quantity 4, deduction "10": 12.5 × 4 = 50.0, minus 10
                // = 40.0, shown as "合计: ￥40.00元"; tvPrice shows "￥40.0元".
                tvYsDj.setText("合计: ￥"+df.format(new BigDecimal(""+bean.getBody().getOrder().getSellPrice()).multiply(new BigDecimal(""+bean.getBody().getOrder().getNumber())).subtract(new BigDecimal(bean.getBody().getOrder().getDeductionMoney())))+"元");
                // Only this status stores the id and amount the payment calls need and turns the
                // commit button into "尾款支付".
                orderid = bean.getBody().getOrder().getOrderId();
                allPrice = new BigDecimal(""+bean.getBody().getOrder().getSellPrice()).multiply(new BigDecimal(""+bean.getBody().getOrder().getNumber())).subtract(new BigDecimal(bean.getBody().getOrder().getDeductionMoney())).doubleValue();
                tvPrice.setText("￥" + allPrice + "元");
                tvCommit.setText("尾款支付");
                linPay.setVisibility(View.VISIBLE);
            }
            if("4".equals(bean.getBody().getOrder().getStatus())){
                tvContext.setText("订单已生成");
                tvYsDj.setText("合计: ￥"+df.format(new BigDecimal(""+bean.getBody().getOrder().getSellPrice()).multiply(new BigDecimal(""+bean.getBody().getOrder().getNumber())).subtract(new BigDecimal(bean.getBody().getOrder().getDeductionMoney())))+"元");
                linPay.setVisibility(View.GONE);
            }
            if("5".equals(bean.getBody().getOrder().getStatus())){
                tvContext.setText("尾款已支付");
                tvYsDj.setText("合计: ￥"+df.format(new BigDecimal(""+bean.getBody().getOrder().getSellPrice()).multiply(new BigDecimal(""+bean.getBody().getOrder().getNumber())).subtract(new BigDecimal(bean.getBody().getOrder().getDeductionMoney())))+"元");
                linPay.setVisibility(View.GONE);
            }
            if("6".equals(bean.getBody().getOrder().getStatus())){
                tvContext.setText("尾款支付逾期");
                tvYsDj.setText("合计: ￥"+df.format(new BigDecimal(""+bean.getBody().getOrder().getSellPrice()).multiply(new BigDecimal(""+bean.getBody().getOrder().getNumber())).subtract(new BigDecimal(bean.getBody().getOrder().getDeductionMoney())))+"元");
                linPay.setVisibility(View.GONE);
            }
            Glide.with(mActivity).load(bean.getBody().getOrder().getMainpic()).into(imgIcon);
            String norms=bean.getBody().getOrder().getPriceUnit();
            String danwei=bean.getBody().getOrder().getItemUnit();
            try{
                // Wrapped in try so an error while building the unit text does not stop the
                // remaining views from filling.
                tvUtile.setText("约"+bean.getBody().getOrder().getNorms()+norms+"/"+danwei);}catch(Exception e){e.printStackTrace();}
            tvYsPrice.setText("预售价: ￥"+bean.getBody().getOrder().getSellPrice()+"元/"+danwei);
            tvYsNum.setText("");
            // Replaces any earlier adapter with a new one over the current static cart list.
            mAdapter = new YGShopListAdapter(NMainActivity.ysshopCarList);
            rvData.setAdapter(mAdapter);


        }
        // A successful create-order reply supplies orderid and price, opens the pay dialog at
        // once, re-enables the commit button and gives NMainActivity a fresh empty cart list.
        if ("生成预售订单".equals(tag)) {
            YSOrderResBean bean = gson.fromJson(result, YSOrderResBean.class);
            if (bean.isSuccess()) {
                orderid = bean.getBody().getOrderid();
                allPrice = bean.getBody().getPrice();
                showPayDialog();
                tvCommit.setEnabled(true);
                NMainActivity.ysshopCarList=new ArrayList<>();
            } else {
                ToastUtil.showShort(mActivity, bean.getMsg());
            }
        }
    }

    private void showPayDialog() {
        // Builds a fresh dialog from R.layout.pay on each call; it cannot be dismissed by tapping
        // outside it.
        View view = View.inflate(mActivity, R.layout.pay, null);
        TextView finalPay = (TextView) view.findViewById(R.id.finalPay);
        Button payNow = (Button) view.findViewById(R.id.payNow);
        final Dialog alertDialog = new Dialog(mActivity);
        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        // The 50-pixel side padding and transparent background combine with MATCH_PARENT width to
        // give a full-width card with margins.
        window.getDecorView().setPadding(50, 0, 50, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        alertDialog.show();

        // Shows the raw double, so 40.0 appears as "￥40.0" rather than with two decimals.
        finalPay.setText("￥" + allPrice);
        // Closing counts as giving up: it returns to NMainActivity with CLEAR_TOP and SINGLE_TOP,
        // finishes this screen and posts "支付失败".
        view.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(mActivity, NMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivity(intent);
                finish();
                EventBus.getDefault().post(new MessageEvent("支付失败"));
            }
        });
        RadioGroup radio_group = (RadioGroup) view.findViewById(R.id.radioGroup);
        // Listeners for the three buttons and payNow are only set up after the first check change,
        // and each later change replaces them with new ones.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                weixin = (RadioButton) group.findViewById(R.id.weixin);
                zhifubao = (RadioButton) group.findViewById(R.id.zhifubao);
                balance = (RadioButton) group.findViewById(R.id.balance);
                balance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWay = "balance";
                        payNow.setText("立即支付");
                    }
                });
                weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWay = "weixin";
                        payNow.setText("立即支付");
                    }
                });
                zhifubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWay = "zhifubao";
                        payNow.setText("立即支付");
                    }
                });
                // Sets the shared static Code.SHOP_TYPE to 1 before each payment route; with no
                // method chosen yet a toast asks for one.
                payNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        if (payWay.equals("weixin")) {
                            Code.SHOP_TYPE = 1;
                            appwxpay();
                        } else if (payWay.equals("zhifubao")) {
                            Code.SHOP_TYPE = 1;
                            appzfbpay();
                        }else if(payWay.equals("balance")){
                            Code.SHOP_TYPE = 1;
                            // With a stored "setPayPwd" value the password dialog takes orderid,
                            // allPrice and "预售"; otherwise the user is sent to set a new payment
                            // password with "isfrist" true.
                            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("setPayPwd"))) {
                                PayPwdDialog.getInstance(mActivity).setData(orderid, allPrice, "预售").showDialog();
                            } else {
                                Intent intent = new Intent(mActivity, SetNewPayPwdActivity.class);
                                intent.putExtra("isfrist", true);
                                startActivity(intent);
                            }
                        }else {
                            ToastUtil.showShortToast("请选择支付方式");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_ys_order_par;
    }
}

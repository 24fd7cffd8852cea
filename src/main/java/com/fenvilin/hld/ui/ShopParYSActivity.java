/*
 * Shows one pre-sale item's details, lets the user submit a deposit order for it, and pays that
 * order by WeChat, Alipay or account balance. Setup reads the item and its id from the intent,
 * places the item at index 0 of the static NMainActivity.ysshopCarList, and sends requests for the
 * sale details and the agreement text. All network replies come back through OnResultData, keyed
 * by tag. The detail reply stores the per-item deposit on that shared item, and generateOrders and
 * the refresh event multiply it by the chosen count. A created order stores orderid and allPrice
 * and opens a payment dialog; the chosen method starts appwxpay, appzfbpay or the password dialog,
 * and the Alipay result returns through mHandler on the main thread, which then closes the screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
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
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.Bean.YSOrderResBean;
import com.fenvilin.hld.Bean.YSShopParBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopParYSActivity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_gc_name)
    TextView tvGcName;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.tv_utile)
    TextView tvUtile;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * The item passed in the "data" extra; initBaseView fills the header views from it and places
     * it in the shared pre-sale list.
     */
    ShopListBean.BodyBean.CollectListBean data;
    YGShopListAdapter mAdapter;
    @BindView(R.id.tv_ys_dj)
    TextView tvYsDj;
    @BindView(R.id.tv_ys_price)
    TextView tvYsPrice;
    @BindView(R.id.tv_ys_num)
    TextView tvYsNum;
    @BindView(R.id.tv_gc1)
    TextView tvGc1;
    @BindView(R.id.tv_gc2)
    TextView tvGc2;
    @BindView(R.id.tv_gc3)
    TextView tvGc3;
    @BindView(R.id.tv_ys_time1)
    TextView tvYsTime1;
    @BindView(R.id.tv_ys_time2)
    TextView tvYsTime2;
    @BindView(R.id.tv_ys_time3)
    TextView tvYsTime3;
    @BindView(R.id.tv_name)
    TextView tvName;
    private IWXAPI api;        //微信支付
    /**
     * Set by the radio-button click listeners in the payment dialog to "weixin", "zhifubao" or
     * "balance", and null until one of them is clicked.
     */
    String payWay;
    /**
     * Filled from the body of the server's WeChat payment response in appwxpay and read by
     * WeixinPay, so WeixinPay must run after they are set.
     */
    String partnerId, prepayId, noncestr, timestamp, sign;
    /**
     * The order total as returned by the server when the order is created; every payment request
     * and the password dialog use this value rather than the locally computed money.
     */
    double allPrice;
    ArrayList<ShopAddOrderBean> mList = new ArrayList<>();
    /**
     * The local deposit total, equal to the per-item deposit times the chosen count; it is
     * recomputed in generateOrders and on each refresh event.
     */
    private BigDecimal money = new BigDecimal(0.0);
    private BigDecimal deposit = new BigDecimal(0.0);
    RadioButton weixin, zhifubao, balance;
    /**
     * orderid comes from the order-creation response and identifies the order to every payment
     * path; resultInfoNo holds the result text returned by the Alipay SDK.
     */
    String orderid,resultInfoNo;
    @BindView(R.id.tv_xy)
    TextView tvXy;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_shop_par_ys;
    }

    @Override
    protected Class getThisClass() {
        return ShopParYSActivity.class;
    }

    /**
     * The launching intent must carry both the "data" item and the "id" string; both are read
     * here, the first directly and the second through getData.
     */
    @Override
    protected void initBaseView() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(mActivity));
        rvData.setNestedScrollingEnabled(false);
        data = (ShopListBean.BodyBean.CollectListBean) getIntent().getExtras().get("data");
        title.setText(data.getTitle() + "商品详情");
        tvName.setText(data.getTitle());
        tvContext.setText(data.getIntro());
        Glide.with(mActivity).load(data.getMainpic()).into(imgIcon);
        final String priceUnit = data.getPriceUnit();
        String vessel = data.getVessel();
        try {
            // Any exception while building this line is printed, and tvUtile keeps its layout
            // text.
            tvUtile.setText("约" + data.getNorms() + priceUnit + "/" + vessel+"  押金:"+data.getCashPledge()+"元/"+vessel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvYsPrice.setText("预售价: ￥" + data.getSellPrice() + "元");
        // A limit above zero is shown after the minimum; zero or less shows only the minimum.
        if (data.getLimitAmount() > 0) {
            tvYsNum.setText("起购:" + data.getMinAmount()+",限购" + data.getLimitAmount());
        } else {
            tvYsNum.setText("起购:" + data.getMinAmount());
        }
        // Both shared static lists are replaced, and the pre-sale list holds just this item, so
        // index 0 is the item the adapter shows, the refresh handler prices and generateOrders
        // sends.
        NMainActivity.shopCarList = new ArrayList<>();
        NMainActivity.ysshopCarList = new ArrayList<>();
        NMainActivity.ysshopCarList.add(data);
        mAdapter = new YGShopListAdapter(NMainActivity.ysshopCarList);
        rvData.setAdapter(mAdapter);
        LogUtil.e("预售数量1", "" + NMainActivity.ysshopCarList.get(0).getShopCarNum());
        // The detail reply later writes the per-item deposit onto this list item; until it
        // arrives, the item keeps the deposit value it was passed with.
        getData();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateOrders();
            }
        });
        // The agreement reply is shown as raw text in tvXy by OnResultData.
        OKGOToolGet("预售协议","https://manager.shop.example/apk/YSAgreement.json");
    }

    /**
     * Builds and posts the order for the single pre-sale item; only a count above zero sends
     * anything, and a zero count just shows a toast.
     */
    private void generateOrders() {
        //提交购物车
        if (NMainActivity.ysshopCarList.get(0).getShopCarNum() > 0) {
            LogUtil.e("预售数量2", "" + NMainActivity.ysshopCarList.get(0).getShopCarNum());
            LogUtil.e("预售商品数量",""+NMainActivity.ysshopCarList.get(0).getShopCarNum());
            // Deposit and count become BigDecimal through their string form, so the product is
            // exact in decimal: a deposit of 0.1 with a count of 3 gives 0.3, where double
            // multiplication would give 0.30000000000000004.
            money = new BigDecimal(""+NMainActivity.ysshopCarList.get(0).getAdvanceSalePrice());
            money = money.multiply(new BigDecimal(""+NMainActivity.ysshopCarList.get(0).getShopCarNum()));
            mList = new ArrayList<>();
            // One ShopAddOrderBean carries id, count, sell price, parent type id and cash pledge
            // as strings, then the deposit; the one-element list is sent as JSON in itemListJson.
            ShopAddOrderBean bean =  new ShopAddOrderBean("" + NMainActivity.ysshopCarList.get(0).getId(), "" + NMainActivity.ysshopCarList.get(0).getShopCarNum(), "" + NMainActivity.ysshopCarList.get(0).getSellPrice(), "" + NMainActivity.ysshopCarList.get(0).getShopTypeParentId(), "" + NMainActivity.ysshopCarList.get(0).getCashPledge());
            bean.setAdvanceSalePrice(NMainActivity.ysshopCarList.get(0).getAdvanceSalePrice()+"");
            mList.add(bean);
            HttpParams params = new HttpParams();
            params.put("userid", SPUtils.getInstance().getString("id"));
            // total is the deposit total computed above, for example 20.5 × 2 = 41.0.
            params.put("total", money.doubleValue());
            params.put("itemListJson", JSON.toJSONString(mList));
            OKGOToolPost("生成预售订单", "https://manager.shop.example//app/advanceSaleOrder/addOrder", params);
            // Disabled right after posting so a second tap cannot post a duplicate order; it is
            // re-enabled only by a failed request or a refused order.
            tvCommit.setEnabled(false);
        } else {
            ToastUtil.showShort(mActivity, "请增加预售商品数量");
        }
    }

    /** A lost order request frees submit again, as a refused order does. */
    @Override
    public void OnResultError(String what) {
        if ("生成预售订单".equals(what)) {
            tvCommit.setEnabled(true);
        }
    }

    /**
     * Requests the pre-sale details for the id in the "id" extra; OnResultData handles the reply
     * under the detail tag.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        params.put("itemId",getIntent().getExtras().getString("id"));
        OKGOToolPost("预售详情", "https://manager.shop.example//app/item/getAdvanceSaleItemInfo", params);
    }



    /**
     * Throws NumberFormatException if v1 is not a decimal number.
     */
    private BigDecimal getMoeny(String v1) {
        return new BigDecimal(v1);
    }

    /**
     * Handles only the refresh message: it resets both totals, rebinds or refreshes the adapter
     * with the shared list and shows the new deposit total, for example a deposit of 15.0 with a
     * count of 4 shows ￥60.0元.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("刷新商品数据".equals(messageEvent.getMessage())) {
            deposit = new BigDecimal(0.0);
            money = new BigDecimal(0.0);
            // A null adapter is built fresh and attached; otherwise the existing adapter is handed
            // the shared list again.
            if (mAdapter == null) {
                mAdapter = new YGShopListAdapter(NMainActivity.ysshopCarList);
                rvData.setAdapter(mAdapter);
            } else {
                mAdapter.onDataNoChanger(NMainActivity.ysshopCarList);
            }
            money = new BigDecimal(""+NMainActivity.ysshopCarList.get(0).getAdvanceSalePrice());
            money = money.multiply(new BigDecimal(""+NMainActivity.ysshopCarList.get(0).getShopCarNum()));
            tvPrice.setText("￥" + money.doubleValue() + "元");
        }
    }

    /**
     * Asks the server to sign an Alipay order for orderid and allPrice, then runs the payment on a
     * worker thread.
     */
    private void appzfbpay() {
        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/advanceSaleOrder/appzfbpay").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", orderid)
                .params("price", allPrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appzfbpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                final String orderinfor = jsonObject.getJSONObject("body").getString("zfbBody");
                                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a
                                // new thread and passes the result map to mHandler as message 1.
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
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            // The progress dialog is closed on success, on a refused request, on a
                            // JSON parse error and in onError.
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e1) {
                            DialogUtils.closeProgressDialog();
                            e1.printStackTrace();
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
     * Created without a Looper argument while the activity is constructed, so it runs on the main
     * thread and can show toasts and finish the activity; any message other than 1 is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    resultInfoNo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "zhifuresultinfo=====" + resultInfoNo);
                    // Only resultStatus "9000" shows the success toast and every other status
                    // shows the failure toast; both branches finish the activity.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mActivity,"支付成功");
                        finish();
                    } else {
                        ToastUtil.showShort(mActivity,"支付失败");
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Asks the server for WeChat prepay fields for orderid and allPrice, stores them, and starts
     * the payment through WeixinPay.
     */
    private void appwxpay() {
        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        OkGo.<String>get("https://manager.shop.example//app/advanceSaleOrder/appwxpay").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", orderid)
                .params("price", allPrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appwxpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                partnerId = jsonObject.getJSONObject("body").getString("partnerid");
                                prepayId = jsonObject.getJSONObject("body").getString("prepayid");
                                noncestr = jsonObject.getJSONObject("body").getString("noncestr");
                                timestamp = jsonObject.getJSONObject("body").getString("timestamp");
                                sign = jsonObject.getJSONObject("body").getString("sign");
                                WeixinPay();
                                // Sent after the payment request is handed off, with action
                                // "com.example.refresh" and extra refresh set to "110"; nothing
                                // here waits for the payment result.
                                Intent catWeixinPay = new Intent("com.example.refresh");
                                catWeixinPay.putExtra("refresh", "110");
                                sendBroadcast(catWeixinPay);
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e1) {
                            DialogUtils.closeProgressDialog();
                            e1.printStackTrace();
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
     * Registers the app with the WeChat SDK and builds the PayReq from the five stored fields;
     * sendReq only hands the request to the WeChat app and returns.
     */
    private void WeixinPay() {
        api = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq req = new PayReq();
        req.appId = "WX_APP_ID_PLACEHOLDER";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // The fixed package value that a WeChat app-pay request uses, not a value from the server.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Null or empty text gives 0.0; otherwise Double.parseDouble is used, which throws
     * NumberFormatException on text that is not a number.
     */
    private double String2Doubile(String dd) {
        if (TextUtils.isEmpty(dd)) {
            return 0.0;
        } else {
            return Double.parseDouble(dd);
        }
    }

    /**
     * Routes each network result by exact tag match; a result with any other tag is ignored.
     */
    @Override
    public void OnResultData(String tag, String result) {
        if ("预售协议".equals(tag)){
            tvXy.setText(result);
        }
        if ("预售详情".equals(tag)) {
            YSShopParBean resBean = gson.fromJson(result, YSShopParBean.class);
            tvYsTime1.setText("预售截至日期: " + resBean.getBody().getAdvanceSaleEndTime());
            tvYsTime2.setText("尾款支付日期: " + resBean.getBody().getPayEndTime());
            tvYsTime3.setText("商品交付日期: " + resBean.getBody().getGiveDate());
            tvYsDj.setText("定金: ￥" + resBean.getBody().getAdvanceSalePrice() + "元");
            // Stores the deposit on the shared item so generateOrders and the refresh handler
            // multiply it by the count; an empty deposit becomes 0.0.
            NMainActivity.ysshopCarList.get(0).setAdvanceSalePrice(String2Doubile(resBean.getBody().getAdvanceSalePrice()));
        }

        if ("生成预售订单".equals(tag)) {
            // On success the server's order id and total are kept and the payment dialog is built;
            // a refused order re-enables submit and shows the server's message.
            final YSOrderResBean addBean = gson.fromJson(result, YSOrderResBean.class);
            if (addBean.isSuccess()) {
                orderid = addBean.getBody().getOrderid();
                allPrice = addBean.getBody().getPrice();
                View view = View.inflate(mActivity, R.layout.pay, null);
                final TextView finalPayText = view.findViewById(R.id.finalPay);
                final Button payNow = view.findViewById(R.id.payNow);
                // The dialog does not close on outside touches, has 50 px side padding on a
                // transparent background, and is full width and centred.
                final Dialog alertDialog = new Dialog(mActivity);
                alertDialog.setContentView(view);
                alertDialog.setCanceledOnTouchOutside(false);
                Window window = alertDialog.getWindow();
                window.getDecorView().setPadding(50, 0, 50, 0);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                window.setAttributes(lp);
                alertDialog.show();
                finalPayText.setText("￥" + allPrice);
                // Closing without paying returns to NMainActivity, where CLEAR_TOP with SINGLE_TOP
                // reuses the existing instance and removes activities above it; it then finishes
                // this screen and posts the payment-failure event.
                view.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(mActivity, NMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mActivity.startActivity(intent);
                        finish();
                        EventBus.getDefault().post(new MessageEvent("支付失败"));
                    }
                });
                RadioGroup rg = view.findViewById(R.id.radioGroup);
                // The button listeners are re-attached on each check change, replacing the earlier
                // ones; before the first change payNow has no click listener, so no payment can
                // start until a method is picked.
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        weixin = group.findViewById(R.id.weixin);
                        zhifubao = group.findViewById(R.id.zhifubao);
                        balance = group.findViewById(R.id.balance);

                        balance.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                payWay = "balance";
                                payNow.setText("立即支付");
                            }
                        });
                        weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payWay = "weixin";
                                payNow.setText("立即支付");
                            }
                        });
                        zhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payWay = "zhifubao";
                                payNow.setText("立即支付");
                            }
                        });
                        payNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the chosen path starts, and each
                                // of the three paths sets Code.SHOP_TYPE to 1 before its own call.
                                alertDialog.dismiss();
                                if (payWay.equals("weixin")) {
                                    Code.SHOP_TYPE = 1;
                                    appwxpay();
                                } else if (payWay.equals("zhifubao")) {
                                    Code.SHOP_TYPE = 1;
                                    appzfbpay();
                                } else if (payWay.equals("balance")) {
                                    Code.SHOP_TYPE = 1;
                                    // Balance payment needs a stored pay password: with one,
                                    // PayPwdDialog gets orderid, allPrice and the pre-sale tag;
                                    // without one, SetNewPayPwdActivity opens with isfrist true
                                    // and no payment starts.
                                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("setPayPwd"))) {
                                        PayPwdDialog.getInstance(mActivity).setData(orderid,allPrice,"预售").showDialog();
                                    } else {
                                        Intent intent = new Intent(mActivity, SetNewPayPwdActivity.class);
                                        intent.putExtra("isfrist", true);
                                        startActivity(intent);
                                    }
                                } else {
                                    ToastUtil.showShortToast("请选择支付方式");
                                }
                            }
                        });

                    }
                });
                // The shared pre-sale list is emptied once the order exists; orderid and allPrice
                // now carry what the payment paths need.
                NMainActivity.ysshopCarList = new ArrayList<>();
            } else {
                tvCommit.setEnabled(true);
                ToastUtil.showShort(mActivity, addBean.getMsg());
            }
        }
    }
}

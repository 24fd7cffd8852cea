/*
 * Shows a payment dialog for an order, sends the order id to a server endpoint picked by payment
 * method and code, and launches the WeChat or Alipay SDK with the reply. ShowPayStype stores the
 * activity and handler in the shared instance. The four request methods post with a role label,
 * and OnResultData branches on those same labels to build the payment. Alipay results go back to
 * the caller's handler. WeChat requests are handed off through sendReq, and their result does not
 * return through this class.
 */
package com.fenvilin.hld.tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.WXPayBean;
import com.fenvilin.hld.Bean.ZFBPayBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataTools;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.NMainActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayStyleTools extends BaseDataTools {

    /**
     * Created on first use and shared, so each ShowPayStype call replaces mActivity and mHandler.
     * A server reply arriving later is handled with the most recent caller's activity and handler.
     */
    private static volatile PayStyleTools instance = null;
    Activity mActivity;

    private IWXAPI api;

    public static PayStyleTools getInstance() {
        if (instance == null) {
            instance = new PayStyleTools();
        }
        return instance;
    }

    private String payWay = "";
    Handler mHandler;

    /**
     * A code of 1 selects the card-pay endpoints, and any other value selects the VIP endpoints.
     * The price is joined to the currency sign as a double, so 12 shows as "￥12.0" and 12.5 as
     * "￥12.5".
     */
    public void ShowPayStype(final Activity mActivity, double price, final String OrderId, Handler mHandler, final int code) {


        this.mHandler = mHandler;
        this.mActivity = mActivity;
        // Cleared on every call so a method picked in an earlier dialog is not reused. With
        // nothing picked, the pay button only shows a toast.
        payWay = "";

        View view2 = View.inflate(mActivity, R.layout.pay, null);
        TextView finalPayText = (TextView) view2.findViewById(R.id.finalPay);
        final Dialog alertDialog = new Dialog(mActivity);
        alertDialog.setContentView(view2);
        Window dialogWindow = alertDialog.getWindow();

        // The transparent decor background and side padding let the layout's own background show
        // with 30px margins. MATCH_PARENT width then stretches the dialog across the screen
        // between them.
        dialogWindow.getDecorView().setPadding(30, 0, 30, 0);
        dialogWindow.getDecorView().setBackgroundColor(0x00000000);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        alertDialog.show();

        finalPayText.setText("￥" + price);

        view2.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        RadioGroup radioGroup = (RadioGroup) view2.findViewById(R.id.radioGroup);
        weixin = (RadioButton) radioGroup.findViewById(R.id.weixin);
        zhifubao = (RadioButton) radioGroup.findViewById(R.id.zhifubao);
        balance = (RadioButton) radioGroup.findViewById(R.id.balance);
        // The balance option is hidden, so only WeChat and Alipay can be chosen.
        balance.setVisibility(View.GONE);

        // payWay is set by click listeners on the two buttons, and those listeners are installed
        // again each time the checked button changes.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payWay = PAYWX;
                    }
                });
                zhifubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payWay = PAYZFB;
                    }
                });
            }
        });

        view2.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the method is checked. If no method was chosen, the
                // user sees the toast and has to open the dialog again.
                alertDialog.dismiss();
                if (payWay.equals(PAYWX)) {
                    // Both methods set the shared Code.SHOP_TYPE to 1 before the request starts.
                    Code.SHOP_TYPE = 1;
                    if (code == 1) {
                        appwxpay(OrderId);
                    } else {
                        Vipappwxpay(OrderId);
                    }
                } else if (payWay.equals(PAYZFB)) {
                    Code.SHOP_TYPE = 1;
                    if (code == 1) {
                        appzfbpay(OrderId);
                    } else {
                        Vipappzfbpay(OrderId);
                    }
                } else {
                    ToastUtil.showShortToast("请选择支付方式");
                }
            }
        });

    }

    /**
     * Compared with equals against payWay, so only these exact strings start a payment.
     */
    private static final String PAYZFB = "zhifubao";
    private static final String PAYWX = "weixin";

    RadioButton weixin;
    RadioButton zhifubao;
    RadioButton balance;

    //支付宝支付
    private void appzfbpay(String OrderId) {

        // The progress dialog is closed by the matching branch of OnResultData once the reply
        // arrives.
        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        HttpParams params = new HttpParams();
        // The user id comes from the "id" entry in SPUtils storage, and the order id goes in as
        // cardorderid.
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("cardorderid", OrderId);
        // The first argument is the role label. It must match the string tested in OnResultData,
        // or the reply is ignored.
        OKGOToolPost("支付宝支付", "https://manager.example//app/cardPay/appzfbpay", params);

    }

    //微信支付
    private void appwxpay(String OrderId) {

        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("cardorderid", OrderId);
        OKGOToolPost("微信支付", "https://manager.example//app/cardPay/appwxpay", params);

    }

    //VIP支付宝支付
    private void Vipappzfbpay(String OrderId) {

        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("cardorderid", OrderId);
        // The VIP methods send the same parameters as the card methods and differ only in endpoint
        // path and role label.
        OKGOToolPost("VIP支付宝支付", "https://manager.example//app/vipCardPay/appzfbpay", params);

    }

    //VIP微信支付
    private void Vipappwxpay(String OrderId) {

        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("cardorderid", OrderId);
        OKGOToolPost("VIP微信支付", "https://manager.example//app/vipCardPay/appwxpay", params);

    }

    /**
     * Each branch parses the reply body into the bean for its method. A reply whose role matches
     * no branch does nothing, so its progress dialog stays open.
     */
    @Override
    public void OnResultData(String role, String Data) {
        if ("微信支付".equals(role)) {
            DialogUtils.closeProgressDialog();
            // The static flag on NMainActivity is set to 1 before the SDK is launched, in all four
            // branches.
            NMainActivity.isCHongZhi = 1;
            WXPayBean dataBean = gson.fromJson(Data, WXPayBean.class);

            // The API object is created and registered again on every reply, then kept in the api
            // field.
            api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");

            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            // Partner id, prepay id, nonce, timestamp and sign all come from the server body. Only
            // the app id and the fixed package value are set here.
            req.partnerId = dataBean.getBody().getPartnerid();
            req.prepayId = dataBean.getBody().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = dataBean.getBody().getNoncestr();
            req.timeStamp = dataBean.getBody().getTimestamp();
            req.sign = dataBean.getBody().getSign();

            // This hands the request to the WeChat app, and this class gets no result back.
            api.sendReq(req);
        }
        if ("支付宝支付".equals(role)) {
            DialogUtils.closeProgressDialog();
            NMainActivity.isCHongZhi = 1;
            final String orderinfor = gson.fromJson(Data, ZFBPayBean.class).getBody().getDate();

            // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Passing true
            // lets the SDK show its loading view. The result map goes to mHandler as what = 1, and
            // that handler's looper thread then processes it.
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
        }

        // This branch builds the same WeChat request as the non-VIP branch, from the VIP
        // endpoint's reply.
        if ("VIP微信支付".equals(role)) {
            DialogUtils.closeProgressDialog();
            NMainActivity.isCHongZhi = 1;
            WXPayBean dataBean = gson.fromJson(Data, WXPayBean.class);

            api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");

            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = dataBean.getBody().getPartnerid();
            req.prepayId = dataBean.getBody().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = dataBean.getBody().getNoncestr();
            req.timeStamp = dataBean.getBody().getTimestamp();
            req.sign = dataBean.getBody().getSign();

            api.sendReq(req);
        }
        // This branch runs the same Alipay flow as the non-VIP branch, and the result also arrives
        // as what = 1.
        if ("VIP支付宝支付".equals(role)) {
            DialogUtils.closeProgressDialog();
            NMainActivity.isCHongZhi = 1;
            final String orderinfor = gson.fromJson(Data, ZFBPayBean.class).getBody().getDate();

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
        }
    }
}

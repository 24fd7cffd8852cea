/*
 * Binds pre-sale (advance-sale) orders into list rows and starts the action each row allows:
 * deposit payment, final-payment checkout, or deletion. convertData picks the row's status label,
 * price text and visible buttons from the order status. The right button's text decides what it
 * does: the deposit text opens a payment dialog that dispatches to WeChat Pay, Alipay or account
 * balance, and the final-payment text fetches the order detail. Deletion and detail requests go
 * through OKGOToolPost and come back by tag into the matching OnResultData overload. The payment
 * calls share mutable fields (orderid, allPrice, the WeChat parameters), each written just before
 * it is read, and the Alipay result returns from a worker thread through mHandler.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.Bean.YSListParBean;
import com.fenvilin.hld.Bean.YSOrderListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.CommitNewOrderActivity;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.SetNewPayPwdActivity;
import com.fenvilin.hld.ui.YSOrderParActivity;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class YSOrderListAdapter extends BaseDataAdapter<YSOrderListBean.BodyBean.OrderListBean, BaseViewHolder> {
    /**
     * Used only for final-payment totals (statuses 3 to 6), so a computed 249.7 is shown as
     * "249.70".
     */
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
    /**
     * Told to reload only after the server reports a successful delete.
     */
    OnBottomClickListener listener;
    private IWXAPI api;
    /**
     * Empty means no method chosen. showPayDialog clears it each time, and only the radio buttons'
     * click listeners set it.
     */
    private String payWay = "";
    /**
     * orderid is written by every convertData call and again by showPayDialog, so the pay requests
     * send the order whose dialog was opened last. The other five hold the WeChat prepay fields
     * copied from the appwxpay response and read by WeixinPay.
     */
    String orderid,timestamp,noncestr,partnerId,prepayId,sign;
    RadioButton weixin, zhifubao, balance;
    /**
     * Deposit amount from the last opened pay dialog. It is sent as the price parameter and passed
     * to the balance dialog.
     */
    double allPrice;
    /**
     * Raw Alipay result string, kept only for the log line below.
     */
    String resultInfoNo;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the adapter. The
     * Alipay worker thread posts its result here so that activities are started on that thread.
     */
    private Handler mHandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 1 is the what value appzfbpay's worker thread sends along with the PayV2
                    // result map.
                    if (msg.what == 1) {
                        PayResult payResult =
                                new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        resultInfoNo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        Log.e("TAG", "zhifuresultinfo=====" + resultInfoNo);
                        if (TextUtils.equals(resultStatus, "9000")) {//判断resultStatus 为9000 则代表支付成功
                            // Success and failure navigate the same way. Only the EventBus message
                            // text differs, so subscribers tell the outcome apart by that text.
                            Intent intent = new Intent(mContext, NMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mContext.startActivity(intent);
                            EventBus.getDefault().post(new MessageEvent("支付成功"));
                            MyApplication.getInstance().finishAllActivity();

                        }else {
                            Intent intent = new Intent(mContext, NMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mContext.startActivity(intent);
                            EventBus.getDefault().post(new MessageEvent("支付失败"));
                            MyApplication.getInstance().finishAllActivity();
                        }
                    }
                }
            };
    /**
     * The row layout is item_ys_order. The listener is kept for the delete callback.
     */
    public YSOrderListAdapter(@Nullable List<YSOrderListBean.BodyBean.OrderListBean> data, OnBottomClickListener listener) {
        super(R.layout.item_ys_order, data);
        this.listener = listener;
    }


    /**
     * Supplies the concrete adapter class to BaseDataAdapter.
     */
    @Override
    protected Class getThisClass() {
        return YSOrderListAdapter.class;
    }

    /**
     * Called once per bound row. Common fields are set first, then at most one status branch
     * overrides the status text, price text and button visibility. With setGone(id, true) the view
     * is shown and with false it is gone.
     */
    @Override
    protected void convertData(BaseViewHolder helper, YSOrderListBean.BodyBean.OrderListBean item) {
        helper.setText(R.id.tv_number, "订单号:" + item.getOrderNumber());
        Glide.with(mContext)
                .load(item.getMainpic())
                .into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_item_number, item.getItemName() + " X" + item.getNumber());
        // Fixed text: every row shows a single item line.
        helper.setText(R.id.tv_goodsnumber, "共一种商品");
        helper.setText(R.id.tv_price, "￥" + item.getSellPrice());
        // Overwritten on every bind, so it ends up holding whichever row was bound last.
        // showPayDialog sets it again before any payment request.
        orderid = item.getOrderId();
        // Status "0" shows both buttons and relabels the right one as deposit payment, which the
        // right button's click handler matches on.
        if ("0".equals(item.getStatus())) {
            helper.setText(R.id.tv_staus, "定金未支付");
            helper.setText(R.id.tv_right, "定金支付");
            // The deposit is printed from its string form without df, so a value of 50.0 shows as
            // "50.0".
            helper.setText(R.id.tv_price, "定金总计: ￥"+new BigDecimal(""+item.getAdvanceSaleMoney()));
            helper.setGone(R.id.tv_left, true);
            helper.setGone(R.id.tv_right, true);
        }
        if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_staus, "定金已支付");
            helper.setText(R.id.tv_price, "定金总计: ￥"+new BigDecimal(""+item.getAdvanceSaleMoney()));
            helper.setGone(R.id.tv_left, false);
            helper.setGone(R.id.tv_right, false);
        }
        // Status "2" (deposit timed out) shows only the left delete button.
        if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_staus, "定金支付超时");
            helper.setText(R.id.tv_price, "定金总计: ￥"+new BigDecimal(""+item.getAdvanceSaleMoney()));
            helper.setGone(R.id.tv_left, true);
            helper.setGone(R.id.tv_right, false);
        }
        // Status "3" shows only the right button, relabelled for final payment.
        if ("3".equals(item.getStatus())) {
            helper.setText(R.id.tv_staus, "尾款待支付");
            helper.setText(R.id.tv_right, "尾款支付");
            // Total = sellPrice × number − deductionMoney, formatted to two decimals. For example,
            // 99.9 × 3 − 50 = 249.7, shown as "249.70". deductionMoney must hold a value
            // BigDecimal can parse, or this throws.
            helper.setText(R.id.tv_price, "合计: ￥"+df.format(new BigDecimal(item.getSellPrice() + "").multiply(new BigDecimal(item.getNumber() + "")).subtract(new BigDecimal(item.getDeductionMoney()))));
            helper.setGone(R.id.tv_left, false);
            helper.setGone(R.id.tv_right, true);
        }
        // Statuses "4", "5" and "6" differ only in label and hide both buttons.
        if ("4".equals(item.getStatus())) {
            helper.setText(R.id.tv_staus, "订单已生成");
            helper.setText(R.id.tv_price, "合计: ￥"+df.format(new BigDecimal(item.getSellPrice() + "").multiply(new BigDecimal(item.getNumber() + "")).subtract(new BigDecimal(item.getDeductionMoney()))));
            helper.setGone(R.id.tv_left, false);
            helper.setGone(R.id.tv_right, false);
        }
        if ("5".equals(item.getStatus())) {
            helper.setText(R.id.tv_staus, "尾款已支付");
            helper.setText(R.id.tv_price, "合计: ￥"+df.format(new BigDecimal(item.getSellPrice() + "").multiply(new BigDecimal(item.getNumber() + "")).subtract(new BigDecimal(item.getDeductionMoney()))));
            helper.setGone(R.id.tv_left, false);
            helper.setGone(R.id.tv_right, false);
        }
        if ("6".equals(item.getStatus())) {
            helper.setText(R.id.tv_staus, "尾款支付逾期");
            helper.setText(R.id.tv_price, "合计: ￥"+df.format(new BigDecimal(item.getSellPrice() + "").multiply(new BigDecimal(item.getNumber() + "")).subtract(new BigDecimal(item.getDeductionMoney()))));
            helper.setGone(R.id.tv_left, false);
            helper.setGone(R.id.tv_right, false);
        }
        // Tapping anywhere on the row opens the order detail screen with this order's id.
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, YSOrderParActivity.class);
                intent.putExtra("orderId", "" + item.getOrderId());
                mContext.startActivity(intent);
            }
        });

        // Acts on the button's current text, which convertData set from the status. Any other text
        // does nothing.
        helper.setOnClickListener(R.id.tv_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("定金支付".equals(((TextView) helper.getView(R.id.tv_right)).getText().toString())) {
                    showPayDialog(item);
                }
                if ("尾款支付".equals(((TextView) helper.getView(R.id.tv_right)).getText().toString())) {
                    getYSData(helper, item);
                }
            }
        });
        // Asks for confirmation first. Only the confirm button sends the delete request.
        helper.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = View.inflate(mContext, R.layout.dialog_delete, null);
                TextView tv_context = (TextView) dialogView.findViewById(R.id.tv_context);
                tv_context.setText("确定删除此订单？");
                final Dialog alertDialog = new Dialog(mContext);
                alertDialog.setContentView(dialogView);
                Window dialogWindow = alertDialog.getWindow();
                // A transparent decor with 50px side padding and full-width layout params makes
                // the dialog fill the screen width minus the margins.
                dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
                dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
                alertDialog.show();
                dialogView.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Delect(helper, item);
                    }
                });
                dialogView.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Requests the order detail under the tag "预售详情接口". Because holder and bean are passed along,
     * the reply arrives in the four-argument OnResultData, which opens checkout.
     */
    private void getYSData(BaseViewHolder holder, YSOrderListBean.BodyBean.OrderListBean bean) {
        HttpParams params = new HttpParams();
        params.put("orderId", "" + bean.getOrderId());
        OKGOToolPost("预售详情接口", "https://manager.shop.example//app/advanceSaleOrder/orderDetail", params, holder,bean);
    }
    /**
     * Uses the parameter key "orderid" and the three-argument OKGOToolPost, so the reply arrives
     * in the three-argument OnResultData under the tag "删除预售订单".
     */
    private void Delect(BaseViewHolder holder, YSOrderListBean.BodyBean.OrderListBean bean) {
        HttpParams params = new HttpParams();
        params.put("orderid", "" + bean.getOrderId());
        OKGOToolPost("删除预售订单", "https://manager.shop.example//app/advanceSaleOrder/delOrder", params, holder);
    }

    /**
     * Opens the deposit payment dialog. orderid and allPrice are set here because the pay request
     * methods read them, not this item.
     */
    private void showPayDialog(YSOrderListBean .BodyBean.OrderListBean item) {
        orderid = item.getOrderId();
        View vv = View.inflate(mContext, R.layout.pay, null);
        // 选择支付方式
        TextView finalPay = (TextView) vv.findViewById(R.id.finalPay);

        final Dialog alertDialog = new Dialog(mContext);
        // Converted to double for display and the request, so a deposit of 50 shows as "￥50.0".
        allPrice = new BigDecimal(""+item.getAdvanceSaleMoney()).doubleValue();
        finalPay.setText("￥" + allPrice);
        alertDialog.setContentView(vv);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        alertDialog.show();
        vv.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Cleared so that a choice made in an earlier dialog does not carry into this one.
        payWay = "";
        RadioGroup payGroup = (RadioGroup) vv.findViewById(R.id.radioGroup);
        // The click listeners that set payWay are attached from inside the checked-change callback
        // and looked up again on each change. payWay therefore changes only through these
        // listeners.
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                weixin = (RadioButton) radioGroup.findViewById(R.id.weixin);
                zhifubao = (RadioButton) radioGroup.findViewById(R.id.zhifubao);
                balance = (RadioButton) radioGroup.findViewById(R.id.balance);
                balance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWay = "balance";
                    }
                });
                weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWay = "weixin";
                    }
                });
                zhifubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWay = "zhifubao";
                    }
                });
            }
        });
        // The dialog is dismissed before dispatch. All three methods set Code.SHOP_TYPE to 2
        // first.
        vv.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                LogUtil.e("定金支付金额",""+allPrice);
                if (payWay.equals("weixin")) {
                    Code.SHOP_TYPE=2;
                    appwxpay();
                } else if (payWay.equals("zhifubao")) {
                    Code.SHOP_TYPE=2;
                    appzfbpay();
                } else if (payWay.equals("balance")) {
                    Code.SHOP_TYPE=2;
                    // Balance payment needs a stored "setPayPwd" preference. Without one, the user
                    // is sent to set a pay password with isfrist=true, and no payment is made.
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("setPayPwd"))) {
                        // mContext must be an Activity here, as in appzfbpay, or the cast throws.
                        PayPwdDialog.getInstance((Activity) mContext)
                                .setData(item.getOrderId(), allPrice, "预售")
                                .showDialog();
                    } else {
                        Intent intent = new Intent(mContext, SetNewPayPwdActivity.class);
                        intent.putExtra("isfrist",true);
                        mContext.startActivity(intent);
                    }
                } else {
                    // Reached when payWay is still empty, meaning no method was clicked.
                    ToastUtil.showShort(mContext,"请选择支付方式");
                }
            }
        });
    }
    /**
     * GETs an Alipay order string for orderid and allPrice using the stored user id. The progress
     * dialog is closed on every outcome: a success flag, a failure flag, a JSON error or a network
     * error.
     */
    private void appzfbpay() {
        DialogUtils.showProgressDialog(mContext, "请稍等...");
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://manager.shop.example//app/advanceSaleOrder/appzfbpay").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", orderid)
                .params("price", allPrice);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("appzfbpay", response.body());
                try {
                    JSONObject jb = new JSONObject(response.body());
                    // A false success flag shows the server's msg, and no payment starts.
                    boolean success = jb.getBoolean("success");
                    if (success) {
                        //支付宝支付
                        final String orderinfor = jb.getJSONObject("body").getString("zfbBody");   // 订单信息
                        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread.
                        // Its result map returns through mHandler with what = 1.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask((Activity) mContext);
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
                        ToastUtil.showShortToast(jb.getString("msg"));
                    }
                    // Runs right after the thread starts, not when payment ends. The later outcome
                    // is handled only by mHandler.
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
     * Same request shape as appzfbpay, against the WeChat endpoint. The prepay fields must be
     * copied before WeixinPay runs because it reads them from the shared fields.
     */
    private void appwxpay() {
        DialogUtils.showProgressDialog(mContext, "请稍等...");
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://manager.shop.example//app/advanceSaleOrder/appwxpay").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", orderid)
                .params("price", allPrice);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("appwxpay", response.body());
                try {
                    JSONObject jb = new JSONObject(response.body());
                    boolean success = jb.getBoolean("success");
                    if (success) {

                        //微信支付
                        partnerId = jb.getJSONObject("body").getString("partnerid");
                        prepayId = jb.getJSONObject("body").getString("prepayid");
                        noncestr = jb.getJSONObject("body").getString("noncestr");
                        timestamp = jb.getJSONObject("body").getString("timestamp");
                        sign = jb.getJSONObject("body").getString("sign");
                        WeixinPay();
                        // Sent right after the pay request is handed to WeChat, before any payment
                        // result is known. Receivers of "com.example.refresh" get the extra
                        // "refresh" = "110".
                        Intent intent1 = new Intent("com.example.refresh");
                        intent1.putExtra("refresh", "110");
                        mContext.sendBroadcast(intent1);
                    } else {
                        ToastUtil.showShortToast(jb.getString("msg"));
                    }
                    // Closed here on both the success and failure flag. The catch and onError
                    // close it on the other paths.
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
     * A new API instance is created and registered on each call. The same app id is used for
     * registration and for the request. packageValue is the fixed "Sign=WXPay", and the other
     * fields come from the server. sendReq only hands the request to WeChat, and no result is
     * handled here.
     */
    private void WeixinPay() {
        //微信支付
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();//调起微信时需要的参数bean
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
     * Returns 0 for null or empty text. Any other text that is not a number throws
     * NumberFormatException.
     */
    private double String2Doubile(String shopPrice) {
        if (TextUtils.isEmpty(shopPrice))
            return 0;
        return Double.parseDouble(shopPrice);
    }

    /**
     * Detail reply for final payment. It replaces the static NMainActivity.shopCarList with a new
     * list holding one entry built from the order, then opens checkout. The "dingjin" extra is the
     * deduction as double text, so 50 becomes "50.0".
     */
    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String json, YSOrderListBean.BodyBean.OrderListBean bean) {
        super.OnResultData(tag, holder, json, bean);
        if ("预售详情接口".equals(tag)){
            YSListParBean ysListParBean = gson.fromJson(json, YSListParBean.class);
            // A new list is assigned so that checkout sees only this order, not earlier cart
            // contents.
            NMainActivity.shopCarList = new ArrayList<>();
            ShopListBean.BodyBean.CollectListBean collectListBean = new ShopListBean.BodyBean.CollectListBean();
            collectListBean.setId(ysListParBean.getBody().getOrder().getItemId());
            collectListBean.setSellPrice(ysListParBean.getBody().getOrder().getSellPrice()+"");
            collectListBean.setOneMoney(ysListParBean.getBody().getOrder().getOneMoney());
            collectListBean.setPriceUnit(ysListParBean.getBody().getOrder().getPriceUnit());
            collectListBean.setVessel(ysListParBean.getBody().getOrder().getItemUnit());
            collectListBean.setShopCarNum(ysListParBean.getBody().getOrder().getNumber());
            collectListBean.setNorms(ysListParBean.getBody().getOrder().getNorms());
            NMainActivity.shopCarList.add(collectListBean);
            Intent intent = new Intent(mContext, CommitNewOrderActivity.class);
            intent.putExtra("ysOrderId", ysListParBean.getBody().getOrder().getOrderId());
            intent.putExtra("dingjin", new BigDecimal("" + ysListParBean.getBody().getOrder().getDeductionMoney()).doubleValue() + "");
            mContext.startActivity(intent);
        }
    }
    /**
     * Delete reply. Both outcomes show the server's msg, and only success notifies the listener so
     * the host can reload the list.
     */
    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String json) {
        if ("删除预售订单".equals(tag)){
            ResDataBean resDataBean = gson.fromJson(json, ResDataBean.class);
            if (resDataBean.isSuccess()) {
                ToastUtil.showShort(mContext,resDataBean.getMsg());
                listener.delectData();
            }else {
                ToastUtil.showShort(mContext,resDataBean.getMsg());
            }
        }
    }

    /**
     * Implemented by the list's host to refresh after a successful deletion.
     */
    public interface OnBottomClickListener {
        void delectData();
    }
}

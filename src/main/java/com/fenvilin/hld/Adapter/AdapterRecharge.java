/*
 * Lists rechargeable cards (BeanVegetable items) with an image, title and price, and runs a
 * purchase for the tapped card. A tap calls addOrder, which creates a card order on the server,
 * stores cardOrderid and totalPrice, and opens a payment dialog. Choosing WeChat or Alipay there
 * and pressing pay calls appwxpay or appzfbpay, and both send the stored cardOrderid. The Alipay
 * path runs PayTask on a worker thread and posts the result to the Handler the caller supplied.
 * The WeChat path copies signed fields from the response into instance fields, which WeixinPay
 * then puts into a PayReq. These steps share state only through fields, so both pay requests rely
 * on an earlier successful addOrder.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Bean.BeanVegetable;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class AdapterRecharge extends BaseAdapter {

    private List<BeanVegetable> listData;
    private Context context;
    /**
     * Supplied by the owner, this Handler receives the Alipay result from the payment thread as a
     * Message whose what is 1 and whose obj is the result map.
     */
    Handler mHandler;
    private IWXAPI api;
    /**
     * partnerId through sign are filled by appwxpay from the server reply and read by WeixinPay,
     * so they must be set before WeixinPay runs.
     */
    String partnerId;
    String prepayId;
    String noncestr;
    String timestamp;
    String sign;

    public AdapterRecharge(Context context, List<BeanVegetable> listData,Handler handler) {
        this.listData = listData;
        this.context = context;
        mHandler = handler;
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
     * Holds "weixin", "zhifubao" or an empty string; any value other than the first two makes the
     * pay button show the choose-a-method toast.
     */
    private String payWay="";
    /**
     * Set by a successful addOrder and sent as cardorderid by both pay requests; it stays empty
     * until then.
     */
    private String cardOrderid="";
    /**
     * Used only for the amount shown in the dialog; neither pay request sends it.
     */
    private double totalPrice=0.00;
    /**
     * Assigned each time a payment dialog is built, so these always refer to the buttons of the
     * most recent dialog.
     */
    RadioButton weixin,zhifubao,balance;
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {


        HoldView holdView = null;
        if (view == null) {
            holdView = new HoldView();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_recharge, null);
            holdView.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holdView.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holdView.tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
            holdView.img_pic = (ImageView) view.findViewById(R.id.img_pic);
            view.setTag(holdView);
        } else {
            holdView = (HoldView) view.getTag();
        }

        BeanVegetable bean = listData.get(position);

        RequestOptions op= new RequestOptions()
                .placeholder(R.drawable.he)//占位图
                .fallback(R.drawable.he)
                .error(R.drawable.he);
        Glide.with(context).load(bean.mainpic).apply(op).into(holdView.img_pic);

        holdView.tv_name.setText(bean.title);
        holdView.tv_money.setText("￥"+bean.sellPrice);
        // The listener is replaced on every bind, so a recycled row orders the card now at its
        // position rather than the one it showed before.
        holdView.tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOrder(bean);
            }
        });

        return view;
    }

    private void addOrder(BeanVegetable item) {
        // Sends the user id from SPUtils, the card id, and sellPrice as the total; the amount
        // shown in the dialog comes from the server's reply.
        OkGo.<String>get("https://manager.example//app/order/addCardOrder")//
                .tag(this)//
                .params("userid", SPUtils.getInstance().getString("id"))//
                .params("shopCardId", item.id)//
                .params("total", item.sellPrice)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("addOrder", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // If the success, body, cardOrderid or totalPrice key is missing, a
                            // JSONException is thrown and only logged, so no dialog appears.
                            if (jsonObject.getBoolean("success")) {
                                cardOrderid = jsonObject.getJSONObject("body").getString("cardOrderid");
                                totalPrice = jsonObject.getJSONObject("body").getDouble("totalPrice");
                                final View view1 = View.inflate(context, R.layout.pay, null);
                                TextView finalPay = (TextView) view1.findViewById(R.id.finalPay);
                                final Dialog alertDialog = new Dialog(context);
                                alertDialog.setContentView(view1);
                                final Window window = alertDialog.getWindow();
                                // A side padding of 50 pixels on a transparent decor view, with
                                // MATCH_PARENT width and centre gravity, gives a centred dialog
                                // that is nearly full width.
                                window.getDecorView().setPadding(50, 0, 50, 0);
                                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                                attributes.gravity = Gravity.CENTER;
                                window.setAttributes(attributes);
                                alertDialog.show();
                                finalPay.setText("￥" + totalPrice);

                                view1.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //关闭支付
                                        alertDialog.dismiss();
                                    }
                                });
                                RadioGroup radioGroup = (RadioGroup) view1.findViewById(R.id.radioGroup);
                                weixin = (RadioButton) radioGroup.findViewById(R.id.weixin);
                                zhifubao = (RadioButton) radioGroup.findViewById(R.id.zhifubao);
                                balance = (RadioButton) radioGroup.findViewById(R.id.balance);
                                // Only WeChat and Alipay are offered; the balance option is
                                // hidden.
                                balance.setVisibility(View.GONE);
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                        // These click listeners and the payNow handler are
                                        // attached inside the checked-change callback. They
                                        // therefore exist only after the group's first check
                                        // change and are attached again on each later one. payWay
                                        // follows the last button clicked.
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
                                        view1.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The dialog is dismissed before dispatching, so it
                                                // also closes when no method was chosen and the
                                                // toast is shown.
                                                alertDialog.dismiss();
                                                if (payWay.equals("weixin")) {
                                                    appwxpay();
                                                } else if (payWay.equals("zhifubao")) {
                                                    appzfbpay();
                                                } else {
                                                    ToastUtil.showShortToast("请选择支付方式");
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void appzfbpay() {
        // The progress dialog is closed after the reply is parsed: on success, when the success
        // flag is false, and on a JSON error.
        DialogUtils.showProgressDialog(context, "请稍等...");
        OkGo.<String>get("https://manager.example//app/cardPay/appzfbpay")//
                .tag(this)//
                .params("userid", SPUtils.getInstance().getString("id"))//
                .params("cardorderid", cardOrderid)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appzfbpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                // The order string is read from the "date" key of body and passed
                                // unchanged to PayTask.
                                final String orderinfor = jsonObject.getJSONObject("body").getString("date");
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 支付
                                        PayTask alipay = new PayTask((Activity) context);
                                        // payV2 blocks until the Alipay flow ends and then returns
                                        // its result map; passing true asks the SDK to show its
                                        // loading indicator.
                                        Map<String, String> result = alipay.payV2(orderinfor, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        // The Handler delivers the message on its own looper
                                        // thread, so the owner can update the UI when it handles
                                        // the message.
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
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

    /**
     * 微信支付
     */
    private void appwxpay() {
        DialogUtils.showProgressDialog(context, "请稍等...");
        OkGo.<String>get("https://manager.example//app/cardPay/appwxpay")//
                .tag(this)//
                .params("userid", SPUtils.getInstance().getString("id"))//
                .params("cardorderid", cardOrderid)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appwxpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {

                                // All five keys must be present in body; WeixinPay is called only
                                // after every field has been stored.
                                partnerId = jsonObject.getJSONObject("body").getString("partnerid");
                                prepayId = jsonObject.getJSONObject("body").getString("prepayid");
                                noncestr = jsonObject.getJSONObject("body").getString("noncestr");
                                timestamp = jsonObject.getJSONObject("body").getString("timestamp");
                                sign = jsonObject.getJSONObject("body").getString("sign");
                                WeixinPay();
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

    private void WeixinPay() {
        // The API object is created and registered again on every payment, with the same app id
        // that goes into the request.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";//扩展字段 固定值Sign=WXPay
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // This only hands the request to the WeChat app; this method neither waits for nor
        // receives the payment result.
        api.sendReq(request);
    }

    class HoldView {
        TextView tv_name, tv_money, tv_recharge;
        ImageView img_pic;
    }
}

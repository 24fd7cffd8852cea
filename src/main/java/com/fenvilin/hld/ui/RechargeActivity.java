/*
 * Sells recharge cards. On start it requests the card list, shows the cards in a three-column
 * grid, and remembers the id and sale price of the card the user taps. Pressing pay posts an order
 * for that card. When the order response arrives, the channel chosen in the radio group decides
 * whether a WeChat or an Alipay payment request is posted next. Each request carries a label that
 * OnResultData matches to pick its handler, so the chain runs card list, then order, then payment.
 * WeChat payment goes to the WeChat client, while Alipay runs on a worker thread and reports back
 * through mHandler, which posts an EventBus result and returns to NMainActivity.
 */
package com.fenvilin.hld.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.SellCardAdapter2;
import com.fenvilin.hld.Bean.CreateOrderBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.SellCardBean;
import com.fenvilin.hld.Bean.WXPayBean;
import com.fenvilin.hld.Bean.ZFBPayBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.dialog.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseDataActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.weixin)
    RadioButton weixin;
    @BindView(R.id.zhifubao)
    RadioButton zhifubao;
    @BindView(R.id.balance)
    RadioButton balance;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.payNow)
    Button payNow;
    /**
     * The payment channel picked by the user: "weixin", "zhifubao", or empty when none is picked.
     * It is only read when the order response arrives.
     */
    String payWay = "";
    /**
     * Dialog shown by messages 2 and 3 and dismissed by their follow-up messages 4 and 5.
     */
    PayDialog dialog;
    /**
     * Id and sale price of the highlighted card, both set by the grid's item click. shopCardId
     * stays null until a card is tapped, and the pay button checks for that.
     */
    String shopCardId;
    double total;
    private IWXAPI api;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return RechargeActivity.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initBaseView() {
        // Cards are laid out three per row. The list is requested right away, and the adapter is
        // only created when the response arrives.
        rvData.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvData.setHasFixedSize(false);
        getSellCardList();
        //这里进行radiogroup的值改变事件的操作
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every check change first clears the channel, so switching to the balance button
                // leaves payWay empty and the order response then asks for a payment method. Once
                // registered, the click listeners on the two paying buttons run after the button
                // toggles its checked state, so the value they set is the one kept.
                payWay = "";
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
            }
        });

        title.setText("充值卡");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payNow.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order is only posted after a card has been tapped; otherwise a toast asks the
                // user to choose a card.
                if (!TextUtils.isEmpty(shopCardId) && !TextUtils.isEmpty(total + "")) {
                    HttpParams params = new HttpParams();
                    params.put("userid", SPUtils.getInstance().getString("id"));
                    params.put("shopCardId", shopCardId);
                    params.put("total", total);
                    // The label "生成订单" comes back as the action in OnResultData with the order
                    // response, where payWay picks the payment step.
                    OKGOToolPost("生成订单", "https://shop-api.example//app/order/addCardOrder", params);
                } else {
                    ToastUtil.showShort(mActivity, "请选择充值卡");
                }
            }
        });
    }

    /**
     * Posts the Alipay request for an order id. The progress dialog opened here is closed by the
     * Alipay branch of OnResultData or by OnResultError.
     */
    private void appzfbpay(String cardorderid) {
        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("cardorderid", cardorderid);
        OKGOToolPost("支付宝支付", "https://shop-api.example//app/cardPay/appzfbpay", params);
    }

    /**
     * Posts the WeChat request for an order id. Its progress dialog is closed by the WeChat branch
     * of OnResultData or by OnResultError.
     */
    private void appwxpay(String cardorderid) {
        DialogUtils.showProgressDialog(mActivity, "请稍等...");
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("cardorderid", cardorderid);
        OKGOToolPost("微信支付", "https://shop-api.example//app/cardPay/appwxpay", params);
    }

    /** A lost payment request closes its progress dialog. */
    @Override
    public void OnResultError(String what) {
        DialogUtils.closeProgressDialog();
    }

    /**
     * Requests the first page of type "1" cards for the stored user id. The response builds the
     * grid in OnResultData.
     */
    public void getSellCardList() {
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id") + "");
        params.put("pageNo", "1");
        params.put("type", "1");
        OKGOToolPost("获取充值列表", "https://shop-api.example//app/item/sellCardList", params);

    }

    /**
     * Cards currently shown. The list is replaced by each card-list response, and its isClick
     * flags mark the highlighted card.
     */
    List<SellCardBean.BodyBean.CollectListBean> mList = new ArrayList<>();

    @Override
    public void OnResultData(String action, String jsondata) {
        // Each response is matched by the label its request was posted with. The branches are
        // separate ifs, and at most one label matches per call.
        if ("获取充值列表".equals(action)) {
            SellCardBean dataBean = gson.fromJson(jsondata, SellCardBean.class);
            mList = dataBean.getBody().getCollectList();
            final SellCardAdapter2 mAdapter = new SellCardAdapter2(mList);
            rvData.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap first resets every card's background, text colour and isClick flag to
                    // "0", then highlights the tapped card, so one card is marked at a time.
                    // Example: tapping position 2 of five cards clears positions 0 to 4, then sets
                    // position 2 to "1" and copies its id and sale price into shopCardId and
                    // total.
                    for (int i = 0; i < dataBean.getBody().getCollectList().size(); i++) {
                        mAdapter.getViewByPosition(rvData, i, R.id.lin_item).setBackgroundResource(R.drawable.bg_3);
                        ((TextView) mAdapter.getViewByPosition(rvData, i, R.id.tv_title)).setTextColor(getResources().getColor(R.color.black1));
                        mList.get(i).setIsClick("0");
                    }
                    mAdapter.getViewByPosition(rvData, position, R.id.lin_item).setBackgroundResource(R.drawable.bg_btn);
                    ((TextView) mAdapter.getViewByPosition(rvData, position, R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                    shopCardId = dataBean.getBody().getCollectList().get(position).getId();
                    total = dataBean.getBody().getCollectList().get(position).getSellPrice();
                    mList.get(position).setIsClick("1");
                    // Passes the list, with its updated isClick flags, back to the adapter.
                    mAdapter.onDataNoChanger(mList);
                }
            });
        }
        if ("生成订单".equals(action)) {
            CreateOrderBean bean = gson.fromJson(jsondata, CreateOrderBean.class);
            // SHOP_TYPE is set to 1 before either payment request, and message 4 of mHandler reads
            // it. With no channel selected, no payment is requested and a toast asks for one.
            if (payWay.equals("weixin")) {
                Code.SHOP_TYPE = 1;
                appwxpay(bean.getBody().getCardOrderid());
            } else if (payWay.equals("zhifubao")) {
                Code.SHOP_TYPE = 1;
                appzfbpay(bean.getBody().getCardOrderid());
            } else {
                ToastUtil.showShortToast("请选择支付方式");
            }

        }
        if ("微信支付".equals(action)) {
            // Closes the dialog opened by appwxpay and sets NMainActivity's recharge flag before
            // WeChat is launched.
            DialogUtils.closeProgressDialog();
            NMainActivity.isCHongZhi = 1;
            MyApplication.getInstance().addActivity(this);
            WXPayBean bean = gson.fromJson(jsondata, WXPayBean.class);
            // The same app id is used to create the API, to register it and to fill the request.
            // The remaining fields come from the server's prepay response, and packageValue is the
            // fixed "Sign=WXPay".
            api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq(); //调起微信
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = bean.getBody().getPartnerid();
            request.prepayId = bean.getBody().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getBody().getNoncestr();
            request.timeStamp = bean.getBody().getTimestamp();
            request.sign = bean.getBody().getSign();
            // sendReq only opens the WeChat client; this method does not wait for the payment
            // result.
            api.sendReq(request);
        }
        if ("支付宝支付".equals(action)) {
            DialogUtils.closeProgressDialog();
            NMainActivity.isCHongZhi = 1;
            ZFBPayBean bean = gson.fromJson(jsondata, ZFBPayBean.class);
            final String orderinfor = bean.getBody().getDate();
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
            // result map is sent to mHandler as message 1 so it is handled on the main thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask payTask = new PayTask(mActivity);
                    Map<String, String> result = payTask.payV2(orderinfor, true);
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

    /**
     * Result text of the last Alipay payment, set when message 1 is handled.
     */
    String resultInfoNo;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 carries the map returned by payV2. Success and failure both post
                    // an EventBus MessageEvent and then return to NMainActivity.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    resultInfoNo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e(">>>>>>>>>>>>>>>>", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        EventBus.getDefault().post(new MessageEvent("支付成功"));

                    } else {
                        //支付失败
                        EventBus.getDefault().post(new MessageEvent("支付失败"));
                    }
                    // CLEAR_TOP together with SINGLE_TOP brings an existing NMainActivity forward
                    // and closes the screens above it instead of creating a new instance; finish
                    // also closes this screen.
                    Intent intent1 = new Intent(mActivity, NMainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1);
                    finish();
                    break;
                default:
                    break;
                // Messages 2 and 3 show a PayDialog with 1 or 0 as its second argument, and one
                // second later post 4 or 5 to move on to the order list.
                case 2:
                    dialog = new PayDialog(mActivity, 1);
                    dialog.show();
                    mHandler.sendEmptyMessageDelayed(4, 1000);
                    break;
                case 3:
                    dialog = new PayDialog(mActivity, 0);
                    dialog.show();
                    mHandler.sendEmptyMessageDelayed(5, 1000);
                    break;
                case 4:
                    // SHOP_TYPE 2 selects IS_SHOW_NEW 2, and any other value selects 1. The order
                    // list then opens with type "1", and the dialog from message 2 is dismissed.
                    if (Code.SHOP_TYPE == 2) {

                        Code.IS_SHOW_NEW = 2;
                    } else {
                        Code.IS_SHOW_NEW = 1;

                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    startActivity(MineOrderActivity.class, bundle);
                    dialog.dismiss();
                    break;
                case 5:
                    // Message 5 always sets IS_SHOW_NEW to 1 and opens the order list without
                    // extras before dismissing the dialog.
                    Code.IS_SHOW_NEW = 1;
                    startActivity(MineOrderActivity.class);
                    dialog.dismiss();
                    break;
            }
        }
    };
}

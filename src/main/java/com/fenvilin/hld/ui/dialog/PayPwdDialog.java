/*
 * Collects a balance-payment password through a custom numeric keypad and checks it against a
 * locally stored encrypted password. On a match it posts the payment request for the order set by
 * setData. Callers go through getInstance, then setData, then showDialog, while initBaseView wires
 * the keypad, back button and reset-password link. A match is routed through a Handler so that
 * only the first correct entry after setData sends a request, and the type chooses the presale or
 * regular wallet endpoint. OnResultData dismisses the dialog, returns to the main activity and
 * broadcasts the outcome through EventBus.
 */
package com.fenvilin.hld.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataDialog;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.DES3;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.SetNewPayPwdActivity;
import com.fenvilin.hld.view.widget.Keyboard;
import com.fenvilin.hld.view.widget.PayEditText;

import org.greenrobot.eventbus.EventBus;

public class PayPwdDialog extends BaseDataDialog {

    @BindView(R.id.PayEditText_pay)
    PayEditText PayEditTextPay;
    @BindView(R.id.KeyboardView_pay)
    Keyboard KeyboardViewPay;


    /**
     * Twelve keypad labels indexed by position: 0–8 are digits 1–9, 9 is the delete key, 10 is 0
     * and 11 is blank.
     */
    private static final String[] KEY = {"1", "2",
            "3", "4", "5", "6", "7", "8", "9", "<<",
            "0", ""};
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    Activity mActivity;


    /**
     * Holds the dialog most recently created by getInstance. setData returns this field rather
     * than this, so setData must be called on that same dialog.
     */
    public static PayPwdDialog instance;
    /**
     * Count of correct password entries since the last setData; it gates the payment request.
     */
    private int PayNum = 0;
    @BindView(R.id.tv_set_new_pwd)
    TextView tvSetNewPwd;
    private String orderid;
    private double allPrice;
    /**
     * Null when the two-argument setData was used, which selects the regular wallet endpoint.
     */
    String type;


    public PayPwdDialog(@NonNull Activity context) {
        super(context);
        mActivity = context;
    }

    public static PayPwdDialog getInstance(Activity mActivity) {
        instance = new PayPwdDialog(mActivity);
        return instance;
    }

    public PayPwdDialog setData(String order_id, double money) {
        // Resetting the counter re-arms the dialog, so the next correct password sends exactly one
        // request.
        PayNum = 0;
        orderid = order_id;
        allPrice = money;
        return instance;
    }

    public PayPwdDialog setData(String order_id, double money, String type) {
        PayNum = 0;
        orderid = order_id;
        allPrice = money;
        this.type = type;
        return instance;
    }

    @Override
    protected FragmentActivity setActivity() {
        return (FragmentActivity) mActivity;
    }

    @Override
    protected Class getThisClass() {
        return PayPwdDialog.class;
    }

    @Override
    protected void initBaseView() {
        setSubView();
        KeyboardViewPay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0–8 and 10 append their digit, 9 deletes the last one, and 11 (the
                // blank key) does nothing.
                if (position < 11 && position != 9) {
                    PayEditTextPay.add(value);
                } else if (position == 9) {
                    PayEditTextPay.remove();
                }
            }
        });
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // CLEAR_TOP with SINGLE_TOP brings an existing main activity to the front and
                // finishes the activities above it, rather than creating a new one.
                Intent intent = new Intent(mActivity, NMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivity(intent);
                // Leaving through the back frame is reported to subscribers as a failed payment.
                EventBus.getDefault().post(new MessageEvent("支付失败"));

            }
        });
        tvSetNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SetNewPayPwdActivity.class);
                mActivity.startActivity(intent);
                dismiss();
            }
        });
        PayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                String payPwd = null;
                try {
                    // If reading or decrypting the stored password throws, payPwd stays null. No
                    // input can then match, and the user only sees the error toast.
                    payPwd = DES3.decode(SPUtils.getInstance().getString("setPayPwd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (password.equals(payPwd)) {
                    // Posting to the handler defers the request to a later pass of the handler's
                    // looper instead of sending it inside the input callback.
                    handler.sendEmptyMessage(1);
                } else {
                    ToastUtil.showShort(mActivity, "请输入正确的余额支付密码");
                }

            }
        });
    }

    /**
     * Created with no looper argument, so handleMessage runs on the looper of the thread that
     * constructs the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // only the first confirmed input after setData triggers a payment request
                if (PayNum == 0) {
                    HttpParams params = new HttpParams();
                    params.put("userid", SPUtils.getInstance().getString("id"));
                    params.put("orderid", orderid);
                    params.put("price", allPrice);
                    // The comparison is null-safe: a null type falls through to the regular wallet
                    // endpoint.
                    if ("预售".equals(type)) {
                        OKGOToolPost("预售余额支付", "https://manager.shop.example//app/advanceSaleOrder/myselfpay", params);
                    } else {
                        OKGOToolPost("余额支付", "https://manager.shop.example//app/wallet/myselfpay", params);
                    }
                }
                // Incremented on every match, so later correct entries before the next setData are
                // counted but send nothing.
                PayNum++;
            }

        }
    };

    public void showDialog() {
        show();
    }

    private void setSubView() {
        KeyboardViewPay.setKeyboardKeys(KEY);
    }

    @Override
    public void OnResultData(String type, String Data) {
        // The type is the tag given to OKGOToolPost, so each branch handles the reply to its own
        // request.
        if ("余额支付".equals(type)) {
            ResDataBean resDataBean = gson.fromJson(Data, ResDataBean.class);
            dismiss();
            Intent intent = new Intent(mActivity, NMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mActivity.startActivity(intent);
            // Concatenating an empty string shows the text null when the server message is null.
            ToastUtil.showShort(mActivity, resDataBean.getMsg() + "");
            if (resDataBean.isSuccess()) {
                EventBus.getDefault().post(new MessageEvent("支付成功"));
            } else {
                EventBus.getDefault().post(new MessageEvent("支付失败"));
            }
        }
        if ("预售余额支付".equals(type)) {
            ResDataBean resDataBean = gson.fromJson(Data, ResDataBean.class);
            dismiss();
            Intent intent = new Intent(mActivity, NMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mActivity.startActivity(intent);
            ToastUtil.showShort(mActivity, resDataBean.getMsg() + "");
            // This branch shows the server message and then a fixed success or failure toast, and
            // posts presale-specific events.
            if (resDataBean.isSuccess()) {
                ToastUtil.showShort(mActivity, "支付成功");
                EventBus.getDefault().post(new MessageEvent("预售支付成功"));
            } else {
                ToastUtil.showShort(mActivity, "支付失败");
                EventBus.getDefault().post(new MessageEvent("预售支付失败"));
            }
        }
    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_pay_pwd;
    }
}

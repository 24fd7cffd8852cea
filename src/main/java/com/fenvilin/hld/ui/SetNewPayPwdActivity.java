/*
 * Runs a two-step reset of the wallet payment password: the user proves ownership of the stored
 * mobile number with an SMS code, then enters the new password twice. Each server call is posted
 * through OKGOToolPost with a Chinese tag string, and OnResultData dispatches replies by comparing
 * that same tag, so a tag edited in one place must be edited in the other. A successful code check
 * hides line1 and shows line2, which switches from the verification panel to the password panel. A
 * TimeCount countdown disables the code button after each code request.
 */
package com.fenvilin.hld.ui;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.CheckCodeBean;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.DES3;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.view.ActionBar;

public class SetNewPayPwdActivity extends BaseDataActivity {

    @BindView(R.id.lay_title)
    ActionBar layTitle;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getMsgCode)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.line2)
    LinearLayout line2;

    /**
     * Created only when the code-request reply arrives; finishTimeCount is reached only from
     * TimeCount.onFinish, so the field is set by then.
     */
    private TimeCount mTimeCount;
    /**
     * Read from the launching intent; when true, a successful save also opens MineOrderActivity
     * and closes CommitNewOrderActivity.activity.
     */
    private boolean isfrist;

    @Override
    protected int setLayoutView() {
        return R.layout.activity_set_new_pay_pwd;
    }

    @Override
    protected Class getThisClass() {
        return SetNewPayPwdActivity.class;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }


    @Override
    protected void initBaseView() {
        // Prefills the phone field with the stored "mobile" value only when the field is empty;
        // otherwise the field is cleared.
        if (TextUtils.isEmpty(etPhone.getText().toString())){
            etPhone.setText(SPUtils.getInstance().getString("mobile"));
        }else {
            etPhone.setText("");
        }
        try {
            // getExtras() returns null when the activity is started without extras; the catch then
            // leaves isfrist at its default of false.
            isfrist = getIntent().getExtras().getBoolean("isfrist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is sent only for an 11-character entry equal to the stored mobile: a
                // 10-digit entry gets the wrong-format toast, and a different 11-digit number gets
                // the current-user toast.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11) {
                    if (SPUtils.getInstance().getString("mobile").equals(etPhone.getText().toString())){
                        getMsgCode();
                    }else {
                        ToastUtil.showShort(mActivity,"请输入当前用户的手机号");
                    }

                } else {
                    ToastUtil.showShortToastCenter("请输入正确的手机号");
                }

            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length and a non-empty code are checked here; the server decides
                // whether the code matches.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11) {
                    if (TextUtils.isEmpty(etCode.getText().toString())){
                        ToastUtil.showShortToastCenter("请输入验证码");
                    }else {
                        CheckCode();
                    }
                } else {
                    ToastUtil.showShortToastCenter("请输入正确的手机号");
                }
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPwd1.getText().toString())){
                    ToastUtil.showShort(mActivity,"请输入支付密码");
                }else if (etPwd1.getText().toString().equals(etPwd2.getText().toString())){
                    HttpParams params = new HttpParams();
                    params.put("userId",SPUtils.getInstance().getString("id"));
                    // The same DES3-encoded value is sent as walletPassword and stored under
                    // "loadPwd"; if encoding throws, the request is still posted without
                    // walletPassword.
                    try {
                        params.put("walletPassword",DES3.encode(etPwd1.getText().toString()));
                        SPUtils.getInstance().put("loadPwd",DES3.encode(etPwd1.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    OKGOToolPost("设置用户余额密码","https://api.example//app/agreement/setUserAbout",params);
                }else {
                    ToastUtil.showShort(mActivity,"请输入一致的密码");
                }
            }
        });
    }

    /**
     * Posts the phone and code; a successful reply switches the visible panel in OnResultData.
     */
    private void CheckCode() {
        HttpParams params = new HttpParams();
        params.put("phone", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        OKGOToolPost("验证手机验证码", "https://api.example//app/user/login", params);
    }

    private void getMsgCode() {
        HttpParams params = new HttpParams();
        params.put("phone", etPhone.getText().toString());
        OKGOToolPost("获取验证码", "https://api.example//app/user/loginGetCode", params);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Stops the countdown and re-enables the button so another code can be requested.
     */
    private void finishTimeCount() {
        mTimeCount.cancel();
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setText("重新获取验证码");
    }

    @Override
    public void OnResultData(String tag, String mData) {
        // The countdown starts whenever a reply with this tag arrives; the reply body is not
        // parsed.
        if ("获取验证码".equals(tag)) {
            tvGetMsgCode.setEnabled(false);
            // Counts 60000 ms in 1000 ms ticks, and each tick rewrites the button label.
            mTimeCount = new TimeCount(60000, 1000);
            mTimeCount.start();
        }
        if ("验证手机验证码".equals(tag)){
            CheckCodeBean bean = gson.fromJson(mData, CheckCodeBean.class);
            // Hiding line1 and showing line2 is the only way the password panel becomes visible.
            if (bean.isSuccess()){
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
            }else {
                ToastUtil.showShort(mActivity, "" + bean.getMsg());
            }

        }
        if ("设置用户余额密码".equals(tag)){
            ResDataBean bean = gson.fromJson(mData, ResDataBean.class);
            if (bean.isSuccess()){
                if (isfrist){
                    startActivity(MineOrderActivity.class);
                    try {
                        // The catch covers the case where the static
                        // CommitNewOrderActivity.activity reference is null.
                        CommitNewOrderActivity.activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ToastUtil.showShort(mActivity,"保存成功");
                finish();
            }else {
                ToastUtil.showShort(mActivity, "" + bean.getMsg());
            }
        }


    }


    /**
     * Inner class so its callbacks can update tvGetMsgCode and call finishTimeCount on the
     * enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finishTimeCount();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42500 ms left is shown as "42s".
            tvGetMsgCode.setText(millisUntilFinished / 1000 + "s");
        }
    }


}

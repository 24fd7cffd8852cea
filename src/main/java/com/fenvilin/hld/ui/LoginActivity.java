/*
 * Signs a user in with phone and SMS code. A stored user id skips the form and goes straight to
 * NMainActivity. Otherwise both buttons share onClick, which posts either a code request or a
 * login, and OnResultData saves the returned id, the phone and the device id in SPUtils before
 * opening the main screen.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;

import org.json.JSONObject;

/**
 * 登录：手机号 + 短信验证码
 */
public class LoginActivity extends BaseDataActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetMsgCode;

    @Override
    protected int setLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return LoginActivity.class;
    }

    @Override
    protected void initBaseView() {
        finishType = 1;
        // The saved id is the login marker written by OnResultData, so a signed-in user never sees
        // this form; the return skips view setup.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("id"))) {
            toMain();
            return;
        }
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetMsgCode = findViewById(R.id.tv_getMsgCode);
        tvGetMsgCode.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone check runs first for both buttons; the code check applies only to login.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", etPhone.getText().toString());
        if (v.getId() == R.id.tv_getMsgCode) {
            OKGOToolPost("获取验证码", "https://api.example//app/user/loginGetCode", params);
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入验证码");
        } else {
            params.put("code", etCode.getText().toString());
            params.put("deviceId", deviceId());
            OKGOToolPost("登录", "https://api.example//app/user/login", params);
        }
    }

    private String deviceId() {
        // ANDROID_ID is used as the device id, and when it is empty the typed phone number is used
        // instead. The value sent at login and the one stored afterwards are computed the same
        // way.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? etPhone.getText().toString() : id;
    }

    @Override
    public void OnResultData(String tag, String data) {
        // Responses for other tags are ignored before any parsing.
        if (!"获取验证码".equals(tag) && !"登录".equals(tag)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            if ("获取验证码".equals(tag)) {
                // The code request only shows the server's msg, whether it succeeded or not.
                ToastUtil.showShort(mActivity, object.optString("msg"));
            }
            if ("登录".equals(tag)) {
                if (object.optBoolean("success")) {
                    JSONObject body = object.getJSONObject("body");
                    // Stored before toMain, so the next launch takes the early exit in
                    // initBaseView.
                    SPUtils.getInstance().put("id", body.optString("id"));
                    SPUtils.getInstance().put("mobile", etPhone.getText().toString());
                    SPUtils.getInstance().put("loginType", deviceId());
                    toMain();
                } else {
                    ToastUtil.showShort(mActivity, object.optString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toMain() {
        startActivity(new Intent(mActivity, NMainActivity.class));
        finish();
    }
}

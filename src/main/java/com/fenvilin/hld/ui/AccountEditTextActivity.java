/*
 * Edits one line of text, either the user's nickname or an address, chosen by the isName extra. It
 * starts from the editText extra as the current value. A nickname is posted to the server and
 * returned as nickName only once the reply reports success, which also updates the stored name. An
 * address is returned at once as info, with no request.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.ConstVal;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;

/**
 * 修改昵称（保存到服务器，结果 nickName）或地址（结果 info，由资料页提交）
 */
public class AccountEditTextActivity extends BaseDataActivity {
    EditText etText;
    boolean isName;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_account_edit_text;
    }

    @Override
    protected Class getThisClass() {
        return AccountEditTextActivity.class;
    }

    @Override
    protected void initBaseView() {
        // The starting intent must carry extras. A missing isName reads as false, which gives the
        // address mode.
        isName = getIntent().getExtras().getBoolean("isName");
        etText = (EditText) findViewById(R.id.et_text);
        etText.setText(getIntent().getExtras().getString("editText"));
        ((TextView) findViewById(R.id.title)).setText(isName ? "修改昵称" : "修改地址");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isName) {
                    HttpParams params = new HttpParams();
                    // The user id comes from local storage; if none is stored, it is sent as an
                    // empty string.
                    params.put("userId", SPUtils.getInstance().getString("id"));
                    params.put("nickname", etText.getText().toString());
                    // This tag must equal the one OnResultData checks, or the reply is not
                    // handled.
                    OKGOToolPost("修改昵称", ConstVal.uploadNickName, params);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("info", etText.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void OnResultData(String tag, String result) {
        if ("修改昵称".equals(tag)) {
            ResDataBean bean = gson.fromJson(result, ResDataBean.class);
            if (bean.isSuccess()) {
                // The stored name changes only on success, so a failed save leaves both the local
                // and server values as they were.
                SPUtils.getInstance().put("name", etText.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("nickName", etText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showShort(mActivity, bean.getMsg());
            }
        }
    }
}

/*
 * Fetches one record's detail by id and fills fixed labels with its money, detail, date and order
 * number; for wallet records it also reveals the historical balance line.
 */
package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.ConstVal;
import com.fenvilin.hld.tools.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of one record: extras id, isWallet (true for a balance or deposit entry, false for an
 * order of MyPayOrderActivity) and title.
 */
public class PayOrderActivity extends BaseDataActivity {
    /**
     * Kept from the extra so OnResultData knows whether to show the balance.
     */
    private boolean isWallet;

    @Override
    protected int setLayoutView() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return PayOrderActivity.class;
    }

    @Override
    protected void initBaseView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        // Defaults to false when the extra is absent, which treats the record as an order.
        isWallet = getIntent().getBooleanExtra("isWallet", false);

        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        // Sent as the text "true" or "false".
        params.put("isWallet", "" + isWallet);
        OKGOToolPost("获取明细详情", ConstVal.getOrderDetail, params);
    }

    @Override
    public void OnResultData(String tag, String result) {
        if ("获取明细详情".equals(tag)) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.optBoolean("success")) {
                    // A missing body throws JSONException, which is only printed and leaves the
                    // labels unset; missing fields inside it show as blank after their label.
                    JSONObject body = object.getJSONObject("body");
                    ((TextView) findViewById(R.id.tv_money)).setText(body.optString("money"));
                    ((TextView) findViewById(R.id.tv_detail)).setText("明细:" + body.optString("detail"));
                    ((TextView) findViewById(R.id.tv_date)).setText("时间:" + body.optString("date"));
                    ((TextView) findViewById(R.id.tv_orderid)).setText("订单号:" + body.optString("orderid"));
                    // tv_balance is revealed only for wallet records; otherwise it keeps its
                    // layout visibility.
                    if (isWallet) {
                        TextView tvBalance = (TextView) findViewById(R.id.tv_balance);
                        tvBalance.setText("历史余额:￥" + body.optString("currentBalance"));
                        tvBalance.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure the server's msg is toasted and the labels keep their layout
                    // text.
                    ToastUtil.showShort(mActivity, object.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

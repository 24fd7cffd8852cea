package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.AftersalesDetaiAdapter;
import com.fenvilin.hld.Bean.AftersalesDetailBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.NetUrl;
import com.fenvilin.hld.tools.ToastUtil;

/**
 * Detail of one after-sales wallet entry (type "4") opened from BalanceListAdapter2 with extra id.
 */
public class BalanceListPar2Activity extends BaseDataActivity {
    RecyclerView rvData;

    @Override
    protected int setLayoutView() {
        return R.layout.activity_balance_list_par;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return BalanceListPar2Activity.class;
    }

    @Override
    protected void initBaseView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("售后明细");
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));

        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        OKGOToolPost("售后详情", NetUrl.aftersalesDetail, params);
    }

    @Override
    public void OnResultData(String tag, String result) {
        if ("售后详情".equals(tag)) {
            AftersalesDetailBean bean = gson.fromJson(result, AftersalesDetailBean.class);
            if (bean.isSuccess()) {
                rvData.setAdapter(new AftersalesDetaiAdapter(bean.getBody().getWalletUnitList()));
            } else {
                ToastUtil.showShort(mActivity, bean.getMsg());
            }
        }
    }
}

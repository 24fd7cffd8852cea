/*
 * Shows the detail list for one wallet entry. It reads the id and type extras, picks a title and
 * endpoint from the type, posts the id, and fills one RecyclerView with the adapter that matches
 * the response. The request tag set in initBaseView is what OnResultData matches, to know which
 * bean class to parse the JSON into and which adapter to build. Subclasses reuse the whole flow
 * and change only getThisClass.
 */
package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.AftersalesDetaiAdapter;
import com.fenvilin.hld.Adapter.DifferencesAdapter;
import com.fenvilin.hld.Adapter.RFAdapter;
import com.fenvilin.hld.Adapter.ROGListAdapter;
import com.fenvilin.hld.Bean.AftersalesDetailBean;
import com.fenvilin.hld.Bean.DifferencesParBean;
import com.fenvilin.hld.Bean.RFParBean;
import com.fenvilin.hld.Bean.ROGParBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.NetUrl;
import com.fenvilin.hld.tools.ToastUtil;

/**
 * Detail of one wallet entry opened from BalanceListAdapter2 (extras id, type as strings):
 * type "1" returned baskets, "2" refunds and extra charges, "3" returned goods, "4" after-sales
 * (BalanceListPar2Activity).
 */
public class BalanceListParActivity extends BaseDataActivity {
    /**
     * Set in initBaseView before any request is posted, so the result handler can attach an
     * adapter to it.
     */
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
        return BalanceListParActivity.class;
    }

    @Override
    protected void initBaseView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));

        // Type is compared as a string; null or any value other than "1", "2" and "4" falls to the
        // last branch and loads returned-goods detail, so type "3" needs no case of its own.
        String type = getIntent().getStringExtra("type");
        HttpParams params = new HttpParams();
        // Every branch sends the same single id parameter; only the title, endpoint and tag
        // differ.
        params.put("id", getIntent().getStringExtra("id"));
        if ("1".equals(type)) {
            title.setText("退筐明细");
            OKGOToolPost("退筐详情", NetUrl.findReturnUnitDetail, params);
        } else if ("2".equals(type)) {
            title.setText("多退少补明细");
            OKGOToolPost("多退少补详情", NetUrl.blanceDetail, params);
        } else if ("4".equals(type)) {
            title.setText("售后明细");
            OKGOToolPost("售后详情", NetUrl.aftersalesDetail, params);
        } else {
            title.setText("退货明细");
            OKGOToolPost("退货详情", NetUrl.returnGoodsDetail, params);
        }
    }

    /**
     * The four tag checks are independent ifs, but each request carries one tag, so one branch
     * runs per response. Each branch parses the whole result with gson into its own bean. On
     * success the list from the body replaces any adapter; otherwise the server's msg is toasted
     * and the list stays as it was.
     */
    @Override
    public void OnResultData(String tag, String result) {
        if ("退筐详情".equals(tag)) {
            RFParBean bean = gson.fromJson(result, RFParBean.class);
            if (bean.isSuccess()) {
                rvData.setAdapter(new RFAdapter(bean.getBody().getWalletUnitList()));
            } else {
                ToastUtil.showShort(mActivity, bean.getMsg());
            }
        }
        if ("多退少补详情".equals(tag)) {
            DifferencesParBean bean = gson.fromJson(result, DifferencesParBean.class);
            if (bean.isSuccess()) {
                rvData.setAdapter(new DifferencesAdapter(bean.getBody().getBlanceList()));
            } else {
                ToastUtil.showShort(mActivity, bean.getMsg());
            }
        }
        if ("退货详情".equals(tag)) {
            ROGParBean bean = gson.fromJson(result, ROGParBean.class);
            if (bean.isSuccess()) {
                rvData.setAdapter(new ROGListAdapter(bean.getBody().getWalletUnitList()));
            } else {
                ToastUtil.showShort(mActivity, bean.getMsg());
            }
        }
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

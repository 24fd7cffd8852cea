/*
 * Lists the user's order records page by page with BaseQuickAdapter's load-more. loadData advances
 * page and posts it, and OnResultData appends the parsed rows and tells the adapter whether more
 * pages remain. The first page loads from initBaseView and later ones on load-more requests.
 * Tapping a row opens its detail with isWallet false.
 */
package com.fenvilin.hld.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.ConstVal;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.enitity.enities.Wallet;
import com.fenvilin.hld.tools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's other orders (cards bought and paid), page by page; a tap opens PayOrderActivity.
 */
public class MyPayOrderActivity extends BaseDataActivity {
    /**
     * Starts empty; rows are only ever appended.
     */
    private BaseQuickAdapter<Wallet, BaseViewHolder> mAdapter;
    //第几页
    private int page;

    @Override
    protected int setLayoutView() {
        return R.layout.activity_my_pay_order;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return MyPayOrderActivity.class;
    }

    @Override
    protected void initBaseView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvData = (RecyclerView) findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Wallet, BaseViewHolder>(R.layout.item_money, new ArrayList<Wallet>()) {
            @Override
            protected void convert(BaseViewHolder helper, Wallet item) {
                // Each row shows detail and money joined by two spaces, with the date below;
                // detail Recharge and money 50 give "Recharge  50". The month header is always
                // hidden.
                helper.setText(R.id.tv_title, item.detail + "  " + item.money).setText(R.id.tv_time, item.date);
                helper.setGone(R.id.lay_monthTitle, false);
            }
        };
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter when it wants the next page; each call posts one more
                // page.
                loadData();
            }
        }, rvData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // These keys match the extras PayOrderActivity reads; isWallet false makes it skip
                // the balance line.
                bundle.putString("id", mAdapter.getData().get(position).id);
                bundle.putBoolean("isWallet", false);
                bundle.putString("title", "订单明细");
                startActivity(PayOrderActivity.class, bundle);
            }
        });
        rvData.setAdapter(mAdapter);
        loadData();
    }

    //加载数据
    private void loadData() {
        // page starts at 0 and is raised before the request, so the first call asks for pageNo 1
        // and the next for 2.
        page++;
        HttpParams params = new HttpParams();
        params.put("userId", SPUtils.getInstance().getString("id"));
        params.put("pageNo", page);
        OKGOToolPost("获取其他订单", ConstVal.getOrderRecord, params);
    }

    @Override
    public void OnResultData(String tag, String result) {
        if ("获取其他订单".equals(tag)) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.optBoolean("success")) {
                    JSONArray jsonArray = object.getJSONObject("body").getJSONArray("list");
                    ArrayList<Wallet> list = new ArrayList<>();
                    // Missing keys read as empty strings through optString, so a sparse row still
                    // appears.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Wallet wallet = new Wallet();
                        wallet.id = jsonArray.getJSONObject(i).optString("id");
                        wallet.detail = jsonArray.getJSONObject(i).optString("detail");
                        wallet.money = jsonArray.getJSONObject(i).optString("money");
                        wallet.date = jsonArray.getJSONObject(i).optString("date");
                        list.add(wallet);
                    }
                    mAdapter.addData(list);
                    // An empty page ends load-more, so no further pages are requested; otherwise
                    // the adapter may ask for the next page. A failed response also ends load-more
                    // after showing msg.
                    if (list.size() == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                    ToastUtil.showShort(mActivity, object.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

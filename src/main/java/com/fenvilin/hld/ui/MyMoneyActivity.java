/*
 * Wallet screen. On setup it builds seven detail tabs in a ViewPager and a clickable list of the
 * same titles, then requests the user's wallet amounts. OnResultData writes the balance and
 * deposit into their text views. The two charge buttons broadcast on the shared refresh action and
 * open NMainActivity.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.MyMoneyAdapter;
import com.fenvilin.hld.Adapter.TabAdapter;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.BaseDataFragment;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.fragment.BalanceListDataFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的钱包
 **/
public class MyMoneyActivity extends BaseDataActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_item)
    TextView actionItem;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_depositMoney)
    TextView tvDepositMoney;
    @BindView(R.id.tv_chargeMoney)
    TextView tvChargeMoney;
    @BindView(R.id.tv_chargeDepositMoney)
    TextView tvChargeDepositMoney;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    private int page;
    private int type;

    /**
     * Single source for the tab labels, the fragment created for each tab and the rows of the
     * recycler list.
     */
    public static String[] mTitles = {"交易明细", "押金明细", "流水汇总", "退货明细", "押金退还明细", "多退少补明细", "售后明细"};
    List<BaseDataFragment> mFragments;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_my_money;
    }

    @Override
    protected Class getThisClass() {
        return MyMoneyActivity.class;
    }

    @Override
    protected void initBaseView() {
        initTab();
        getMoneyInfo();
    }

    private void initTab() {
        mFragments = new ArrayList<>();//创建并添加fragment
        // Creates one BalanceListDataFragment per title and adds the same title to mList; mList is
        // filled by its field initializer during construction, before this method runs.
        for (int i = 0; i < MyMoneyActivity.mTitles.length; i++) {
            BalanceListDataFragment fragment = BalanceListDataFragment.getInstance(MyMoneyActivity.mTitles[i]);
            mFragments.add(fragment);//添加的是一个fragment
            mList.add(MyMoneyActivity.mTitles[i]);
        }
        rvData.setLayoutManager(new LinearLayoutManager(this));//设置RecyclerView 布局
        rvData.setHasFixedSize(false);


        mAdapter = new MyMoneyAdapter(mList);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's title is passed as the "name" extra to MyMoneyParActivity.
                Intent intent = new Intent(mActivity, MyMoneyParActivity.class);
                intent.putExtra("name", mList.get(position));
                startActivity(intent);
            }
        });

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), MyMoneyActivity.mTitles, mFragments);
        viewpager.setAdapter(adapter);
        // A limit of length minus 1, here 6, keeps all seven fragments alive, so switching tabs
        // does not recreate them.
        viewpager.setOffscreenPageLimit(mTitles.length - 1);

        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * 获取钱包金额
     */
    private void getMoneyInfo() {
        HttpParams params = new HttpParams();
        params.put("userId", SPUtils.getInstance().getString("id"));

        OKGOToolPost(
                "获取金额",
                "https://api.example//app/user/getWalletByUserId",
                params);
    }


    @OnClick({R.id.back, R.id.tv_chargeMoney, R.id.tv_chargeDepositMoney, R.id.action_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_chargeMoney:
                // Both charge buttons send refresh "100" on the action that MineOrderActivity's
                // receiver listens for, then open NMainActivity.
                Intent intent3 = new Intent("com.example.refresh");
                intent3.putExtra("refresh", "100");
                sendBroadcast(intent3);
                startActivity(new Intent(mActivity, NMainActivity.class));
                break;
            case R.id.tv_chargeDepositMoney:
                Intent intent4 = new Intent("com.example.refresh");
                intent4.putExtra("refresh", "100");
                sendBroadcast(intent4);
                startActivity(new Intent(mActivity, NMainActivity.class));
                break;

            case R.id.action_item:
                ToastUtil.showShortToast("了解更多");
                break;
        }
    }

    MyMoneyAdapter mAdapter;
    ArrayList<String> mList = new ArrayList<>();


    @Override
    public void OnResultData(String url, String json) {
        if ("获取金额".equals(url)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // optBoolean accepts a boolean true or the string "true"; any other value, or no
                // key at all, skips the update.
                if (jsonObject.optBoolean("success")) {

                    JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                    // "#.##" prints at most two decimals and drops trailing zeros: 12.5 gives
                    // "12.5" and 7.0 gives "7". A missing key makes optDouble return NaN.
                    DecimalFormat decimalFormat =new DecimalFormat("#.##");
                    tvMoney.setText(decimalFormat.format(jsonObject1.optDouble("balance")));

                    tvDepositMoney.setText(decimalFormat.format(jsonObject1.optDouble("pledge")));


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Shows the user's wallet: the balance and deposit totals, the title of the first discount
 * activity, and a paged list of balance or deposit entries that two tabs switch between.
 * initBaseView marks the balance tab as selected, sends the total and activity requests, builds
 * the list adapter and requests the first page. The type and page fields are shared by loadData,
 * the tab clicks and the item click: type picks which endpoint is paged and which title the detail
 * screen gets, and page is the last page requested. loadData gives each entry a month label, and
 * QuickAdapter shows a month header only on the first entry of each run of equal labels.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.enitity.enities.Wallet;
import com.fenvilin.hld.tools.ToastUtil;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivityOld extends BaseDataActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_chargeMoney)
    TextView tvChargeMoney;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_depositMoney)
    TextView tvDepositMoney;
    @BindView(R.id.tv_moneyList)
    TextView tvMoneyList;
    @BindView(R.id.tv_depositList)
    TextView tvDepositList;
    private QuickAdapter mAdapter;
    //第几页
    private int page;
    //加载更多监听
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadData();
        }
    };
    private String userId;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    //1：余额，2：押金
    private int type;

    @Override
    protected void initBaseView() {
        // Read once here and used by getMoneyInfo and loadData.
        userId = SPUtils.getInstance().getString("id");
        // The screen starts on the balance tab, and the colours set below mark that tab as
        // selected to match.
        type = 1;
        tvMoneyList.setBackgroundColor(getResources().getColor(R.color.white));
        tvMoneyList.setTextColor(getResources().getColor(R.color.action_bar_bg_p));
        tvDepositList.setBackgroundColor(getResources().getColor(R.color.line_bg));
        tvDepositList.setTextColor(getResources().getColor(R.color.black2));
        getMoneyInfo();
        getActivityInfo_2();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuickAdapter(R.layout.item_money, new ArrayList<>());
        // Passing rvList lets the adapter watch scrolling and call mLoadMoreListener;
        // setPreLoadNumber(3) makes it ask for more when three items remain before the end.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, rvList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setPreLoadNumber(3);
        rvList.setAdapter(mAdapter);

        // Opens the detail screen for the tapped entry; the title comes from the current type, so
        // it names balance or deposit detail depending on the active tab.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getData().get(position).id);
                bundle.putBoolean("isWallet", true);
                bundle.putString("title", type == 1 ? "余额明细" : "押金明细");
                startActivity(PayOrderActivity.class, bundle);
            }
        });
        loadData();
        getBalanceList();
    }

    private void getBalanceList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", SPUtils.getInstance().getString("id"));
        OKGOToolPost("获取余额列表", "https://manager.example//app/userWallet/userWalletDetailList", httpParams);
    }

    @Override
    protected Class getThisClass() {
        return MyMoneyActivityOld.class;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    public void OnResultData(String what, String result) {
        if ("获取金额".equals(what)) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.optBoolean("success")) {
                    JSONObject body = object.getJSONObject("body");
                    // The pattern keeps at most two decimals and drops trailing zeros: 12.50 shows
                    // as 12.5, 8.0 as 8 and 3.456 as 3.46.
                    DecimalFormat df = new DecimalFormat("#.##");
                    tvMoney.setText(df.format(body.optDouble("balance")));
                    tvDepositMoney.setText(df.format(body.optDouble("pledge")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.back, R.id.action_item, R.id.tv_chargeMoney, R.id.tv_chargeDepositMoney, R.id.tv_moneyList, R.id.tv_depositList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_item://显示更多
                ToastUtil.showShortToast("了解更多");
                break;
            case R.id.tv_chargeMoney://充值
                // Both charge buttons do the same thing: broadcast the refresh action with the
                // value 100, then open NMainActivity.
                Intent intent = new Intent("com.example.refresh");
                intent.putExtra("refresh", "100");
                sendBroadcast(intent);
                startActivity(new Intent(this, NMainActivity.class));
                break;
            case R.id.tv_chargeDepositMoney://缴纳保证金
                Intent intent1 = new Intent("com.example.refresh");
                intent1.putExtra("refresh", "100");
                sendBroadcast(intent1);
                startActivity(new Intent(this, NMainActivity.class));
                break;
            case R.id.tv_moneyList://余额列表
                // Tapping the tab that is already shown does nothing, so its list is not cleared
                // and reloaded.
                if (type == 1) {
                    return;
                }
                type = 1;
                // page is reset before loadData increments it, so the new list starts at page 1;
                // clearing the adapter also makes loadData start its month labels afresh.
                page = 0;
                mAdapter.setNewData(new ArrayList<>());
                loadData();
                tvMoneyList.setBackgroundColor(getResources().getColor(R.color.white));
                tvMoneyList.setTextColor(getResources().getColor(R.color.action_bar_bg_p));
                tvDepositList.setBackgroundColor(getResources().getColor(R.color.line_bg));
                tvDepositList.setTextColor(getResources().getColor(R.color.black2));
                break;
            case R.id.tv_depositList://押金列表
                if (type == 2) {
                    return;
                }
                type = 2;
                page = 0;
                mAdapter.setNewData(new ArrayList<>());
                loadData();
                tvMoneyList.setBackgroundColor(getResources().getColor(R.color.line_bg));
                tvMoneyList.setTextColor(getResources().getColor(R.color.black2));
                tvDepositList.setBackgroundColor(getResources().getColor(R.color.white));
                tvDepositList.setTextColor(getResources().getColor(R.color.action_bar_bg_p));
                break;
        }
    }

    //获取用户余额
    private void getMoneyInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userId);
        OKGOToolPost("获取金额", "https://manager.example//app/user/getWalletByUserId", httpParams);
    }

    //获取优惠活动
    private void getActivityInfo_2() {
        // Shows only the title of the first reduction activity; an empty array leaves tvActivity
        // as it was, and a missing body or array ends in the caught JSONException.
        OkGo.<String>get("https://manager.example//app/reductionactivity/getReductionActivity").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optBoolean("success")) {
                                JSONObject body = object.getJSONObject("body");
                                JSONArray reductionActivity = body.getJSONArray("reductionActivity");
                                if (reductionActivity != null && reductionActivity.length() > 0) {
                                    tvActivity.setText(reductionActivity.getJSONObject(0).optString("title"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //加载数据
    private void loadData() {
        // Incremented before the request is built, so page always holds the page just asked for.
        page++;
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid", userId);
        httpParams.put("pageNo", page);
        OKGOToolPost("获取余额，押金", type == 1 ? "https://manager.example//app/wallet/balancedesc" : "https://manager.example//app/wallet/cashPledgedesc"
                , httpParams);
        // The endpoint is chosen by type here as well; the parsed reply is appended to the list
        // through refreshStatus.
        OkGo.<String>get(type == 1 ? "https://manager.example//app/wallet/balancedesc" : "https://manager.example//app/wallet/cashPledgedesc")
                .params("userid", userId).params("pageNo", page).tag(this)
                .execute(new com.fenvilin.hld.common.libs.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optBoolean("success")) {
                                JSONObject body = object.getJSONObject("body");
                                JSONArray jsonArray = body.getJSONArray("wallet");
                                ArrayList<Wallet> list = new ArrayList<>();
                                // instance holds the current time, and instance2 is reused for
                                // each entry's date; Calendar.MONTH counts from zero, hence the
                                // +1.
                                Calendar instance = Calendar.getInstance();
                                Calendar instance2 = Calendar.getInstance();
                                instance.setTime(new Date());
                                int month2 = instance.get(Calendar.MONTH) + 1;
                                // Starts from the label of the last entry already shown, so a page
                                // that continues the previous page's month does not repeat its
                                // header.
                                String lastMonthDesc = mAdapter.getData().size() == 0 ? "" : mAdapter.getData().get(mAdapter.getData().size() - 1).monthDesc;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Wallet wallet = new Wallet();
                                    wallet.date = jsonArray.getJSONObject(i).optString("date");

                                    instance2.setTime(strToDate(jsonArray.getJSONObject(i).optString("date")));
                                    int month = instance2.get(Calendar.MONTH) + 1;
                                    // Only an entry from this month of this year gets 本月; any
                                    // other gets its month number plus 月, so month 5 of two
                                    // different years gets the same label 5月.
                                    if (month == month2 && instance2.get(Calendar.YEAR) == instance.get(Calendar.YEAR)) {
                                        wallet.monthDesc = "本月";
                                    } else {
                                        wallet.monthDesc = month + "月";
                                    }
                                    // Example: the labels 本月, 本月, 4月 put headers on the first and
                                    // third entries only, because lastMonthDesc moves on each time
                                    // a header is shown.
                                    if (lastMonthDesc.equals(wallet.monthDesc)) {//不显示月份标题
                                        wallet.isShowMonth = false;
                                    } else if (lastMonthDesc.equals("") || !lastMonthDesc.equals(wallet.monthDesc)) {//显示 月份
                                        lastMonthDesc = wallet.monthDesc;
                                        wallet.isShowMonth = true;
                                    }
                                    wallet.detail = jsonArray.getJSONObject(i).optString("detail");
                                    wallet.id = jsonArray.getJSONObject(i).optString("id");
                                    wallet.money = jsonArray.getJSONObject(i).optString("money");
                                    wallet.orderid = jsonArray.getJSONObject(i).optString("orderid");
                                    // payorincome is stored in type, which QuickAdapter reads: 0
                                    // shows a minus sign and any other value a plus.
                                    wallet.type = jsonArray.getJSONObject(i).optString("payorincome");
                                    list.add(wallet);
                                }
                                refreshStatus(list);
                            } else {
                                // A reply whose success is not true stops further load-more and
                                // shows the server's msg.
                                mAdapter.loadMoreEnd();
                                ToastUtil.showShortToastCenter(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //刷新数据状态
    private void refreshStatus(ArrayList<Wallet> list) {
        // Appends the page; an empty page marks the end so the adapter stops asking for more,
        // otherwise the load-more footer is reset for the next request.
        mAdapter.addData(list);
        if (list.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_my_money2;
    }

    //钱包明细列表
    public class QuickAdapter extends BaseQuickAdapter<Wallet, BaseViewHolder> {

        public QuickAdapter(int layoutResId, ArrayList<Wallet> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Wallet item) {
            helper.setText(R.id.tv_title, item.money).setText(R.id.tv_time, item.date);
            if (item.type.equals("0")) {
                helper.setText(R.id.tv_title, item.detail + " -" + item.money);
            } else {
                helper.setText(R.id.tv_title, item.detail + " +" + item.money);
            }

            // setGone(true) makes the header visible and false removes it from the layout; the
            // month text is cleared as well because rows are recycled.
            if (item.isShowMonth) {
                helper.setText(R.id.tv_month, item.monthDesc);
                helper.setGone(R.id.lay_monthTitle, true);
            } else {
                helper.setText(R.id.tv_month, "");
                helper.setGone(R.id.lay_monthTitle, false);
            }
        }
    }

    //解析日期字符串
    public static Date strToDate(String strTime) {
        // Parses text of the form yyyy/MM/dd HH:mm:ss from the start of the string; parse with a
        // ParsePosition returns null instead of throwing when the text does not match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date d = formatter.parse(strTime, pos);
        return d;
    }
}

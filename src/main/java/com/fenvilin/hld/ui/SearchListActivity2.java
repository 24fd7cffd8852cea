/*
 * Shows the products that match a search term passed in as the "edit" extra, next to a cart badge
 * and running totals read from the shared NMainActivity.shopCarList. initBaseView posts the search
 * and wires the cart, order and back buttons. The base class then hands the reply to OnResultData,
 * which parses it and fills or refreshes the RecyclerView. A matching EventBus message re-runs the
 * search and recomputes the badge and the price and deposit totals. The order button forwards
 * those totals to CommitNewOrderActivity.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.ShopListAdapter;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.common.utils.TimeUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.dialog.ShopCarDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchListActivity2 extends BaseDataActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.commit_order)
    TextView commitOrder;
    @BindView(R.id.gray)
    TextView gray;
    @BindView(R.id.shop_car)
    ImageView shopCar;
    @BindView(R.id.tv_shop_car_num)
    TextView tvShopCarNum;
    @BindView(R.id.shop_total_doubleNum)
    TextView shopTotalDoubleNum;
    ShopListAdapter mAdapter;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    /**
     * Running sum of the sell price over every unit in the cart, rebuilt from zero on each
     * recompute; it is sent as the "money" extra. allDeposit below is summed the same way from
     * each item's cash pledge.
     */
    private BigDecimal allMoney = new BigDecimal(0);
    //保证金
    private BigDecimal allDeposit = new BigDecimal(0);

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return SearchListActivity2.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_search2;
    }

    @Override
    protected void initBaseView() {
        // The launching intent must carry extras with an "edit" string; if getExtras() returned
        // null, this line would throw.
        getShopList(getIntent().getExtras().getString("edit"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(false);
        upDataShopList();
        updataShopCarNum();
        // Resets the dialog's static instance before the cart listener below calls getInstance
        // with this activity.
        ShopCarDialog.instance = null;
        shopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示购物车的dialig
                ShopCarDialog.getInstance(mActivity).ShowDialog(mActivity);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("搜索結果");
        commitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the "isboss" flag equal to "1", the current time inside
                // the stored startTime/endTime window, then a non-empty cart. Each failed check
                // shows its own toast and stops there.
                if (SPUtils.getInstance().getString("isboss").equals("1")) {
                    // 判断开业时间
                    String st = SPUtils.getInstance().getString("startTime");
                    String et = SPUtils.getInstance().getString("endTime");
                    if (TimeUtils.belongCalendar(st, et)) {
                        if (NMainActivity.shopCarList.size() > 0) {
                            Intent intent = new Intent(mActivity, CommitNewOrderActivity.class);
                            // The totals come from the last recompute, so they match the cart as
                            // of the latest updataShopCarNum or upDataShopList call.
                            intent.putExtra("money", allMoney.doubleValue());
                            intent.putExtra("deposit", allDeposit.doubleValue());
                            startActivity(intent);
                        } else {
                            ToastUtil.showShortToast("购物车为空");
                        }
                    } else {
                        ToastUtil.showShortToast("不在开业时间");
                    }
                } else {
                    ToastUtil.showShortToast("您审核还未通过，通过后可下单");
                }
            }
        });
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to that exact message text; the MAIN thread mode lets the refresh update
        // views directly.
        if ("刷新商品数据".equals(event.getMessage())) {
            LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>");
            upDataShopList();
            updataShopCarNum();
        }
    }

    private void getShopList(String title) {
        HttpParams params = new HttpParams();
        params.put("title", title);
        // Asks for up to 80 items filtered by title. The tag string passed below must match the
        // one OnResultData checks.
        params.put("pageSize", 80);
        params.put("userId", "" + SPUtils.getInstance().getString("id"));
        OKGOToolPost("查询商品列表", "https://manager.example//app/item/itemList", params);

    }

    /**
     * Recomputes the badge and both totals from the shared cart. Example: item A priced "12.5"
     * with pledge 3.0 and count 2, plus item B priced "8" with pledge 0.0 and count 1, give badge
     * 3, allMoney 12.5+12.5+8.0 = 33.0 and allDeposit 3.0+3.0+0.0 = 6.0. These are shown as
     * "￥33.0+6.0".
     */
    public void updataShopCarNum() {
        allMoney = new BigDecimal(0);
        allDeposit = new BigDecimal(0);
        if (NMainActivity.shopCarList.size() > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
            int cont = 0;
            for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                cont += NMainActivity.shopCarList.get(j).getShopCarNum();
            }
            tvShopCarNum.setText(cont + "");
        } else {
            tvShopCarNum.setVisibility(View.GONE);
        }

        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            // Adds the unit price once per unit instead of multiplying, so a count of zero or less
            // adds nothing.
            for (int j = 0; j < NMainActivity.shopCarList.get(i).getShopCarNum(); j++) {
                allMoney = allMoney.add(getMoeny(Double.parseDouble(NMainActivity.shopCarList.get(i).getSellPrice())));
                allDeposit = allDeposit.add(getMoeny(NMainActivity.shopCarList.get(i).getCashPledge()));
            }
        }
        // Unless the flag equals "1", the goods total is masked and only the deposit shows, e.g.
        // "￥*** +6.0".
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("isboss")) && SPUtils.getInstance().getString("isboss").equals("1")) {
            totalMoney.setText("￥" + allMoney + "+" + allDeposit);
        } else {
            totalMoney.setText("￥*** +" + allDeposit);
        }
    }


    /**
     * Does the same badge and totals work as updataShopCarNum, but first sends a fresh search for
     * the same "edit" term. The reply to that search arrives later through OnResultData.
     */
    private void upDataShopList() {
        getShopList(getIntent().getExtras().getString("edit"));

        if (NMainActivity.shopCarList.size() > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
            int cont = 0;
            for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                cont = cont + NMainActivity.shopCarList.get(j).getShopCarNum();
            }
            tvShopCarNum.setText(cont + "");
        } else {
            tvShopCarNum.setVisibility(View.GONE);
        }
        allMoney = new BigDecimal(0);
        allDeposit = new BigDecimal(0);
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            for (int j = 0; j < NMainActivity.shopCarList.get(i).getShopCarNum(); j++) {
                allMoney = allMoney.add(getMoeny(Double.parseDouble(NMainActivity.shopCarList.get(i).getSellPrice())));
                allDeposit = allDeposit.add(getMoeny(NMainActivity.shopCarList.get(i).getCashPledge()));
            }
        }
        if (SPUtils.getInstance().getString("isboss").equals("1")) {
            totalMoney.setText("￥" + allMoney + "+" + allDeposit);
        } else {
            totalMoney.setText("￥*** +" + allDeposit);
        }
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 stays 0.1
     * instead of the long binary expansion that new BigDecimal(double) gives.
     */
    private BigDecimal getMoeny(double money) {

        return BigDecimal.valueOf(money);
    }


    /**
     * Shows the empty placeholder when the list has no items. The adapter is created on the first
     * result and reused afterwards; later lists go to its onDataNoChanger.
     */
    private void ShowShopList(List<ShopListBean.BodyBean.CollectListBean> shopList, String path) {
        if (shopList.size() > 0) {
            flNodata.setVisibility(View.GONE);
        } else {
            flNodata.setVisibility(View.VISIBLE);
        }
        if (mAdapter == null) {
            mAdapter = new ShopListAdapter(shopList);
            rvList.setAdapter(mAdapter);

        } else {
            mAdapter.onDataNoChanger(shopList);
        }
    }

    @Override
    public void OnResultData(String path, String result) {
        if ("查询商品列表".equals(path)) {
            // Parses the whole reply with the base class's gson and takes the items from
            // body.collectList.
            ShopListBean shopListBean = gson.fromJson(result, ShopListBean.class);
            ShowShopList(shopListBean.getBody().getCollectList(), "itemList");
        }
    }
}

/*
 * Lets the user pick a VIP card from a three-column grid and buy it. On start it requests the card
 * list. The list reply builds the adapter and its click handler, which store the chosen card's id
 * and sell price in shopCardId and total. The pay button sends these to /app/order/addCardOrder.
 * The reply's amount and card order id go to PayStyleTools with code 2 and mHandler. A message
 * with what 1 then carries the payment result, which is posted on EventBus before the app returns
 * to NMainActivity.
 */
package com.fenvilin.hld.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.pay.demo.PayResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.SellCardAdapter2;
import com.fenvilin.hld.Bean.CreateOrderBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.SellCardBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.NetUrl;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.PayStyleTools;
import com.fenvilin.hld.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * VIP卡购买：选卡、生成卡订单，经 PayStyleTools（code 2）走 /app/vipCardPay 支付
 */
public class VipActivity extends BaseDataActivity {
    RecyclerView rvData;
    /**
     * Null until a card is tapped; the pay button checks it before creating an order.
     */
    String shopCardId;
    /**
     * The sell price of the tapped card, sent as the order total.
     */
    double total;
    List<SellCardBean.BodyBean.CollectListBean> mList = new ArrayList<>();
    SellCardAdapter2 mAdapter;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_vip;
    }

    @Override
    protected Class getThisClass() {
        return VipActivity.class;
    }

    @Override
    protected void initBaseView() {
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        rvData.setLayoutManager(new GridLayoutManager(mActivity, 3));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "");
                bundle.putString("title", "VIP会员协议");
                bundle.putString("url", NetUrl.vipXY);
                startActivity(IndexPar4Activity.class, bundle);
            }
        });
        findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty covers both no tap yet (null) and an empty id.
                if (!TextUtils.isEmpty(shopCardId)) {
                    HttpParams params = new HttpParams();
                    params.put("userid", SPUtils.getInstance().getString("id"));
                    params.put("shopCardId", shopCardId);
                    params.put("total", total);
                    OKGOToolPost("生成订单", "https://shop-api.example//app/order/addCardOrder", params);
                } else {
                    ToastUtil.showShort(mActivity, "请选择VIP卡");
                }
            }
        });
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id") + "");
        params.put("pageNo", "1");
        params.put("type", "2");
        // Only page 1 is requested, so the grid shows only that page.
        OKGOToolPost("获取VIP卡列表", "https://shop-api.example//app/item/sellCardList", params);
    }

    @Override
    public void OnResultData(String action, String jsondata) {
        if ("获取VIP卡列表".equals(action)) {
            SellCardBean dataBean = gson.fromJson(jsondata, SellCardBean.class);
            // Replaces the initial empty list with the reply's list; the click handler and the
            // adapter both work on this same object.
            mList = dataBean.getBody().getCollectList();
            // Every card starts unselected ("0").
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsClick("0");
            }
            mAdapter = new SellCardAdapter2(mList);
            rvData.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Keeps a single selection: all cards are reset to "0" and only the tapped one
                    // gets "1". For example, tapping position 2 after position 0 clears 0 and
                    // marks 2, and the id and price of 2 replace the earlier ones.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsClick("0");
                    }
                    mList.get(position).setIsClick("1");
                    shopCardId = mList.get(position).getId();
                    total = mList.get(position).getSellPrice();
                    // Redraws the grid so the selection shown matches isClick.
                    mAdapter.onDataNoChanger(mList);
                }
            });
        }
        if ("生成订单".equals(action)) {
            CreateOrderBean bean = gson.fromJson(jsondata, CreateOrderBean.class);
            // The amount charged is the totalPrice of the reply, not the local total; code 2
            // selects the VIP card payment route.
            PayStyleTools.getInstance().ShowPayStype(mActivity, bean.getBody().getTotalPrice(), bean.getBody().getCardOrderid(), mHandler, 2);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; any other message is ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                LogUtil.e(">>>>>>>>>>>>>>>>", resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The result is passed on as an event rather than shown here, because this
                    // screen closes right after.
                    EventBus.getDefault().post(new MessageEvent("支付成功"));
                } else {
                    EventBus.getDefault().post(new MessageEvent("支付失败"));
                }
                // The app returns to the main screen whether the payment succeeded or failed.
                Intent intent1 = new Intent(mActivity, NMainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With CLEAR_TOP and SINGLE_TOP together, an NMainActivity already in the task has
                // the screens above it closed and receives this intent itself instead of being
                // recreated.
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                finish();
            }
        }
    };
}

/*
 * Shows the signed-in user's orders in a paged list, with three tabs: all, awaiting payment and
 * awaiting pickup. A tab click, a pull-to-refresh, a load-more or a return to the screen each
 * calls getOrderList. getOrderList posts a request, and OnResultData parses the reply into
 * OrderBean objects for AdapterMineOrder. The shared field num picks the page: when it is 1 the
 * reply replaces the list, otherwise it is appended. mHandler is given to the adapter and handles
 * payment results. A broadcast on the refresh action can reload the list or show a PayDialog.
 */
package com.fenvilin.hld.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.pay.demo.PayResult;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenvilin.hld.Adapter.AdapterMineOrder;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.OrderBean;
import com.fenvilin.hld.Bean.OrderItemBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：订单页面
 **/
public class MineOrderActivity extends BaseDataActivity implements OnRefreshLoadMoreListener {
    /**
     * Same action string that initBaseView registers the receiver for; MyMoneyActivity also
     * broadcasts it, with refresh "100", which the receiver below does not act on.
     */
    public static final String action = "com.example.refresh";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.order_all_text)
    TextView orderAllText;
    @BindView(R.id.order_all_state)
    ImageView orderAllState;
    @BindView(R.id.order_all)
    LinearLayout orderAll;
    @BindView(R.id.order_waitPay_text)
    TextView orderWaitPayText;
    @BindView(R.id.order_waitPay_state)
    ImageView orderWaitPayState;
    @BindView(R.id.order_waitPay)
    LinearLayout orderWaitPay;
    @BindView(R.id.order_waitTake_text)
    TextView orderWaitTakeText;
    @BindView(R.id.order_waitTake_state)
    ImageView orderWaitTakeState;
    @BindView(R.id.order_waitTake)
    LinearLayout orderWaitTake;
    @BindView(R.id.lv_order)
    ListView lvOrder;

    @BindView(R.id.srl_data)
    SmartRefreshLayout srlData;
    private ListView lv_order;
    private LinearLayout order_all;
    private ImageView order_all_state;
    private TextView order_all_text;
    private LinearLayout order_waitPay;
    private ImageView order_waitPay_state;
    private TextView order_waitPay_text;
    private LinearLayout order_waitTake;
    private ImageView order_waitTake_state;
    private TextView order_waitTake_text;
    private AdapterMineOrder adapter;
    private List<OrderBean> list = new ArrayList<>();
    /**
     * Status filter sent with each request: "" for all, "0" for awaiting payment, "2" for awaiting
     * pickup.
     */
    String statusType = "";
    private int pageNo = 1;
    private long totalPageNo = 1;
    String resultInfoNo;
    private TextView shouldPay;

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be a Map of String to String; any other object makes this cast
                    // throw.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    resultInfoNo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "zhifuresultinfo=====" + resultInfoNo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(MineOrderActivity.this, NMainActivity
                                .class);
                        // CLEAR_TOP together with SINGLE_TOP brings back an existing NMainActivity
                        // and finishes every activity above it, this one included, instead of
                        // stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // Posted after startActivity so that EventBus subscribers such as the main
                        // screen learn of the successful payment.
                        EventBus.getDefault().post(new MessageEvent("支付成功"));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        new PayDialog(MineOrderActivity.this, 0).show();

                    }
                    break;
                }
            }
        }
    };

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected Class getThisClass() {
        return MineOrderActivity.class;
    }

    @Override
    protected void initBaseView() {
        init();

        srlData.setOnRefreshLoadMoreListener(this);
        setListener();
        // Must stay paired with unregisterReceiver in onDestroy; an unpaired registration leaks
        // the receiver, and a second unregister throws.
        registerReceiver(broadcastReceiver, new IntentFilter("com.example.refresh"));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes every return to this screen reload the first page and replace
        // the list.
        num = 1;
        getOrderList(num);
    }

    private void setListener() {
        // Reads the tab to open from the launching Intent: "1" selects all, "2" awaiting payment,
        // and any other value awaiting pickup.
        String type = getIntent().getStringExtra("type");
        try {
            if (type.equals("1")) {
                statusType = "";
                stateAll();
            } else if (type.equals("2")) {
                statusType = "0";
                stateWaitPay();
            } else {
                statusType = "2";
                stateWaitTake();
            }
        }catch (Exception e){
            statusType = "0";
            stateWaitPay();
            e.printStackTrace();
        }



        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each tab listener highlights its tab, empties the list, sets the matching status filter
        // and asks again for page 1.
        order_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo=1;
                totalPageNo=1;
                stateAll();
                list.clear();
                statusType = "";
                num=1;
                getOrderList(num);
            }
        });
        order_waitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo=1;
                totalPageNo=1;
                stateWaitPay();
                list.clear();
                statusType = "0";
                num=1;
                getOrderList(num);
            }
        });
        order_waitTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo=1;
                totalPageNo=1;
                stateWaitTake();
                list.clear();
                statusType = "2";
                num=1;
                getOrderList(num);
            }
        });
    }

    private void getOrderList(int page) {
        HttpParams params = new HttpParams();
        // The user id comes from the stored "id" preference; the page is sent as a decimal string.
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("pageNo", page + "");
        params.put("status", statusType);
        // The first argument is the key that OnResultData compares against to tell this reply
        // apart.
        OKGOToolPost(
                "订单列表",
                "https://api.example//app/order/orderList",
                params);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Page last requested; onLoadMore increments it, while onResume, onRefresh and the tab clicks
     * reset it to 1.
     */
    int num = 1;



    /**
     * Highlights the selected tab in black and greys the others. INVISIBLE rather than GONE keeps
     * each indicator's space, so the tabs do not shift.
     */
    private void stateAll() {
        order_all_text.setTextColor(Color.BLACK);
        order_waitPay_text.setTextColor(Color.GRAY);
        order_waitTake_text.setTextColor(Color.GRAY);
        order_all_state.setVisibility(View.VISIBLE);
        order_waitPay_state.setVisibility(View.INVISIBLE);
        order_waitTake_state.setVisibility(View.INVISIBLE);
    }


    private void stateWaitPay() {
        order_all_text.setTextColor(Color.GRAY);
        order_waitPay_text.setTextColor(Color.BLACK);
        order_waitTake_text.setTextColor(Color.GRAY);
        order_all_state.setVisibility(View.INVISIBLE);
        order_waitPay_state.setVisibility(View.VISIBLE);
        order_waitTake_state.setVisibility(View.INVISIBLE);
    }


    private void stateWaitTake() {
        order_all_text.setTextColor(Color.GRAY);
        order_waitPay_text.setTextColor(Color.GRAY);
        order_waitTake_text.setTextColor(Color.BLACK);
        order_all_state.setVisibility(View.INVISIBLE);
        order_waitPay_state.setVisibility(View.INVISIBLE);
        order_waitTake_state.setVisibility(View.VISIBLE);
    }

    private void init() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("我的订单");
        lv_order = (ListView) findViewById(R.id.lv_order);
        order_all = (LinearLayout) findViewById(R.id.order_all);
        order_waitPay = (LinearLayout) findViewById(R.id.order_waitPay);
        order_waitTake = (LinearLayout) findViewById(R.id.order_waitTake);
        order_all_text = (TextView) findViewById(R.id.order_all_text);
        order_waitPay_text = (TextView) findViewById(R.id.order_waitPay_text);
        order_waitTake_text = (TextView) findViewById(R.id.order_waitTake_text);
        order_all_state = (ImageView) findViewById(R.id.order_all_state);
        order_waitPay_state = (ImageView) findViewById(R.id.order_waitPay_state);
        order_waitTake_state = (ImageView) findViewById(R.id.order_waitTake_state);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        num = 1;
        getOrderList(num);
        srlData.finishRefresh();
        // Ends the refresh indicator after a 1000 ms delay, independent of when the reply arrives.
        refreshlayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        num++;
        getOrderList(num);
        // A delay of 0 ends the load-more indicator at once, before the requested page has
        // arrived.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void OnResultData(String url, String json) {
        if ("订单列表".equals(url)) {
            // On page 1 a fresh list replaces the old one, so each tab switch or refresh starts
            // from empty. Later pages append to the same list.
            if (num == 1) {
                list = new ArrayList<>();
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getString returns "true" for both a boolean true and the string "true", so
                // either form counts as success.
                if (jsonObject.getString("success").equals("true")) {
                    JSONObject body = jsonObject.getJSONObject("body");
                    JSONArray orderList = body.getJSONArray("orderList");
                    totalPageNo = body.getLong("count");
                    pageNo++;

                    // A missing field on any order or item makes getString throw. The catch then
                    // skips the remaining orders and the adapter update, although orders added
                    // before the failure stay in list.
                    for (int i = 0; i < orderList.length(); i++) {
                        JSONObject orderObj = orderList.getJSONObject(i);
                        OrderBean bean = new OrderBean();
                        bean.id = orderObj.getString("id");
                        bean.orderNumber = orderObj.getString("orderNumber");
                        bean.itemNumber = orderObj.getString("itemNumber");
                        bean.status = orderObj.getString("status");
                        bean.date = orderObj.getString("date");
                        bean.payTime = orderObj.getString("payTime");
                        bean.claimGoodsDate = orderObj.getString("claimGoodsDate");
                        bean.price = orderObj.getString("price");
                        bean.longitude = orderObj.getString("longitude");
                        bean.latitude = orderObj.getString("latitude");
                        bean.cause = orderObj.getString("cause");
                        bean.stationid = orderObj.getString("stationid");
                        bean.station = orderObj.getString("station");
                        bean.price = orderObj.getString("price");
                        bean.stationUserName = orderObj.getString("stationUserName");
                        bean.stationPhone = orderObj.getString("stationPhone");
                        bean.leaveWord = orderObj.getString("leaveWord");
                        bean.refundDate = orderObj.getString("refundDate");

                        JSONArray itemsArr = orderObj.getJSONArray("items");
                        List<OrderItemBean> itemList = new ArrayList<>();
                        for (int j = 0; j < itemsArr.length(); j++) {
                            OrderItemBean itemBean = new OrderItemBean();
                            JSONObject itemsObj = itemsArr.getJSONObject(j);
                            itemBean.cashPledge = itemsObj.getString("cashPledge");
                            itemBean.imgpath = itemsObj.getString("imgpath");
                            itemBean.itemid = itemsObj.getString("itemid");
                            itemBean.itemnumber = itemsObj.getString("itemnumber");
                            itemBean.itemprice = itemsObj.getString("itemprice");
                            itemBean.itemtitle = itemsObj.getString("itemtitle");
                            itemBean.norms = itemsObj.getString("norms");

                            itemList.add(itemBean);
                        }
                        bean.items = itemList;
                        list.add(bean);
                    }
                    // The adapter is created once and bound to lv_order. Afterwards refreshData
                    // hands it the current list, which may be a new object after a page-1 reply.
                    if (adapter == null) {
                        adapter = new AdapterMineOrder(this, list, mHandler);
                        lv_order.setAdapter(adapter);
                    } else {
                        adapter.refreshData(list);
                    }
                } else {
                    // On an unsuccessful reply the adapter still gets the current list, which is
                    // empty after a page-1 request, so the screen reflects it before the server's
                    // msg is toasted.
                    if (adapter == null) {
                        adapter = new AdapterMineOrder(this, list, mHandler);
                        lv_order.setAdapter(adapter);
                    } else {
                        adapter.refreshData(list);
                    }
                    ToastUtil.showShortToast(jsonObject.getString("msg"));
                }
                // Closes the progress dialog on both the success and failure paths; the catch
                // below closes it for parse errors.
                DialogUtils.closeProgressDialog();
            } catch (JSONException e) {
                Log.e("getItemType", e.toString());
                DialogUtils.closeProgressDialog();
                e.printStackTrace();
            }

        }
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("refresh");
            // "111" empties the list and requests the page currently in num; when num is 1, the
            // reply fills the emptied list.
            if ("111".equals(data)) {
                list.clear();
                getOrderList(num);
            }
            // The "order" extra is checked independently of "refresh", so a single broadcast can
            // trigger both actions.
            if ("999".equals(intent.getStringExtra("order"))){
                PayDialog dialog = new PayDialog(MineOrderActivity.this, 0);
                dialog.show();
            }
        }
    };

}

/*
 * Shows the signed-in user's orders that are awaiting settlement. onCreate styles the status bar,
 * inflates the layout, binds the title and list view, wires the back button to close the screen,
 * and then sends one asynchronous GET request. The response's body.shoplist array is parsed into a
 * three-level tree: orders, each order's items, and each item's last-order records. That tree is
 * handed to AdapterOrder to fill the list view.
 */
package com.fenvilin.hld.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.fenvilin.hld.Adapter.AdapterOrder;
import com.fenvilin.hld.Bean.OrderBean;
import com.fenvilin.hld.Bean.OutOrder;
import com.fenvilin.hld.Bean.OutResult;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends AppCompatActivity {


    private ListView myOrder_lv;
    /**
     * Stays null until a successful response arrives, and is rebuilt from scratch on each one.
     */
    private List<OrderBean> list;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_order);
        // init must run before getLastOrderDetail because the success callback writes into
        // myOrder_lv, which init assigns.
        init();
        setListener();
        getLastOrderDetail();
    }


    private void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("待结算订单");

        myOrder_lv = (ListView) findViewById(R.id.myOrder_lv);
    }

    // Loads the user's pending orders with their items and last weighings
    private void getLastOrderDetail() {
        // The user id comes from the "id" value held in SPUtils, and the request is tagged with
        // this activity.
        GetRequest<String> request = OkGo.<String>get("https://manager.example//app/order/getLastOrderDetail").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Log.e("明细", body);
                try {
                    JSONObject object = new JSONObject(body);
                    boolean success = object.getBoolean("success");
                    // When the server reports failure, only its msg text is shown as a toast and
                    // the list view is left as it was.
                    if (success) {
                        JSONObject bodys = object.getJSONObject("body");
                        JSONArray shopArr = bodys.getJSONArray("shoplist");

                        // A fresh list per response means a repeated call replaces the previous
                        // orders instead of appending to them.
                        list = new ArrayList<OrderBean>();
                        for (int j = 0; j < shopArr.length(); j++) {
                            OrderBean orderBean = new OrderBean();
                            JSONObject shopObj = shopArr.getJSONObject(j);
                            // Every field is read with getString, so a missing key throws
                            // JSONException and abandons the whole parse. Numeric amounts stay as
                            // strings.
                            orderBean.orderNumber = shopObj.getString("orderNumber");
                            orderBean.username = shopObj.getString("username");
                            orderBean.allPrice = shopObj.getString("allPrice");
                            orderBean.grossSpread = shopObj.getString("grossSpread");
                            orderBean.realPrice = shopObj.getString("realPrice");

                            // JSON keys are case-sensitive, so the item array must arrive under
                            // exactly this capitalised name.
                            JSONArray shopItemArr = shopObj.getJSONArray("ShopOrderItemList");

                            List<OutResult> shopItemList = new ArrayList<OutResult>();
                            for (int k = 0; k < shopItemArr.length(); k++) {
                                OutResult orderShopItems = new OutResult();
                                JSONObject shopItemObj = shopItemArr.getJSONObject(k);
                                orderShopItems.title = shopItemObj.getString("title");
                                orderShopItems.norms = shopItemObj.getString("norms");
                                orderShopItems.eachMoney = shopItemObj.getString("eachMoney");
                                orderShopItems.pic = shopItemObj.getString("pic");

                                // Each item carries its own lastorder array, and each record in it
                                // yields a number and realWeight pair.
                                JSONArray lastArr = shopItemObj.getJSONArray("lastorder");

                                List<OutOrder> lastOrderList = new ArrayList<OutOrder>();
                                for (int m = 0; m < lastArr.length(); m++) {
                                    OutOrder last = new OutOrder();
                                    JSONObject lastobj = lastArr.getJSONObject(m);
                                    last.number = lastobj.getString("number");
                                    last.realWeight = lastobj.getString("realWeight");

                                    lastOrderList.add(last);
                                }
                                orderShopItems.lastorder = lastOrderList;

                                shopItemList.add(orderShopItems);
                            }
                            orderBean.shoplist = shopItemList;
                            list.add(orderBean);
                        }
                        // The adapter is created only after the whole tree is parsed, so a failure
                        // partway through never shows a partial list.
                        AdapterOrder adapter = new AdapterOrder(OrderActivity.this, list);
                        myOrder_lv.setAdapter(adapter);

                    } else {
                        ToastUtil.showShortToast(object.getString("msg"));
                    }
                    // The progress dialog is closed on both the success and failure branches here,
                    // and again in the catch block, so a parse error does not leave it open.
                    DialogUtils.closeProgressDialog();
                } catch (JSONException e) {
                    Log.e("itemList", e.toString());
                    DialogUtils.closeProgressDialog();
                    e.printStackTrace();
                }
            }

        });
    }

    protected void setStatusBar() {
        // The status bar is first coloured with the transparent colour at alpha 0 and then made
        // translucent with alpha 0, so the layout shows through behind it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this, 0);
    }
}

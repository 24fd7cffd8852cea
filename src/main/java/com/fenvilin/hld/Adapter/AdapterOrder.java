/*
 * Binds each OrderBean to one row of an order list, showing the pickup person, order number,
 * amount paid, amount payable and the price difference. Each row also holds a nested list built
 * from that order's shoplist. Rows are recycled through a holder stored in the view's tag, so the
 * view lookups run only when a row is first inflated.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilin.hld.Bean.OrderBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.MyListView;

import java.util.List;

/**
 * 我的订单
 */

public class AdapterOrder extends BaseAdapter {

    /**
     * Only a reference to the caller's list is kept, so changes the caller makes to it appear
     * after notifyDataSetChanged.
     */
    private List<OrderBean> listData;
    private Context context;

    public AdapterOrder(Context context, List<OrderBean> listData) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the order when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {


        HoldView holdView = null;
        if (view == null) {
            holdView = new HoldView();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holdView.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holdView.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holdView.tv_yifu = (TextView) view.findViewById(R.id.tv_yifu);
            holdView.tv_yingfu = (TextView) view.findViewById(R.id.tv_yingfu);
            holdView.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holdView.myOrder_lv = (MyListView) view.findViewById(R.id.myOrder_lv);

            view.setTag(holdView);
        } else {
            // A recycled row already carries its holder in the tag, so no findViewById calls are
            // needed here.
            holdView = (HoldView) view.getTag();
        }

        OrderBean bean = listData.get(position);
        holdView.tv_name.setText("取货人："+bean.username);
        holdView.tv_number.setText("订单号："+bean.orderNumber);
        holdView.tv_yifu.setText("已付："+bean.allPrice);
        holdView.tv_yingfu.setText("应付："+bean.realPrice);
        holdView.tv_price.setText("差价：￥"+bean.grossSpread);

        // A new OutResultAdapter is created on every bind, so the nested list always shows this
        // row's shoplist even when the row view is reused for another order.
        OutResultAdapter resultAdapter = new OutResultAdapter(context,R.layout.out_order,bean.shoplist);
        holdView.myOrder_lv.setAdapter(resultAdapter);

        return view;
    }

    class HoldView {
        TextView tv_name,tv_number,tv_yifu,tv_yingfu,tv_price;
        MyListView myOrder_lv;
    }
}

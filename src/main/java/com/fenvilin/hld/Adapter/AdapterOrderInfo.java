/*
 * Binds each OrderItemBean of a submitted order to a row showing its title, unit price and
 * quantity, total price, norms and deposit, an image, and a nested list of the item's lastorder
 * entries. Rows with more than three entries get a toggle that expands or collapses that nested
 * list. The expansion state lives in clickPosition and isOpen, which all rows share, so at most
 * one row is expanded at a time. Each tap updates that state and calls notifyDataSetChanged, which
 * rebinds every visible row through getView.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvilin.hld.Bean.OrderItemBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提交订单详情页面  货物列表
 */
public class AdapterOrderInfo extends BaseAdapter {

    private List<OrderItemBean> listData;
    private Context context;
    /**
     * This holder is a field that each getView call overwrites, and each bind reads it only within
     * its own call.
     */
    HoldView holdView = null;
    /**
     * Position of the last tapped row, or -1 before any tap; together with isOpen it decides which
     * row, if any, shows its full list.
     */
    public int clickPosition = -1;
    public boolean isOpen=false;

    public AdapterOrderInfo(Context context, List<OrderItemBean> listData) {
        this.listData = listData;
        this.context = context;
    }

    /**
     * Rebuilt on every bind from the current row's lastorder; the nested adapter receives
     * whichever list this points to at that moment.
     */
    List<Map<String, String>> list;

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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            holdView = new HoldView();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commit_order, null);
            holdView.commit_order_name = (TextView) view.findViewById(R.id.commit_order_name);
            holdView.commit_order_num = (TextView) view.findViewById(R.id.commit_order_num);
            holdView.commit_order_price = (TextView) view.findViewById(R.id.commit_order_price);
            holdView.commit_order_norms = (TextView) view.findViewById(R.id.commit_order_norms);
            holdView.commit_order_img = (ImageView) view.findViewById(R.id.commit_order_img);
            holdView.shopDetailsListView = (MyListView) view.findViewById(R.id.order_shop_details_list);
            holdView.telescopic_layout = view.findViewById(R.id.telescopic_layout);
            holdView.telescopic_prompt_tv = view.findViewById(R.id.telescopic_prompt_tv);
            holdView.telescopic_image = view.findViewById(R.id.telescopic_image);
            view.setTag(holdView);
        } else {
            holdView = (HoldView) view.getTag();
        }

        OrderItemBean bean = listData.get(position);
        holdView.commit_order_name.setText(bean.itemtitle);
        holdView.commit_order_num.setText("单价:￥" + bean.oneMoney+" 数量:"+bean.itemnumber+bean.itemUnit);
        holdView.commit_order_price.setText("￥" + bean.itemprice);
        // whetherWeight must be non-null here; either branch produces text such as "约" plus norms,
        // priceUnit per itemUnit, then the deposit per itemUnit.
        if (bean.whetherWeight.equals("1")) {
            holdView.commit_order_norms.setText("约" + bean.norms + bean.priceUnit+"/"+bean.itemUnit+"  "+"押金:"+bean.cashPledge+"/"+bean.itemUnit);
        } else {
            holdView.commit_order_norms.setText("约" + bean.norms + bean.priceUnit+"/"+bean.itemUnit+"  "+"押金:"+bean.cashPledge+"/"+bean.itemUnit);
        }

        Glide.with(context).load(bean.imgpath).into(holdView.commit_order_img);

        holdView.telescopic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row already tracked flips isOpen, and tapping any other row opens
                // it. For example, a first tap on row 2 sets clickPosition to 2 and opens it; a
                // second tap closes it; with row 2 open, a tap on row 5 opens row 5 and row 2
                // falls back to its first three entries.
                if(clickPosition==position){
                isOpen= !isOpen;}else {
                    isOpen=true;
                }
                clickPosition = position;
                notifyDataSetChanged();
            }
        });
        if (bean.lastorder!=null){
            list = new ArrayList<>();
            // With more than three entries the toggle is shown: only the expanded row gets the
            // full list and the "收起" label, and every other row gets entries 0 to 2 and "更多". With
            // three or fewer entries the whole list is shown and the toggle is hidden.
            if (bean.lastorder.size()>3){
                if (clickPosition==position){
                    if (isOpen){
                    list = bean.lastorder;
                        holdView.telescopic_prompt_tv.setText("收起");
                        // Context.getDrawable requires API level 21 or higher.
                        holdView.telescopic_image.setImageDrawable(context.getDrawable(R.mipmap.bigger_up));
                    }else {
                        list.add(bean.lastorder.get(0));
                        list.add(bean.lastorder.get(1));
                        list.add(bean.lastorder.get(2));
                        holdView.telescopic_prompt_tv.setText("更多");
                        holdView.telescopic_image.setImageDrawable(context.getDrawable(R.mipmap.bigger_down));
                    }
                }else {
                    list.add(bean.lastorder.get(0));
                    list.add(bean.lastorder.get(1));
                    list.add(bean.lastorder.get(2));
                    holdView.telescopic_prompt_tv.setText("更多");
                    holdView.telescopic_image.setImageDrawable(context.getDrawable(R.mipmap.bigger_down));
                }
                holdView.telescopic_layout.setVisibility(View.VISIBLE);
            }else {
                list = bean.lastorder;
                holdView.telescopic_layout.setVisibility(View.GONE);
            }
            OrderShopDetailsAdapter adapter = new OrderShopDetailsAdapter(context, list);
            holdView.shopDetailsListView.setAdapter(adapter);

        }else {
            holdView.telescopic_layout.setVisibility(View.GONE);
            // Clearing the adapter stops a recycled row from showing the nested list of the item
            // it displayed before.
            holdView.shopDetailsListView.setAdapter(null);
        }

        return view;
    }

    class HoldView {
        TextView commit_order_name, commit_order_num, commit_order_price, commit_order_norms;
        ImageView commit_order_img,telescopic_image;
        MyListView shopDetailsListView;
        TextView telescopic_prompt_tv;
        LinearLayout telescopic_layout;
    }
}

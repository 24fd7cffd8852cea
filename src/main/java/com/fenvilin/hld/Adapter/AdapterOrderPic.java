/*
 * Binds each OrderItemBean of an order to a small tile showing the item's image and its count,
 * reusing inflated rows through a holder stored in the view's tag.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvilin.hld.Bean.OrderItemBean;
import com.fenvilin.hld.R;

import java.util.List;

/**
 * 提交订单详情页面  货物
 */

public class AdapterOrderPic extends BaseAdapter {

    private List<OrderItemBean> listData;
    private Context context;

    public AdapterOrderPic(Context context, List<OrderItemBean> listData) {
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
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {


        HoldView holdView = null;
        if (view == null) {
            holdView = new HoldView();
            // The layout is inflated only when there is no view to recycle; after that the holder
            // is read back from the tag.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order_pic, null);
            holdView.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holdView.img = (ImageView) view.findViewById(R.id.img);
            view.setTag(holdView);
        } else {
            holdView = (HoldView) view.getTag();
        }

        OrderItemBean bean = listData.get(position);

        // One drawable covers all three Glide states: while the image loads, when imgpath is null,
        // and when the load fails. In each case the tile shows that drawable instead of staying
        // empty.
        RequestOptions op= new RequestOptions()
                .placeholder(R.drawable.he)//占位图
                .fallback(R.drawable.he)
                .error(R.drawable.he);
        Glide.with(context).load(bean.imgpath).apply(op).into(holdView.img);

        // itemnumber is shown as it is, so a count of 3 reads "x3".
        holdView.tv_number.setText("x" + bean.itemnumber);

        return view;
    }

    class HoldView {
        ImageView img;
        TextView tv_number;
    }
}

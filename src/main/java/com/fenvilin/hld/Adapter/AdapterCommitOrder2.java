/*
 * Feeds a list widget with one row per cart entry on the order form. Each row is the
 * adapter_commit_order layout, inflated only when no recycled view is passed in, with its views
 * cached in a HoldView tag. getView fills the row from the CollectListBean at that position: name,
 * unit price and count, line total, norms with deposit, and the main picture. The list given to
 * the constructor is kept by reference and read on every getCount and getView call, so changes to
 * it appear once the widget redraws.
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
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提交订单页面  购物车货物列表
 */
public class AdapterCommitOrder2 extends BaseAdapter {

    /**
     * Shared with the caller, not copied, so edits to this list change what the rows show.
     */
    private List<ShopListBean.BodyBean.CollectListBean> listData;
    private Context context;

    public AdapterCommitOrder2(Context context, List<ShopListBean.BodyBean.CollectListBean> listData) {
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
        // The position doubles as the id, so ids follow list order and are not tied to a
        // particular cart entry.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HoldView holdView = null;
        // A null view means nothing can be recycled, so the layout is inflated and its child views
        // are looked up once here.
        if (view == null) {
            holdView = new HoldView();
            // With a null parent, the layout_* attributes on the layout's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commit_order, null);
            holdView.commit_order_name = (TextView) view.findViewById(R.id.commit_order_name);
            holdView.commit_order_num = (TextView) view.findViewById(R.id.commit_order_num);
            holdView.commit_order_price = (TextView) view.findViewById(R.id.commit_order_price);
            holdView.commit_order_norms = (TextView) view.findViewById(R.id.commit_order_norms);
            holdView.commit_order_img = (ImageView) view.findViewById(R.id.commit_order_img);
            // Hidden only when the row is inflated; a recycled row keeps the GONE state from when
            // it was created.
            view.findViewById(R.id.telescopic_layout).setVisibility(View.GONE);
            view.setTag(holdView);
        } else {
            // This relies on every recycled view having been made by this method, so that its tag
            // is a HoldView.
            holdView = (HoldView) view.getTag();
        }

        ShopListBean.BodyBean.CollectListBean bean = listData.get(position);
        holdView.commit_order_name.setText(bean.getTitle());
        // The per-unit figure here comes from oneMoney, while the row total below is built from
        // sellPrice.
        holdView.commit_order_num.setText("单价:￥" + bean.getOneMoney() + "/" + bean.getPriceUnit() + " 数量:" + bean.getShopCarNum() + bean.getVessel());
        // BigDecimal multiplication adds the operands' scales, so a sell price of 3.5 and a count
        // of 2 print as ￥7.0.
        holdView.commit_order_price.setText("￥" + new BigDecimal(bean.getSellPrice()).multiply(new BigDecimal(bean.getShopCarNum())));
        holdView.commit_order_norms.setText("约" + bean.getNorms() + bean.getPriceUnit() + "/" + bean.getVessel() + "  " + "押金:" + bean.getCashPledge() + "/" + bean.getVessel());
        // Glide loads the picture asynchronously; calling into() on a recycled ImageView replaces
        // that view's earlier request.
        Glide.with(context).load(bean.getMainpic()).into(holdView.commit_order_img);

        return view;
    }

    /**
     * Holds the looked-up child views so that findViewById runs only when a row is inflated.
     */
    class HoldView {
        TextView commit_order_name, commit_order_num, commit_order_price, commit_order_norms;
        ImageView commit_order_img;
    }
}

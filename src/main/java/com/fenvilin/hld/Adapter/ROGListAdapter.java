/*
 * Lists returned goods, showing name, returned quantity, unit price and a picture loaded through
 * Glide into the img_goods view. Each row is filled from one wallet unit entry in convertData, and
 * no network results are handled.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.ROGParBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class ROGListAdapter extends BaseDataAdapter<ROGParBean.BodyBean.WalletUnitListBean, BaseViewHolder> {


    public ROGListAdapter(@Nullable List<ROGParBean.BodyBean.WalletUnitListBean> data) {
        super(R.layout.item_rog_list, data);
    }

    @Override
    protected Class getThisClass() {
        return ROGListAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, ROGParBean.BodyBean.WalletUnitListBean item) {
        helper.setText(R.id.tv_title,item.getGoodsName());
        // The quantity shown is the return weight, labelled "数量:". A value of 10 reads "数量:10".
        helper.setText(R.id.tv_utile,"数量:"+item.getReturnWeight());
        helper.setText(R.id.tv_price,"￥"+item.getGoodsOneMoney()+"元");
        // The Glide request is tied to mContext's lifecycle and is made again on each bind, so a
        // recycled row receives its new picture.
        Glide.with(mContext).load(item.getGoodsPicUrl()).into((ImageView) helper.getView(R.id.img_goods));
    }

    @Override
    public void OnResultData(String Tag, BaseViewHolder helper, String result) {

    }
}

/*
 * Binds price-difference groups to item_differences rows. Each row shows the goods name, the
 * approximate jin per basket from getNorms and the price per jin. It also nests a vertical list of
 * the group's detail records, drawn by DifferencesItemAdapter.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.DifferencesParBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class DifferencesAdapter extends BaseDataAdapter<DifferencesParBean.BodyBean.BlanceListBean, BaseViewHolder> {


    public DifferencesAdapter(@Nullable List<DifferencesParBean.BodyBean.BlanceListBean> data) {
        super(R.layout.item_differences, data);
    }

    @Override
    protected Class getThisClass() {
        return DifferencesAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final DifferencesParBean.BodyBean.BlanceListBean item) {
        //行内数据的赋值
        helper.setText(R.id.goods_name, item.getGoodsName());
        helper.setText(R.id.goods_norms, "约" + item.getNorms() + "斤/筐");
        helper.setText(R.id.goods_deposit, "￥" + item.getOneMoney() + "/斤");

        RecyclerView lv = (RecyclerView) helper.getView(R.id.rv_item_list);

        // A new layout manager and child adapter are built on every bind, so a recycled row always
        // shows the detail list of its current item. Fixed size is off because the number of
        // details differs between groups.
        lv.setLayoutManager(new LinearLayoutManager(mContext));
        lv.setHasFixedSize(false);
        DifferencesItemAdapter adapter = new DifferencesItemAdapter(item.getDetailList());
        lv.setAdapter(adapter);

    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }


}

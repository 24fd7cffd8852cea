/*
 * Shows one after-sales line per row: the item name, the amount with a yuan sign and the remarks.
 * Rows have no click handling, and OnResultData does nothing.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.AftersalesDetailBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class AftersalesDetaiAdapter extends BaseDataAdapter<AftersalesDetailBean.BodyBean.WalletUnitListBean, BaseViewHolder> {

    public AftersalesDetaiAdapter(@Nullable List<AftersalesDetailBean.BodyBean.WalletUnitListBean> data) {
        super(R.layout.item_aftersales_detail, data);
    }

    @Override
    protected Class getThisClass() {
        return AftersalesDetaiAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, AftersalesDetailBean.BodyBean.WalletUnitListBean item) {

        helper.setText(R.id.tv_1, item.getItemsName());
        // The amount is appended as-is, so 12.5 shows as "￥12.5".
        helper.setText(R.id.tv_2, "￥" + item.getAftersalesMoney());
        helper.setText(R.id.tv_3, item.getRemarks());

    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }
}

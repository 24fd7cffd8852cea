/*
 * Shows one line per basket type, stating the refundable deposit and its price. The row layout
 * comes from item_pk_item, and no network results are handled.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.PKItemBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class PKItemAdapter extends BaseDataAdapter<PKItemBean.BodyBean.VesselPriceListBean, BaseViewHolder> {


    public PKItemAdapter(@Nullable List<PKItemBean.BodyBean.VesselPriceListBean> data) {
        super(R.layout.item_pk_item, data);

    }

    @Override
    protected Class getThisClass() {
        return PKItemAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, PKItemBean.BodyBean.VesselPriceListBean item) {
        // For example, a parent type name A with a vessel price of 5 gives "A筐押金（可退）:￥5元".
        helper.setText(R.id.tv_item,item.getParentTypeName()+"筐押金（可退）:￥"+item.getVesselPrice()+"元");
    }

    @Override
    public void OnResultData(String Tag, BaseViewHolder helper, String result) {

    }
}

/*
 * Shows wallet unit rows, each with unit name, quantity, basket price and creation date, bound by
 * id through the base adapter's view helper. The four annotated TextView fields are assigned by
 * RFAdapter_ViewBinding, not by convertData.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.RFParBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class RFAdapter extends BaseDataAdapter<RFParBean.BodyBean.WalletUnitListBean, BaseViewHolder> {


    /**
     * These fields are filled and cleared by RFAdapter_ViewBinding. convertData writes to the
     * row's views through helper instead.
     */
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;

    public RFAdapter(@Nullable List<RFParBean.BodyBean.WalletUnitListBean> data) {
        super(R.layout.item_rf, data);
    }

    @Override
    protected Class getThisClass() {
        return RFAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, RFParBean.BodyBean.WalletUnitListBean item) {
        // Concatenating with an empty string turns the value into text. A null name or date would
        // show as "null".
        helper.setText(R.id.tv_item1,""+item.getUnitName());
        helper.setText(R.id.tv_item2,"数量:"+item.getUnitNumber());
        helper.setText(R.id.tv_item3,"筐价:"+item.getUnitPrice());
        helper.setText(R.id.tv_item4,""+item.getCreateDate());

    }

    @Override
    public void OnResultData(String Tag, BaseViewHolder helper, String result) {

    }
}

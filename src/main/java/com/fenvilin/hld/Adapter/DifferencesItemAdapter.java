/*
 * Renders one detail record of a price-difference group: its code, a net weight difference in jin
 * and the total difference money. The weight is worked out in BigDecimal, so the subtraction
 * carries no binary rounding error.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.DifferencesParBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class DifferencesItemAdapter extends BaseDataAdapter<DifferencesParBean.BodyBean.BlanceListBean.DetailListBean, BaseViewHolder> {


    public DifferencesItemAdapter(@Nullable List<DifferencesParBean.BodyBean.BlanceListBean.DetailListBean> data) {
        super(R.layout.item_differences_item, data);
    }

    @Override
    protected Class getThisClass() {
        return DifferencesItemAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final DifferencesParBean.BodyBean.BlanceListBean.DetailListBean item) {
        //行内数据的赋值
        helper.setText(R.id.tv_item_code, "编号:" + item.getGoodsCode());
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        BigDecimal b1 = new BigDecimal("0.00");

        // getGoodsWeight is passed through + "" to get a string, while unitWeight and norms go to
        // the BigDecimal constructor directly. A non-numeric string in any of them throws
        // NumberFormatException.
        BigDecimal goodsWeight = new BigDecimal(item.getGoodsWeight() + "");
        BigDecimal unitWeight = new BigDecimal(item.getUnitWeight());
        BigDecimal norms = new BigDecimal(item.getNorms());
        // Subtracts unit weight and norms from the gross weight and shows the result with two
        // decimals: 52.5 − 2 − 50 gives "0.50斤".
        helper.setText(R.id.tv_item_nomr, df.format(goodsWeight.subtract(unitWeight).subtract(norms)) + "斤");

        helper.setText(R.id.tv_item_differences, "差价:" + item.getTotalMoney());
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }


}

/*
 * Shows card titles as selectable chips whose look depends on each item's isClick flag. A value of
 * "0" gives the bg_3 background with black text. Any other value, null included, gives the bg_btn
 * background with white text.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.SellCardBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class SellCardAdapter2 extends BaseDataAdapter<SellCardBean.BodyBean.CollectListBean, BaseViewHolder> {


    public SellCardAdapter2(@Nullable List<SellCardBean.BodyBean.CollectListBean> data) {
        super(R.layout.item_sell_card2, data);
    }

    @Override
    protected Class getThisClass() {
        return SellCardAdapter2.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, SellCardBean.BodyBean.CollectListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // "0".equals is written this way round so that a null isClick does not throw and falls
        // into the else branch.
        if ("0".equals(item.getIsClick())){
            helper.setBackgroundRes(R.id.lin_item,R.drawable.bg_3);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black1));
        }else {
            helper.setBackgroundRes(R.id.lin_item,R.drawable.bg_btn);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void OnResultData(String Tag, BaseViewHolder helper, String result) {

    }
}

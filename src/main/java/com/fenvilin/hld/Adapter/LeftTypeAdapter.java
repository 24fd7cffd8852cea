/*
 * Lists category names from ShopTypeBean beans. A bean whose isCheck is "0" is drawn as
 * unselected, with a hidden green_icon and the line_bg background. Any other value is drawn as
 * selected, with a visible icon and a white background.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.ShopTypeBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class LeftTypeAdapter extends BaseDataAdapter<ShopTypeBean.BodyBean.TypeBean, BaseViewHolder> {

    int currentItem = 0;

    public LeftTypeAdapter(@Nullable List<ShopTypeBean.BodyBean.TypeBean> data) {
        super(R.layout.item_shops_list, data);
    }

    @Override
    protected Class getThisClass() {
        return LeftTypeAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder holder, ShopTypeBean.BodyBean.TypeBean typeBean) {
        holder.setText(R.id.text1, typeBean.getName());
        // The selection state is read from each bean's isCheck field on every bind. INVISIBLE
        // keeps the icon's space, so the text does not shift between states.
        if (typeBean.getIsCheck().equals("0")) {
            holder.getView(R.id.green_icon).setVisibility(View.INVISIBLE);
            holder.getView(R.id.lin_item).setBackgroundResource(R.color.line_bg);
        } else {
            holder.getView(R.id.green_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.lin_item).setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String result) {

    }
}

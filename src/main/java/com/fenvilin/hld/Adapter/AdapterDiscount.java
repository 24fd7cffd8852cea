/*
 * Shows each DiscountBean as a single text row. The adapter_discount layout is inflated only when
 * no recycled view is given, and its TextView is cached in a HoldView tag. Row ids are simply
 * positions in the list passed to the constructor, which is read on every call.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvilin.hld.Bean.DiscountBean;
import com.fenvilin.hld.R;

import java.util.List;

/**
 * 满减活动列表（第一条之外的活动）
 */
public class AdapterDiscount extends BaseAdapter {

    /**
     * Kept by reference, so later changes to the caller's list show up on the next redraw.
     */
    private List<DiscountBean> listData;
    private Context context;

    public AdapterDiscount(Context context, List<DiscountBean> listData) {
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
        // Ids equal positions, so they are not stable if entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HoldView holdView = null;
        if (view == null) {
            holdView = new HoldView();
            // The null parent means the root layout_* attributes in adapter_discount are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_discount, null);
            holdView.discount_title = (TextView) view.findViewById(R.id.discount_title);
            view.setTag(holdView);
        } else {
            // Reuse works only because every recycled view was tagged with a HoldView when it was
            // inflated.
            holdView = (HoldView) view.getTag();
        }

        // A null or empty title falls back to standard, so a row may show standard text even when
        // title holds an empty string.
        DiscountBean bean = listData.get(position);
        // 没有标题时显示满减标准，和第一条活动一样
        holdView.discount_title.setText(TextUtils.isEmpty(bean.title) ? bean.standard : bean.title);

        return view;
    }

    class HoldView {
        TextView discount_title;
    }
}

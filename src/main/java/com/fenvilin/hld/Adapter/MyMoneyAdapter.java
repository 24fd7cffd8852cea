/*
 * Shows each string in the list as the tv_name text of an item_my_money row. There are no click
 * handlers, and result callbacks are ignored.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class MyMoneyAdapter extends BaseDataAdapter<String, BaseViewHolder> {
    public MyMoneyAdapter(@Nullable List<String> data) {
        super(R.layout.item_my_money, data);
    }

    @Override
    protected Class getThisClass() {
        return MyMoneyAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String result) {

    }
}

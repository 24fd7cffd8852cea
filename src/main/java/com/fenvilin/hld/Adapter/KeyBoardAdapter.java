/*
 * Supplies string entries to rows inflated from item_grid_keyboard. convertData binds nothing, so
 * each cell shows the layout as inflated, and no result callback is handled.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class KeyBoardAdapter extends BaseDataAdapter<String, BaseViewHolder> {

    public KeyBoardAdapter(@Nullable List<String> data) {
        super(R.layout.item_grid_keyboard, data);
    }

    @Override
    protected void convertData(BaseViewHolder helper, String item) {

    }

    @Override
    protected Class getThisClass() {
        return KeyBoardAdapter.class;
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String result) {

    }
}

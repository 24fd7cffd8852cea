/*
 * Supplies a list of strings to the base data adapter with the item_search row layout. convertData
 * writes nothing into the row, so each row shows the layout as inflated.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;

public class SearchAdapter extends BaseDataAdapter<String, BaseViewHolder> {


    public SearchAdapter(@Nullable List<String> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected Class getThisClass() {
        return SearchAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, String item) {

    }

    @Override
    public void OnResultData(String Tag, BaseViewHolder helper, String result) {

    }
}

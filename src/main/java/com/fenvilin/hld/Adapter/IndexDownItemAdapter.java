/*
 * Binds home-page picture entries to item_index_down_data rows but only logs a picture address;
 * nothing is written into the row views.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.IndexPicBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.tools.LogUtil;

import java.util.List;

public class IndexDownItemAdapter extends BaseDataAdapter<IndexPicBean.BodyBean.ShopIndexPicListBean, BaseViewHolder> {

    List<IndexPicBean.BodyBean.ShopIndexPicListBean> data;


    public IndexDownItemAdapter(@Nullable List<IndexPicBean.BodyBean.ShopIndexPicListBean> data) {
        super(R.layout.item_index_down_data, data);
        this.data = data;
    }

    @Override
    protected Class getThisClass() {
        return IndexDownItemAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final IndexPicBean.BodyBean.ShopIndexPicListBean item) {
        // Logs the main picture of the entry at index size / 5, such as index 2 for 12 entries, so
        // every row logs the same entry whatever its item.
        LogUtil.e("图片地址", data.get(data.size() / 5).getMainPic());


    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }


}

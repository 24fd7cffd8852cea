/*
 * Shows a strip of up to five home-page pictures in each row and passes taps to the owning
 * fragment. Every row is bound from the same first five entries of the picture list data2,
 * whatever the row's String item, so the String list only sets how many rows appear. Each slot is
 * first made visible, then filled by a Glide load and given a click listener that hands the
 * matching picture entry to IndexFragment1.toParData. A slot whose setup throws is hidden again.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.IndexPicBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.ui.fragment.IndexFragment1;

import java.util.List;

public class IndexDownAdapter extends BaseDataAdapter<String, BaseViewHolder> {

    /**
     * Picture entries shared by every row; slots 1 to 5 read indexes 0 to 4.
     */
    List<IndexPicBean.BodyBean.ShopIndexPicListBean> data;
    /**
     * Receives the tapped picture entry, so it must be set before any slot is tapped.
     */
    IndexFragment1 indexFragment1;

    public IndexDownAdapter(@Nullable List<String> data, List<IndexPicBean.BodyBean.ShopIndexPicListBean> data2, IndexFragment1 fragment) {
        super(R.layout.item_index_down_data, data);
        this.data = data2;
        this.indexFragment1 = fragment;
    }

    @Override
    protected Class getThisClass() {
        return IndexDownAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final String item) {
        // setGone with true makes the view visible. Resetting all five slots first undoes any
        // hiding left on a recycled row.
        helper.setGone(R.id.img_1, true);
        helper.setGone(R.id.img_2, true);
        helper.setGone(R.id.img_3, true);
        helper.setGone(R.id.img_4, true);
        helper.setGone(R.id.img_5, true);
        try {
            // Images load asynchronously into the slot's ImageView.
            Glide.with(mContext).load(data.get(0).getMainPic()).into((ImageView) helper.getView(R.id.img_1));
            helper.setOnClickListener(R.id.img_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the list, not the entry, so it reads whatever sits at
                    // index 0 when the tap happens.
                    indexFragment1.toParData(data.get(0));
                }
            });
        } catch (Exception e) {
            // With no entry at index 0, get throws, the slot is set GONE and the stack trace is
            // printed. For example, with three entries, slots 4 and 5 end up hidden.
            helper.setGone(R.id.img_1, false);
            e.printStackTrace();
        }
        try {
            Glide.with(mContext).load(data.get(1).getMainPic()).into((ImageView) helper.getView(R.id.img_2));
            helper.setOnClickListener(R.id.img_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexFragment1.toParData(data.get(1));
                }
            });
        } catch (Exception e) {
            helper.setGone(R.id.img_2, false);
            e.printStackTrace();
        }
        try {
            Glide.with(mContext).load(data.get(2).getMainPic()).into((ImageView) helper.getView(R.id.img_3));
            helper.setOnClickListener(R.id.img_3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexFragment1.toParData(data.get(2));
                }
            });
        } catch (Exception e) {
            helper.setGone(R.id.img_3, false);
            e.printStackTrace();
        }
        try {
            Glide.with(mContext).load(data.get(3).getMainPic()).into((ImageView) helper.getView(R.id.img_4));
            helper.setOnClickListener(R.id.img_4, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexFragment1.toParData(data.get(3));
                }
            });
        } catch (Exception e) {
            helper.setGone(R.id.img_4, false);
            e.printStackTrace();
        }
        try {
            Glide.with(mContext).load(data.get(4).getMainPic()).into((ImageView) helper.getView(R.id.img_5));
            helper.setOnClickListener(R.id.img_5, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexFragment1.toParData(data.get(4));
                }
            });
        } catch (Exception e) {
            helper.setGone(R.id.img_5, false);
            e.printStackTrace();
        }

    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }


}

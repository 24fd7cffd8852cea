/*
 * Shows entries given as string maps, using "name" as the label and "img" as the image URL. Taps
 * on a row are forwarded to the caller's OnMClickListener with that row's position.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;

import java.util.List;
import java.util.Map;

public class ItemAdapter extends BaseDataAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * The listener is called on every tap of lin_item, so it must be non-null before a row is
     * tapped.
     */
    public OnMClickListener listener;

    public ItemAdapter(@Nullable List<Map<String, String>> data, OnMClickListener listener) {
        super(R.layout.item_index_item, data);
        this.listener = listener;
    }

    @Override
    protected Class getThisClass() {
        return ItemAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder holder, Map<String, String> item) {
        holder.setText(R.id.tv_name, item.get("name"));
        Glide.with(mContext)
                .load(item.get("img"))
                .into((ImageView) holder.getView(R.id.img_icon));
        holder.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it
                // reflects the row's current place in the list.
                listener.clickData(holder.getPosition());
            }
        });
    }

    /**
     * Callers implement this to receive the tapped row's position.
     */
    public interface OnMClickListener {
        void clickData(int position);
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String result) {

    }
}

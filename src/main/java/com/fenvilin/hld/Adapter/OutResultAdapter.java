/*
 * Lists outbound goods, one row per result, with picture, title, basket size and price per jin.
 * Each row also holds a nested list of that result's order lines. On every getView call, that
 * nested list gets a fresh OutOrderAdapter built from result.lastorder, so the inner rows always
 * match the current outer row.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvilin.hld.Bean.OutResult;
import com.fenvilin.hld.R;
import com.fenvilin.hld.view.InListView;

import java.util.List;

public class OutResultAdapter extends ArrayAdapter<OutResult> {

    private int newResourceId;
    /**
     * Keeps the constructor's context for the Glide call. It is the same context that getContext
     * returns.
     */
    Context contexts;

    public OutResultAdapter(Context context, int textViewResourceId,
                            List<OutResult> objects) {
        super(context, textViewResourceId, objects);
        this.newResourceId = textViewResourceId;
        this.contexts = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OutResult result = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    newResourceId, parent, false);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.goodimg);
            holder.title = (TextView) convertView.findViewById(R.id.titleTxt);
            holder.normal = (TextView) convertView.findViewById(R.id.normalTxt);
            holder.price = (TextView) convertView.findViewById(R.id.priceTxt);
            holder.listview = (InListView) convertView
                    .findViewById(R.id.listvieworder);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The picture load is started each time a row is bound, so a recycled row receives the new
        // result's image.
        Glide.with(contexts).load(result.pic).into(holder.pic);
        holder.title.setText(result.title);
        // Basket size and price get their units added. A norms value of 30 reads "约30斤/筐", and an
        // eachMoney value of 2.5 reads "2.5元/斤".
        holder.normal.setText("约" + result.norms + "斤/筐");
        holder.price.setText(result.eachMoney + "元/斤");

        // A new inner adapter is created on each bind. This resets the nested list to this
        // result's order lines even when the row view is recycled.
        OutOrderAdapter adapter = new OutOrderAdapter(getContext(),
                R.layout.out_order_item, result.lastorder);
        holder.listview.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        ImageView pic;
        TextView title;
        TextView normal;
        TextView price;
        InListView listview;
    }
}

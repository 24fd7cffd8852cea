/*
 * Backs a plain list view whose rows each show one entry's "number" value with a fixed label in
 * front, taken from a list of string maps. Rows alternate between two background colours by
 * position. A caller can swap in a new list through refreshData, which also tells the list to
 * redraw.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvilin.hld.R;

import java.util.List;
import java.util.Map;

public class OrderShopDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> dataList;

    public OrderShopDetailsAdapter(Context context, List<Map<String, String>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list reference outright instead of copying into the old one, then calls
     * notifyDataSetChanged so that getCount and getView read from the new list on the next layout
     * pass.
     */
    public void refreshData(List<Map<String, String>> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when the list has no recycled view to offer. Its two child
        // views are found once and kept in the tag, so a recycled row is reused through getTag
        // without calling findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.text_view_layout, null);
            viewHolder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.shop_scale_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A map with no "number" key gives null, which string concatenation prints as the text
        // "null" after the label.
        viewHolder.textView.setText("编码：" + dataList.get(position).get("number"));
        // Both branches set a colour, so a recycled row never keeps the shade of its earlier
        // position. For example, positions 0 and 2 are green and positions 1 and 3 are white.
        if (position % 2 == 0) {
            viewHolder.item_layout.setBackgroundColor(context.getResources().getColor(R.color.qiangreen2));
        }else{
            viewHolder.item_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        LinearLayout item_layout;
    }
}

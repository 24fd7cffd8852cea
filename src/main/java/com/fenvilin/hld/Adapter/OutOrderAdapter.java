/*
 * Fills a list of outgoing order lines, showing each line's number with a code label and its real
 * weight in jin. Rows alternate a green shade with no background. The last row is given a
 * bottom-border drawable instead. The row count is fixed from the list size at construction.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvilin.hld.Bean.OutOrder;
import com.fenvilin.hld.R;

import java.util.List;

public class OutOrderAdapter extends ArrayAdapter<OutOrder> {
    private int newResourceId;
    /**
     * Holds the number of rows captured in the constructor. getCount returns this value, so
     * entries added to or removed from the list later are not reflected in the count.
     */
    private int count;

    public OutOrderAdapter(Context context, int textViewResourceId,
                           List<OutOrder> objects) {
        super(context, textViewResourceId, objects);
        this.newResourceId = textViewResourceId;
        this.count = objects.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OutOrder order = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    newResourceId, parent, false);
            holder = new ViewHolder();
            holder.code = (TextView) convertView.findViewById(R.id.codeTxt);
            holder.weight = (TextView) convertView
                    .findViewById(R.id.weightTxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The odd branch clears the background to null, which removes any green left on a recycled
        // view.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.qiangreen2));
        } else {
            convertView.setBackgroundDrawable(null);
        }
        // Runs after the alternating colour and replaces it on the final row. With 3 entries, row
        // 0 is green, row 1 is plain and row 2 shows the border drawable.
        if (position == getCount() - 1) {
            convertView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_border_bottom_color));
        }

        holder.code.setText("编码：" + order.number);
        // The weight is written with the jin unit appended, so a realWeight of 12.5 reads "12.5斤".
        holder.weight.setText(order.realWeight + "斤");

        return convertView;
    }

    @Override
    public int getCount() {
        return count;
    }

    class ViewHolder {

        TextView code;
        TextView weight;

    }
}

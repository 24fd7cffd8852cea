/*
 * ListView adapter for categories that highlights the row at currentItem with a white background
 * and a visible green icon. Every other row gets the listview1 color and an invisible icon. Rows
 * are reused through a holder stored in the view's tag. OnNoChangeData moves the highlight and
 * redraws the list.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvilin.hld.Bean.BeanVegetableType;
import com.fenvilin.hld.R;

import java.util.List;

/**
 * 蔬菜列表的分类adapter
 */
public class AdapterVegetableType extends BaseAdapter {

    private List<BeanVegetableType> listData;
    private Context context;
    private int currentItem;

    public AdapterVegetableType(Context context, List<BeanVegetableType> listData, int currentItem) {
        this.listData = listData;
        this.context = context;
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    class HoldView {
        TextView name;
        ImageView green_icon;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hold;
        // Inflated without a parent, so the root layout params of item_shops_list are not applied.
        // The holder is stored as the tag so recycled views skip the lookups.
        if (convertView == null) {
            hold = new HoldView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shops_list, null);
            hold.name = (TextView) convertView.findViewById(R.id.text1);
            hold.green_icon = convertView.findViewById(R.id.green_icon);
            convertView.setTag(hold);
        } else {
            hold = (HoldView) convertView.getTag();
        }
        BeanVegetableType bean = listData.get(position);
        hold.name.setText(bean.getName());

        // 选中状态 下
        if (position == currentItem) {
            convertView.setBackgroundResource(R.color.white);
            hold.green_icon.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundResource(R.color.listview1);
            hold.green_icon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Only the selection index changes; the list itself is untouched.
     */
    public void OnNoChangeData(int currentItem) {
        this.currentItem = currentItem;
        this.notifyDataSetChanged();
    }
}

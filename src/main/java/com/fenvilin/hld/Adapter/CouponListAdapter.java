/*
 * Displays coupon records in a ListView adapter and styles every row from one status flag set for
 * the whole list. Flag "0" uses the not-used artwork, "1" the already-used artwork with a stamp,
 * and "2" the overdue artwork with a stamp. The "use" mode of useFlag also shows a radio button
 * for each usable coupon and checks the row at selectedNumber. The caller moves that selection
 * through dataRefresh, which redraws the visible rows. getView recycles rows through the
 * ViewHolder kept in each view's tag.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvilin.hld.Bean.CouponBean;
import com.fenvilin.hld.R;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    private List<CouponBean> couponBeanList;
    private Context context;
    /**
     * Status shared by every row and switched on in getView, so it must not be null. A value other
     * than "0", "1" or "2" leaves the backgrounds and stamp as the recycled view had them.
     */
    private String flag;
    private String useFlag;// 用来区分是否选择优惠券,如果是优惠券列表，用show。如果是选用优惠券，用use。
    /**
     * Position of the checked coupon. The default -1 matches no position, so nothing starts
     * checked.
     */
    private int selectedNumber = -1;// 向adapter传递选中的优惠券

    /**
     * Defaults to "show" mode, in which the radio's visibility and checked state are never set.
     */
    public CouponListAdapter(List<CouponBean> couponBeanList, Context context, String flag) {
        this.couponBeanList = couponBeanList;
        this.context = context;
        this.flag = flag;
        this.useFlag = "show";
    }

    public CouponListAdapter(List<CouponBean> couponBeanList, Context context, String flag, String useFlag, int selectedNumber) {
        this.couponBeanList = couponBeanList;
        this.context = context;
        this.flag = flag;
        this.useFlag = useFlag;
        this.selectedNumber = selectedNumber;
    }

    /**
     * Replaces the checked position and calls notifyDataSetChanged so getView reruns and each row
     * recomputes its check. For example, moving from 2 to 5 unchecks row 2 and checks row 5.
     */
    public void dataRefresh(int selectedNumber) {
        this.selectedNumber = selectedNumber;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not coupon identifiers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponBean couponBean = couponBeanList.get(position);
        String string;
        ViewHolder holder;

        // A null convertView means a fresh row: inflate it, look up its children once, and keep
        // the holder in the tag so recycled views skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_item_layout, null);
            holder = new ViewHolder();

            holder.coupon_flag_image = (ImageView) convertView.findViewById(R.id.coupon_flag_image);
            holder.priceTv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_title_tv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.item_content_tv);
            holder.term_of_validity_tv = (TextView) convertView.findViewById(R.id.term_of_validity_tv);
            holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_item_top_layout);
            holder.couponRadio = (RadioButton) convertView.findViewById(R.id.coupon_radio);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (flag) {
            case "0":
                if (useFlag.equals("use")) {
                    // An unusable coupon loses its radio and gets the overdue artwork even in the
                    // "0" status, so it cannot be picked from its row.
                    if (couponBean.getUsable()) {
                        holder.couponRadio.setVisibility(View.VISIBLE);
                        holder.topLayout.setBackground(context.getDrawable(R.mipmap.not_used_item_top_bg));
                        holder.term_of_validity_tv.setBackground(context.getDrawable(R.mipmap.not_used_item_bottom_bg));
                    } else {
                        holder.couponRadio.setVisibility(View.GONE);
                        holder.topLayout.setBackground(context.getDrawable(R.mipmap.overdue_item_top_bg));
                        holder.term_of_validity_tv.setBackground(context.getDrawable(R.mipmap.overdue_item_bottom_bg));
                    }

                    // Both branches set the check state because a recycled view may still carry
                    // the previous row's checked radio.
                    if (selectedNumber == position) {
                        holder.couponRadio.setChecked(true);
                    } else {
                        holder.couponRadio.setChecked(false);
                    }
                } else {
                    holder.topLayout.setBackground(context.getDrawable(R.mipmap.not_used_item_top_bg));
                    holder.term_of_validity_tv.setBackground(context.getDrawable(R.mipmap.not_used_item_bottom_bg));
                }
                // INVISIBLE rather than GONE keeps the stamp's space in the layout.
                holder.coupon_flag_image.setVisibility(View.INVISIBLE);
                break;
            case "1":
                holder.topLayout.setBackground(context.getDrawable(R.mipmap.already_used_item_top_bg));
                holder.term_of_validity_tv.setBackground(context.getDrawable(R.mipmap.already_used_item_bottom_bg));
                holder.coupon_flag_image.setImageDrawable(context.getDrawable(R.mipmap.already_used_flag_iamge));
                holder.coupon_flag_image.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.topLayout.setBackground(context.getDrawable(R.mipmap.overdue_item_top_bg));
                holder.term_of_validity_tv.setBackground(context.getDrawable(R.mipmap.overdue_item_bottom_bg));
                holder.coupon_flag_image.setImageDrawable(context.getDrawable(R.mipmap.overdue_flag_image));
                holder.coupon_flag_image.setVisibility(View.VISIBLE);
                break;
        }

        // Whole amounts drop their trailing ".0": a discount of 10.0 prints "10", while 12.5
        // prints unchanged.
        if (couponBeanList.get(position).getDiscountmoney().toString().endsWith(".0")) {
            string = couponBeanList.get(position).getDiscountmoney().toString().replace(".0", "");
        } else {
            string = couponBeanList.get(position).getDiscountmoney().toString();
        }

        holder.priceTv.setText(string);
        holder.titleTv.setText(couponBeanList.get(position).getTitle());
        holder.contentTv.setText(couponBeanList.get(position).getContent());
        // The text becomes the coupon content followed by the spending threshold from
        // getMeetmoney. For example, content "满减" with meetmoney 50 gives "满减:满50元可使用。（只限蔬菜）".
        holder.contentTv.setText(couponBeanList.get(position).getContent() + ":满" + couponBeanList.get(position).getMeetmoney() + "元可使用。（只限蔬菜）");
        holder.term_of_validity_tv.setText("有效期：" + couponBeanList.get(position).getStartDate() + "-" + couponBeanList.get(position).getEndDate());
        return convertView;
    }

    /**
     * Caches the child views of one inflated row and is stored in that row's tag.
     */
    class ViewHolder {
        ImageView coupon_flag_image;
        TextView priceTv;
        TextView titleTv;
        TextView contentTv;
        TextView term_of_validity_tv;
        RelativeLayout topLayout;
        RadioButton couponRadio;
    }
}

/*
 * Lists wallet entries with the balance, the detail and amount, and the date. Tapping an entry
 * opens PayOrderActivity with the entry's id, a wallet flag and a title chosen from the detail
 * text. A static helper parses strings into Date objects.
 */
package com.fenvilin.hld.Adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.BalanceListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.ui.PayOrderActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BalanceListAdapter1 extends BaseDataAdapter<BalanceListBean.BodyBean.WalletBean, BaseViewHolder> {

    public BalanceListAdapter1(@Nullable List<BalanceListBean.BodyBean.WalletBean> data) {
        super(R.layout.item_money, data);
    }

    @Override
    protected Class getThisClass() {
        return BalanceListAdapter1.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final BalanceListBean.BodyBean.WalletBean item) {
        // An empty or null balance still shows the label and yuan sign, just without a number.
        if (!TextUtils.isEmpty(item.getCurrentBalance())) {
            helper.setText(R.id.tv_month, "历史余额:" + "￥" + item.getCurrentBalance());
        } else {
            helper.setText(R.id.tv_month, "历史余额:" + "￥");

        }
        // Two spaces separate the detail and the amount, so detail X with money 20 gives "X  20".
        helper.setText(R.id.tv_title, item.getDetail() + "  " + item.getMoney());
        helper.setText(R.id.tv_time, item.getDate());
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("isWallet", true);
                // Entries whose detail starts with "筐子押金" get the title "押金明细"; all others get
                // "余额明细".
                if (item.getDetail().startsWith("筐子押金")) {
                    intent.putExtra("title", "押金明细");
                } else {
                    intent.putExtra("title", "余额明细");
                }
                mContext.startActivity(intent);
            }
        });

    }

    /*
     *字符串换成date对象
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // This ParsePosition form returns null instead of throwing when the text does not match
        // yyyy/MM/dd HH:mm:ss, for example when it uses dashes instead of slashes.
        Date strtodate = format.parse(strDate, pos);
        return strtodate;
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }
}

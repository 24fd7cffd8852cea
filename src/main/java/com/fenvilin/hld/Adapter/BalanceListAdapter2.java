/*
 * Binds wallet detail records to item_money rows and sends taps to a detail screen chosen by
 * record type. convertData fills in the historical balance, a title made of the type name and
 * amount, and the creation date. It then attaches a click listener to the row container, which
 * picks the target activity from the record's type. OnResultData is empty because this adapter
 * sends no requests.
 */
package com.fenvilin.hld.Adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.BalanceListBean2;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.BalanceListPar2Activity;
import com.fenvilin.hld.ui.BalanceListParActivity;

import java.util.List;

public class BalanceListAdapter2 extends BaseDataAdapter<BalanceListBean2.BodyBean.WalletDetailListBean, BaseViewHolder> {

    public BalanceListAdapter2(@Nullable List<BalanceListBean2.BodyBean.WalletDetailListBean> data) {
        super(R.layout.item_money, data);
    }

    @Override
    protected Class getThisClass() {
        return BalanceListAdapter2.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final BalanceListBean2.BodyBean.WalletDetailListBean item) {
        //行内数据的赋值
        if (!TextUtils.isEmpty(item.getCurrentBalance())) {
            helper.setText(R.id.tv_month, "历史余额:￥" + item.getCurrentBalance());
        } else {
            helper.setText(R.id.tv_month, "历史余额:￥");
        }

        helper.setText(R.id.tv_title, item.getTypeName() + "  " + item.getMoney());
        helper.setText(R.id.tv_time, item.getCreateDate());
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type is turned into a string with + "" so the test works whether getType returns
                // a number or a String. Types 1, 2 and 3 share one detail screen and 4 uses the
                // second one. Anything else, including a null String type that becomes "null",
                // only shows a toast.
                if ("1".equals(item.getType() + "") || "2".equals(item.getType() + "") || "3".equals(item.getType() + "")) {
                    Intent data = new Intent(mContext, BalanceListParActivity.class);
                    // Both id and type are stored as String extras, so the receiving screen has to
                    // read them as strings.
                    data.putExtra("id", item.getId() + "");
                    data.putExtra("type", item.getType() + "");
                    mContext.startActivity(data);
                } else if ("4".equals(item.getType() + "")) {
                    Intent data = new Intent(mContext, BalanceListPar2Activity.class);
                    data.putExtra("id", item.getId() + "");
                    data.putExtra("type", item.getType() + "");
                    mContext.startActivity(data);
                } else {
                    ToastUtil.showShort(mContext, "不支持详情数据展示");
                }


            }
        });
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }


}

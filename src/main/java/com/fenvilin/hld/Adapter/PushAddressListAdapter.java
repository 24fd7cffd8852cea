/*
 * Lists saved delivery addresses, each showing area and address on two lines, contact name and
 * phone. Tapping a row returns that address to the screen that opened this one: the result code is
 * 101, and the extras carry the id, both address parts, phone, name and type "2". The hosting
 * Activity then finishes. The edit button instead opens AddPushAddressActivity with the same
 * extras.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.PushAddressListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.ui.AddPushAddressActivity;
import com.fenvilin.hld.ui.CommitNewOrderActivity;

import java.util.List;

public class PushAddressListAdapter extends BaseDataAdapter<PushAddressListBean.BodyBean.AddressListBean, BaseViewHolder> {

    public PushAddressListAdapter(@Nullable List<PushAddressListBean.BodyBean.AddressListBean> data) {
        super(R.layout.item_push_address, data);
    }

    @Override
    protected Class getThisClass() {
        return PushAddressListAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, PushAddressListBean.BodyBean.AddressListBean item) {
        // Area and street address are joined with a newline, so they show as two lines in one text
        // view.
        helper.setText(R.id.tv_address,item.getArea()+"\n"+item.getAddress());
        helper.setText(R.id.tv_name,item.getContactName());
        helper.setText(R.id.tv_phone,item.getPhone());
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is only a carrier for result extras. It is handed to setResult and
                // never started. mContext is cast to Activity here, so the adapter must be hosted
                // in an Activity.
                Intent intent=new Intent(mContext, CommitNewOrderActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("address1",item.getArea());
                intent.putExtra("address2",item.getAddress());
                intent.putExtra("phone",item.getPhone());
                intent.putExtra("name",item.getContactName());
                intent.putExtra("type","2");
                ((Activity)mContext).setResult(101,intent);
                ((Activity)mContext).finish();
            }
        });
        // Opens the edit screen as a new activity with the same fields and type "2", while the
        // list screen stays open.
        helper.setOnClickListener(R.id.tv_updata, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, AddPushAddressActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("address1",item.getArea());
                intent.putExtra("address2",item.getAddress());
                intent.putExtra("phone",item.getPhone());
                intent.putExtra("name",item.getContactName());
                intent.putExtra("type","2");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void OnResultData(String Tag, BaseViewHolder helper, String result) {

    }
}

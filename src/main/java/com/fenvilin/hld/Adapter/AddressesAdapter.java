/*
 * Lists pickup stations for address selection. Each row shows the address, name and type, and its
 * call button opens the dialer with the station's phone. Tapping a row saves the station as JSON
 * under "addressdata" and returns it to the screen that opened AddressActivity. The row whose id
 * matches the station held in CommitNewOrderActivity.pushStationId is hidden.
 */
package com.fenvilin.hld.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.AddressDataBean;
import com.fenvilin.hld.Bean.AddressesListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.ui.AddressActivity;
import com.fenvilin.hld.ui.CommitNewOrderActivity;

import java.util.List;

/**
 * 地址
 */
public class AddressesAdapter extends BaseDataAdapter<AddressesListBean.BodyBean.ShopStationListBean, BaseViewHolder> {

    public AddressesAdapter(@Nullable List<AddressesListBean.BodyBean.ShopStationListBean> data) {
        super(R.layout.adapter_address, data);
    }

    @Override
    protected Class getThisClass() {
        return AddressesAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, AddressesListBean.BodyBean.ShopStationListBean item) {
        LogUtil.e("自提点名称",item.getName());
        // Appending "" turns a null address into the text "null" instead of passing null.
        helper.setText(R.id.address_text, item.getAddress() + "");
        helper.setText(R.id.addressName, item.getName());
        helper.setText(R.id.addressType, item.getTypeAddress());
        //拨打电话
        helper.setOnClickListener(R.id.call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + item.getPhone());
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
        //点击
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置了返回的返回值
                Intent intent = new Intent(mContext, CommitNewOrderActivity.class);
                intent.putExtra("address", item.getAddress());
                intent.putExtra("name", item.getUserName());
                intent.putExtra("phone", item.getPhone());
                intent.putExtra("id", item.getId());

                //gson转化
                AddressDataBean addressDataBean = new AddressDataBean(item.getAddress(),item.getUserName(),
                        item.getPhone(), item.getId());
                //保存
                SPUtils.getInstance().put("addressdata", gson.toJson(addressDataBean));
                ((AddressActivity) mContext).setResult(1, intent);
                ((AddressActivity) mContext).finish();
            }
        });

        //导航
        helper.setOnClickListener(R.id.navigation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //隐藏自提点
        try {
            // setGone(id, false) hides the row whose id equals pushStationId, and every other row
            // is made visible again, which matters for recycled rows. If pushStationId is null,
            // the exception is caught and the row keeps its previous visibility.
            if (CommitNewOrderActivity.pushStationId.equals(item.getId())) {
                helper.setGone(R.id.lin_item, false);
            } else {
                helper.setGone(R.id.lin_item, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }
}

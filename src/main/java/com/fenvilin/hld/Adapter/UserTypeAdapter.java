/*
 * Shows each user type as a chip whose text is the type name and whose look depends on the item's
 * isSelect value.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.UserTypeBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.tools.LogUtil;

import java.util.List;

/**
 * 用户类型
 */

public class UserTypeAdapter extends BaseDataAdapter<UserTypeBean.BodyBean.UserTypeListBean,BaseViewHolder> {
    public UserTypeAdapter(@Nullable List<UserTypeBean.BodyBean.UserTypeListBean> data) {
        super(R.layout.item_user_type, data);
    }

    @Override
    protected Class getThisClass() {
        return UserTypeAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder helper, UserTypeBean.BodyBean.UserTypeListBean item) {
        helper.setText(R.id.tv_title,item.getTypeName());
        LogUtil.e("店铺类型位置XXXX",item.getIsSelect());
        // Only the string "0" shows as unselected, with bg_3 and black1 text. Any other value,
        // including null, shows as selected, with bg_btn and white text.
        if ("0".equals(item.getIsSelect())){
            helper.setBackgroundRes(R.id.lin_item,R.drawable.bg_3);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.black1));
        }else {
            helper.setBackgroundRes(R.id.lin_item,R.drawable.bg_btn);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String data) {

    }
}

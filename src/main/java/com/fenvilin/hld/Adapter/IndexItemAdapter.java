/*
 * Shows goods category tiles, each with a name and icon, and routes taps. "充值卡" opens the recharge
 * screen, "99VIP" opens the VIP screen and "用户中心" switches NMainActivity to tab 4. Any other tile
 * toasts its remarks if it has some. Otherwise it stores its name in selectName and requests the
 * category list. OnResultData then looks for that name among the categories without remarks and
 * tells NMainActivity to open tab 2 at that index.
 */
package com.fenvilin.hld.Adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.ShopStaseBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.RechargeActivity;
import com.fenvilin.hld.ui.VipActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexItemAdapter extends BaseDataAdapter<ShopStaseBean.BodyBean.ParentTypeBean, BaseViewHolder> {
    /**
     * Written by the click handler just before the request and read in OnResultData, so it must
     * still hold the tapped name when the response arrives; a later tap replaces it.
     */
    String selectName = "";

    public IndexItemAdapter(@Nullable List<ShopStaseBean.BodyBean.ParentTypeBean> data) {
        super(R.layout.item_index_item, data);
    }

    @Override
    protected Class getThisClass() {
        return IndexItemAdapter.class;
    }

    @Override
    protected void convertData(final BaseViewHolder helper, final ShopStaseBean.BodyBean.ParentTypeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The three named tiles differ here only by a log line; every branch loads the icon the
        // same way.
        if ("充值卡".equals(item.getName())) {
            LogUtil.e("充值卡", item.getMainpic());
            Glide.with(mContext).load(item.getMainpic()).into((ImageView) helper.getView(R.id.img_icon));
        } else if ("99VIP".equals(item.getName())) {
            LogUtil.e("99VIP", item.getMainpic());
            Glide.with(mContext).load(item.getMainpic()).into((ImageView) helper.getView(R.id.img_icon));
        } else if ("用户中心".equals(item.getName())) {
            LogUtil.e("用户中心", item.getMainpic());
            Glide.with(mContext).load(item.getMainpic()).into((ImageView) helper.getView(R.id.img_icon));
        } else {
            Glide.with(mContext).load(item.getMainpic()).into((ImageView) helper.getView(R.id.img_icon));
        }

        // The "用户中心" branch and OnResultData cast mContext to NMainActivity, so hosting this
        // adapter in any other context throws ClassCastException on those paths.
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("充值卡".equals(item.getName())) {
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    mContext.startActivity(intent);
                } else if ("99VIP".equals(item.getName())) {
                    Intent intent = new Intent(mContext, VipActivity.class);
                    mContext.startActivity(intent);
                } else if ("用户中心".equals(item.getName())) {
                    ((NMainActivity) mContext).nMainActivity.selectImage(4, 0);
                } else {
                    // Tiles with remarks show them instead of navigating, and OnResultData skips
                    // such categories too.
                    if (!TextUtils.isEmpty(item.getRemarks())) {
                        ToastUtil.showShort(mContext, item.getRemarks() + "");
                    } else {
                        selectName = item.getName();
                        HttpParams params = new HttpParams();
                        params.put("type", "1");
                        // The tag string passed here must match the one checked in OnResultData,
                        // or the response is ignored.
                        OKGOToolPost("获取商品大类", "https://manager.app.example//app/item/getItemParentType", params, helper);
                    }
                }
            }
        });

    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {
        // Only a response tagged with the same string given to OKGOToolPost is handled; any other
        // tag does nothing.
        if ("获取商品大类".equals(tag)) {
            ShopStaseBean data = gson.fromJson(result, ShopStaseBean.class);
            final List<Map<String, Object>> typeList = new ArrayList<>();
            for (int k = 0; k < data.getBody().getParentType().size(); k++) {
                // Null or empty remarks both pass, so the indexes count only remark-free
                // categories.
                if (TextUtils.isEmpty(data.getBody().getParentType().get(k).getRemarks())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", data.getBody().getParentType().get(k).getName());
                    map.put("id", data.getBody().getParentType().get(k).getId());
                    typeList.add(map);
                }
            }

            // For example, categories A (with remarks), B and C with selectName C give the list
            // [B, C], so selectImage(2, 1) runs. No match makes no call, and a repeated name calls
            // it once per match.
            for (int i = 0; i < typeList.size(); i++) {
                if (selectName.equals(typeList.get(i).get("name"))) {
                    ((NMainActivity) mContext).nMainActivity.selectImage(2, i);
                }
            }
        }

    }


}

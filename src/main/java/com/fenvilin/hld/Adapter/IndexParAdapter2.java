/*
 * Binds product items into rows with image, title, intro and price, and wires two taps. The
 * tv_commit button copies the item into a new ShopListBean cart bean and merges it into the static
 * NMainActivity.shopCarList. It then closes every activity via MyApplication and reopens
 * NMainActivity with selectNum set to 3. Tapping the row opens IndexPar1Activity with the item's
 * id, title and type "2".
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.IndexParBean2;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.ui.IndexPar1Activity;
import com.fenvilin.hld.ui.NMainActivity;

import java.util.List;

public class IndexParAdapter2 extends BaseDataAdapter<IndexParBean2.BodyBean.ShopItemsListBean, BaseViewHolder> {
    public IndexParAdapter2(@Nullable List<IndexParBean2.BodyBean.ShopItemsListBean> data) {
        super(R.layout.item_index_par2, data);
    }

    @Override
    protected Class getThisClass() {
        return IndexParAdapter2.class;
    }

    @Override
    protected void convertData(BaseViewHolder holder, IndexParBean2.BodyBean.ShopItemsListBean item) {
        Glide.with(mContext)
                .load(item.getMainpic())
                .into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getIntro());
        holder.setText(R.id.tv_price, "￥" + item.getSellPrice());
        holder.setOnClickListener(R.id.tv_commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart holds CollectListBean objects, so the item's fields are copied into a
                // new one with a starting count of 1.
                ShopListBean.BodyBean.CollectListBean collectListBean = new ShopListBean.BodyBean.CollectListBean();
                collectListBean.setCashPledge(item.getCashPledge());
                collectListBean.setShopTypeParentId(item.getShopTypeParentId());
                collectListBean.setTitle(item.getTitle());
                collectListBean.setShopCarNum(1);
                collectListBean.setSellPrice(item.getSellPrice());
                collectListBean.setId(item.getId());
                collectListBean.setPriceUnit(item.getPriceUnit());
                collectListBean.setVessel(item.getVessel());
                collectListBean.setOneMoney(item.getOneMoney());
                collectListBean.setNorms(item.getNorms());
                // Concatenating an empty string turns the inventory into text, the form the cart
                // bean stores.
                collectListBean.setInventory(item.getInventory() + "");
                collectListBean.setNormOneMoney(item.getNormOneMoney());
                collectListBean.setNormSellPrice(item.getNormSellPrice());
                collectListBean.setVipOneMoney(item.getVipOneMoney());
                collectListBean.setVipSellPrice(item.getVipSellPrice());
                collectListBean.setMemberBuy(item.getMemberBuy());
                collectListBean.setMainpic(item.getMainpic());
                // An entry with the same id gets its count raised by one, and the new bean is
                // dropped. Otherwise the bean is appended with count 1. With an empty cart the
                // loop never runs, so needAdd stays true.
                boolean needAdd = true;
                //直接加入购物车
                for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                    if (collectListBean.getId().equals(NMainActivity.shopCarList.get(i).getId())) {
                        int temp = NMainActivity.shopCarList.get(i).getShopCarNum();
                        NMainActivity.shopCarList.get(i).setShopCarNum(temp + 1);
                        needAdd = false;
                        break;
                    } else {
                        needAdd = true;
                        collectListBean.setShopCarNum(1);
                    }
                }
                if (needAdd) {
                    NMainActivity.shopCarList.add(collectListBean);
                }
                //清除所有的界面
                MyApplication.getInstance().finishAllActivity();
                //跳转到首页
                Intent intent = new Intent(mContext, NMainActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, an NMainActivity instance already in the task is
                // brought forward and receives the intent through onNewIntent, and the activities
                // above it are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The static selection is set before the start, so it is in place when
                // NMainActivity handles the intent.
                NMainActivity.selectNum = 3;
                // The cast on the next line requires the adapter's context to be an Activity.
                mContext.startActivity(intent);
                ((Activity) mContext).finish();

            }
        });
        holder.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IndexPar1Activity.class);
                // The id and title are prefixed with an empty string, so both extras are put as
                // Strings.
                intent.putExtra("id", "" + item.getId());
                intent.putExtra("type", "2");
                intent.putExtra("title", "" + item.getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String result) {

    }

}

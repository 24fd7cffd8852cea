/*
 * Binds shopping-cart rows to the adapter_shopcar2 layout and keeps each row's quantity in step
 * with the static NMainActivity.shopCarList, which this adapter and NMainActivity share. On each
 * bind, convertData copies the shared count onto the row item and then wires the plus and minus
 * buttons. The buttons check two boolean preferences, one for the vegetable category and one for
 * all other categories, and compare the item's parent type ID with the stored vegetable category
 * ID. add_data and reduce_data then change the shared list and the item together, and the click
 * handler posts a refresh MessageEvent after each change.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarListAdapter extends BaseDataAdapter<ShopListBean.BodyBean.CollectListBean, BaseViewHolder> {

    Activity mActivity;
    /**
     * Only the three-argument constructor sets this, so with the two-argument constructor it stays
     * null and the plus and minus buttons are shown.
     */
    private String type;

    public ShopCarListAdapter(Activity activity, @Nullable List<ShopListBean.BodyBean.CollectListBean> data) {
        super(R.layout.adapter_shopcar2, data);
        mActivity = activity;
    }

    public ShopCarListAdapter(Activity activity, @Nullable List<ShopListBean.BodyBean.CollectListBean> data,String type) {
        super(R.layout.adapter_shopcar2, data);
        mActivity = activity;
        this.type=type;
    }

    @Override
    protected Class getThisClass() {
        return ShopCarListAdapter.class;
    }

    @Override
    public void OnResultData(String key, BaseViewHolder helper, String value) {

    }

    @Override
    protected void convertData(BaseViewHolder helper, ShopListBean.BodyBean.CollectListBean item) {
       //如果预售类型：预售类型-无加减按钮
        if("预售".equals(type)) {
            // In BaseViewHolder, setGone with false hides the view as GONE and true makes it
            // VISIBLE, so presale rows lose both quantity buttons.
            helper.setGone(R.id.reduce, false);
            helper.setGone(R.id.add, false);
        }else{
            helper.setGone(R.id.reduce, true);
            helper.setGone(R.id.add, true);
        }

        //名称
        helper.setText(R.id.goods_name, item.getTitle());
        //售价
        helper.setText(R.id.goods_price, "￥" + item.getOneMoney() + "元" + "/" + item.getPriceUnit());
        //一箱约规格
        try {
            // Any exception thrown while building this text is only printed, and the recycled row
            // keeps whatever norms text it showed before.
            helper.setText(R.id.goods_norms, "约" + item.getNorms() + item.getPriceUnit() + "/" + item.getVessel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //从购物车列表同步数量
            for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                // The shared cart list is the source of truth for quantities. A matching entry's
                // count is copied onto the item, and an item with no matching entry keeps its own
                // count.
                if (NMainActivity.shopCarList.get(i).getId().equals(item.getId())) {
                    item.setShopCarNum(NMainActivity.shopCarList.get(i).getShopCarNum());
                }
            }
        helper.setText(R.id.goods_deposit,"押金:"+item.getCashPledge());
        helper.setText(R.id.goods_amount, ""+item.getShopCarNum());
        //双拼
        if (!TextUtils.isEmpty(item.getVesselGroupFlag())) {
            // Only the flag value "1" shows the tv_pin_type label; null, empty, "0" and any other
            // value hide it.
            if ("1".equals(item.getVesselGroupFlag())){
                helper.setGone(R.id.tv_pin_type,true);
            }else if ("0".equals(item.getVesselGroupFlag())){
                helper.setGone(R.id.tv_pin_type,false);
            }else {
                helper.setGone(R.id.tv_pin_type,false);
            }
        }else {
            helper.setGone(R.id.tv_pin_type,false);
        }
        // A new listener is set on every bind and captures this row's item and helper, so a click
        // always acts on the item currently bound to the row.
        helper.setOnClickListener(R.id.add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.e("\n加号是否蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddShopCar") + ";\n" +
                        "是否非蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddOtherShopCar") + ";\n" +
                        "当前商品大类ID:" + item.getShopTypeParentId() + ";\n" +
                        "蔬菜大类ID:" + SPUtils.getInstance().getString("ShopTypeID"));

                // With neither preference set, ordering is closed for every category and nothing
                // changes.
                if (!SPUtils.getInstance().getBoolean("isAddOtherShopCar") && !SPUtils.getInstance().getBoolean("isAddShopCar")) {
                    ToastUtil.showShort(mContext, "当前不在下单时间");
                } else if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")) {
                    // The stock test refuses when the parsed stock is no more than the current
                    // count or is below the minimum order. For example, stock 3 with count 3 is
                    // refused, and stock 4 with minimum 5 is refused even at count 0.
                    if (inventory(item) <= item.getShopCarNum() || inventory(item) < item.getMinAmount()) {
                        ToastUtil.showShort(mContext, "已经达到最大库存购买数量");
                        return;
                    }
                    // A limit of zero or below means no purchase limit. A limit of 10 refuses once
                    // the count reaches 10.
                    if (item.getLimitAmount() <= item.getShopCarNum() && item.getLimitAmount() > 0) {
                        ToastUtil.showShort(mContext, "已经达到最大限购购买数量");
                        return;
                    }
                    add_data(item, helper);
                    EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                } else {

                    //蔬菜可以添加逻辑
                    if (SPUtils.getInstance().getBoolean("isAddShopCar")) {

                        // In this branch exactly one preference is true, so only one of the two
                        // category blocks below acts. This block handles items whose parent type
                        // ID equals the stored vegetable category ID.
                        if (SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())) {

                            // getInventory() is a string. A null or non-numeric value counts as
                            // no stock, and a minimum order above the stock is refused.
                            if (inventory(item) <= item.getShopCarNum() || inventory(item) < item.getMinAmount()) {
                                ToastUtil.showShort(mContext, "已经达到最大库存购买数量");
                                return;
                            }

                            if (item.getLimitAmount() <= item.getShopCarNum() && item.getLimitAmount() > 0) {
                                ToastUtil.showShort(mContext, "已经达到最大限购购买数量");
                                return;
                            }
                            add_data(item, helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        } else {
                            ToastUtil.showShort(mContext, "非蔬菜当前不在下单时间");
                        }
                    }

                    //水果等其他大类下单逻辑
                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")) {

                        // Items outside the vegetable category take this path when only the
                        // non-vegetable preference is set.
                        if (!SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())) {

                            if (inventory(item) <= item.getShopCarNum() || inventory(item) < item.getMinAmount()) {
                                ToastUtil.showShort(mContext, "已经达到最大库存购买数量");
                                return;
                            }

                            if (item.getLimitAmount() <= item.getShopCarNum() && item.getLimitAmount() > 0) {
                                ToastUtil.showShort(mContext, "已经达到最大限购购买数量");
                                return;
                            }
                            add_data(item, helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        } else {
                            ToastUtil.showShort(mContext, "蔬菜当前不在下单时间");
                        }
                    }

                }
            }
        });
        helper.setOnClickListener(R.id.reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("\n减号是否蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddShopCar") + ";\n" +
                        "是否非蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddOtherShopCar") + ";\n" +
                        "当前商品大类ID:" + item.getShopTypeParentId() + ";\n" +
                        "蔬菜大类ID:" + SPUtils.getInstance().getString("ShopTypeID"));
                // Decreasing follows the same preference and category gates as adding, but skips
                // the stock and limit checks.
                if (!SPUtils.getInstance().getBoolean("isAddOtherShopCar") && !SPUtils.getInstance().getBoolean("isAddShopCar")) {
                    ToastUtil.showShort(mContext, "当前不在下单时间");
                } else if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")) {
                    reduce_data(item, helper);
                    EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                } else {

                    //蔬菜可以减少逻辑
                    if (SPUtils.getInstance().getBoolean("isAddShopCar")) {

                        if (SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())) {

                            reduce_data(item, helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        } else {
                            ToastUtil.showShort(mContext, "非蔬菜当前不在下单时间");
                        }
                    }

                    //水果等其他大类下单逻辑
                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")) {
                        if (!SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())) {
                            reduce_data(item, helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        } else {
                            ToastUtil.showShort(mContext, "蔬菜当前不在下单时间");
                        }
                    }
                }
            }
        });
    }

    /*
     * 添加商品之前先进行判断
     * */
    private void add_data(ShopListBean.BodyBean.CollectListBean item, BaseViewHolder helper) {

        // A row at zero that is not yet in the shared list is appended to it as the item object
        // itself. The matching by ID below then finds that entry.
        if (item.getShopCarNum() == 0) {
            boolean flag = true;
            for (int k = 0; k < NMainActivity.shopCarList.size(); k++) {
                if (item.getId().equals(NMainActivity.shopCarList.get(k).getId())) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                NMainActivity.shopCarList.add(item);
            }
        }


        // The whole list is scanned, so every entry whose ID matches gets the new count.
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            if (NMainActivity.shopCarList.get(i).getId().equals(item.getId())) {
                int num = item.getShopCarNum();
                // The first add jumps straight to the minimum order. With minimum 5, a count of 0
                // becomes 5, and a count of 5 then becomes 6. With no minimum (0), the count just
                // goes up by one.
                if (item.getMinAmount() > item.getShopCarNum() && item.getMinAmount() > 0) {
                    num = item.getMinAmount();
                } else {
                    num = item.getShopCarNum() + 1;

                }
                NMainActivity.shopCarList.get(i).setShopCarNum(num);
                // The item is updated as well as the list entry, so the row's amount text and
                // later binds agree with the shared list.
                item.setShopCarNum(num);
                helper.setText(R.id.goods_amount, "" + NMainActivity.shopCarList.get(i).getShopCarNum());
            }
        }
    }


    /*
     * 库存，不是整数文本时按无库存
     * */
    private int inventory(ShopListBean.BodyBean.CollectListBean item) {
        try {
            return Integer.parseInt(item.getInventory());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /*
     * 商品列表减
     * */
    private void reduce_data(ShopListBean.BodyBean.CollectListBean item, BaseViewHolder helper) {
        // A count of zero or below skips the shared list and just resets the row to 0.
        if (item.getShopCarNum() > 0) {
            for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                if (NMainActivity.shopCarList.get(i).getId().equals(item.getId())) {

                    int num = item.getShopCarNum();
                    // Going below the minimum order empties the line rather than leaving an amount
                    // that cannot be ordered. With minimum 5, a count of 5 drops to 0, while a
                    // count of 6 drops to 5.
                    if (item.getShopCarNum() <= item.getMinAmount() && item.getMinAmount() > 0) {
                        num = 0;
                    } else {
                        num--;
                    }

                    NMainActivity.shopCarList.get(i).setShopCarNum(num);
                    if (num == 0) {
                        // A line that reaches zero is removed from the shared cart, so it no
                        // longer appears when later binds sync quantities from the list.
                        NMainActivity.shopCarList.remove(i);
                    }
                    item.setShopCarNum(num);
                    helper.setText(R.id.goods_amount, "" + item.getShopCarNum());
                }
            }
        } else {
            item.setShopCarNum(0);
            helper.setText(R.id.goods_amount, "0");
        }
    }

}

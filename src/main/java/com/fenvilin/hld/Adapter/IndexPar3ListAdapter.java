/*
 * Binds product entries into list rows showing title, unit price, spec, purchase limit, image,
 * stock and cart count. Prices and stock are shown as asterisks unless the stored "isboss"
 * preference is "1". The static NMainActivity.shopCarList serves as the cart: convertData copies
 * each matching cart entry's count into the bean, and the plus and minus buttons change both the
 * bean and that entry through add_data and reduce_data. Each click first checks the "isAddShopCar"
 * and "isAddOtherShopCar" flags against the stored "ShopTypeID". It then edits the cart, posts a
 * MessageEvent on the default EventBus and redraws the whole list.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexPar3ListAdapter extends BaseDataAdapter<ShopListBean.BodyBean.CollectListBean, BaseViewHolder> {
    public IndexPar3ListAdapter(@Nullable List<ShopListBean.BodyBean.CollectListBean> data) {
        // Every row is inflated from adapter_vegetable2, and the list is handed to the base
        // adapter, which calls convertData per row.
        super(R.layout.adapter_vegetable2, data);
    }

    @Override
    protected Class getThisClass() {
        return IndexPar3ListAdapter.class;
    }

    @Override
    protected void convertData(BaseViewHolder holder, ShopListBean.BodyBean.CollectListBean collectListBean) {
        holder.setText(R.id.goods_name, collectListBean.getTitle());
        // Only a stored value of exactly "1" shows the real unit price and norms. Any other value
        // masks the numbers but still shows the price unit and vessel.
        if (SPUtils.getInstance().getString("isboss").equals("1")) {
            holder.setText(R.id.goods_price, "￥" + collectListBean.getOneMoney() + "元/" + collectListBean.getPriceUnit());
            holder.setText(R.id.goods_norms, "约" + collectListBean.getNorms() + collectListBean.getPriceUnit() + "/" + collectListBean.getVessel());
        } else {
            holder.setText(R.id.goods_price, "￥***元/" + collectListBean.getPriceUnit());
            holder.setText(R.id.goods_norms, "约***/" + collectListBean.getVessel());
        }
        try {
            // setGone(id, false) hides the view. So a sell price that parses to zero hides
            // lin_item, and any other number shows it. An unparsable price is caught, and the row
            // keeps whatever visibility its recycled view last had.
            if (Double.parseDouble(collectListBean.getSellPrice()) == 0) {
                holder.setGone(R.id.lin_item, false);
            } else {
                holder.setGone(R.id.lin_item, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (SPUtils.getInstance().getString("isboss").equals("1")) {
                holder.setText(R.id.goods_norms, "约" + collectListBean.getNorms() + collectListBean.getPriceUnit() + "/" + collectListBean.getVessel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive limit shows tv_is_xg with the limit and vessel, e.g. limit 5 and vessel "箱"
        // read "限购5箱". A limit of zero or less hides the label.
        if (collectListBean.getLimitAmount() > 0) {
            holder.setGone(R.id.tv_is_xg, true);
            holder.setText(R.id.tv_is_xg, "限购" + collectListBean.getLimitAmount() + collectListBean.getVessel());
        } else {
            holder.setGone(R.id.tv_is_xg, false);
        }
        // With an empty or null picture URL no load starts, so the ImageView keeps the image from
        // the row it was recycled from.
        if (!TextUtils.isEmpty(collectListBean.getMainpic())) {
            Glide.with(mContext)
                    .load(collectListBean.getMainpic())
                    .into((ImageView) holder.getView(R.id.img_goods));
        }

        //查找本地购物车是否已经存在该商品，如果存在，就改变ShopCarNum
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            // Each cart entry with the same id overwrites the bean's count, so if several match,
            // the last one wins. A bean with no cart entry keeps its own shopCarNum.
            if (NMainActivity.shopCarList.get(i).getId().equals(collectListBean.getId())) {
                collectListBean.setShopCarNum(NMainActivity.shopCarList.get(i).getShopCarNum());
            }
        }
        if (SPUtils.getInstance().getString("isboss").equals("1")) {
            holder.setText(R.id.sellPrice, "￥" + collectListBean.getSellPrice() + "元");
            holder.setText(R.id.tv_inventory, "库存:" + collectListBean.getInventory());
        } else {
            holder.setText(R.id.sellPrice, "￥***元");
            holder.setText(R.id.tv_inventory, "库存:***");
        }

        // This shows the count just synced from the cart, so a redraw reflects edits made from
        // other screens.
        holder.setText(R.id.goods_amount, "" + collectListBean.getShopCarNum());
        try {
            // inventory_textview is shown only when the inventory parses to exactly 0. Non-integer
            // text is caught and leaves the view as it was, unlike the inventory() helper, which
            // counts such text as 0.
            if (Integer.parseInt(collectListBean.getInventory()) == 0) {
                holder.setGone(R.id.inventory_textview, true);
            } else {
                holder.setGone(R.id.inventory_textview, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setOnClickListener(R.id.add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加号点击事件
                LogUtil.e("\n加号是否蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddShopCar")
                        + ";\n是否非蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddOtherShopCar")
                        + ";\n当前商品大类ID:" + collectListBean.getShopTypeParentId()
                        + ";\n蔬菜大类ID:" + SPUtils.getInstance().getString("ShopTypeID"));
                // With neither ordering flag set, only a toast appears. The click still reaches
                // notifyDataSetChanged below.
                if (!SPUtils.getInstance().getBoolean("isAddOtherShopCar") && !SPUtils.getInstance().getBoolean("isAddShopCar")) {
                    ToastUtil.showShort(mContext, "当前不在下单时间");
                } else {
                    // This branch makes the same inventory and purchase-limit checks as the
                    // single-flag branches before it calls add_data.
                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")) {
                        //随意加
                        if (inventory(collectListBean) <= collectListBean.getShopCarNum() || inventory(collectListBean) < collectListBean.getMinAmount()) {
                            // Example: inventory 10 with 10 already in the cart stops here. So
                            // does inventory 3 with a minimum order of 5, even when the cart is
                            // empty.
                            ToastUtil.showShort(mContext, "已经达到最大库存购买数量");
                            return;
                        }
                        // A limit of zero or less means no limit. Limit 3 with 3 in the cart stops
                        // here, while limit 3 with 2 in the cart goes on to add_data.
                        if (collectListBean.getLimitAmount() <= collectListBean.getShopCarNum() && collectListBean.getLimitAmount() > 0) {
                            ToastUtil.showShort(mContext, "已经达到最大限购购买数量");
                            return;
                        }
                        add_data(collectListBean, holder);
                        EventBus.getDefault().post(new MessageEvent("XXXXX"));
                    } else {
                        // Only one flag is true here, so at most one of the two blocks below acts.
                        // Whether the item's parent type id equals the stored ShopTypeID decides
                        // whether it adds or only shows a toast.
                        if (SPUtils.getInstance().getBoolean("isAddShopCar")) {
                            //允许添加蔬菜
                            if (SPUtils.getInstance().getString("ShopTypeID").equals(collectListBean.getShopTypeParentId())) {
                                // Inventory that is not an integer string counts as none. Adding
                                // stops once the cart count reaches the inventory, or when the
                                // minimum order is above it.
                                if (inventory(collectListBean) <= collectListBean.getShopCarNum() || inventory(collectListBean) < collectListBean.getMinAmount()) {
                                    ToastUtil.showShort(mContext, "已经达到最大库存购买数量");
                                    return;
                                } else {
                                    // This is the inverse of the limit test in the both-flags
                                    // branch. For example, limit 2 with 1 in the cart adds, and
                                    // limit 0 always adds.
                                    if (collectListBean.getLimitAmount() > collectListBean.getShopCarNum() || collectListBean.getLimitAmount() <= 0) {
                                        add_data(collectListBean, holder);
                                        EventBus.getDefault().post(new MessageEvent("XXXXX"));
                                    } else {
                                        ToastUtil.showShort(mContext, "已经达到最大限购购买数量");
                                        return;
                                    }
                                }

                            } else {
                                ToastUtil.showShort(mContext, "非蔬菜当前不在下单时间");
                            }
                        }
                        if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")) {
                            //允许除蔬菜外其他商品可卖
                            if (!SPUtils.getInstance().getString("ShopTypeID").equals(collectListBean.getShopTypeParentId())) {
                                if (inventory(collectListBean) <= collectListBean.getShopCarNum() || inventory(collectListBean) < collectListBean.getMinAmount()) {
                                    ToastUtil.showShort(mContext, "已经达到最大库存购买数量");
                                    return;
                                } else {
                                    if (collectListBean.getLimitAmount() > collectListBean.getShopCarNum() || collectListBean.getLimitAmount() <= 0) {
                                        add_data(collectListBean, holder);
                                        // This path posts a MessageEvent whose text differs from
                                        // the other add paths, so any subscriber that matches on
                                        // the text sees a different value.
                                        EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                                    } else {
                                        ToastUtil.showShort(mContext, "已经达到最大限购购买数量");
                                        return;
                                    }
                                }

                            } else {
                                ToastUtil.showShort(mContext, "蔬菜当前不在下单时间");
                            }
                        }

                    }
                }
                // Paths that return early after a toast skip this redraw. The others rebind every
                // row, and convertData re-syncs each count from the cart.
                notifyDataSetChanged();
            }
        });
        // The minus handler checks only the ordering flags and the type match. Inventory and
        // purchase limits are not consulted when reducing.
        holder.setOnClickListener(R.id.reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减号点击事件
                LogUtil.e("\n减号是否蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddShopCar")
                        + ";\n是否非蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddOtherShopCar")
                        + ";\n当前商品大类ID:" + collectListBean.getShopTypeParentId()
                        + ";\n蔬菜大类ID:" + SPUtils.getInstance().getString("ShopTypeID"));
                if (!SPUtils.getInstance().getBoolean("isAddOtherShopCar") && !SPUtils.getInstance().getBoolean("isAddShopCar")) {
                    ToastUtil.showShort(mContext, "当前不在下单时间");
                } else {
                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")) {
                        //随意减
                        reduce_data(collectListBean, holder);
                        EventBus.getDefault().post(new MessageEvent("XXXXX"));
                    } else {
                        if (SPUtils.getInstance().getBoolean("isAddShopCar")) {
                            //允许减蔬菜
                            if (SPUtils.getInstance().getString("ShopTypeID").equals(collectListBean.getShopTypeParentId())) {
                                reduce_data(collectListBean, holder);
                                EventBus.getDefault().post(new MessageEvent("XXXXX"));
                            } else {
                                ToastUtil.showShort(mContext, "非蔬菜当前不在下单时间");
                            }
                        }
                        if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")) {
                            //允许减除蔬菜外其他商品
                            if (!SPUtils.getInstance().getString("ShopTypeID").equals(collectListBean.getShopTypeParentId())) {
                                reduce_data(collectListBean, holder);
                                EventBus.getDefault().post(new MessageEvent("XXXXX"));
                            } else {
                                ToastUtil.showShort(mContext, "蔬菜当前不在下单时间");

                            }
                        }

                    }
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Member-only goods (memberBuy "1") need a stored vipState of "1". When the bean's count is 0
     * and no cart entry has its id, the bean object itself is appended to the cart, so later
     * changes to the entry and to the bean hit the same instance.
     */
    private void add_data(ShopListBean.BodyBean.CollectListBean collectListBean, BaseViewHolder holder) {
        if ("1".equals(collectListBean.getMemberBuy()) && !"1".equals(SPUtils.getInstance().getString("vipState"))) {
            ToastUtil.showShort(mContext, "该商品仅限会员购买");
            return;
        }
        int num = collectListBean.getShopCarNum();
        boolean needAdd = true;
        if (num == 0) {
            for (int x = 0; x < NMainActivity.shopCarList.size(); x++) {
                if (collectListBean.getId().equals(NMainActivity.shopCarList.get(x).getId())) {
                    needAdd = false;
                    break;
                } else {
                    needAdd = true;
                }
            }
            if (needAdd) {
                NMainActivity.shopCarList.add(collectListBean);
            }
        }
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            if (NMainActivity.shopCarList.get(i).getId().equals(collectListBean.getId())) {
                // A positive minimum above the current count jumps straight to the minimum, and
                // otherwise the count goes up by one. For example, with minimum 5 the first click
                // gives 5 and the next gives 6.
                if (collectListBean.getMinAmount() > collectListBean.getShopCarNum() && collectListBean.getMinAmount() > 0) {
                    num = collectListBean.getMinAmount();
                } else {
                    num++;
                }
                NMainActivity.shopCarList.get(i).setShopCarNum(num);
                collectListBean.setShopCarNum(num);
                // The row shows the new count at once, before notifyDataSetChanged rebinds the
                // list.
                holder.setText(R.id.goods_amount, "" + NMainActivity.shopCarList.get(i).getShopCarNum());
                LogUtil.e("XXXX", "" + NMainActivity.shopCarList.get(i).getShopCarNum());
            }
        }

    }

    /**
     * Uses the same member check as add_data. When the bean's count is zero or less, only the bean
     * and its label are reset to 0 and the cart is left alone.
     */
    private void reduce_data(ShopListBean.BodyBean.CollectListBean collectListBean, BaseViewHolder holder) {
        if ("1".equals(collectListBean.getMemberBuy()) && !"1".equals(SPUtils.getInstance().getString("vipState"))) {
            ToastUtil.showShort(mContext, "该商品仅限会员购买");
            return;
        }
        int num = collectListBean.getShopCarNum();
        if (num > 0) {
            for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                if (NMainActivity.shopCarList.get(i).getId().equals(collectListBean.getId())) {
                    // At or below a positive minimum the count drops straight to 0, and otherwise
                    // it goes down by one. For example, with minimum 5 a count of 5 becomes 0, and
                    // a count of 7 becomes 6.
                    if (collectListBean.getShopCarNum() <= collectListBean.getMinAmount() && collectListBean.getMinAmount() > 0) {
                        num = 0;
                    } else {
                        num--;
                    }
                    NMainActivity.shopCarList.get(i).setShopCarNum(num);
                    if (num == 0) {
                        // Once an entry's count reaches zero, it is taken out of the shared cart.
                        NMainActivity.shopCarList.remove(i);
                    }
                    collectListBean.setShopCarNum(num);
                    holder.setText(R.id.goods_amount, "" + collectListBean.getShopCarNum());
                    LogUtil.e("XXXX", "" + num);
                }
            }
        } else {
            collectListBean.setShopCarNum(0);
            holder.setText(R.id.goods_amount, "0");
        }
    }

    /**
     * The inventory as a number; text that is not an integer counts as no stock.
     */
    private int inventory(ShopListBean.BodyBean.CollectListBean collectListBean) {
        try {
            // A null inventory also makes parseInt throw NumberFormatException, so it too yields
            // 0.
            return Integer.parseInt(collectListBean.getInventory());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private BigDecimal getMoeny(double moeny) {
        // BigDecimal.valueOf goes through the double's canonical string form, so 0.1 becomes
        // exactly 0.1 rather than its binary expansion.
        return BigDecimal.valueOf(moeny);
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder holder, String result) {

    }

}

/*
 * Binds product rows into a shop list layout, showing each item's title, group badge, prices,
 * purchase limit, minimum order, image and the count held in the cart. The cart is the static list
 * NMainActivity.ysshopCarList, which other screens share. convertData copies each row's cart count
 * from that list before drawing it. The add and reduce buttons change both the cart entry and the
 * row's bean. A button press only acts when two stored booleans and a match on the item's parent
 * type ID allow it; after an accepted change, a MessageEvent is posted on EventBus and the whole
 * list is redrawn.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.fenvilin.hld.ui.dialog.ShopParDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for CollectListBean rows, built on BaseDataAdapter, whose convertData hook does the
 * per-row work.
 */
public class YGShopListAdapter extends BaseDataAdapter<ShopListBean.BodyBean.CollectListBean, BaseViewHolder> {


    public YGShopListAdapter(@Nullable List<ShopListBean.BodyBean.CollectListBean> data) {
        // Every row inflates the same adapter_vegetable2 layout; the list passed in becomes the
        // adapter's data.
        super(R.layout.adapter_vegetable2, data);
    }

    @Override
    protected Class getThisClass() {
        // Hands BaseDataAdapter this adapter's own class.
        return YGShopListAdapter.class;
    }

    /**
     * Results passed back through this hook are ignored, because the body is empty.
     */
    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String result) {

    }


    /**
     * Called for each visible row, and again after every notifyDataSetChanged, so the view setup
     * and listener binding here run on each redraw.
     */
    @Override
    protected void convertData(final BaseViewHolder helper, final ShopListBean.BodyBean.CollectListBean item) {

        helper.setText(R.id.goods_name, item.getTitle());
        // The tv_pin_type badge is shown only when the flag is exactly "1"; null, empty, "0" or
        // any other value hides it.
        if(!TextUtils.isEmpty(item.getVesselGroupFlag())){
            if("1".equals(item.getVesselGroupFlag())){
                helper.setGone(R.id.tv_pin_type,true);
            }else if("0".equals(item.getVesselGroupFlag())){
                helper.setGone(R.id.tv_pin_type,false);
            }else {
                helper.setGone(R.id.tv_pin_type,false);
            }
        }else {
            helper.setGone(R.id.tv_pin_type,false);
        }
        // Real prices appear only when the stored "isboss" string is "1"; otherwise the else
        // branch fills every price and stock field with asterisks and hides the VIP row.
        if (SPUtils.getInstance().getString("isboss").equals("1")){
            helper.setText(R.id.tv_inventory, "库存:"+item.getInventory());
            helper.setText(R.id.goods_norms, "约"+item.getNorms() + item.getPriceUnit() + "/" + item.getVessel());
            helper.setText(R.id.goods_price,"￥" + item.getNormOneMoney());
            helper.setText(R.id.sellPrice, "￥" + item.getNormSellPrice());
            helper.setText(R.id.vip_goods_price, "禾篮豆VIP:￥"+item.getVipOneMoney()+"元/"+item.getPriceUnit());
            helper.setText(R.id.vip_sellPrice, "   ￥"+item.getVipSellPrice()+"元");
            helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#49c628"));
            // For member-only items, a user whose stored vipState is "1" sees VIP prices on a
            // green row. Anyone else gets a grey row, a members-only notice in place of the VIP
            // price, and no VIP sell price.
            if("1".equals(item.getMemberBuy())){

                if("1".equals(SPUtils.getInstance().getString("vipState"))){
                    helper.setGone(R.id.lin_vip, true);
                    helper.setText(R.id.vip_goods_price, "禾篮豆VIP:￥"+item.getVipOneMoney()+"元/"+item.getPriceUnit());
                    helper.setText(R.id.vip_sellPrice, "   ￥"+ item.getVipSellPrice() +"元");
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#49c628"));
                }else {
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#e5e5e5"));
                    helper.setText(R.id.vip_goods_price,"本产品只限禾篮豆VIP购买");
                    helper.setGone(R.id.vip_sellPrice, false);
                }

            }else {

                // For items open to everyone, the VIP row stays visible in both cases; only the
                // background colour depends on vipState.
                if("1".equals(SPUtils.getInstance().getString("vipState"))){
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#49c628"));
                    helper.setGone(R.id.lin_vip, true);
                }else {
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#e5e5e5"));
                    helper.setGone(R.id.lin_vip, true);
                }

            }
            // When the normal price equals the VIP price, the VIP row is hidden, whichever branch
            // ran above.
            if(item.getNormOneMoney()==item.getVipOneMoney()){
                helper.setGone(R.id.lin_vip, false);
            }


        }else {
            helper.setText(R.id.goods_price, "￥***元/" + item.getPriceUnit());
            helper.setText(R.id.vip_goods_price, "￥***元/" + item.getPriceUnit());
            helper.setText(R.id.goods_norms,"约***/" + item.getVessel());
            helper.setText(R.id.sellPrice,"￥***元");
            helper.setText(R.id.vip_sellPrice,"￥***元");
            helper.setText(R.id.tv_inventory,"库存:***");
            helper.setGone(R.id.lin_vip, false);
        }
        // A sell price that parses to zero hides the whole clickable row lin_item. Text that does
        // not parse throws, and the catch leaves the row's visibility as it was.
        try {
            if(Double.parseDouble(item.getSellPrice())==0){
                helper.setGone(R.id.lin_item,false);
            }else {
                helper.setGone(R.id.lin_item, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Overwrites the norms text for every user, so the masked "约***" text set in the else
            // branch above is replaced here.
            helper.setText(R.id.goods_norms, "约"+item.getNorms() + item.getPriceUnit() + "/" + item.getVessel());
        }catch (Exception e){
            e.printStackTrace();
        }

        // The stock text set earlier is hidden for every row.
        helper.setGone(R.id.tv_inventory,false);

        // A positive limit shows a label such as "限购5" followed by the vessel text; a limit of
        // zero or below hides the label.
        if (item.getLimitAmount()>0){
            helper.setGone(R.id.tv_is_xg, true);
            helper.setText(R.id.tv_is_xg, "限购"+item.getLimitAmount()+item.getVessel());
        }else {
            helper.setGone(R.id.tv_is_xg, false);
        }

        LogUtil.e("起购", ""+item.getMinAmount());
        // The minimum-order label follows the same rule as the limit label: it is shown only for a
        // positive minimum.
        if (item.getMinAmount()>0){
            helper.setGone(R.id.tv_is_qg, true);
            helper.setText(R.id.tv_is_qg, "起购"+item.getMinAmount()+item.getVessel());
        }else {
            helper.setGone(R.id.tv_is_qg, false);
        }

        LogUtil.e("商品图片显示",item.getMainpic());
        // Glide loads the main picture URL from the item into the row's image view, using the
        // adapter's context.
        Glide.with(mContext).load(item.getMainpic()).into((ImageView) helper.getView(R.id.img_goods));
        // Syncs the bean with the shared cart by ID. If several entries match, the last one's
        // count wins; with no match, the bean keeps its own count.
        for (int i = 0; i < NMainActivity.ysshopCarList.size(); i++) {
            if (NMainActivity.ysshopCarList.get(i).getId().equals(item.getId())) {
                item.setShopCarNum(NMainActivity.ysshopCarList.get(i).getShopCarNum());
            }
        }

        helper.setGone(R.id.lin_ys, false);
        helper.setText(R.id.goods_amount, "" + item.getShopCarNum());
        try {
            // An inventory of exactly 0 shows the out-of-stock label. Text that is not an integer
            // throws, and the label is left unchanged.
            if (Integer.parseInt(item.getInventory()) == 0) {
                helper.setGone(R.id.inventory_textview, true);
            } else {
                helper.setGone(R.id.inventory_textview, false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Tapping the row opens ShopParDialog unless saleType is "1". The dialog's callback
        // redraws the whole list so that counts changed in the dialog appear.
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("  ");
                if(!("1").equals(item.getSaleType())){
                    // The cast requires the adapter's context to be an Activity.
                    ShopParDialog.getInstance((Activity) mContext, item, new ShopParDialog.PriorityListener() {

                        @Override
                        public void refreshPriorityUI(String sPriority) {
                            LogUtil.e("刷新商品列表数据");
                            notifyDataSetChanged();
                        }
                    }).show();
                }
            }
        });
        // Gate for adding: if neither stored flag is true, a "not in ordering time" toast is
        // shown; if both are true, the add always proceeds. If only one is true, exactly one of
        // the two inner blocks below runs.
        helper.setOnClickListener(R.id.add, new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                LogUtil.e("\n加号是否蔬菜可卖:"
                        +SPUtils.getInstance().getBoolean("isAddShopCar")
                        +";\n是否非蔬菜可卖:"
                        +SPUtils.getInstance().getBoolean("isAddOtherShopCar")
                        +";\n当前商品大类ID:"
                        +item.getShopTypeParentId()
                        +";\n蔬菜大类ID:"
                        +SPUtils.getInstance().getString("ShopTypeID"));
                if(!SPUtils.getInstance().getBoolean("isAddOtherShopCar") && !SPUtils.getInstance().getBoolean("isAddShopCar")){
                    ToastUtil.showShort(mContext,"当前不在下单时间");
                }else if(SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")){
                    add_data(item,helper);
                    EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                }else {
                    if(SPUtils.getInstance().getBoolean("isAddShopCar")){
                        // With only isAddShopCar set, only items whose parent type ID equals the
                        // stored ShopTypeID can be added; other items get a toast instead.
                        if(SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){

                            add_data(item,helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        }else {
                            ToastUtil.showShort(mContext,"非蔬菜当前不在下单时间");
                        }
                    }
                    if(SPUtils.getInstance().getBoolean("isAddOtherShopCar")){
                        // With only isAddOtherShopCar set, only items whose parent type ID differs
                        // from ShopTypeID can be added.
                        if(!SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){

                            add_data(item,helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        }else {
                            ToastUtil.showShort(mContext,"蔬菜当前不在下单时间");
                        }
                    }
                }
                // The list is redrawn even when the gate refused the change, so every row re-reads
                // its count from the cart.
                notifyDataSetChanged();
            }
        });
        // Applies the same time-window gate as the add button, but calls reduce_data.
        helper.setOnClickListener(R.id.reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("\n减号是否蔬菜可卖:"
                        +SPUtils.getInstance().getBoolean("isAddShopCar")
                        +";\n是否非蔬菜可卖:"
                        +SPUtils.getInstance().getBoolean("isAddOtherShopCar")
                        +";\n当前商品大类ID:"
                        +item.getShopTypeParentId()
                        +";\n蔬菜大类ID:"
                        +SPUtils.getInstance().getString("ShopTypeID"));
                if(!SPUtils.getInstance().getBoolean("isAddOtherShopCar") && !SPUtils.getInstance().getBoolean("isAddShopCar")){
                    ToastUtil.showShort(mContext,"当前不在下单时间");
                }else if(SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")){
                    reduce_data(item, helper);
                    EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                }else {
                    if(SPUtils.getInstance().getBoolean("isAddShopCar")){
                        if(SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){

                            reduce_data(item, helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        }else {
                            ToastUtil.showShort(mContext,"非蔬菜当前不在下单时间");
                        }
                    }
                    if(SPUtils.getInstance().getBoolean("isAddOtherShopCar")){
                        if(!SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){

                            reduce_data(item, helper);
                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                        }else {
                            ToastUtil.showShort(mContext,"蔬菜当前不在下单时间");
                        }
                    }
                }
                notifyDataSetChanged();

            }
        });
    }


    /**
     * Lowers the count by one, or straight to zero when the count is at or below a positive
     * minimum order. For example, with a minimum of 3, a count of 3 becomes 0 and a count of 5
     * becomes 4. The bean only changes when the cart holds an entry with the same ID.
     */
    private void reduce_data(ShopListBean.BodyBean.CollectListBean bean, BaseViewHolder helper){


        // Member-only items are refused for users whose vipState is not "1", before any count is
        // read.
        if ("1".equals(bean.getMemberBuy())&& !("1".equals(SPUtils.getInstance().getString("vipState")))){
            ToastUtil.showShort(mContext, "该商品仅限会员购买");
            return;
        }
        // Starts from the bean's count, which convertData copied from the cart when the row was
        // drawn.
        int data = bean.getShopCarNum();
        LogUtil.e("减法数量",""+bean.getShopCarNum());
        //判断点击前的购物车数量是否高于0
        if (data > 0) {
            //通过匹配ID找到购物车中对应的项
            for (int i = 0; i < NMainActivity.ysshopCarList.size(); i++) {
                if (NMainActivity.ysshopCarList.get(i).getId().equals(bean.getId())) {
                    //修改购物车中数量。
                    if(bean.getShopCarNum() <=bean.getMinAmount() && bean.getMinAmount()>0){
                        data = 0;
                    }else {
                        data--;
                    }
                    NMainActivity.ysshopCarList.get(i).setShopCarNum(data);
                    if (data == 0) {
                        NMainActivity.ysshopCarList.get(i).setShopCarNum(0);
                    }
                    //修改商品数量。
                    bean.setShopCarNum(data);
                    // The row's text shows the new count at once, before the list is redrawn.
                    helper.setText(R.id.goods_amount, "" + bean.getShopCarNum());

                }

            }
        } else {

            // A count of zero or less is clamped to 0 without touching the cart.
            bean.setShopCarNum(0);
            helper.setText(R.id.goods_amount, 0+"");
        }
    }

    /**
     * Raises the cart count, refusing at stock, at a minimum order above the stock or at a
     * positive purchase limit. Inventory that is not integer text counts as no stock.
     */
    private void add_data(ShopListBean.BodyBean.CollectListBean bean, BaseViewHolder helper){
        // Applies the same member-only check as reduce_data.
        if ("1".equals(bean.getMemberBuy()) && !("1".equals(SPUtils.getInstance().getString("vipState")))){
            ToastUtil.showShort(mContext, "该商品仅限会员购买");
            return;
        }
        // With inventory 10 and a count of 10, the add is refused. With inventory 2 and a minimum
        // of 3, it is refused even at a count of 0, because the minimum could never be filled.
        if (inventory(bean) <= bean.getShopCarNum() || inventory(bean) < bean.getMinAmount()) {
            ToastUtil.showShort(mContext, "已经达到最大库存购买数量");
        } else {
            // With a limit of 5 and a count of 5, the add is refused. A limit of 0 or below means
            // there is no limit.
            if (bean.getLimitAmount() <= bean.getShopCarNum() && bean.getLimitAmount()>0) {
                ToastUtil.showShort(mContext, "已经达到最大限购购买数量");
            } else {
                // The cart entry's count takes precedence over the bean's when an entry with this
                // ID exists.
                int data = bean.getShopCarNum();
                LogUtil.e("加法数量",""+ bean.getShopCarNum());
                for (int i = 0; i < NMainActivity.ysshopCarList.size(); i++) {
                    if (NMainActivity.ysshopCarList.get(i).getId().equals(bean.getId())) {
                        data = NMainActivity.ysshopCarList.get(i).getShopCarNum();
                    }
                }


                // On a first add, the bean object itself is appended to the cart. From then on the
                // row and the cart share one object, so both setShopCarNum calls below write to
                // it.
                if (data == 0) {
                    boolean isnew = true;
                    for (int i = 0; i < NMainActivity.ysshopCarList.size(); i++) {
                        if (bean.getId().equals(NMainActivity.ysshopCarList.get(i).getId())) {
                            isnew = false;
                        }
                    }

                    if (isnew) {
                        NMainActivity.ysshopCarList.add(bean);
                    }
                }


                for (int i = 0; i < NMainActivity.ysshopCarList.size(); i++) {

                    if (NMainActivity.ysshopCarList.get(i).getId().equals(bean.getId())) {
                        // The first add of an item with minimum 3 jumps from 0 to 3; otherwise the
                        // count rises by one, for example from 3 to 4.
                        if(bean.getMinAmount() > bean.getShopCarNum() && bean.getMinAmount() > 0){
                            data = bean.getMinAmount();
                        }else {
                            data++;
                        }
                        NMainActivity.ysshopCarList.get(i).setShopCarNum(data);
                        bean.setShopCarNum(data);
                        helper.setText(R.id.goods_amount, "" + NMainActivity.ysshopCarList.get(i).getShopCarNum());

                    }

                }
            }
        }


    }

    /**
     * Parses the inventory text. Null or non-integer text yields 0, so such an item is treated as
     * having no stock.
     */
    private int inventory(ShopListBean.BodyBean.CollectListBean bean){
        try {
            return Integer.parseInt(bean.getInventory());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * BigDecimal.valueOf uses the double's canonical string form, so 0.1 gives exactly 0.1 rather
     * than the long binary expansion of that double.
     */
    private BigDecimal getMoeny(double value){
        BigDecimal sellPrice = BigDecimal.valueOf(value);
        return sellPrice;
    }

}

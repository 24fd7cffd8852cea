/*
 * Binds each product row to its views and keeps the rows in step with a cart held in the static
 * NMainActivity.shopCarList. convertData fills the name, price, stock and limit labels, masking
 * prices with "***" unless the stored isboss value is "1", then copies the count of a cart entry
 * with the same id into the item. The plus and minus buttons check the stored isAddShopCar and
 * isAddOtherShopCar flags against the item's parent type before calling add_data or reduce_data.
 * Those methods change both the cart entry and the item, then the handler posts a refresh event
 * and redraws the list. A presale row sends a request whose reply is handled in OnResultData.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.ShopParYSActivity;
import com.fenvilin.hld.ui.dialog.ShopParDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *商品
 */

public class ShopListAdapter extends BaseDataAdapter<ShopListBean.BodyBean.CollectListBean,BaseViewHolder> {
    public ShopListAdapter(@Nullable List<ShopListBean.BodyBean.CollectListBean> data) {
        // Every row inflates adapter_vegetable2, and the list given here is the adapter's data,
        // which may be null as annotated.
        super(R.layout.adapter_vegetable2, data);
    }

    @Override
    protected Class getThisClass() {
        return ShopListAdapter.class;
    }

    @Override
    protected void convertData(final BaseViewHolder helper, final ShopListBean.BodyBean.CollectListBean item) {
        helper.setText(R.id.goods_name,item.getTitle());
        // The tv_pin_type label is shown only when the flag is exactly "1"; "0", any other value,
        // null and empty all hide it.
        if (!TextUtils.isEmpty(item.getVesselGroupFlag())){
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
        // Prices, stock and the VIP strip are shown only when the stored isboss string is "1"; any
        // other value takes the masked branch below.
        if (SPUtils.getInstance().getString("isboss").equals("1")){
            helper.setText(R.id.tv_inventory,"库存:"+item.getInventory());//库存
            helper.setText(R.id.goods_norms,"约"+item.getNorms()+item.getPriceUnit()+"/"+item.getVessel());//规格
            helper.setText(R.id.goods_price, "￥"+ item.getNormOneMoney()+"");//店铺单位售价费
            helper.setText(R.id.sellPrice, "￥" + item.getNormSellPrice()+"");//日常打包单价
            helper.setText(R.id.vip_goods_price,"优品汇VIP:￥"+item.getVipOneMoney()+"元/"+item.getPriceUnit());//VIP商品金额
            helper.setText(R.id.vip_sellPrice,"   ￥"+item.getVipSellPrice()+"元");//VIP打包单价
            // Green is the default here, and the member checks below may replace it with grey.
            helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#49c628"));
            // For a member-only item, a vipState of "1" shows the VIP strip in green; any other
            // vipState turns the row grey, replaces the VIP price with a members-only notice and
            // hides the VIP pack price. A non-member item shows the strip either way and is grey
            // only when vipState is not "1".
            if ("1".equals(item.getMemberBuy())){//是否仅限会员购买
                if ("1".equals(SPUtils.getInstance().getString("vipState"))){
                    helper.setGone(R.id.lin_vip,true);
                    helper.setText(R.id.vip_goods_price,"优品汇VIP:￥"+item.getVipOneMoney()+"元/"+item.getPriceUnit());//VIP商品金额
                    helper.setText(R.id.vip_sellPrice,"   ￥"+item.getVipSellPrice()+"元");//VIP打包单价
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#49c628"));
                }else {
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#e5e5e5"));
                    helper.setText(R.id.vip_goods_price,"本产品只限优品汇VIP购买");//VIP商品金额
                    helper.setGone(R.id.vip_sellPrice,false);
                }
            }else {
                if ("1".equals(SPUtils.getInstance().getString("vipState"))){
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#49c628"));
                    helper.setGone(R.id.lin_vip,true);
                }else {
                    helper.getView(R.id.lin_item).setBackgroundColor(Color.parseColor("#e5e5e5"));
                    helper.setGone(R.id.lin_vip,true);
                }
            }
            // When the normal and VIP unit prices are equal, the VIP strip is hidden, overriding
            // every choice made above.
            if (item.getNormOneMoney()==item.getVipOneMoney()){
                helper.setGone(R.id.lin_vip,false);
            }
        }else {
            // Users without the boss flag see "***" for every price, the norms and the stock, and
            // never see the VIP strip.
            helper.setText(R.id.goods_price, "￥" + "***"+ "元/" + item.getPriceUnit());//商品金额
            helper.setText(R.id.vip_goods_price, "￥" + "***"+ "元/" + item.getPriceUnit());//VIP商品金额
            helper.setText(R.id.goods_norms,"约"+"***"+"/"+ item.getVessel());//规格
            helper.setText(R.id.sellPrice, "￥" + "***" + "元");//日常打包单价
            helper.setText(R.id.vip_sellPrice, "￥" + "***" + "元");//VIP打包单价
            helper.setText(R.id.tv_inventory,"库存:"+"***");//库存
            helper.setGone(R.id.lin_vip,false);
        }
        try {
            // A sell price that parses to zero, such as "0" or "0.00", hides the whole row. Text
            // that does not parse is caught and leaves the row's visibility as it was.
            double sell=Double.parseDouble(item.getSellPrice());
            if (sell==0){
                helper.setGone(R.id.lin_item,false);
            }else {
                helper.setGone(R.id.lin_item,true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only for the boss role, so the "***" form set above stays for everyone else.
            if (SPUtils.getInstance().getString("isboss").equals("1")){
                helper.setText(R.id.goods_norms, "约" + item.getNorms()+item.getPriceUnit()+"/"+ item.getVessel());//规格
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A positive limit shows the label as 限购 followed by the limit and the vessel text; zero
        // or a negative value hides it.
        if (item.getLimitAmount()>0){
            helper.setGone(R.id.tv_is_xg,true);
            helper.setText(R.id.tv_is_xg,"限购"+item.getLimitAmount()+item.getVessel());
        }else {
            helper.setGone(R.id.tv_is_xg,false);
        }
        LogUtil.e("起购",""+item.getMinAmount());
        // The minimum order label follows the same rule: a positive minimum shows 起购 plus the
        // amount and vessel, otherwise it is hidden.
        if (item.getMinAmount()>0){
            helper.setGone(R.id.tv_is_qg,true);
            helper.setText(R.id.tv_is_qg,"起购"+item.getMinAmount()+item.getVessel());
        }else {
            helper.setGone(R.id.tv_is_qg,false);
        }
        //商品展示
        LogUtil.e("商品图片显示",item.getMainpic());
        Glide.with(mContext).load(item.getMainpic()).into(((ImageView) helper.getView(R.id.img_goods)));
        // When the shared cart has an entry with this id, its count overwrites the item's, so the
        // amount shown below comes from the cart; with no match the item keeps its own count.
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            if (NMainActivity.shopCarList.get(i).getId().equals(item.getId())){
                item.setShopCarNum(NMainActivity.shopCarList.get(i).getShopCarNum());
            }
        }

        helper.setText(R.id.goods_amount,""+item.getShopCarNum()+"");//购物车里面的数量
        //售罄
        try {
            // Only an inventory of exactly 0 shows the sold-out label. A non-integer inventory is
            // caught and leaves the label as it was.
            if (Integer.parseInt(item.getInventory())==0){
                helper.setGone(R.id.inventory_textview,true);
            }else {
                helper.setGone(R.id.inventory_textview,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A sale type of "1" hides the stock text and shows the presale block with its button;
            // any other value does the reverse.
            if ("1".equals(item.getSaleType())){
                helper.setGone(R.id.tv_inventory, false);
                helper.setGone(R.id.lin_ys, true);
                helper.setOnClickListener(R.id.tv_ys_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpParams params = new HttpParams();
                        params.put("itemId", item.getId());
                        // The item's count is cleared before the request is sent, and the tag
                        // passed here must match the one OnResultData checks.
                        item.setShopCarNum(0);
                        OKGOToolPost("预售详情","https://manager.shop.example//app/item/getAdvanceSaleItemInfo",params,helper,item);
                    }
                });
            }else {
                helper.setGone(R.id.tv_inventory, true);
                helper.setGone(R.id.lin_ys, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("  ");
                // Row clicks on presale items do nothing. Other items open ShopParDialog, whose
                // callback redraws the whole list.
                if ("1".equals(item.getSaleType())){

                }else {
                    ShopParDialog.getInstance(((Activity) mContext), item, new ShopParDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI(String priority) {
                            LogUtil.e("刷新商品列表数据");
                            ShopListAdapter.this.notifyDataSetChanged();
                        }
                    }).show();
                }
            }
        });
        //加号
        helper.setOnClickListener(R.id.add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("\n加号是否蔬菜可卖:"+SPUtils.getInstance().getBoolean("isAddShopCar")+";\n是否非蔬菜可卖:"+SPUtils.getInstance().getBoolean("isAddOtherShopCar")+";\n当前商品大类ID:"+item.getShopTypeParentId()+";\n蔬菜大类ID:"+SPUtils.getInstance().getString("ShopTypeID"));
                // When both flags are true, any item may be added. With only isAddShopCar, only
                // items whose parent type id equals the stored ShopTypeID are allowed; with only
                // isAddOtherShopCar, only items whose id differs are allowed. When both flags are
                // false, a not-in-ordering-time toast is shown. Each successful change posts the
                // refresh event.
                if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")||SPUtils.getInstance().getBoolean("isAddShopCar")){//蔬菜可卖,其它可卖,直接点击加入购物车
                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")){
                        add_data(item, helper);
                        EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                    }else {
                        if (SPUtils.getInstance().getBoolean("isAddShopCar")){
                            if (SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){
                                add_data(item, helper);
                                EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                            }else {
                                ToastUtil.showShort(mContext, "非蔬菜当前不在下单时间");
                            }
                        }
                        if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")){
                            if (!SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){
                                add_data(item, helper);
                                EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                            }else {
                                ToastUtil.showShort(mContext, "蔬菜当前不在下单时间");
                            }
                        }
                    }
                }else {//都不可卖,提示
                    ToastUtil.showShort(mContext, "当前不在下单时间");
                }
                // Every row is redrawn even when the press was refused, so each row re-reads its
                // count from the cart.
                ShopListAdapter.this.notifyDataSetChanged();

            }
        });
        //减号
        helper.setOnClickListener(R.id.reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("\n减号是否蔬菜可卖:"+SPUtils.getInstance().getBoolean("isAddShopCar")+";\n是否非蔬菜可卖:"+SPUtils.getInstance().getBoolean("isAddOtherShopCar")+";\n当前商品大类ID:"+item.getShopTypeParentId()+";\n蔬菜大类ID:"+SPUtils.getInstance().getString("ShopTypeID"));
                // The same flag and parent-type gating as the plus button, here leading to
                // reduce_data.
                if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")||SPUtils.getInstance().getBoolean("isAddShopCar")){//蔬菜可卖,其它可卖,直接点击减去购物车
                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")){
                        reduce_data(item, helper);
                        EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                    }else {
                        if (SPUtils.getInstance().getBoolean("isAddShopCar")){

                            if (SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){
                                reduce_data(item, helper);
                                EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                            }else {
                                ToastUtil.showShort(mContext, "非蔬菜当前不在下单时间");
                            }

                        }
                        if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")){
                            if (!SPUtils.getInstance().getString("ShopTypeID").equals(item.getShopTypeParentId())){
                                reduce_data(item, helper);
                                EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                            }else {
                                ToastUtil.showShort(mContext, "蔬菜当前不在下单时间");
                            }
                        }
                    }
                }else {//都不可卖,提示
                    ToastUtil.showShort(mContext, "当前不在下单时间");
                }
                ShopListAdapter.this.notifyDataSetChanged();
            }
        });

    }
    //加数据
    private void add_data(ShopListBean.BodyBean.CollectListBean item, BaseViewHolder helper){
        // Adds one unit, or jumps to the minimum order amount. Member-only items are refused
        // unless vipState is "1". Inventory that is not integer text counts as no stock, and a
        // minimum order above the stock is refused.
        if ("1".equals(item.getMemberBuy())&&!("1".equals(SPUtils.getInstance().getString("vipState")))){
            ToastUtil.showShort(mContext,"该商品仅限会员购买");
        }else {
            // Example: with an inventory of 3, a press is refused once the count reaches 3, and
            // every press is refused when the minimum is 5.
            if (inventory(item)<=item.getShopCarNum()||inventory(item)<item.getMinAmount()){
                ToastUtil.showShort(mContext,"已经达到最大库存购买数量");
            }else {
                // A positive limit caps the count: with a limit of 2 and 2 already chosen, the
                // press is refused. A limit of 0 means there is no cap.
                if (item.getLimitAmount() <= item.getShopCarNum()&&item.getLimitAmount()>0){//限购
                    ToastUtil.showShort(mContext,"已经达到最大限购购买数量");
                }else {
                    int shopAmount = item.getShopCarNum();
                    LogUtil.e("加法数量",""+item.getShopCarNum());
                    // When a cart entry with this id exists, its count takes the place of the
                    // item's own count.
                    for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                        if (NMainActivity.shopCarList.get(j).getId().equals(item.getId())){
                            shopAmount=NMainActivity.shopCarList.get(j).getShopCarNum();
                        }
                    }
                    if (shopAmount==0){
                        boolean bool=true;
                        for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                            // bool stays true only if no cart entry has this id, so the item joins
                            // the cart once.
                            bool=bool&&!item.getId().equals(NMainActivity.shopCarList.get(j).getId());
                        }
                        if (bool){
                            NMainActivity.shopCarList.add(item);
                        }
                    }
                    for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                        if (NMainActivity.shopCarList.get(i).getId().equals(item.getId())){//限量
                            // A press below a positive minimum jumps straight to the minimum: with
                            // a minimum of 5 and the item at 0, the count becomes 5, and the next
                            // press makes it 6. This check reads the item's count, not shopAmount.
                            if (item.getMinAmount()>item.getShopCarNum()&&item.getMinAmount()>0){
                                shopAmount=item.getMinAmount();
                            }else {
                                shopAmount++;
                            }
                            // The same count is written to the cart entry and to the item, so the
                            // row and the cart agree.
                            NMainActivity.shopCarList.get(i).setShopCarNum(shopAmount);
                            item.setShopCarNum(shopAmount);
                            helper.setText(R.id.goods_amount,""+NMainActivity.shopCarList.get(i).getShopCarNum());//购物车里面的数量
                        }
                    }
                }
            }
        }
    }
    //库存，不是整数文本时按无库存
    private int inventory(ShopListBean.BodyBean.CollectListBean item){
        try {
            return Integer.parseInt(item.getInventory());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    //减数据
    private void reduce_data(ShopListBean.BodyBean.CollectListBean item, BaseViewHolder helper){
        // Member-only items are refused unless vipState is "1", matching add_data.
        if ("1".equals(item.getMemberBuy())&&!("1".equals(SPUtils.getInstance().getString("vipState")))){
            ToastUtil.showShort(mContext,"该商品仅限会员购买");
        }else {
            int shopAmount = item.getShopCarNum();
            LogUtil.e("减法数量",""+item.getShopCarNum());
            // One unit is removed, except that a count at or below a positive minimum drops
            // straight to 0: with a minimum of 5, a count of 5 becomes 0 and 6 becomes 5. An entry
            // that reaches 0 is removed from the shared cart.
            if (shopAmount>0){
                for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                    if (NMainActivity.shopCarList.get(i).getId().equals(item.getId())){
                        if (item.getShopCarNum()<=item.getMinAmount()&&item.getMinAmount()>0){
                            shopAmount=0;
                        }else {
                            shopAmount--;
                        }
                        NMainActivity.shopCarList.get(i).setShopCarNum(shopAmount);
                        if (shopAmount==0){
                            NMainActivity.shopCarList.remove(i);
                        }
                        item.setShopCarNum(shopAmount);
                        helper.setText(R.id.goods_amount,""+item.getShopCarNum());//购物车里面的数量
                    }
                }
            }else {
                // A count that is already 0 or below is set to 0, and the cart is not touched.
                item.setShopCarNum(0);
                helper.setText(R.id.goods_amount,"0");//购物车里面的数量
            }
        }
    }
    /**
     * 金额转换为BigDecimal
     * @return
     */
    private BigDecimal getMoeny(double money){
        // BigDecimal.valueOf goes through the double's string form, so 0.1 stays 0.1 rather than
        // becoming its exact binary expansion.
        BigDecimal bigDecimal = BigDecimal.valueOf(money);
        return bigDecimal;
    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String data) {

    }

    @Override
    public void OnResultData(String tag, BaseViewHolder helper, String data, ShopListBean.BodyBean.CollectListBean item) {
        super.OnResultData(tag, helper, data, item);
        // Only the presale reply is handled. On success it opens ShopParYSActivity, putting the
        // item id as text under "id" and the item itself under "data"; on failure it shows the
        // server's message.
        if ("预售详情".equals(tag)){
            LogUtil.e("XXXXXXXXXXXXXXXXXXXXXXX");
            ResDataBean dataBeanPonse=gson.fromJson(data,ResDataBean.class);
            if (dataBeanPonse.isSuccess()){
                Intent intent=new Intent(mContext, ShopParYSActivity.class).putExtra("id",""+item.getId());
                intent.putExtra("data",item);
                mContext.startActivity(intent);
            }else {
                ToastUtil.showShort(mContext,dataBeanPonse.getMsg());
            }
        }


    }
}

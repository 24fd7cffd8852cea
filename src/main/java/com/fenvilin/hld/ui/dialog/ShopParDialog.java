/*
 * Shows one product's details in a full-screen dialog and lets the user change how many of it are
 * in the shopping cart. onCreate fills the views from the given item. The plus and minus buttons
 * read order-time flags and the vegetable category id from SPUtils, then call add_data or
 * reduce_data. Those two methods change the count on the item and on its matching entries in the
 * static NMainActivity.shopCarList, then show the new count. After each attempt, and on any
 * dismissal, a "刷新商品数据" MessageEvent goes out on EventBus so other screens can refresh.
 */
package com.fenvilin.hld.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品数量修改Dialog
 */
public class ShopParDialog extends Dialog {

    /**
     * Set by getInstance to the most recently created dialog; ShowDialog shows whatever this
     * holds, so it is shared by every caller in the process.
     */
    public static ShopParDialog instance;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;
    @BindView(R.id.dialog_name)
    TextView dialogName;
    @BindView(R.id.dialog_norms)
    TextView dialogNorms;
    @BindView(R.id.dialog_detal)
    TextView dialogDetal;
    @BindView(R.id.dialog_price)
    TextView dialogPrice;
    @BindView(R.id.dialog_inventory_tv)//库存
    TextView dialogInventoryTv;
    @BindView(R.id.dialog_reduce)
    ImageView dialogReduce;
    @BindView(R.id.dialog_num)
    TextView dialogNum;
    @BindView(R.id.dialog_add)
    ImageView dialogAdd;
    @BindView(R.id.dialog_img)
    CircleImageView dialogImg;
    /**
     * The item being edited; add_data and reduce_data change its shopCarNum in place, and add_data
     * may put this same object into NMainActivity.shopCarList.
     */
    ShopListBean.BodyBean.CollectListBean shopParData;
    private PriorityListener listener;
    Activity mActivity;

    /**
     * Runs before show, so the window settings apply when the dialog first appears: a transparent
     * decor and a match-parent size, so only the layout's own content and background are visible.
     */
    public ShopParDialog(@NonNull Activity context, ShopListBean.BodyBean.CollectListBean shopParData, PriorityListener listener) {
        super(context);
        this.listener = listener;
        this.shopParData = shopParData;
        this.mActivity = context;
        Window window = getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    /**
     * Each call builds a new dialog and replaces the static instance; an earlier dialog stays
     * alive only if the caller still holds it.
     */
    public static ShopParDialog getInstance(@NonNull Activity context, ShopListBean.BodyBean.CollectListBean shopParData, PriorityListener listener) {
        instance = new ShopParDialog(context, shopParData, listener);
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vegetable_detal);
        ButterKnife.bind(this);

        // Compared with String.equals below, so getWhetherWeight and getInventory must not return
        // null, or onCreate throws NullPointerException.
        String whetherWeight = shopParData.getWhetherWeight();
        String priceUnit = shopParData.getPriceUnit();//计价单位
        String vessel = shopParData.getVessel();//器皿
        String inventory = shopParData.getInventory();//库存
        if (whetherWeight.equals("0")) {
            // Example: norms 5, priceUnit "kg", vessel "box", cash pledge 10 gives "约5kg/box
            // 押金:10元/box".
            dialogNorms.setText("约" +shopParData.getNorms() + priceUnit +"/"+vessel + "  押金:" + shopParData.getCashPledge()+"元/" + vessel);
        } else {
            if (SPUtils.getInstance().getString("isboss").equals("1")) {
                dialogNorms.setText("约" + shopParData.getNorms() + priceUnit + "/" + vessel + "  押金:" + shopParData.getCashPledge()+"元/" + vessel);
            } else {
                dialogNorms.setText("约" + shopParData.getNorms() + priceUnit + "/" + vessel + "  押金:" + shopParData.getCashPledge()+"元/" + vessel);
            }
        }
        // Only the exact string "0" shows the stock label; any other value, such as "00", hides
        // it.
        if (inventory.equals("0")) {
            dialogInventoryTv.setVisibility(View.VISIBLE);
        }  else {
            dialogInventoryTv.setVisibility(View.GONE);
        }

        dialogDetal.setText(Html.fromHtml(shopParData.getIntro()));
        Glide.with(mActivity).load(shopParData.getMainpic()).into(dialogImg);
        dialogName.setText(shopParData.getTitle());
        if(!TextUtils.isEmpty("" + shopParData.getShopCarNum())){
            dialogNum.setText("" + shopParData.getShopCarNum());
        }else {
            dialogNum.setText("0");
        }

        // dismiss also fires the dismiss listener set at the end of onCreate, so closing here both
        // posts the refresh event and calls the listener with an empty string.
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopParDialog.this.dismiss();
                listener.refreshPriorityUI("");
            }
        });

        dialogPrice.setText("￥" + shopParData.getSellPrice());
        //商品加数量
        dialogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("\n加号是否蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddShopCar") + ";\n是否非蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddOtherShopCar")+";\n当前商品大类ID:"+shopParData.getShopTypeParentId()+";\n蔬菜大类ID:"+SPUtils.getInstance().getString("ShopTypeID"));
                // With neither flag set, no product can be ordered, whatever its category.
                if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") == false && SPUtils.getInstance().getBoolean("isAddShopCar") == false) {
                    ToastUtil.showShort(mActivity, "当前不在下单时间");
                } else {
                    // With both flags set, add_data runs without checking the item's category.
                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")) {
                        add_data(shopParData);
                        EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                    } else {
                        // Only the vegetable flag is set here: the item is accepted only if its
                        // parent type id equals the stored ShopTypeID. Example: inventory "3" with
                        // 3 in the cart gives the stock toast; a limitAmount of 2 with 2 in the
                        // cart gives the limit toast. A non-numeric inventory makes parseInt throw
                        // NumberFormatException.
                        if (SPUtils.getInstance().getBoolean("isAddShopCar")) {
                            if (SPUtils.getInstance().getString("ShopTypeID").equals(shopParData.getShopTypeParentId())) {
                                // 限购数量为0时不限购
                                int inventory = Integer.parseInt(shopParData.getInventory());//库存
                                if (inventory <= shopParData.getShopCarNum()) {
                                    ToastUtil.showShortToast("已经达到最大库存购买数量");
                                    return;
                                } else if (shopParData.getLimitAmount() <= shopParData.getShopCarNum() && shopParData.getLimitAmount() > 0) {
                                    ToastUtil.showShortToast("已经达到最大限购购买数量");
                                    return;
                                } else {
                                    add_data(shopParData);
                                    EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                                }
                            } else {
                                ToastUtil.showShort(mActivity, "非蔬菜当前不在下单时间");
                            }
                        }

                        // This branch is reached only when exactly one flag is set and it is
                        // isAddOtherShopCar, so the item is added only when its parent type id
                        // differs from ShopTypeID; a vegetable item gets a toast.
                        if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")) {
                            LogUtil.e("\n减号是否蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddShopCar") + ";\n是否非蔬菜可卖:" + SPUtils.getInstance().getBoolean("isAddOtherShopCar")+";\n当前商品大类ID:"+shopParData.getShopTypeParentId()+";\n蔬菜大类ID:"+SPUtils.getInstance().getString("ShopTypeID"));

                            if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") == false && SPUtils.getInstance().getBoolean("isAddShopCar") == false) {
                                ToastUtil.showShort(mActivity, "当前不在下单时间");
                            } else {
                                if (SPUtils.getInstance().getBoolean("isAddOtherShopCar") && SPUtils.getInstance().getBoolean("isAddShopCar")) {
                                    reduce_data(shopParData);
                                    EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                                } else {
                                    if (SPUtils.getInstance().getBoolean("isAddShopCar")) {
                                        if (SPUtils.getInstance().getString("ShopTypeID").equals(shopParData.getShopTypeParentId())) {
                                            reduce_data(shopParData);
                                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                                        } else {
                                            ToastUtil.showShort(mActivity, "非蔬菜当前不在下单时间");
                                        }
                                    }
                                    if (SPUtils.getInstance().getBoolean("isAddOtherShopCar")) {
                                        if (!SPUtils.getInstance().getString("ShopTypeID").equals(shopParData.getShopTypeParentId())) {
                                            add_data(shopParData);
                                            EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                                        } else {
                                            ToastUtil.showShort(mActivity, "蔬菜当前不在下单时间");
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        });
        //商品减数量
        dialogReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing is refused only when neither flag is set; the item's category is not
                // checked.
                if (SPUtils.getInstance().getBoolean("isAddShopCar") == false && SPUtils.getInstance().getBoolean("isAddOtherShopCar") == false) {
                    ToastUtil.showShortToast("当前不在下单时间");
                } else {
                    reduce_data(shopParData);
                    EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
                }
            }
        });
        // Fires on every dismissal, including back press, outside touch and the close button, so
        // the product list refreshes however the dialog ends.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
            }
        });
    }


    /**
     * Both arguments are ignored and the static instance is shown, so getInstance must have run
     * first or this throws NullPointerException.
     */
    public void ShowDialog(Activity mActivity, ShopListBean.BodyBean.CollectListBean friendData) {
        instance.show();
    }

    /**
     * Every add goes through the same checks in order: members-only items need vipState "1", then
     * stock, then the purchase limit, where a limit of 0 or less means no limit.
     */
    private void add_data(ShopListBean.BodyBean.CollectListBean shopParData) {
        if ("1".equals(shopParData.getMemberBuy()) && !"1".equals(SPUtils.getInstance().getString("vipState"))) {
            ToastUtil.showShort(mActivity, "该商品仅限会员购买");
        } else {
            int inventory = Integer.parseInt(shopParData.getInventory());//库存
            if (inventory <= shopParData.getShopCarNum()) {
                ToastUtil.showShort(mActivity, "已经达到最大库存购买数量");
            } else if (shopParData.getLimitAmount() <= shopParData.getShopCarNum() && shopParData.getLimitAmount() > 0) {
                ToastUtil.showShort(mActivity, "已经达到最大限购购买数量");
            } else {
                int Num = shopParData.getShopCarNum();
                boolean isAdd = true;
                // An item at count 0 is put into the shared cart list only if no entry with the
                // same id is already there, so pressing plus twice never adds the same id twice.
                if (shopParData.getShopCarNum() == 0) {
                    for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                        if (shopParData.getId().equals(NMainActivity.shopCarList.get(i).getId())) {
                            isAdd = false;
                            break;
                        } else {
                            isAdd = true;
                        }
                    }
                    if (isAdd) {
                        NMainActivity.shopCarList.add(shopParData);
                    }
                }
                // Every cart entry with a matching id gets the new count. The count jumps straight
                // to minAmount while it is below it, and otherwise grows by one. Example:
                // minAmount 3 and count 0 gives 3; the next press gives 4.
                for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                    if (NMainActivity.shopCarList.get(i).getId().equals(shopParData.getId())) {
                        if (shopParData.getMinAmount() > shopParData.getShopCarNum() && shopParData.getMinAmount() > 0) {
                            Num = shopParData.getMinAmount();
                        } else {
                            Num = Num + 1;
                        }
                        NMainActivity.shopCarList.get(i).setShopCarNum(Num);
                        shopParData.setShopCarNum(Num);
                        dialogNum.setText("" + NMainActivity.shopCarList.get(i).getShopCarNum());
                    }
                }
            }
        }
    }

    /**
     * Applies the same members-only check as add_data, so members-only items can't be reduced
     * without vipState "1" either.
     */
    private void reduce_data(ShopListBean.BodyBean.CollectListBean shopParData) {
        if ("1".equals(shopParData.getMemberBuy()) && !"1".equals(SPUtils.getInstance().getString("vipState"))) {
            ToastUtil.showShort(mActivity, "该商品仅限会员购买");
        } else {
            int Num = shopParData.getShopCarNum();
            if (Num > 0) {
                for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                    if (NMainActivity.shopCarList.get(i).getId().equals(shopParData.getId())) {
                        // At or below a positive minAmount, the whole quantity is dropped at once.
                        // Example: minAmount 3 and count 3 gives 0; count 4 gives 3.
                        if (shopParData.getShopCarNum() <= shopParData.getMinAmount() && shopParData.getMinAmount() > 0) {
                            Num = 0;
                        } else {
                            Num = Num - 1;
                        }
                        NMainActivity.shopCarList.get(i).setShopCarNum(Num);
                        // An entry whose count reaches 0 is taken out of the shared cart list, so
                        // the list holds only items with a positive count.
                        if (Num == 0) {
                            NMainActivity.shopCarList.remove(i);
                        }
                        shopParData.setShopCarNum(Num);
                        dialogNum.setText("" + shopParData.getShopCarNum());
                    }

                }
            } else {
                // A count of 0 or less is reset to 0 and the shared list is left unchanged.
                shopParData.setShopCarNum(0);
                dialogNum.setText("0");
            }
        }
    }

    private BigDecimal getMoeny(double money) {
        return BigDecimal.valueOf(money);
    }

    /**
     * Implemented by the creator of the dialog; the close button calls it with an empty string
     * after dismissing.
     */
    public interface PriorityListener {
        public void refreshPriorityUI(String priorityResult);
    }
}

/*
 * Shows the shopping cart as a bottom sheet half the screen tall, listing the items in the shared
 * NMainActivity.shopCarList and showing their count, total price and total deposit. A single
 * static instance is kept, and onCreate binds the views, wires the clear and commit buttons and
 * fills the list once. upShopCarData rebuilds the adapter and the totals from the shared list on
 * each call, and the commit button passes the last computed totals to CommitNewOrderActivity.
 * Clearing the cart and dismissing the dialog both post a refresh event on the default EventBus.
 */
package com.fenvilin.hld.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fenvilin.hld.Adapter.ShopCarListAdapter;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.common.utils.TimeUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.CommitNewOrderActivity;
import com.fenvilin.hld.ui.NMainActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShopCarDialog extends Dialog {
    @BindView(R.id.clearShopCar)
    LinearLayout clearShopCar;
    @BindView(R.id.shop_top)
    LinearLayout shopTop;
    @BindView(R.id.empty_shop)
    ImageView emptyShop;
    @BindView(R.id.rv_shop_car)
    RecyclerView rvShopCar;
    @BindView(R.id.pop_total_money)
    public TextView popTotalMoney;
    @BindView(R.id.pop_buy_time)
    TextView popBuyTime;
    @BindView(R.id.pop_commit_order)
    TextView popCommitOrder;
    @BindView(R.id.pop_shop_total_img)
    ImageView popShopTotalImg;
    @BindView(R.id.pop_shop_total)
    TextView popShopTotal;
    @BindView(R.id.pop_shop_total_doubleNum)
    TextView popShopTotalDoubleNum;
    @BindView(R.id.img_more_up)
    ImageView imgMoreUp;
    @BindView(R.id.img_more_down)
    ImageView imgMoreDown;
    @BindView(R.id.rl_noorder)
    RelativeLayout rlNoorder;
    @BindView(R.id.shopCar)
    LinearLayout shopCar;
    @BindView(R.id.tv_shop_car_num)
    TextView tvShopCarNum;//购物车数量



    /**
     * Owning activity, used to build list adapters and to start the order activity.
     */
    Activity  mActivity ;
    ShopCarListAdapter shopCarListAdapter;
    /**
     * Running totals, reset and refilled by upShopCarData and read by the commit button, so the
     * values sent are those of the last refresh.
     */
    private BigDecimal allMoney = new BigDecimal(0);
    private BigDecimal allDeposit = new BigDecimal(0);

    /**
     * BigDecimal.valueOf goes through the double's shortest string form, so 0.1 becomes exactly
     * 0.1 rather than its binary expansion.
     */
    private BigDecimal getMoeny(double moeny) {
        return BigDecimal.valueOf(moeny);
    }

    /**
     * Shared across the app; getInstance creates it once, and ShowDialog replaces it when show
     * throws.
     */
    public static ShopCarDialog instance;

    public ShopCarDialog(@NonNull Activity context) {
        super(context);
        mActivity =  context;

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//去掉dialog默认的padding
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The int cast truncates, so a 1920-pixel display gives a 960-pixel dialog.
        layoutParams.height = (int) (context.getWindowManager().getDefaultDisplay().getHeight()*0.5); //屏幕高度的一半
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;          //紧贴底部
        window.setAttributes(layoutParams);              //设置window属性

        setCanceledOnTouchOutside(true);               //点击外部可取消
    }

    /**
     * Only the first call's activity is used; later calls return the existing dialog whatever
     * context they pass.
     */
    public static ShopCarDialog getInstance(Activity context) {
        if (null == instance) {
            instance = new ShopCarDialog(context);
        }
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cztest_popwin2);
        ButterKnife.bind(this);

        rvShopCar.setLayoutManager(new LinearLayoutManager(mActivity));
        rvShopCar.setHasFixedSize(false);

        LogUtil.e("购物车列表", JSON.toJSONString(NMainActivity.shopCarList));
        // The adapter is built over the shared list, so other screens' changes to it appear once a
        // new adapter is set.
        shopCarListAdapter = new ShopCarListAdapter(mActivity, NMainActivity.shopCarList);
        rvShopCar.setAdapter(shopCarListAdapter);
        popBuyTime.setText("下单时间:" + SPUtils.getInstance().getString("startTime") + "-" + SPUtils.getInstance().getString("endTime"));
        if (NMainActivity.shopCarList.size() > 0) {
            emptyShop.setVisibility(View.GONE);
        } else {
            emptyShop.setVisibility(View.VISIBLE);
        }


        clearShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is replaced with a new object rather than emptied, so a new adapter is
                // built over the new reference.
                NMainActivity.shopCarList = new ArrayList<>();
                shopCarListAdapter = new ShopCarListAdapter(mActivity, NMainActivity.shopCarList);
                rvShopCar.setAdapter(shopCarListAdapter);
                emptyShop.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MessageEvent("刷新商品数据"));
            }
        });
        popCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordering needs three checks in turn: the stored "isboss" flag equals "1", the
                // current time is inside the stored start and end times, and the cart is not
                // empty.
                if (SPUtils.getInstance().getString("isboss").equals("1")) {
                    if (!TimeUtils.belongCalendar(SPUtils.getInstance().getString("startTime"), SPUtils.getInstance().getString("endTime"))) {
                        ToastUtil.showShortToast("不在开业时间");
                        return;
                    }
                    if (NMainActivity.shopCarList.size() > 0) {
                        Intent intent = new Intent(mActivity, CommitNewOrderActivity.class);
                        // Totals are sent as doubles, so the BigDecimal precision is not carried
                        // into the next activity.
                        intent.putExtra("money", allMoney.doubleValue());
                        intent.putExtra("deposit", allDeposit.doubleValue());
                        mActivity.startActivity(intent);
                    } else {
                        ToastUtil.showShortToast("购物车为空");
                    }
                } else {

                    ToastUtil.showShortToast("您审核还未通过，通过后可下单");
                }
            }
        });



        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //dialog消失时刷新商品数据
                EventBus.getDefault().post(new MessageEvent("刷新商品数据"));

            }
        });

        upShopCarData();
    }
        /**
         * Works on the static instance, not on this; if show throws, a fresh dialog is built for
         * the given activity and shown.
         */
        public  void ShowDialog(Activity context ){
            try {
                instance.show();
            } catch (Exception exception) {
                instance = new ShopCarDialog(context);
                instance.show();
                exception.printStackTrace();
            }
            // Runs on this object, which is not the shown dialog if instance was just replaced.
            upShopCarData();
        }

        /**
         * 刷新购物车界面数据
         */
       public void upShopCarData() {
           try {
               popBuyTime.setText("下单时间:"+SPUtils.getInstance().getString("startTime")+"-"+SPUtils.getInstance().getString("endTime"));
               if (NMainActivity.shopCarList.size()>0){
                   emptyShop.setVisibility(View.GONE);
               }else {
                   emptyShop.setVisibility(View.VISIBLE);
               }
               shopCarListAdapter = new ShopCarListAdapter(mActivity,NMainActivity.shopCarList);
               rvShopCar.setAdapter(shopCarListAdapter);

               // The badge shows the sum of item quantities, not the number of rows: two rows with
               // quantities 2 and 3 show 5.
               if (NMainActivity.shopCarList.size()>0){
                   tvShopCarNum.setVisibility(View.VISIBLE);
                   int count =0;
                   for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                       count +=   NMainActivity.shopCarList.get(i).getShopCarNum();
                   }
                   tvShopCarNum.setText(count+"");
               }else {
                   tvShopCarNum.setVisibility(View.GONE);
               }

               allMoney = new BigDecimal(0);
               allDeposit = new  BigDecimal(0);

               for (int i = 0; i <NMainActivity.shopCarList.size() ; i++) {
                   // Adding once per unit equals price times quantity: sellPrice "12.5" and
                   // cashPledge 3.0 with quantity 2 give 25.0 and 6.0, shown as "￥25.0+6.0".
                   for (int j = 0; j <NMainActivity.shopCarList.get(i).getShopCarNum() ; j++) {
                       allMoney = allMoney.add(getMoeny(Double.parseDouble(NMainActivity.shopCarList.get(i).getSellPrice())));
                       allDeposit = allDeposit.add(getMoeny(NMainActivity.shopCarList.get(i).getCashPledge()));
                   }
               }

               /*不是老板不显示价格*/
               if (SPUtils.getInstance().getString("isboss").equals("1")) {
                   popTotalMoney.setText("￥" + allMoney+"+"+allDeposit);
               } else {
                   popTotalMoney.setText("￥***"  +" +"+ allDeposit);
               }
           } catch (Exception e) {
               e.printStackTrace();
           }

       }



}

/*
 * Shows the shopping cart kept in the static NMainActivity.shopCarList, totals its price and
 * deposit, and gates checkout. initBaseView attaches a ShopCarListAdapter, wires the clear and
 * commit buttons, then calls upShopCarData. upShopCarData recomputes the allMoney and allDeposit
 * fields and refreshes the total text, the empty-cart image and the adapter. The commit handler
 * reads those fields and passes them to CommitNewOrderActivity, so upShopCarData must run after
 * each cart change for checkout to see current totals. Permission to order comes from the SPUtils
 * keys isboss, isAddOtherShopCar and isAddShopCar.
 */
package com.fenvilin.hld.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenvilin.hld.Adapter.ShopCarListAdapter;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataFragment;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.CommitNewOrderActivity;
import com.fenvilin.hld.ui.NMainActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IndexFragment3 extends BaseDataFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.clearShopCar)
    LinearLayout clearShopCar;
    @BindView(R.id.shop_top)
    LinearLayout shopTop;
    @BindView(R.id.empty_shop)
    ImageView emptyShop;
    @BindView(R.id.rv_shop_car)
    RecyclerView rvShopCar;
    @BindView(R.id.pop_total_money)
    TextView popTotalMoney;
    @BindView(R.id.pop_buy_time)
    TextView popBuyTime;
    @BindView(R.id.pop_commit_order)
    TextView popCommitOrder;
    @BindView(R.id.pop_shop_total)
    TextView popShopTotal;
    @BindView(R.id.pop_shop_total_doubleNum)
    TextView popShopTotalDoubleNum;
    @BindView(R.id.img_more_up)
    ImageView imgMoreUp;
    @BindView(R.id.img_more_down)
    ImageView imgMoreDown;
    @BindView(R.id.rl_noorder)
    LinearLayout rlNoorder;

    /**
     * Holds the list object that NMainActivity.shopCarList referenced when the adapter was built;
     * the clear button replaces it, and upShopCarData reuses it when it already exists.
     */
    ShopCarListAdapter shopCarListAdapter;


    /**
     * Running totals rebuilt from zero by each upShopCarData call; the commit button sends their
     * last computed values, not a fresh sum.
     */
    private BigDecimal allMoney= new BigDecimal(0);
    private BigDecimal allDeposit= new BigDecimal(0);

    @Override
    protected Class getThisClass() {
        return IndexFragment3.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_index3;
    }

    @Override
    protected void initBaseView(View view) {
        rvShopCar.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list height changes as items are added or cleared, so RecyclerView is told not to
        // assume a fixed size.
        rvShopCar.setHasFixedSize(false);
        LogUtil.e("购物车列表",JSON.toJSONString(NMainActivity.shopCarList));
        shopCarListAdapter= new ShopCarListAdapter(mActivity,NMainActivity. shopCarList);
        rvShopCar.setAdapter(shopCarListAdapter);

        popBuyTime.setText(  SPUtils.getInstance().getString("openTimeStr"));
        if (NMainActivity.shopCarList.size()>0){
            emptyShop.setVisibility(View.GONE);
        }else{
            emptyShop.setVisibility(View.VISIBLE);
        }
        // Clearing assigns a new empty list instead of emptying the old one, so the existing
        // adapter would still show the old items; that is why a new adapter is attached. The
        // MessageEvent lets EventBus subscribers elsewhere refresh their product data.
        clearShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NMainActivity. shopCarList=new ArrayList<>();
                shopCarListAdapter= new ShopCarListAdapter(mActivity,NMainActivity.   shopCarList);
                rvShopCar.setAdapter(  shopCarListAdapter);
                emptyShop.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MessageEvent( "刷新商品数据"));
            }
        });

        popCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checkout needs isboss equal to "1". Then isAddOtherShopCar being true skips the
                // opening-hours check; otherwise isAddShopCar must be true. In both paths the cart
                // must be non-empty. Example: isboss "1", isAddOtherShopCar false and isAddShopCar
                // false give the not-open toast even with items in the cart.
                if(SPUtils.getInstance().getString("isboss").equals("1")){
                    if(SPUtils.getInstance().getBoolean("isAddOtherShopCar"))
                    {
                        if (NMainActivity.shopCarList.size()>0){
                            Intent i = new Intent(mActivity, CommitNewOrderActivity.class);
                            i.putExtra("money",allMoney.doubleValue());
                            i.putExtra("deposit",allDeposit.doubleValue());
                            mActivity.startActivity(i);
                        }else{
                            ToastUtil.showShortToast("购物车为空");
                        }
                    }else{
                        if(SPUtils.getInstance().getBoolean("isAddShopCar")) //判断是否在开业时间
                        {
                            if (NMainActivity.shopCarList.size()>0){
                                Intent i = new Intent(mActivity, CommitNewOrderActivity.class);
                                i.putExtra("money",allMoney.doubleValue());
                                i.putExtra("deposit",allDeposit.doubleValue());
                                mActivity.startActivity(i);
                            }else{
                                ToastUtil.showShortToast("购物车为空");
                            }
                        }else{
                            ToastUtil.showShortToast("不在开业时间");
                        }

                    }

                }else{
                    ToastUtil.showShortToast("您审核还未通过，通过后可下单");
                }
            }
        });


        upShopCarData();

    }
    /**
     * BigDecimal.valueOf goes through Double.toString, so 12.5 or 0.1 become exactly those
     * decimals rather than the long binary expansion new BigDecimal(double) would give, which
     * keeps the summed totals short.
     */
    private  BigDecimal getMoeny(double money){

        return  java.math.BigDecimal.valueOf(    money);
    }


    public void upShopCarData(){
        allMoney= new BigDecimal(0);
        allDeposit = new BigDecimal(0);

        // Each line adds its unit price and deposit once per unit of getShopCarNum. Example: one
        // item with sellPrice "12.5", cashPledge 3.0 and quantity 2 gives allMoney 25.0 and
        // allDeposit 6.0, shown as ￥25.0+6.0. A quantity of zero adds nothing.
        for (int i = 0; i <NMainActivity. shopCarList.size(); i++) {
 for (int j =0; j < NMainActivity.shopCarList.get(i).getShopCarNum(); j++) {
     // sellPrice is a string, and parseDouble throws NumberFormatException if it is not a number,
     // which stops the whole refresh.
     allMoney=allMoney.add(getMoeny(  Double.parseDouble( NMainActivity.shopCarList.get(i).getSellPrice()))) ;
       allDeposit=  allDeposit.add( getMoeny(NMainActivity.shopCarList.get(i).getCashPledge()));
      }
  }
        if(SPUtils.getInstance().getString("isboss").equals("1")) {
            popTotalMoney.setText("￥" + allMoney + "+" + allDeposit);
        }else{
            // Users whose isboss is not "1" see the price masked and only the deposit.
            popTotalMoney.setText("￥***"  + " +"+ allDeposit);
        }

        popBuyTime.setText(  SPUtils.getInstance().getString("openTimeStr"));

        if (NMainActivity.shopCarList.size()>0){
            emptyShop.setVisibility(View.GONE);
        }else{
            emptyShop.setVisibility(View.VISIBLE);
        }
        LogUtil.e("XXXXX", ">>>>>>>>>>>>>>>>>>"+NMainActivity.shopCarList.size() );
        // The adapter is normally set by initBaseView. When it exists, the current list is handed
        // to onDataNoChanger so the adapter follows a list that the clear button replaced.
        if(shopCarListAdapter==null){
            shopCarListAdapter= new ShopCarListAdapter(mActivity,NMainActivity.   shopCarList);
            rvShopCar.setAdapter(  shopCarListAdapter);
        }else{

            shopCarListAdapter.onDataNoChanger(NMainActivity.  shopCarList);

        }

    }


    @Override
    public void OnResultData(String action, String t) {

    }
}

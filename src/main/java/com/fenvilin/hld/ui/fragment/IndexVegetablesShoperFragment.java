/*
 * Shows a two-pane shop screen: the left list holds the categories under the parent id, and the
 * right list holds the goods of the selected category, or recharge cards when code is "0" and the
 * first entry is chosen. Every request goes through OKGOToolPost with a tag string, and
 * OnResultData branches on that same tag. The category response rebuilds mList, selects the entry
 * at num and loads its content, so num is shared by the click listener, the load-more handler and
 * each category reload. A second pull-up on a shown list moves to the next category, and past the
 * last one it selects the next tab of the parent fragment. Pull-down reloads the goods and the
 * account flags, which can prune NMainActivity.shopCarList or send the user to login.
 */
package com.fenvilin.hld.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alipay.sdk.pay.demo.PayResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenvilin.hld.Adapter.LeftTypeAdapter;
import com.fenvilin.hld.Adapter.SellCardAdapter;
import com.fenvilin.hld.Adapter.ShopListAdapter;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.SellCardBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.Bean.ShopTypeBean;
import com.fenvilin.hld.Bean.SystemTimeBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataFragment;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.LoginActivity;
import com.fenvilin.hld.ui.MineOrderActivity;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class IndexVegetablesShoperFragment extends BaseDataFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_left_data)
    RecyclerView rvLeftData;
    @BindView(R.id.rv_right_data)
    RecyclerView rvRightData;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.srl_data)
    SmartRefreshLayout srlData;
    private LeftTypeAdapter leftTypeAdapter;
    /**
     * Set to null when the recharge-card adapter replaces it on the right list, so the next goods
     * list builds a new ShopListAdapter instead of updating a detached one.
     */
    ShopListAdapter mAdapter;

    @Override
    protected Class getThisClass() {
        return IndexVegetablesShoperFragment.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_index2;
    }

    String code,id;
    IndexNewMainFragment mFragment;

    /**
     * id becomes the parentId of the category request, code "0" puts a recharge-card entry in
     * front of the categories, and mFragment supplies the tabs that load-more advances.
     */
    @SuppressLint("ValidFragment")
    public IndexVegetablesShoperFragment(String id,String code, IndexNewMainFragment mFragment) {
        this.code = code;
        this.id = id;
        this.mFragment = mFragment;
    }

    @Override
    protected void initBaseView(View view) {
        rvRightData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRightData.setHasFixedSize(false);
        rvLeftData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeftData.setHasFixedSize(true);
        srlData.setOnRefreshLoadMoreListener(this);
        // The category response picks the entry at num and triggers the first goods or card
        // request, so the right list waits on this call.
        getShopType();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but getShopList sends nothing until a category has set typeId.
        getShopList();
    }

    /**
     * num is kept, so when the list reloads the category at the same index is selected again.
     */
    public void ReshItemType() {
        getShopType();
    }

    PayDialog dialog;
    /**
     * Index into mList of the selected category; the click listener, the load-more handler and the
     * category response all read or write it.
     */
    int num = 0;
    String resultInfoNo;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1: {

                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        resultInfoNo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            EventBus.getDefault().post(new MessageEvent("支付成功"));

                        } else {
                            EventBus.getDefault().post(new MessageEvent("支付失败"));
                        }
                        break;
                    }
                    case 2:
                        dialog = new PayDialog(mActivity, 1);
                        dialog.show();
                        // Even with zero delay, message 4 runs only after this message returns, so
                        // the dialog is already shown when it is dismissed.
                        mHandler.sendEmptyMessageDelayed(4, 0);
                        break;
                    case 3:
                        dialog = new PayDialog(mActivity, 0);
                        dialog.show();
                        mHandler.sendEmptyMessageDelayed(5, 0);
                        break;
                    case 4:
                        // Sets the shared flag Code.IS_SHOW_NEW from Code.SHOP_TYPE: 2 when the
                        // shop type is 2, otherwise 1.
                        if (Code.SHOP_TYPE == 2) {
                            Code.IS_SHOW_NEW = 2;
                        }else {
                            Code.IS_SHOW_NEW = 1;
                        }

                        dialog.dismiss();
                        if (Code.SHOP_TYPE == 2) {
                            if (Code.IS_SHOW_NEW != 1) {
                            }
                        }
                        break;
                    case 5:
                        Code.IS_SHOW_NEW = 1;
                        // Case 5 resets the flag to 1 and opens the order list before closing the
                        // dialog.
                        startActivity(MineOrderActivity.class);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * "1" means the next pull-up only arms the category switch; "2" means the next pull-up moves
     * to the next category. ShowShopList sets it back to "1".
     */
    private String loadType = "1";

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉刷新数据
        getShopList();
        HttpParams params = new HttpParams();
        params.put("userId", SPUtils.getInstance().getString("id"));
        // Also asks for the account flags; the reply is handled by the "用户必要信息" branch of
        // OnResultData.
        OKGOToolPost("用户必要信息","https://manager.shop-server.example//app/agreement/getOrderFlag",params);

        // The spinner ends at once and does not wait for either response.
        refreshlayout.finishRefresh(0);


    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // No paging happens here. After a list shows, the first pull-up only sets loadType to "2";
        // the second sends message 1, which selects the next category.
        refreshlayout.finishLoadMore(0);
        if ("2".equals(loadType)) {
            handler.sendEmptyMessageDelayed(1, 0);
        } else if ("1".equals(loadType)) {
            loadType = "2";
        }

    }

    /**
     * Message 1 advances the selection by one category, and message 2 scrolls the right list back
     * to the top.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ///左右联动
                if (num < mList.size() - 1) {
                    num++;
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsCheck("0");
                    }
                    mList.get(num).setIsCheck("1");
                    leftTypeAdapter.onDataNoChanger(mList);
                    smoothMoveToPosition(rvLeftData, num);
                    // Follows the same card-or-goods rule as the click listener in OnResultData.
                    if ("0".equals(code)){
                        if (num == 0){
                            getSellCardList();
                        }else {
                            typeId = mList.get(num).getId();
                            getShopList();
                        }
                    }else {
                        typeId = mList.get(num).getId();
                        getShopList();
                    }



                } else {
                    LogUtil.e("当前大类》" + mFragment.tabs.getTabCount() + ";" + mFragment.tabs.getSelectedTabPosition());
                    // Selects a tab only when one exists after the current one; on the last tab
                    // nothing happens.
                    if (mFragment.tabs.getSelectedTabPosition() < mFragment.tabs.getTabCount() - 1) {
                        mFragment.tabs.getTabAt(mFragment.tabs.getSelectedTabPosition() + 1).select();
                    }
                }

            } else if (msg.what == 2) {
                smoothMoveToPosition(rvRightData, 0);
            }
        }
    };


    public void getSellCardList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid", SPUtils.getInstance().getString("id") + "");
        // Always asks for the first page; no later page is requested.
        httpParams.put("pageNo", "1");
        OKGOToolPost("获取充值列表", "https://manager.shop-server.example//app/item/sellCardList", httpParams);
    }


    public void getShopList() {//获取商品列表
        // Skips the request while typeId is null or empty, that is, before any category is chosen
        // or after the card list has cleared it.
        if (!TextUtils.isEmpty(typeId)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("typeid", typeId);
            httpParams.put("userId", SPUtils.getInstance().getString("id") + "");
            // Up to 100 items come in one request, and no further page is fetched.
            httpParams.put("pageSize", 100);
            OKGOToolPost("获取商品列表", "https://manager.shop-server.example//app/item/itemList", httpParams);
        }
    }

    public void getShopType() {//获取大类id(最顶层大类id)
        HttpParams httpParams = new HttpParams();
        httpParams.put("parentId", id);
        OKGOToolPost("获取商品分类", "https://manager.shop-server.example//app/item/getItemType", httpParams);

    }

    ShopTypeBean shopTypeBean;
    ShopListBean shopListBean;
    /**
     * Entries of the left list; the click listener reads this field, so it always works on the
     * latest list from the category response.
     */
    List<ShopTypeBean.BodyBean.TypeBean> mList = new ArrayList<>();
    private String typeId;

    /**
     * Delivered on the main thread; any other message text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        //刷新商品数据
        if ("刷新商品数据".equals(message.getMessage())) {
            getShopList();
        }
    }


    /**
     * Reuses the adapter when it exists, queues message 2 so the list scrolls back to the top a
     * second later, toggles the empty view and resets loadType.
     */
    private void ShowShopList(List<ShopListBean.BodyBean.CollectListBean> numList) {
        //显示右边的商品列表
        LogUtil.e("商品列表的数据长度", numList.size() + "");
        if (mAdapter == null) {
            mAdapter = new ShopListAdapter(numList);
            rvRightData.setAdapter(mAdapter);
        } else {
            mAdapter.onDataNoChanger(numList);
        }

        handler.sendEmptyMessageDelayed(2, 1000);
        if (numList.size() > 0) {
            flNodata.setVisibility(View.GONE);
        } else {
            flNodata.setVisibility(View.VISIBLE);
        }
        loadType = "1";
    }


    @Override
    public void OnResultData(String requestId, String result) {
        if ("获取充值列表".equals(requestId)) {
            SellCardBean sellCardBean = gson.fromJson(result, SellCardBean.class);
            SellCardAdapter adapter = new SellCardAdapter(sellCardBean.getBody().getCollectList(),mHandler);
            rvRightData.setAdapter(adapter);
            // the goods adapter is off the list now: the next goods list sets a new one
            mAdapter = null;
            // With typeId cleared, onStart and the refresh event no longer reload goods over the
            // card list until a category is chosen again.
            typeId = null;
            if (sellCardBean.getBody().getCollectList().size() > 0) {
                flNodata.setVisibility(View.GONE);
            } else {
                flNodata.setVisibility(View.VISIBLE);
            }
        }
        if ("获取商品分类".equals(requestId)) {//获取商品分类
            shopTypeBean = gson.fromJson(result, ShopTypeBean.class);
            // In card mode the synthetic entry sits at index 0, so the server category at index k
            // is shown at position k + 1. In the other mode mList is the bean's own list.
            mList = new ArrayList<>();
            if ("0".equals(code)){//进入购卡专区
                ShopTypeBean.BodyBean.TypeBean typeBean = new ShopTypeBean.BodyBean.TypeBean();
                typeBean.setIsCheck("0");
                typeBean.setName("充值卡");
                typeBean.setId("003");
                mList.add(typeBean);
                mList.addAll(shopTypeBean.getBody().getType());
            }else {//进入商品分类
                mList = shopTypeBean.getBody().getType();
            }



            if (leftTypeAdapter == null) {
                leftTypeAdapter = new LeftTypeAdapter(mList);
                rvLeftData.setAdapter(leftTypeAdapter);

            } else {
                leftTypeAdapter.onDataNoChanger(mList);
            }
            // Set again on each category response, replacing the previous listener.
            leftTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsCheck("0");
                    }
                    mList.get(position).setIsCheck("1");
                    leftTypeAdapter.onDataNoChanger(mList);

                    num = position;
                    if ("0".equals(code)){//进入购卡专区
                        if (num == 0){
                            getSellCardList();
                        }else {
                            typeId = mList.get(num).getId();
                            getShopList();
                        }
                    }else {//进入商品
                        typeId = mList.get(num).getId();
                        getShopList();
                    }
                }
            });
            // Reapplies the selection at num and loads its content; if num is out of range or the
            // list is empty, the exception is printed and nothing is loaded.
            try {
                for(int i=0;i<mList.size();i++){
                    mList.get(i).setIsCheck("0");
                }
                mList.get(num).setIsCheck("1");

                leftTypeAdapter.onDataNoChanger(mList);
                if ("0".equals(code)){
                    if (num == 0){
                        getSellCardList();
                    }else {
                        typeId = mList.get(num).getId();
                        getShopList();
                    }
                }else {
                    typeId = mList.get(num).getId();
                    getShopList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("获取商品列表".equals(requestId)) {
            shopListBean = gson.fromJson(result, ShopListBean.class);
            ShowShopList(shopListBean.getBody().getCollectList());
        }

        if ("用户必要信息".equals(requestId)) {
            SystemTimeBean bean = gson.fromJson(result, SystemTimeBean.class);
            // On success the flags, VIP state, phone and pay password go into SPUtils; on failure
            // the stored data is cleared and the login screen opens.
            if (bean.isSuccess()) {
                boolean orderFlag = bean.getBody().isOrderFlag();
                SPUtils.getInstance().put("isAddShopCar",orderFlag);//是否可加购
                boolean otherOrderFlag = bean.getBody().isOtherOrderFlag();
                SPUtils.getInstance().put("isAddOtherShopCar",otherOrderFlag);//是否可加购其他
                LogUtil.e("\n加号是否蔬菜可卖:"+SPUtils.getInstance().getBoolean("isAddShopCar")
                        +";\n是否非蔬菜可卖:"+SPUtils.getInstance().getBoolean("isAddOtherShopCar")
                        +";\n"+bean.getBody().isOrderFlag()
                        +";"+bean.getBody().isOtherOrderFlag());

                //VIP标识
                SPUtils.getInstance().put("vipState", bean.getBody().getVipState());
                //VIP到期时间
                SPUtils.getInstance().put("validityTime", bean.getBody().getValidityDay()+"");

                // Removes cart items whose parent type id equals the stored ShopTypeID; the next
                // loop removes all the others when otherOrderFlag is false.
                if (!orderFlag){
                    for (int i=0;i<NMainActivity.shopCarList.size();i++){
                        if (SPUtils.getInstance().getString("ShopTypeID").equals(NMainActivity.shopCarList.get(i).getShopTypeParentId())){
                            NMainActivity.shopCarList.remove(NMainActivity.shopCarList.get(i));
                            // 删除后下一项移到当前下标
                            i--;
                        }
                    }
                }

                if (!otherOrderFlag){
                    for (int i=0;i<NMainActivity.shopCarList.size();i++){
                        if (!SPUtils.getInstance().getString("ShopTypeID").equals(NMainActivity.shopCarList.get(i).getShopTypeParentId())){
                            NMainActivity.shopCarList.remove(NMainActivity.shopCarList.get(i));
                            i--;
                        }
                    }
                }


                //保存手机号
                SPUtils.getInstance().put("mobile", bean.getBody().getPhone()+"");

                // A non-empty stored loginType that differs from the server's device id clears all
                // prefs, starts LoginActivity with CLEAR_TOP and SINGLE_TOP, and finishes the host
                // activity.
                if (bean.getBody().getDeviceId() != null) {
                    ///判断登录设备ID是否改变
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("loginType"))
                            &&!SPUtils.getInstance().getString("loginType").equals(bean.getBody().getDeviceId()+"")){
                        ToastUtil.showShort(mActivity, "您的账号在其他设备登录");
                        SPUtils.getInstance().clear();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }

                try {
                    // When the server sends no wallet password, the value stored under loadPwd is
                    // used instead.
                    if (bean.getBody().getWalletPassword() == null) {
                        SPUtils.getInstance().put("setPayPwd",
                                SPUtils.getInstance().getString("loadPwd"));
                    } else {
                        SPUtils.getInstance().put("setPayPwd",
                                bean.getBody().getWalletPassword());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A failed response clears the stored data, opens the login screen and finishes
                // the host activity.
                if (getThisClass() != LoginActivity.class){
                    SPUtils.getInstance().clear();
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }

            }
        }


    }

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Three cases, for example with items 3 to 8 visible. For target 1 the list scrolls to the
        // position. For target 5 it scrolls by the top offset of child 2, which brings item 5 to
        // the top. For target 10 it scrolls toward the position and stores the target in
        // mToPosition and mShouldScroll.
        if (position < firstItem) { // 跳转位置在第一个可见项之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) { // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else { // 跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    private int mToPosition;
    private boolean mShouldScroll;
}

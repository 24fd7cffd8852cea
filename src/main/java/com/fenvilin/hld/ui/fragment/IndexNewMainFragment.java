/*
 * Runs a home screen: each resume posts category, opening-time and notice requests through
 * OKGOToolPost, and OnResultData handles each reply by the same task tag. The category reply
 * builds one child page and tab per category whose remarks are empty, fills a five-column category
 * grid with the same list, then asks for the user's authentication state, whose reply refreshes
 * every page. Cart totals are rebuilt from the shared NMainActivity.shopCarList. Tabs can also be
 * switched by event bus messages, toType and the grid callback, and tabAdapter being null marks
 * tabs that are not built yet.
 */
package com.fenvilin.hld.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.AdapterDiscount;
import com.fenvilin.hld.Adapter.IndexTabAdapter;
import com.fenvilin.hld.Adapter.ItemAdapter;
import com.fenvilin.hld.Bean.ActivityReductionBean;
import com.fenvilin.hld.Bean.DiscountBean;
import com.fenvilin.hld.Bean.IS_RZBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.Bean.ShopNoticeListBean;
import com.fenvilin.hld.Bean.ShopStaseBean;
import com.fenvilin.hld.Bean.TimesetOpenBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataFragment;
import com.fenvilin.hld.common.libs.okgo.utils.MD5Utils;
import com.fenvilin.hld.common.utils.ForcedTextView;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.SearchActivity;
import com.fenvilin.hld.ui.SearchListActivity2;
import com.fenvilin.hld.ui.dialog.ShopCarDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexNewMainFragment extends BaseDataFragment implements ItemAdapter.OnMClickListener{
    /**
     * Totals rebuilt from zero on each refresh; each cart item adds its price and deposit once per
     * unit in the cart.
     */
    private BigDecimal allMoney = new BigDecimal(0.0);
    private BigDecimal allDeposit = new BigDecimal(0.0);

    @BindView(R.id.discount_title1) ForcedTextView discountTitle1;
    @BindView(R.id.edit_queryVegetable) TextView editQueryVegetable; // 搜索框
    @BindView(R.id.fl_search) FrameLayout flSearch;
    @BindView(R.id.lin_search) FrameLayout linSearch; //搜索布局

    @BindView(R.id.tabs) TabLayout tabs;

    //分类标题
    public static String[] mTitles = {"蔬菜", "蔬菜1", "蔬菜2", "蔬菜3", "蔬菜4", "蔬菜5", "蔬菜6", "蔬菜7","蔬菜8"};
    @BindView(R.id.viewpager) ViewPager viewpager;


    /**
     * Grid adapter created after each category reply over titleList.
     */
    ItemAdapter mAdapter;
    /**
     * Null until the first category reply; after that, index i is the page for tab i.
     */
    List<IndexVegetablesShoperFragment> mFragments;

    /**
     * title holds the category name passed to SelectType; after the categories load, the tab with
     * an equal name is selected.
     */
    String time, title, isBoss ; // 配送时间
    ShopStaseBean shopStaseBean; // 商铺总类bean类
    TimesetOpenBean timesetOpenBean; //开业时间bean

    /**
     * Counts taps on the search frame: the first tap shows the keyboard, and each later tap starts
     * a search.
     */
    int editNum = 0;

    private String startTime = "";
    private String endTime = "";

    /**
     * Position of the tab last selected or reselected.
     */
    private int tabNum = 0;

    /**
     * One map per shown category with keys "name", "img" and "id", in tab order, so grid positions
     * equal tab positions.
     */
    ArrayList<Map<String, String>> titleList = new ArrayList<>();

    /**
     * Null means initTab still has to build the pages and the adapter; onDestroy sets it back to
     * null.
     */
    public IndexTabAdapter tabAdapter;
    /**
     * Tab index selected when the tabs are first built; 0 unless toType set it earlier.
     */
    int code = 0;

    @BindView(R.id.lin_down) FrameLayout linDown;
    @BindView(R.id.rv_item_data) RecyclerView rvItemData;
    @BindView(R.id.lin_item_data) LinearLayout linItemData;
    @BindView(R.id.tv_item_data) TextView tvItemData;
    Unbinder unbinder;



    @Override
    protected int setLayoutView() {
        return R.layout.activity_index_main;
    }

    @Override
    protected void initBaseView(View rootView) {
        LogUtil.e("3DES加密串USERID", SPUtils.getInstance().getString("id"));
        LogUtil.e("3DES加密串MD5", MD5Utils.encode(SPUtils.getInstance().getString("id")));

        // Starts with an empty shared cart list and drops the cached cart dialog instance.
        NMainActivity.shopCarList = new ArrayList<>();
        ShopCarDialog.instance = null;
        mActivity = getActivity();

        // Example: tap 1 focuses the box and shows the keyboard; tap 2 with empty text shows a
        // toast and returns, leaving editNum at 2, so the next tap with text opens
        // SearchListActivity2 with that text under "edit".
        flSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNum++;
                if (editNum == 1){
                    editQueryVegetable.setFocusable(true);
                    editQueryVegetable.setFocusableInTouchMode(true);
                    editQueryVegetable.requestFocus();
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager inputManager = (InputMethodManager) editQueryVegetable.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editQueryVegetable, 0);
                }else if (editNum >= 2){
                    if (editQueryVegetable.getText().toString().isEmpty()){
                        ToastUtil.showShort(mActivity, "请输入搜索内容");
                        return;
                    }
                    Intent intent = new Intent(mActivity, SearchListActivity2.class);
                    intent.putExtra("edit", editQueryVegetable.getText().toString());
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Five categories per row in the drop-down grid.
        rvItemData.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rvItemData.setHasFixedSize(false);

        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });

        tvItemData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linItemData.setVisibility(View.GONE);

            }
        });

        // Shows or hides the category grid panel on each tap.
        linDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linItemData.getVisibility() == View.VISIBLE){
                    linItemData.setVisibility(View.GONE);
                }else{
                    linItemData.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected Class getThisClass() {
        return IndexNewMainFragment.class;
    }


    /**
     * Data is fetched again every time the fragment resumes. The two refresh calls here run before
     * any reply arrives, so on the first resume mFragments is still null and only the totals are
     * rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        GetItemParentType(); // 获得商品大类
        getTimesetOpen(); // 开业时间
        getShopNoticeList(); // 轮播广告
        upDataShopList();
        updataShopCarNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter makes the next initTab build new pages and a new adapter instead of
        // reusing these.
        tabAdapter = null;
    }

    /**
     * The reply arrives in OnResultData under the same tag string used here.
     */
    private void GetItemParentType() {
        HttpParams params = new HttpParams();
        params.put("type", "1");
        OKGOToolPost("获取商品大类", "https://manager.example//app/item/getItemParentType", params);
    }

    /**
     * 初始化TAB界面
     */
    private void initTab(ShopStaseBean shopStaseBean) {
        // Only the first call, while tabAdapter is null, creates pages and wires the pager; later
        // calls rebuild titleList and mTitles but keep the pages made before.
        if (tabAdapter == null) mFragments = new ArrayList<>();
        titleList = new ArrayList<>();
        // A category with non-empty remarks gets no tab, e.g. four categories with one remark give
        // three tabs.
        for (int i = 0; i<shopStaseBean.getBody().getParentType().size(); i++){
            if (TextUtils.isEmpty(shopStaseBean.getBody().getParentType().get(i).getRemarks())){
                Map<String, String> map= new HashMap<>();
                map.put("name", shopStaseBean.getBody().getParentType().get(i).getName());
                map.put("img", shopStaseBean.getBody().getParentType().get(i).getMainpic());
                map.put("id", shopStaseBean.getBody().getParentType().get(i).getId());
                titleList.add(map);
            }
        }

        mTitles = new String[titleList.size()];
        for (int i = 0; i<titleList.size(); i++){
            mTitles[i] = titleList.get(i).get("name");
            if (tabAdapter == null) mFragments.add(new IndexVegetablesShoperFragment(titleList.get(i).get("id"), "1", this));
        }
        // First build only: the offscreen limit of length minus one keeps every page alive, e.g. 3
        // tabs give a limit of 2, and tab `code` is selected at the end.
        if (tabAdapter == null){
            tabAdapter = new IndexTabAdapter(getChildFragmentManager(), mTitles, mFragments);
            viewpager.setAdapter(tabAdapter);
            /*让非当前页面也可被访问*/
            viewpager.setOffscreenPageLimit(mTitles.length-1);

            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabs.setupWithViewPager(viewpager);

            // Selecting or reselecting a tab records its position and tells that tab's page to
            // refresh.
            tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tabNum = tab.getPosition();
                    mFragments.get(tab.getPosition()).ReshItemType();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    tabNum = tab.getPosition();
                    mFragments.get(tab.getPosition()).ReshItemType();
                }
            });

            /**
             * 获取首页对应的TAB
             */
            tabs.getTabAt(code).select();
        }

    }

    /**
     * 获得轮播新闻文本
     */
    private void getShopNoticeList() {
        // Sent with no parameters.
        OKGOToolPost("获取轮播广告", "https://manager.example//app/item/getShopNoticeList", new HttpParams());
    }
    /**
     * 获得开业时间
     */
    private void getTimesetOpen() {
        // Sent with no parameters; the reply fills the order-time text.
        OKGOToolPost("获取开业时间", "https://manager.example//app/item/getTimesetOpen", new HttpParams());
    }


    /**
     * 获取用户是否认证
     */
    private void getUserIsBoss() {
        // The user id is read from the "id" entry in SPUtils.
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        OKGOToolPost("获取用户是否认证", "https://manager.example//app/user/getUserIsBoss", params);
    }

    /**
     * Example: one item with sell price "2.50", cash pledge 1 and count 3 adds 2.50 three times
     * and 1 three times, giving allMoney 7.50 and allDeposit 3.
     */
    public void updataShopCarNum() {
        allMoney = new BigDecimal(0.0);
        allDeposit = new BigDecimal(0.0);
        if (NMainActivity.shopCarList.size() > 0) {
            for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                NMainActivity.shopCarList.get(i).getShopCarNum();
            }
        }
        // The inner loop runs once per unit, so an item with a count of 0 or less adds nothing.
        for (int i = 0; i<NMainActivity.shopCarList.size(); i++){
            for (int k = 0; k<NMainActivity.shopCarList.get(i).getShopCarNum(); k++){
                allMoney = allMoney.add(getMoeny(NMainActivity.shopCarList.get(i).getSellPrice()));
                allDeposit = allDeposit.add(getMoeny(NMainActivity.shopCarList.get(i).getCashPledge() + ""));
            }
        }
    }

    /**
     * Parses with new BigDecimal(String), so text that is not a number throws
     * NumberFormatException.
     */
    private BigDecimal getMoeny(String moeny) {
        BigDecimal bigDecimal = new BigDecimal(moeny);
        return bigDecimal;
    }

    /**
     * The name is only used when the next category reply arrives.
     */
    public void SelectType(String type) {
        title = type;
    }

    /**
     * Success and failure refresh the same way: page lists, totals and the cart dialog.
     */
    public void ResultPayType(String flag) {
        if ("支付成功".equals(flag)) {
            upDataShopList();
            updataShopCarNum();
            ShopCarDialog.getInstance(mActivity).upShopCarData();
        }
        if ("支付失败".equals(flag)) {
            upDataShopList();
            updataShopCarNum();
            ShopCarDialog.getInstance(mActivity).upShopCarData();
        }
    }

    /**
     * Runs on the main thread; the code from "跳转分类" must be a valid tab index because it is passed
     * straight to getTabAt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("刷新商品数据".equals(event.getMessage())){
            upDataShopList();
            updataShopCarNum();
            ShopCarDialog.getInstance(mActivity).upShopCarData();
        }
        if ("跳转分类".equals(event.getMessage())){
            tabs.getTabAt(event.getCode()).select();
        }
    }

    public void ResData() {
        LogUtil.e("SSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS");
        upDataShopList();
        updataShopCarNum();
        ShopCarDialog.getInstance(mActivity).upShopCarData();
    }

    /**
     * Selects now and stores p so that a later first build of the tabs selects it too; tab p must
     * already exist.
     */
    public void toType(int p){
        code = p;
        tabs.getTabAt(p).select();
    }

    /*** 选择分类 */
    @Override
    public void clickData(int code) {
        linItemData.setVisibility(View.GONE);
        tabs.getTabAt(code).select();
    }

    /**
     * Saves the begin and end times under "startTime" and "endTime" and the two-line text under
     * "openTimeStr", then shows that text; the reduction reply writes to the same view, so
     * whichever arrives last is shown.
     */
    private void updataTimeData() {

        time = timesetOpenBean.getBody().getBeginTime() + "-" + timesetOpenBean.getBody().getEndTime();
        startTime = timesetOpenBean.getBody().getBeginTime();
        endTime = timesetOpenBean.getBody().getEndTime();
        SPUtils.getInstance().put("startTime", startTime);
        SPUtils.getInstance().put("endTime", endTime);
        SPUtils.getInstance().put("openTimeStr",
                "蔬菜下单时间:" +  timesetOpenBean.getBody().getBeginTime() + "-" + timesetOpenBean.getBody().getEndTime() + "\n" +
                "非蔬菜下单时间:" + timesetOpenBean.getBody().getBeginTimeOther() + "-" + timesetOpenBean.getBody().getEndTimeOther());
        discountTitle1.setText("蔬菜下单时间:" +  timesetOpenBean.getBody().getBeginTime() + "-" + timesetOpenBean.getBody().getEndTime() + "\n" +
                "非蔬菜下单时间:" + timesetOpenBean.getBody().getBeginTimeOther() + "-" + timesetOpenBean.getBody().getEndTimeOther());
    }

    /*** 更新购物车数据 里面包含商品总数据 */
    private void upDataShopList() {
        // 商品大类尚未加载时还没有分类页面
        if (mFragments != null) {
            // Each category page reloads its list, then the totals are rebuilt the same way as in
            // updataShopCarNum.
            for (int i = 0; i< mFragments.size(); i++){
                mFragments.get(i).getShopList();
            }
        }
        if (NMainActivity.shopCarList.size() > 0){
            for (int i = 0; i<NMainActivity.shopCarList.size(); i++){
                NMainActivity.shopCarList.get(i).getShopCarNum();
            }
        }

        allMoney = new BigDecimal(0.0);
        allDeposit = new BigDecimal(0.0);
        for (int i = 0; i<NMainActivity.shopCarList.size(); i++){
            for (int k = 0; k<NMainActivity.shopCarList.get(i).getShopCarNum(); k++){
                allMoney = allMoney.add(getMoeny(NMainActivity.shopCarList.get(i).getSellPrice()));
                allDeposit = allDeposit.add(getMoeny(NMainActivity.shopCarList.get(i).getCashPledge()+""));
            }
        }

        if (!TextUtils.isEmpty(isBoss)){
            isBoss.equals("1");
        }

    }


    /**
     * Every branch checks the tag on its own; each tag equals the one passed to OKGOToolPost for
     * that request.
     */
    @Override
    public void OnResultData(String taskTag, String result) {
        if ("获取商品大类".equals(taskTag)){
            shopStaseBean = gson.fromJson(result, ShopStaseBean.class);
            // Saves the first category's id, so the reply must contain at least one category; the
            // tab strip shows only when there are two or more.
            SPUtils.getInstance().put("ShopTypeID", shopStaseBean.getBody().getParentType().get(0).getId() + "");
            if (shopStaseBean.getBody().getParentType().size()>1){
                tabs.setVisibility(View.VISIBLE);
            }else{
                tabs.setVisibility(View.GONE);
            }
            initTab(shopStaseBean);
            // Must come after initTab, which fills titleList for the grid.
            mAdapter = new ItemAdapter(titleList,  this);
            rvItemData.setAdapter(mAdapter );

            /**如果title不为空*/

            if (!TextUtils.isEmpty(title)){
                // E.g. with title set and tabs named A and B, a title of "B" selects tab 1; no
                // match leaves the selection unchanged.
                for (int i = 0; i< mTitles.length; i++){
                    if (title.equals(mTitles[i])){
                        tabs.getTabAt(i).select();
                    }
                }
            }

            // The authentication request goes out only after the pages exist, so the
            // upDataShopList in its reply reaches them.
            getUserIsBoss();
        }

        if ("获取轮播广告".equals(taskTag)){
            ShopNoticeListBean shopNoticeListBean = gson.fromJson(result, ShopNoticeListBean.class);
            String shopNotice = "";
            // Joins every notice text, each preceded by three spaces.
            for (int i = 0; i<shopNoticeListBean.getBody().getNoticeList().size(); i++){
                shopNotice = shopNotice + "   " + shopNoticeListBean.getBody().getNoticeList().get(i).getContext();
            }
        }
        // The first activity's title, or its standard when the title is empty, is shown; with a
        // count of two or more, the activities from index 1 on are copied into DiscountBean items.
        // A nonzero count needs at least one activity in the list.
        if ("获取满减活动".equals(taskTag)){
            ActivityReductionBean activityReductionBean = gson.fromJson(result, ActivityReductionBean.class);
            if (activityReductionBean.isSuccess()){
                int number = activityReductionBean.getBody().getCount();
                if (number != 0){
                    if (number == 1){
                        String tv1 = "";
                        if (TextUtils.isEmpty(activityReductionBean.getBody().getReductionActivity().get(0).getTitle())){
                            tv1 = activityReductionBean.getBody().getReductionActivity().get(0).getStandard();
                        }else{
                            tv1 = activityReductionBean.getBody().getReductionActivity().get(0).getTitle();
                        }
                        discountTitle1.setText(tv1);
                    }else if (number >= 2){
                        String tv = "";
                        if (TextUtils.isEmpty(activityReductionBean.getBody().getReductionActivity().get(0).getTitle())){
                             tv = activityReductionBean.getBody().getReductionActivity().get(0).getStandard();
                        }else{
                            tv = activityReductionBean.getBody().getReductionActivity().get(0).getTitle();
                        }
                        discountTitle1.setText(tv);

                        List<DiscountBean> bean = new ArrayList<>();
                        for (int i = 1; i<activityReductionBean.getBody().getReductionActivity().size(); i++){
                            DiscountBean discountBean = new DiscountBean();
                            discountBean.discounts = activityReductionBean.getBody().getReductionActivity().get(i).getDiscounts();
                            discountBean.standard = activityReductionBean.getBody().getReductionActivity().get(i).getStandard();
                            discountBean.title = activityReductionBean.getBody().getReductionActivity().get(i).getTitle();
                            bean.add(discountBean);
                        }

                        AdapterDiscount adapterDiscount = new AdapterDiscount(mActivity, bean);
                    }else{
                        ToastUtil.showShort(mActivity, activityReductionBean.getMsg());
                    }
                }
            }
        }
        if ("获取开业时间".equals(taskTag)){
            // Parsed into a field so updataTimeData can read it.
            timesetOpenBean = gson.fromJson(result, TimesetOpenBean.class);
            updataTimeData();
        }
        // Parsed twice: first for the general success flag, then for the authentication body; the
        // flag is stored as text under "isboss". The page lists refresh on success and on failure.
        if ("获取用户是否认证".equals(taskTag)){
            ResDataBean resDataBean = gson.fromJson(result, ResDataBean.class);
            if (resDataBean.isSuccess()){
                IS_RZBean rzBean = gson.fromJson(result, IS_RZBean.class);
                isBoss = rzBean.getBody().getIsBoss() + "";
                SPUtils.getInstance().put("isboss", rzBean.getBody().getIsBoss() + "");
            }
            upDataShopList();
        }

    }

}

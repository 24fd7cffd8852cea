/*
 * Shows one paged list of wallet records, chosen by the "title" argument that getInstance stores.
 * getData compares that title with entries of MyMoneyActivity.mTitles and posts one request whose
 * tag names the list. OnResultData matches the same tag, parses the reply with Gson into
 * BalanceListBean or BalanceListBean2, and fills list1 through mAdapter1 or list2 through
 * mAdapter2. initBaseData, refresh and loadmore all go through getData, and the inherited num
 * field decides, when the reply arrives, whether that page replaces or extends the list.
 */
package com.fenvilin.hld.ui.fragment;

import android.os.Bundle;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.BalanceListAdapter1;
import com.fenvilin.hld.Adapter.BalanceListAdapter2;
import com.fenvilin.hld.Bean.BalanceListBean;
import com.fenvilin.hld.Bean.BalanceListBean2;
import com.fenvilin.hld.basic.BaseDataListFragment;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.ui.MyMoneyActivity;

import java.util.ArrayList;
import java.util.List;

public class BalanceListDataFragment extends BaseDataListFragment {

    @Override
    public void initBaseData() {
        getData();
    }

    /**
     * Every block tests the same title, so a call sends at most one request as long as mTitles
     * holds distinct strings. A title that matches none sends nothing and leaves the shown list
     * unchanged. The user id comes from SPUtils under the key "id"; the first two endpoints take
     * it as "userid", the detail endpoint as "userId", so the key spelling has to follow the
     * endpoint.
     */
    private void getData(){

        if(getArguments().get("title").equals(MyMoneyActivity.mTitles[0])){
            HttpParams params = new HttpParams();
            params.put("userid", SPUtils.getInstance().getString("id"));
            params.put("pageNo", num);
            // The tag given here is the string OnResultData compares against, so renaming it needs
            // the same change there.
            OKGOToolPost("获取余额信息", "https://manager.shop.example//app/wallet/balancedesc", params);
        }

        if(getArguments().get("title").equals(MyMoneyActivity.mTitles[1])){
            HttpParams params = new HttpParams();
            params.put("userid", SPUtils.getInstance().getString("id"));
            params.put("pageNo", num);
            OKGOToolPost("获取押金信息", "https://manager.shop.example//app/wallet/cashPledgedesc", params);
        }
        //账户余额
        if(getArguments().get("title").equals(MyMoneyActivity.mTitles[2])){
            HttpParams params = new HttpParams();
            params.put("pageNo", num);
            params.put("userId", SPUtils.getInstance().getString("id"));
            // This entry sends no type parameter; the next four post to the same endpoint and
            // differ only in type ("3", "1", "2", "4") and in their tag.
            OKGOToolPost("余额详细列表", "https://manager.shop.example//app/userWallet/userWalletDetailList",params);
        }
        //退货明细
        if(getArguments().get("title").equals(MyMoneyActivity.mTitles[3])){
            HttpParams params = new HttpParams();
            params.put("pageNo", num);
            params.put("userId", SPUtils.getInstance().getString("id"));
            params.put("type", "3");
            OKGOToolPost("退货明细", "https://manager.shop.example//app/userWallet/userWalletDetailList",params);
        }
        //退筐明细
        if(getArguments().get("title").equals(MyMoneyActivity.mTitles[4])){
            HttpParams params = new HttpParams();
            params.put("pageNo", num);
            params.put("userId", SPUtils.getInstance().getString("id"));
            params.put("type", "1");
            OKGOToolPost("退筐明细", "https://manager.shop.example//app/userWallet/userWalletDetailList",params);
        }
        //多退少补明细
        if(getArguments().get("title").equals(MyMoneyActivity.mTitles[5])){
            HttpParams params = new HttpParams();
            params.put("pageNo", num);
            params.put("userId", SPUtils.getInstance().getString("id"));
            params.put("type", "2");
            OKGOToolPost("多退少补明细", "https://manager.shop.example//app/userWallet/userWalletDetailList",params);
        }
        //售后明细
        if(getArguments().get("title").equals(MyMoneyActivity.mTitles[6])){
            HttpParams params = new HttpParams();
            params.put("pageNo", num);
            params.put("userId", SPUtils.getInstance().getString("id"));
            params.put("type", "4");
            OKGOToolPost("售后明细", "https://manager.shop.example//app/userWallet/userWalletDetailList",params);
        }


    }
    @Override
    public void refresh() {
        // Emptying both lists before the request means a reply handled while num is not 1 appends
        // to an empty list rather than to earlier pages; nothing in this class resets num.
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        getData();

    }

    @Override
    public void loadmore() {
        // Sends the same request as refresh without emptying the lists, so the page fetched is
        // whatever num holds when this runs.
        getData();
    }

    @Override
    protected Class getThisClass() {
        return BalanceListDataFragment.class;
    }


    /**
     * The title stored here is the only input getData uses to pick an endpoint, so it must equal
     * one of MyMoneyActivity.mTitles for anything to load.
     */
    public static BalanceListDataFragment getInstance(String title){
        BalanceListDataFragment mBalanceListFragment = new BalanceListDataFragment( );
        Bundle bundle = new Bundle( );
        bundle.putString("title",title);
        mBalanceListFragment.setArguments(bundle);
        return mBalanceListFragment;
    }
    /**
     * mAdapter1 serves the two tags whose replies parse into BalanceListBean, mAdapter2 the five
     * that parse into BalanceListBean2. Each is built and attached on the first reply of its kind
     * and afterwards only handed the current list.
     */
    BalanceListAdapter1 mAdapter1;
    BalanceListAdapter2 mAdapter2;
    /**
     * Both lists collect pages across replies and get new instances on page 1, which is why the
     * adapter is given the list again after every reply.
     */
    List<BalanceListBean.BodyBean.WalletBean> list1 = new ArrayList<>();
    List<BalanceListBean2.BodyBean.WalletDetailListBean> list2 = new ArrayList<>();

    /**
     * Every block follows the same steps: parse the reply, replace the list on page 1 or append
     * otherwise, create the adapter and set it on rvData the first time or pass the list to
     * onDataNoChanger after that, then show or hide the no-data view by list size. Example: with
     * num at 2 and two records already held, a reply carrying three records leaves list1 with five
     * and the no-data view hidden.
     */
    @Override
    public void OnResultData(String tag, String result) {
        if("获取余额信息".equals(tag)){
                BalanceListBean mBalanceListBean = gson.fromJson(result , BalanceListBean.class);
                // Both branches add the same wallet records; they differ only in whether records
                // from earlier pages are kept.
                if(num == 1){
                    list1 = new ArrayList<>();
                    list1.addAll(mBalanceListBean.getBody().getWallet());
                }else{
                    list1.addAll(mBalanceListBean.getBody().getWallet());
                }
                if(mAdapter1 == null){
                    mAdapter1 = new BalanceListAdapter1(list1);
                    rvData.setAdapter(mAdapter1);
                }else{
                    mAdapter1.onDataNoChanger(list1);
                }
                // An empty first page shows the no-data view, while an empty later page keeps it
                // hidden because earlier records are still in the list.
                if(list1.size()>0){
                    hidNodata();
                }else{
                    showNodata();
                }
        }

        // This tag parses into the same BalanceListBean type, so it shares list1 and mAdapter1
        // with the block above.
        if("获取押金信息".equals(tag)){
            BalanceListBean mBalanceListBean = gson.fromJson(result , BalanceListBean.class);
            if(num == 1){
                list1 = new ArrayList<>();
                list1.addAll(mBalanceListBean.getBody().getWallet());
            }else{
                list1.addAll(mBalanceListBean.getBody().getWallet());
            }
            if(mAdapter1 == null){
                mAdapter1 = new BalanceListAdapter1(list1);
                rvData.setAdapter(mAdapter1);
            }else{
                mAdapter1.onDataNoChanger(list1);
            }
            if(list1.size()>0){
                hidNodata();
            }else{
                showNodata();
            }
        }
        //账户余额
        if("余额详细列表".equals(tag)){
            // The five detail tags all parse into BalanceListBean2 and share list2 and mAdapter2;
            // only the tag differs between these blocks.
            BalanceListBean2 mBalanceListBean = gson.fromJson(result , BalanceListBean2.class);
            if(num == 1){
                list2 = new ArrayList<>();
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }else{
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }
            if(mAdapter2 == null){
                mAdapter2 = new BalanceListAdapter2(list2);
                rvData.setAdapter(mAdapter2);
            }else{
                mAdapter2.onDataNoChanger(list2);
            }
            if(list2.size()>0){
                hidNodata();
            }else{
                showNodata();
            }
        }
        //退筐明细
        if("退筐明细".equals(tag)){
            BalanceListBean2 mBalanceListBean = gson.fromJson(result , BalanceListBean2.class);
            if(num == 1){
                list2 = new ArrayList<>();
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }else{
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }
            if(mAdapter2 == null){
                mAdapter2 = new BalanceListAdapter2(list2);
                rvData.setAdapter(mAdapter2);
            }else{
                mAdapter2.onDataNoChanger(list2);
            }
            if(list2.size()>0){
                hidNodata();
            }else{
                showNodata();
            }
        }
        //退货明细
        if("退货明细".equals(tag)){
            BalanceListBean2 mBalanceListBean = gson.fromJson(result , BalanceListBean2.class);
            if(num == 1){
                list2 = new ArrayList<>();
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }else{
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }
            if(mAdapter2 == null){
                mAdapter2 = new BalanceListAdapter2(list2);
                rvData.setAdapter(mAdapter2);
            }else{
                mAdapter2.onDataNoChanger(list2);
            }
            if(list2.size()>0){
                hidNodata();
            }else{
                showNodata();
            }
        }


        //多退少补明细
        if("多退少补明细".equals(tag)){
            BalanceListBean2 mBalanceListBean = gson.fromJson(result , BalanceListBean2.class);
            if(num == 1){
                list2 = new ArrayList<>();
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }else{
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }
            if(mAdapter2 == null){
                mAdapter2 = new BalanceListAdapter2(list2);
                rvData.setAdapter(mAdapter2);
            }else{
                mAdapter2.onDataNoChanger(list2);
            }
            if(list2.size()>0){
                hidNodata();
            }else{
                showNodata();
            }
        }

        //售后明细
        if("售后明细".equals(tag)){
            BalanceListBean2 mBalanceListBean = gson.fromJson(result , BalanceListBean2.class);
            if(num == 1){
                list2 = new ArrayList<>();
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }else{
                list2.addAll(mBalanceListBean.getBody().getWalletDetailList());
            }
            if(mAdapter2 == null){
                mAdapter2 = new BalanceListAdapter2(list2);
                rvData.setAdapter(mAdapter2);
            }else{
                mAdapter2.onDataNoChanger(list2);
            }
            if(list2.size()>0){
                hidNodata();
            }else{
                showNodata();
            }
        }

    }
}

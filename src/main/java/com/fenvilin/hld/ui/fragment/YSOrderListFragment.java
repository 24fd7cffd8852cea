/*
 * Lists pre-sale orders filtered by the status code given to the constructor, using the inherited
 * num as the page number. initBaseData and delectData reset num to 1 before fetching, while
 * refresh and loadmore send whatever num holds. A page-1 response replaces the list and a later
 * page appends to it; the adapter is created once and updated afterward, and the empty view
 * follows the list size. A failed response shows the server message and keeps the list as it was.
 */
package com.fenvilin.hld.ui.fragment;

import android.annotation.SuppressLint;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.YSOrderListAdapter;
import com.fenvilin.hld.Bean.YSOrderListBean;
import com.fenvilin.hld.basic.BaseDataListFragment;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class YSOrderListFragment extends BaseDataListFragment implements YSOrderListAdapter.OnBottomClickListener {

    ArrayList<YSOrderListBean.BodyBean.OrderListBean> mList = new ArrayList<>();
    YSOrderListAdapter mAdapter;
      String mCode,mTitle;

   /**
    * title is stored only, while code is sent as the status filter of each request.
    */
   @SuppressLint("ValidFragment")
    public YSOrderListFragment(String title,String code) {
       mCode =code;
       mTitle = title;
    }

    @Override
    protected Class getThisClass() {
        return YSOrderListFragment.class;
    }

    @Override
    public void initBaseData() {
        num = 1;
        getData();
    }
    private void getData(){
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid",SPUtils.getInstance().getString("id")+"");
        httpParams.put("pageNo",num+"");
        httpParams.put("status",mCode+"");
        OKGOToolPost("预售订单列表", "https://manager.shop-server.example//app/advanceSaleOrder/orderList",httpParams);

    }

    @Override
    public void delectData() {
        num =1;
        getData();
    }

    /**
     * Nothing here changes num, so the request repeats the page num currently names.
     */
    @Override
    public void refresh() {
        getData();
    }

    @Override
    public void loadmore() {
        getData();
    }

    @Override
    public void OnResultData(String requestId, String result) {

        if ("预售订单列表".equals(requestId)){
            YSOrderListBean bean = gson.fromJson(result,YSOrderListBean.class);
            if (bean.isSuccess()){
                // Page 1 starts a new list, so earlier orders are dropped; with num = 2 the new
                // orders are added after the ones already shown.
                if (num==1){
                    mList = new ArrayList<>();
                    mList.addAll(bean.getBody().getOrderList());
                }else {
                    mList.addAll(bean.getBody().getOrderList());
                }

                if (mAdapter==null){
                    mAdapter = new YSOrderListAdapter(mList,this);
                    rvData.setAdapter(mAdapter);
                }else {
                    mAdapter.onDataNoChanger(mList);
                }

                if (mList.size()>0){
                    hidNodata();
                }else {
                    showNodata();
                }

            }else {
                // The current list and adapter stay unchanged.
                ToastUtil.showShort(mActivity,bean.getMsg());
            }

        }

    }
}

/*
 * Base for paged list screens. It supplies a fixed layout with a RecyclerView inside a
 * SmartRefreshLayout and a no-data panel. It wires pull-to-refresh and load-more to the subclass's
 * refresh and loadmore, and keeps the page number num and page size nums for them to read.
 */
package com.fenvilin.hld.basic;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenvilin.hld.R;

public abstract class BaseDataListFragment extends BaseDataFragment implements OnRefreshLoadMoreListener {

    /**
     * Page number, starting at 1; onRefresh resets it and onLoadMore increments it before each
     * loadmore.
     */
    public int num = 1;
    /**
     * Page size; onRefresh resets it to 40, and load-more leaves it unchanged.
     */
    public int nums = 40;

    @BindView(R.id.common_iv)
    public ImageView commonIv;
    @BindView(R.id.common_tv)
    public TextView commonTv;
    @BindView(R.id.lin_no_data)
    public LinearLayout linNoData;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(R.id.srl_data)
    public SmartRefreshLayout srlData;

    @Override
    protected int setLayoutView() {
        return R.layout.include_listd_ata;
    }

    @Override
    protected void initBaseView(View view) {

        // Runs after the base class has bound these views, so they are non-null here.
        srlData.setOnRefreshLoadMoreListener(this);
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(mActivity));
        rvData.setNestedScrollingEnabled(false);

        // Called last, once the list and its layout manager are ready.
        initBaseData();

    }

    public void hidNodata() {
        linNoData.setVisibility(View.GONE);
    }

    public void showNodata() {
        linNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化基本数据，并且在BaseDataListFragment的基础上加载数据
     */
    public abstract void initBaseData();

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        num = 1;
        nums = 40;
        // refresh() only starts asynchronous requests, so the header is closed before their
        // replies arrive; finishRefresh(1000) closes it again after a one-second delay.
        refresh();
        srlData.finishRefresh();

        refreshLayout.finishRefresh(1000);
    }

    /**
     * 下拉刷新时调用，重新加载数据
     */
    public abstract void refresh();

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // Incremented first so loadmore reads the next page: 1 becomes 2 on the first pull up.
        num++;
        loadmore();
        refreshLayout.finishLoadMore(0);
    }

    /**
     * 上拉加载时调用，加载下一页数据
     */
    public abstract void loadmore();

}

// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Vertical layout around its content. There is no pull gesture: autoRefresh() / autoLoadMore()
 * start a refresh / load more and call the listener; finish* end it (after the given delay in ms).
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener mRefreshLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull down would; false if one is running or no listener is set. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mRefreshLoadMoreListener == null) return false;
        mRefreshing = true;
        mRefreshLoadMoreListener.onRefresh(this);
        return true;
    }

    /** Starts a load more as a pull up would; false if one is running or no listener is set. */
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || mRefreshLoadMoreListener == null) return false;
        mLoading = true;
        mRefreshLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
        return this;
    }
}

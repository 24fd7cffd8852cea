// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** What a refresh / load-more listener may do with the layout that called it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);
}

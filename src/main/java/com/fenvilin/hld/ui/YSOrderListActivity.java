/*
 * Shows the pre-sale orders in three swipeable tabs, each a YSOrderListFragment built from one
 * title and one status code. A TabLayout is linked to the ViewPager so that tapping a tab and
 * swiping stay in step. The fragments load the data themselves, so this screen makes no request.
 */
package com.fenvilin.hld.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvilin.hld.Adapter.TabAdapter;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.BaseDataFragment;
import com.fenvilin.hld.ui.fragment.YSOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售订单列表，按状态分页签（"" 全部，"0" 定金未支付，"3" 尾款待支付）
 */
public class YSOrderListActivity extends BaseDataActivity {
    /**
     * Read together with mCodes by index: entry i gives the tab title, and mCodes[i] gives that
     * tab's status code.
     */
    public static String[] mTitles = {"全部", "待付定金", "待付尾款"};
    /**
     * Must keep the same length and order as mTitles; "" selects all orders.
     */
    public static String[] mCodes = {"", "0", "3"};

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_ys_order_list;
    }

    @Override
    protected Class getThisClass() {
        return YSOrderListActivity.class;
    }

    @Override
    protected void initBaseView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<BaseDataFragment> mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(new YSOrderListFragment(mTitles[i], mCodes[i]));
        }
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new TabAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // A limit of mTitles.length - 1 (2 here) keeps all three fragments alive, so switching
        // tabs does not recreate them.
        viewpager.setOffscreenPageLimit(mTitles.length - 1);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewpager);
    }

    /**
     * Left empty because this screen sends no request of its own.
     */
    @Override
    public void OnResultData(String tag, String result) {

    }
}

/*
 * Builds one list from two serializable extras, usable coupons first and then disabled ones, so
 * ListView positions index straight into it. The preselected index is found from the couponId
 * extra and handed to CouponListAdapter.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvilin.hld.Adapter.CouponListAdapter;
import com.fenvilin.hld.Bean.CouponBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.Datas;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单选择优惠券：可用的在前，不可用的在后；选中后以 resultCode 1 返回 couponId、couponMoney
 */
public class ChooseCouponActivity extends BaseDataActivity {
    private List<CouponBean> couponList = new ArrayList<>();
    private CouponListAdapter adapter;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    protected Class getThisClass() {
        return ChooseCouponActivity.class;
    }

    @Override
    protected void initBaseView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        couponList.addAll((List<CouponBean>) getIntent().getSerializableExtra(Datas.useableList));
        couponList.addAll((List<CouponBean>) getIntent().getSerializableExtra(Datas.disabledList));
        String couponId = getIntent().getStringExtra(Datas.couponId);
        // -1 means nothing is preselected. Only usable coupons can match; if several share the id
        // the last index wins, and a null couponId matches none because equals(null) is false.
        int selectedNumber = -1;
        for (int i = 0; i < couponList.size(); i++) {
            if (couponList.get(i).getUsable() && couponList.get(i).getId().equals(couponId)) {
                selectedNumber = i;
            }
        }
        ListView lvCoupon = (ListView) findViewById(R.id.lv_coupon);
        adapter = new CouponListAdapter(couponList, this, "0", "use", selectedNumber);
        lvCoupon.setAdapter(adapter);
        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponBean couponBean = couponList.get(position);
                // Unusable rows ignore the tap and the screen stays open; a usable one is
                // highlighted, its BigDecimal discount is sent as a double, and the screen closes.
                if (couponBean.getUsable()) {
                    adapter.dataRefresh(position);
                    Intent intent = new Intent();
                    intent.putExtra("couponId", couponBean.getId());
                    intent.putExtra("couponMoney", couponBean.getDiscountmoney().doubleValue());
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    /**
     * This screen posts no request, so results are ignored.
     */
    @Override
    public void OnResultData(String tag, String result) {

    }
}

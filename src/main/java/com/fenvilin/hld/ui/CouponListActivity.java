/*
 * Shows the signed-in user's coupons, filtered by one of three status tabs. initBaseView reads the
 * stored user id, wires the back button and the tab rows, and issues the first request with status
 * "0". Each click hides all three tab markers, shows the chosen one, stores its status code in
 * coupnFlag, and queries again. couponListQuery sends userId and coupnFlag, parses the reply with
 * JSONObject, maps body.list to CouponBean objects with Gson, and installs a fresh adapter built
 * with the current flag. userId and coupnFlag are the state shared between the click handler and
 * the request.
 */
package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Adapter.CouponListAdapter;
import com.fenvilin.hld.Bean.CouponBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠卷列表
 */

public class CouponListActivity extends BaseDataActivity implements CustomAdapt,View.OnClickListener {
    /**
     * The three status images act as selection markers; exactly one is shown after each tab click.
     */
    private ImageView backImage,notUsedImage,alreadyUsedImage,overdueImage;
    private TextView titleTv,notUsedTv,alreadyUsedTv,overdueTv;
    private LinearLayout notUsedLayout,alreadyUsedLayout,overdueLayout;
    private ListView couponListView;
    private List<CouponBean> couponList;
    private CouponListAdapter adapter;
    /**
     * coupnFlag is sent unchanged as the status parameter and also passed to the adapter; only
     * "0", "1" and "2" are ever assigned.
     */
    private String userId,coupnFlag = "0" ; // 0 默认 未使用，1 已使用，2已过期

    /**
     * Left empty; the coupon data arrives through the OkGo callback in couponListQuery, not
     * through this base-class hook.
     */
    @Override
    public void OnResultData(String Code, String result) {

    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.coupon_list_layout;
    }

    /**
     * Colour and translucency both use alpha 0, so the status bar shows the transparent colour
     * with no added tint.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    protected Class getThisClass() {
        return CouponListActivity.class;
    }

    /**
     * userId must be read before couponListQuery runs, because the request sends it as a
     * parameter.
     */
    @Override
    protected void initBaseView() {
        userId = SPUtils.getInstance().getString("id");

        backImage = (ImageView) findViewById(R.id.back);
        backImage.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText("我的优惠券");

        notUsedTv = (TextView) findViewById(R.id.not_used_text);
        notUsedImage = (ImageView)findViewById(R.id.not_used_state);
        alreadyUsedTv = (TextView)findViewById(R.id.already_used_text);
        alreadyUsedImage = (ImageView)findViewById(R.id.already_used_state);
        overdueTv = (TextView)findViewById(R.id.overdue_text);
        overdueImage = (ImageView)findViewById(R.id.overdue_state);

        notUsedLayout = (LinearLayout)findViewById(R.id.not_used_layout);
        notUsedLayout.setOnClickListener(this);
        alreadyUsedLayout = (LinearLayout) findViewById(R.id.already_used_layout);
        alreadyUsedLayout.setOnClickListener(this);
        overdueLayout = (LinearLayout)findViewById(R.id.overdue_layout);
        overdueLayout.setOnClickListener(this);

        couponListView = (ListView)findViewById(R.id.lv_coupon);

        // The first load uses the default flag "0", matching the not-used tab.
        couponListQuery();
    }

    /**
     * With isBaseOnWidth returning false, AutoSize reads this 620 as the design height in dp and
     * scales the layout to fit it.
     */
    @Override
    public float getSizeInDp() {
        return 620;
    }

    @Override
    public void onClick(View view) {
        // Clearing all markers first means each branch only has to show its own, leaving a single
        // visible marker.
        setInvisible();
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.not_used_layout:
                notUsedImage.setVisibility(View.VISIBLE);
                coupnFlag = "0";
                break;
            case R.id.already_used_layout:
                alreadyUsedImage.setVisibility(View.VISIBLE);
                coupnFlag = "1";
                break;
            case R.id.overdue_layout:
                overdueImage.setVisibility(View.VISIBLE);
                coupnFlag = "2";
                break;
        }

        // Every branch falls through to a new query, so each tab tap refetches from the server
        // even if that tab is already selected.
        couponListQuery();
    }
    public void setInvisible(){
        notUsedImage.setVisibility(View.INVISIBLE);
        alreadyUsedImage.setVisibility(View.INVISIBLE);
        overdueImage.setVisibility(View.INVISIBLE);
    }

    // 优惠卷信息获取
    private void couponListQuery() {
        // The request is tagged with this activity, so OkGo can cancel everything started here
        // through that tag.
        OkGo.<String>get("https://manager.example//app/shopUserDiscountcoupon/getUserDiscountcoupon")
                .params("userId", userId)
                .params("status", coupnFlag)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.i("couponList",response.body());
                            JSONObject jb = new JSONObject(response.body());
                            // getBoolean throws if "success" is missing or not a boolean; the
                            // catch below only logs that case, and the list stays as it was.
                            Boolean success = jb.getBoolean("success");
                            if (success) {
                                JSONObject body = jb.getJSONObject("body");
                                Gson gson = new Gson();
                                // The old list is cleared before the new one replaces it; the
                                // previous adapter still holds that list, so it sees an empty list
                                // until the new adapter is set.
                                if (couponList != null && couponList.size() > 0) {
                                    couponList.clear();
                                }
                                // Throws JSONException if body has no "list" array; an empty array
                                // gives an empty list and an empty screen.
                                couponList = gson.fromJson(body.getJSONArray("list").toString(),new TypeToken<List<CouponBean>>(){}.getType());
                                // A new adapter is built for each response, so the flag it
                                // receives is the one current when the reply arrives.
                                adapter = new CouponListAdapter(couponList,CouponListActivity.this,coupnFlag);
                                couponListView.setAdapter(adapter);
                            } else {
                                // optString returns an empty string when "msg" is absent, so the
                                // toast may show no text.
                                Toast.makeText(CouponListActivity.this, jb.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Only JSONException is handled here; errors from Gson mapping are
                            // unchecked and are not caught by this block.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * false makes AutoSize scale by height, using the 620 from getSizeInDp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}

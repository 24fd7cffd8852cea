/*
 * Shows the account page: name, avatar, QR code and VIP state from cached SPUtils values, badges
 * for order counts, an unread-message marker, a new-coupon marker, and links to order, money,
 * coupon and settings screens. initBaseView fills in the cached values and starts the order-count
 * and coupon requests. Every onResume waits 500 ms, then requests unread messages, profile info
 * and order counts again. Each OkGo request sends the userId read in initBaseView and updates
 * views only when the response parses and reports success. AutoSize scales the layout by screen
 * height.
 */
package com.fenvilin.hld.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataFragment;
import com.fenvilin.hld.common.base.BaseDialog;
import com.fenvilin.hld.common.utils.ImageLoadUtil;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.ui.AccountInfoActivity;
import com.fenvilin.hld.ui.CouponListActivity;
import com.fenvilin.hld.ui.MineOrderActivity;
import com.fenvilin.hld.ui.MyMoneyActivity;
import com.fenvilin.hld.ui.MyPayOrderActivity;
import com.fenvilin.hld.ui.SetActivity;
import com.fenvilin.hld.ui.VipActivity;
import com.fenvilin.hld.ui.YSOrderListActivity;
import com.fenvilin.hld.view.ImageDialog;
import com.fenvilin.hld.view.RoundedImageView;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment4 extends BaseDataFragment implements CustomAdapt {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.img_read)
    ImageView imgRead;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.img_qrCode)
    ImageView imgQrCode;
    @BindView(R.id.lin_vip)
    LinearLayout linVip;
    @BindView(R.id.tv_orderWaitPay)
    TextView tvOrderWaitPay;
    @BindView(R.id.fl_orderWaitPay)
    FrameLayout flOrderWaitPay;
    @BindView(R.id.tv_orderAll)
    TextView tvOrderAll;
    @BindView(R.id.fl_orderAll)
    FrameLayout flOrderAll;
    @BindView(R.id.tv_orderWaitExtract)
    TextView tvOrderWaitExtract;
    @BindView(R.id.fl_orderWaitExtract)
    FrameLayout flOrderWaitExtract;
    @BindView(R.id.rl_wiltnumber)
    RelativeLayout rlWiltnumber;
    @BindView(R.id.tv_waitnumber)
    TextView tvWaitnumber;
    @BindView(R.id.rl_extractnumber)
    RelativeLayout rlExtractnumber;
    @BindView(R.id.tv_extractnumber)
    TextView tvExtractnumber;
    @BindView(R.id.tv_otherMoney)
    TextView tvOtherMoney;
    @BindView(R.id.fl_otherMoney)
    FrameLayout flOtherMoney;
    @BindView(R.id.tv_otherOrder)
    TextView tvOtherOrder;
    @BindView(R.id.fl_otherOrder)
    FrameLayout flOtherOrder;
    @BindView(R.id.tv_otherSet)
    TextView tvOtherSet;
    @BindView(R.id.fl_otherSet)
    FrameLayout flOtherSet;
    @BindView(R.id.coupon_info)
    RoundedImageView couponInfo;
    @BindView(R.id.coupon_new_image)
    ImageView couponNewImage;
    @BindView(R.id.tv_otherMsg)
    TextView tvOtherMsg;
    @BindView(R.id.lay_otherMsg)
    RelativeLayout layOtherMsg;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.fl_ys_order)
    FrameLayout flYsOrder;
    @BindView(R.id.rl_ys_order_num)
    RelativeLayout rlYsOrderNum;
    @BindView(R.id.tv_ys_order_num)
    TextView tvYsOrderNum;


    Unbinder unbinder;
    protected BaseDialog mProDialog;

    /**
     * Read once from the cached id in initBaseView and sent as the user parameter of every request
     * below.
     */
    String userId;


    @Override
    protected Class getThisClass() {
        return IndexFragment4.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_account;
    }

    @Override
    protected void initBaseView(View view) {

        // The cached values appear at once; getAuthInfo later overwrites the avatar and name with
        // the server's copy.
        userId = SPUtils.getInstance().getString("id");
        ImageLoadUtil.loadHead(SPUtils.getInstance().getString("head_url"), imgHead);
        tvName.setText(SPUtils.getInstance().getString("name"));
        ImageLoadUtil.load(SPUtils.getInstance().getString("qrCode_url"), imgQrCode);

        byStatusGetOrderNumber();
        newCouponQuery();
        // Returning false leaves the long press unconsumed, so the view behaves as if no
        // long-click listener were set.
        tvOtherMoney.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });


        linVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mActivity, VipActivity.class);
                startActivity(intent);
            }
        });

        // Applies the cached VIP state once the views are bound.
        ReslData();
    }

    @Override
    public void ReslData() {

        // Both branches show imgVip and tvVipTime and hide tvVipType; only the icon and the text
        // differ. Comparing from the literal keeps a missing vipState from throwing and treats it
        // as non-VIP. Example: vipState "1" and validityTime "30" show the VIP icon with 30 days
        // remaining.
        if ("1".equals(SPUtils.getInstance().getString("vipState"))){
            imgVip.setVisibility(View.VISIBLE);
            imgVip.setImageResource(R.mipmap.img_type_vip);
            tvVipTime.setVisibility(View.VISIBLE);
            tvVipType.setVisibility(View.GONE);
            tvVipTime.setText("VIP剩余时间:"+SPUtils.getInstance().getString("validityTime")+"天");

        }else {
            imgVip.setVisibility(View.VISIBLE);
            imgVip.setImageResource(R.mipmap.img_type_no_vip);
            tvVipType.setVisibility(View.GONE);
            tvVipTime.setVisibility(View.VISIBLE);
            tvVipTime.setText("点击激活VIP特权");
        }
    }


    /**
     * ButterKnife calls this only for the listed ids. tv_name and img_head fall through to the
     * same account screen, and tv_back is listed but does nothing.
     */
    @OnClick({R.id.tv_back, R.id.img_qrCode, R.id.tv_name,R.id.img_head, R.id.fl_orderAll, R.id.fl_orderWaitPay, R.id.fl_orderWaitExtract, R.id.fl_otherMoney, R.id.fl_otherOrder, R.id.fl_otherSet,R.id.fl_ys_order, R.id.coupon_info})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.coupon_info:
                startActivity(SetActivity.class);
                break;
            case R.id.fl_ys_order:
                startActivity(new Intent(mActivity, YSOrderListActivity.class));
                break;
            case R.id.tv_back:
                break;
            case R.id.img_qrCode:
                new ImageDialog(mActivity, mActivity, SPUtils.getInstance().getString("qrCode_url")).show();
                break;
            case R.id.tv_name:
            case R.id.img_head:
                startActivity(AccountInfoActivity.class);

                break;
            // The three order entries open the same MineOrderActivity and differ only in the type
            // extra: fl_orderAll sends "1", fl_orderWaitPay "2" and fl_orderWaitExtract "3".
            case R.id.fl_orderAll:
                intent = new Intent(mActivity, MineOrderActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.fl_orderWaitPay:
                intent = new Intent(mActivity, MineOrderActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.fl_orderWaitExtract:
                intent = new Intent(mActivity, MineOrderActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.fl_otherMoney:
                startActivity(MyMoneyActivity.class);

                break;
            case R.id.fl_otherOrder:
                startActivity(MyPayOrderActivity.class);
                break;
            case R.id.fl_otherSet:
                //优惠券
                startActivity(new Intent(mActivity, CouponListActivity.class));
                // Opening the coupon list hides the new-coupon marker locally; newCouponQuery, run
                // from initBaseView, is what sets it from the server.
                couponNewImage.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void OnResultData(String action, String t) {

    }


    /**
     * 获取是否有新消息
     */
    private void getNewMsg() {

        // Tagging the request with this fragment lets OkGo cancel it together with the fragment's
        // other requests by that tag. A false or missing success leaves the marker as it was.
        OkGo.<String>get("https://api.example//app/user/getUnreadMessageNumberByUserId")
                .params("userId", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optBoolean("success")) {
                                // getJSONObject throws if body is absent; the catch only prints
                                // the error, so the views keep their previous state.
                                JSONObject jsonBody = jsonObject.getJSONObject("body");
                                // A missing messageNumber reads as 0 and hides the marker.
                                int messageNumber = jsonBody.optInt("messageNumber");
                                if (messageNumber > 0) {
                                    imgRead.setVisibility(View.VISIBLE);
                                } else {
                                    imgRead.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取数量
     */
    private void byStatusGetOrderNumber() {

        OkGo.<String>get("https://api.example//app/order/byStatusGetOrderNumber")
                .params("userId", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Unlike the other requests, getBoolean and getInt throw on missing
                            // keys, so a response without nonpayment also skips updating the
                            // awaitdeliver badge.
                            if (jsonObject.getBoolean("success")) {
                                JSONObject jsonBody = jsonObject.getJSONObject("body");
                                int dfNumber = jsonBody.getInt("nonpayment");
                                // Both counts follow the same badge rule: 0 hides the badge, 1 to
                                // 99 shows the number, and anything else, including 100 or a
                                // negative value, shows dots. Example: nonpayment 150 shows dots,
                                // and awaitdeliver 3 shows 3.
                                if (dfNumber == 0) {
                                    rlWiltnumber.setVisibility(View.GONE);
                                } else {
                                    rlWiltnumber.setVisibility(View.VISIBLE);
                                    if (dfNumber > 0 && dfNumber < 100) {
                                        tvWaitnumber.setText(dfNumber + "");
                                    } else {
                                        tvWaitnumber.setText("···");
                                    }
                                }


                                int djNumber = jsonBody.getInt("awaitdeliver");
                                if (djNumber == 0) {
                                    rlExtractnumber.setVisibility(View.GONE);
                                } else {
                                    rlExtractnumber.setVisibility(View.VISIBLE);
                                    if (djNumber > 0 && djNumber < 100) {
                                        tvExtractnumber.setText(djNumber + "");
                                    } else {
                                        tvExtractnumber.setText("···");
                                    }
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void newCouponQuery() {

        OkGo.<String>get("https://api.example//app/shopUserDiscountcoupon/getIsRead")
                .params("userId", userId)
                .tag(this)
                .execute(new com.fenvilin.hld.common.libs.okgo.callback.StringCallback(mProDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            Log.i("coupon", response.body());
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject jsonBody = jsonObject.getJSONObject("body");
                                // isRead true shows the new-coupon marker; anything else,
                                // including a missing key, hides it.
                                if (jsonBody.optBoolean("isRead")) {
                                    couponNewImage.setVisibility(View.VISIBLE);
                                } else {
                                    couponNewImage.setVisibility(View.GONE);
                                }
                            } else {
                                // A failed response shows the server's msg text as a toast;
                                // optString yields an empty string when msg is absent.
                                Toast.makeText(mActivity, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


        @Override
        public void onResume() {
            super.onResume();

            // new Handler() attaches to the main looper because onResume runs on the main thread,
            // so the runnable runs there. The three requests start together after 500 ms and can
            // finish in any order. Each updates different views, and byStatusGetOrderNumber also
            // ran from initBaseView on first display.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNewMsg();
                    getAuthInfo();
                    byStatusGetOrderNumber();
                }
            }, 500);

        }


    private void getAuthInfo() {

        OkGo.<String>get("https://api.example//app/user/getAuerbach")
                .params("userid", userId)
                .tag(this)
                .execute(new com.fenvilin.hld.common.libs.okgo.callback.StringCallback(mProDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optBoolean("success")) {
                                // getJSONObject throws if body or usermsg is missing, and the
                                // catch swallows it. optString gives an empty string for a missing
                                // headpic or nickname, so the name can be blanked.
                                JSONObject userMsg = jsonObject.getJSONObject("body").getJSONObject("usermsg");
                                ImageLoadUtil.loadHead(userMsg.optString("headpic"), imgHead);
                                tvName.setText(userMsg.optString("nickname"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public float getSizeInDp() {
        return 620;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}

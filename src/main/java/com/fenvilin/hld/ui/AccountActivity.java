/*
 * Shows the signed-in user's account page: the head image, name and QR code first come from values
 * cached in SPUtils, then network requests keyed by the cached user id refresh the parts that
 * change. init reads that id into userId before it starts the order-count and coupon queries, so
 * every request depends on init running first. onResume waits 500 ms and then refreshes unread
 * messages, profile and order counts again. Each response callback only updates views or the
 * cache, or shows a toast, and every request is tagged with this activity. One click handler
 * routes taps to other screens, opening MineOrderActivity with a type string that picks the order
 * filter.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.base.BaseActivity;
import com.fenvilin.hld.common.libs.okgo.callback.JsonCallback;
import com.fenvilin.hld.common.utils.ImageLoadUtil;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.enitity.msg.LoginMsg;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.view.ImageDialog;
import com.fenvilin.hld.view.RoundedImageView;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity implements CustomAdapt {
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_qrCode)
    ImageView imgQrCode;
    @BindView(R.id.img_read)
    ImageView imgRead;
    @BindView(R.id.tv_orderAll)
    TextView tv_orderAll;
    @BindView(R.id.tv_orderWaitPay)
    TextView tv_orderWaitPay;
    @BindView(R.id.rl_wiltnumber)
    RelativeLayout rl_wiltnumber;
    @BindView(R.id.tv_waitnumber)
    TextView tv_waitnumber;
    @BindView(R.id.tv_orderWaitExtract)
    TextView tv_orderWaitExtract;
    @BindView(R.id.rl_extractnumber)
    RelativeLayout rl_extractnumber;
    @BindView(R.id.tv_extractnumber)
    TextView tv_extractnumber;
    @BindView(R.id.coupon_info)
    RoundedImageView coupon_info;
    @BindView(R.id.coupon_new_image)
    ImageView coupon_new_image;
    @BindView(R.id.tv_otherMoney)
    TextView tvOtherMoney;

    /**
     * Set once in init from the cached "id" value and sent as the user key by every request in
     * this class.
     */
    private String userId;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account);
        // Makes the status bar translucent with an alpha of 80 so the layout shows beneath it.
        StatusBarUtil.setTranslucent(this, 80);
    }
    
    @Override
    protected void init() {
        // Must come before the request calls below, because each of them sends userId.
        userId= SPUtils.getInstance().getString("id");
        ImageLoadUtil.loadHead(SPUtils.getInstance().getString("head_url"),imgHead);
        tvName.setText(SPUtils.getInstance().getString("name"));
        ImageLoadUtil.load(SPUtils.getInstance().getString("qrCode_url"),imgQrCode);
        // First load of the order badges; onResume requests them again after its 500 ms delay.
        byStatusGetOrderNumber();
        newCouponQuery();
        setListener();
    }

    @Override
    protected void setListener() {
        tvOtherMoney.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so the view's default
                // long-press handling still applies.
                return false;
            }
        });
    }

    @OnClick({R.id.img_head, R.id.tv_back,R.id.coupon_info, R.id.img_qrCode, R.id.tv_orderAll,
            R.id.tv_name, R.id.tv_otherOrder, R.id.tv_orderWaitExtract, R.id.tv_orderWaitPay, R.id.tv_otherMoney, R.id.tv_otherSet})
    public void onViewClicked(View view) {
        // Head image and name share one destination; the three order entries differ only in the
        // type extra: tv_orderAll sends "1", tv_orderWaitPay "2" and tv_orderWaitExtract "3".
        switch (view.getId()) {
            case R.id.img_head:
            case R.id.tv_name:
                startActivity(AccountInfoActivity.class);
                break;
            case R.id.coupon_info:
                Intent intent1 = new Intent(AccountActivity.this, CouponListActivity.class);
                startActivity(intent1);
                // Hides the new-coupon marker locally as soon as the list opens; the server flag
                // is read again only by newCouponQuery, which runs from init.
                coupon_new_image.setVisibility(View.GONE);
                break;
            case R.id.img_qrCode:
                // Shows the QR image URL already in the cache, not a freshly fetched one.
                new ImageDialog(mContext, this, SPUtils.getInstance().getString("qrCode_url")).show();
                break;
            case R.id.tv_orderAll:
                Intent intent = new Intent(this, MineOrderActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_orderWaitPay:
                Intent intent2 = new Intent(this, MineOrderActivity.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            case R.id.tv_orderWaitExtract:
                Intent intent3 = new Intent(this, MineOrderActivity.class);
                intent3.putExtra("type", "3");
                startActivity(intent3);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_otherOrder:
                startActivity(MyPayOrderActivity.class);
                break;
            case R.id.tv_otherMoney:
                startActivity(MyMoneyActivity.class);
                break;
            case R.id.tv_otherSet:
                startActivity(SetActivity.class);
                break;
            default:
                break;
        }
    }

    /*
        用户获取二维码
     */
    private void doLogin() {
        OkGo.<LoginMsg>post("https://manager.shop.example//app/user/getUserCode")
                .params("userId", userId)
                .tag(this)
                .execute(new JsonCallback<LoginMsg>(LoginMsg.class, this) {
                    @Override
                    public void onSuccess(Response<LoginMsg> response) {
                        // On success the user code is written to the cache first and then loaded
                        // from it, so later reads of "qrCode_url", such as init and the QR dialog,
                        // get the new value.
                        if (response.body().isSuccess()) {
                            SPUtils.getInstance().put("qrCode_url", response.body().getBody().getUserIdCode());
                            ImageLoadUtil.load(SPUtils.getInstance().getString("qrCode_url"), imgQrCode);
                        } else {
                            ToastUtil.showShortToastCenter(response.body().getMsg());
                        }
                    }
                });
    }

    /*
        用于判断是否有未读消息  有的话，显示亮点否则不显示
     */
    private void getNewMsg() {
        OkGo.<String>get("https://manager.shop.example//app/user/getUnreadMessageNumberByUserId")
                .params("userId", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // optBoolean yields false when "success" is missing, so the dot is
                            // left as it was.
                            if (object.optBoolean("success")) {
                                JSONObject body = object.getJSONObject("body");
                                // A missing "messageNumber" reads as 0 and hides the dot; for
                                // example 3 shows it and 0 hides it.
                                int number = body.optInt("messageNumber");
                                if (number > 0) imgRead.setVisibility(View.VISIBLE);
                                else imgRead.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the dot keeps its
                            // previous state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
        查询订单状态数量
     */
    private void byStatusGetOrderNumber() {
        OkGo.<String>get("https://manager.shop.example//app/order/byStatusGetOrderNumber")
                .params("userId", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Unlike the opt calls elsewhere, getBoolean and getInt throw
                            // JSONException for a missing key, which lands in the catch below.
                            if (object.getBoolean("success")) {
                                JSONObject body = object.getJSONObject("body");
                                /*待付款数量*/
                                int nonpaymentNum = body.getInt("nonpayment");
                                // A zero count hides the whole badge container; any other value
                                // shows it.
                                if (nonpaymentNum == 0) {
                                    rl_wiltnumber.setVisibility(View.GONE);
                                } else {
                                    rl_wiltnumber.setVisibility(View.VISIBLE);
                                    // Counts from 1 to 99 are shown exactly; 100 or more, and
                                    // negative values, show "···". For example 5 shows "5" and 120
                                    // shows "···".
                                    if (nonpaymentNum > 0 && nonpaymentNum < 100) {
                                        tv_waitnumber.setText(nonpaymentNum + "");
                                    } else {
                                        tv_waitnumber.setText("···");
                                    }
                                }
                                /*待提货数量*/
                                int waitextractNum = body.getInt("awaitdeliver");
                                // Same rule for the pickup badge; if "awaitdeliver" is missing,
                                // getInt throws after the payment badge has already been updated.
                                if (waitextractNum == 0) {
                                    rl_extractnumber.setVisibility(View.GONE);
                                } else {
                                    rl_extractnumber.setVisibility(View.VISIBLE);
                                    if (waitextractNum > 0 && waitextractNum < 100) {
                                        tv_extractnumber.setText(waitextractNum + "");
                                    } else {
                                        tv_extractnumber.setText("···");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void newCouponQuery(){
        OkGo.<String>get("https://manager.shop.example//app/shopUserDiscountcoupon/getIsRead")
                .params("userId", userId)
                .tag(this)
                .execute(new com.fenvilin.hld.common.libs.okgo.callback.StringCallback(mProDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.i("coupon",response.body());
                            JSONObject object=new JSONObject(response.body());
                            if (object.optBoolean("success")){
                                JSONObject body=object.getJSONObject("body");
                                // The marker is shown when isRead is true and hidden when it is
                                // false or missing.
                                if (body.optBoolean("isRead")){
                                    coupon_new_image.setVisibility(View.VISIBLE);
                                }else{
                                    coupon_new_image.setVisibility(View.GONE);
                                }
                            }else{
                                // A failed response shows the server's "msg" text as a short
                                // toast.
                                Toast.makeText(AccountActivity.this,object.optString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Handler is created on the main thread, so the runnable runs there after 500 ms; this
        // happens on every resume, including the first one after init, so order counts are
        // requested twice on opening.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getNewMsg();
                getAuthInfo();
                byStatusGetOrderNumber();
            }
        }, 500);
    }

    /*
        用于刷新用户头像信息
    */
    private void getAuthInfo() {
        OkGo.<String>get("https://manager.shop.example//app/user/getAuerbach")
                .params("userid", userId)
                .tag(this)
                .execute(new com.fenvilin.hld.common.libs.okgo.callback.StringCallback(mProDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The refreshed head image and nickname replace what init showed from
                            // the cache, but they are not written back to SPUtils.
                            if (object.optBoolean("success")) {
                                JSONObject body = object.getJSONObject("body");
                                // getJSONObject throws when "body" or "usermsg" is missing, so
                                // neither view changes in that case.
                                JSONObject user = body.getJSONObject("usermsg");
                                ImageLoadUtil.loadHead(user.optString("headpic"), imgHead);
                                tvName.setText(user.optString("nickname"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler; those view fields stay
        // null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public boolean isBaseOnWidth() {
        // With false, AndroidAutoSize scales this screen against the design height instead of the
        // width.
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Design height in dp used for that height-based scaling.
        return 620;
    }
}

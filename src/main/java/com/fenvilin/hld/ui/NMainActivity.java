/*
 * Hosts a bottom-tab screen: four tab buttons swap four fragments inside the frame layout, and a
 * badge shows the summed item count of the static shopCarList. Each fragment is created the first
 * time its tab is chosen. selectImage is the one path for switching tabs: it resets every icon and
 * label, hides every fragment already created, then adds or shows the chosen one, highlights it
 * and stores the choice in the static selectNum so onStart can restore it. EventBus messages
 * refresh the badge and the fragments after cart changes or payment results. The handler shows a
 * payment result dialog, closes it a second later and may request a coupon, whose reply is handled
 * in OnResultData.
 */
package com.fenvilin.hld.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.CouponShowBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.NewUpDataApkBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.dialog.CouponDialog;
import com.fenvilin.hld.ui.dialog.PayDialog;
import com.fenvilin.hld.ui.fragment.IndexFragment1;
import com.fenvilin.hld.ui.fragment.IndexFragment3;
import com.fenvilin.hld.ui.fragment.IndexFragment4;
import com.fenvilin.hld.ui.fragment.IndexNewMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NMainActivity extends BaseDataActivity implements View.OnClickListener {


    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.bottom_img1)
    ImageView bottomImg1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.bottom_btn1)
    LinearLayout bottomBtn1;
    @BindView(R.id.bottom_img2)
    ImageView bottomImg2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.bottom_btn2)
    LinearLayout bottomBtn2;
    @BindView(R.id.bottom_img3)
    ImageView bottomImg3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.bottom_btn3)
    LinearLayout bottomBtn3;
    @BindView(R.id.bottom_img4)
    ImageView bottomImg4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.bottom_btn4)
    LinearLayout bottomBtn4;
    @BindView(R.id.bottom_img5)
    ImageView bottomImg5;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.bottom_btn5)
    LinearLayout bottomBtn5;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.tv_shop_car_num)
    TextView tvShopCarNum;
    /**
     * A tab fragment stays null until its tab is first selected, and onDestroy sets it back to
     * null.
     */
    IndexFragment1 mTab01;
    IndexNewMainFragment mTab02;
    IndexFragment3 mTab03;
    IndexFragment4 mTab04;
    int currentTabIndex;
    /**
     * Static, so the cart contents outlive this activity and are shared with any other code that
     * edits the list. The badge shows the sum of each entry's getShopCarNum, not the number of
     * entries; for example, entries with 2 and 3 give "5".
     */
    public static List<ShopListBean.BodyBean.CollectListBean> shopCarList = new ArrayList<>();
    public static List<ShopListBean.BodyBean.CollectListBean> ysshopCarList = new ArrayList<>();
    public NMainActivity nMainActivity;
    /**
     * Tab to show, from 1 to 4. It is static, so it survives while the activity is stopped and
     * restarted, and onDestroy resets it to 1.
     */
    public static int selectNum = 1;
    /**
     * Set back to 0 when the handler receives message 1, at the same time the pay dialog is
     * dismissed.
     */
    public static int isCHongZhi = 0;

    @Override
    protected Class getThisClass() {
        return NMainActivity.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void initBaseView() {
        nMainActivity = NMainActivity.this;
        this.finishType = 1;
        // Opens the tab stored in selectNum, passing type 0, which only matters for tab 2's
        // navigation event.
        selectImage(selectNum, 0);
        bottomBtn1.setOnClickListener(this);
        bottomBtn2.setOnClickListener(this);
        bottomBtn3.setOnClickListener(this);
        bottomBtn4.setOnClickListener(this);
        // The badge is hidden when the cart list is empty and otherwise shows the total quantity.
        // The same block runs again in onStart, on tab 3 clicks and after cart and payment events,
        // so the count stays current.
        if (NMainActivity.shopCarList.size() > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
            int totalNum = 0;
            for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                totalNum = totalNum + NMainActivity.shopCarList.get(i).getShopCarNum();
            }
            tvShopCarNum.setText(totalNum + "");
        } else {
            tvShopCarNum.setVisibility(View.GONE);
        }
        LogUtil.e("更新样板数据输出", gson.toJson(new NewUpDataApkBean()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting selectNum means the next selectImage from initBaseView uses tab 1. Dropping
        // the fragment references makes later selections create new fragments instead of showing
        // ones tied to this destroyed activity.
        selectNum = 1;
        mTab01 = null;
        mTab02 = null;
        mTab03 = null;
        mTab04 = null;
    }

    /**
     * Switches the visible tab. A position from 1 to 4 picks a fragment; any other value still
     * clears the highlights, hides all fragments and stores the value, so nothing is shown. type
     * is used only for position 2. commit only schedules the transaction, so a caller that needs
     * the fragment's views right away must execute pending transactions first, as the tab 3 click
     * does.
     */
    public void selectImage(int position, int type) {
        // Every icon and label is reset first, so only the case below ends up highlighted.
        resetImage();
        selectNum = position;
        currentTabIndex = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // All existing fragments are hidden in this same transaction, so after commit only the
        // chosen one is visible.
        hideFragment(transaction);
        switch (position) {
            case 1:
                // On the first visit the fragment is added to the frame; later visits only show
                // it, so it keeps its state.
                if (mTab01 == null) {
                    mTab01 = new IndexFragment1();
                    transaction.add(R.id.fl, mTab01);
                } else {
                    transaction.show(mTab01);
                }
                bottomImg1.setImageResource(R.mipmap.img_1_y);
                tv1.setTextColor(mActivity.getResources().getColor(R.color.action_bar_bg));
                break;
            case 2:
                if (mTab02 == null) {
                    mTab02 = new IndexNewMainFragment();
                    transaction.add(R.id.fl, mTab02);
                } else {
                    transaction.show(mTab02);
                }
                // onMessageEvent receives this and calls mTab02.toType(type). With ThreadMode.MAIN and a post
                // from the main thread, EventBus delivers immediately, before this transaction
                // commits.
                EventBus.getDefault().post(new MessageEvent("跳转分类", type));
                bottomImg2.setImageResource(R.mipmap.img_2_y);
                tv2.setTextColor(mActivity.getResources().getColor(R.color.action_bar_bg));
                break;
            case 3:
                if (mTab03 == null) {
                    mTab03 = new IndexFragment3();
                    transaction.add(R.id.fl, mTab03);
                } else {
                    transaction.show(mTab03);
                }
                bottomImg3.setImageResource(R.mipmap.img_3_y);
                tv3.setTextColor(mActivity.getResources().getColor(R.color.action_bar_bg));

                break;
            case 4:
                if (mTab04 == null) {
                    mTab04 = new IndexFragment4();
                    transaction.add(R.id.fl, mTab04);
                } else {
                    transaction.show(mTab04);
                }
                bottomImg4.setImageResource(R.mipmap.img_4_y);
                tv4.setTextColor(mActivity.getResources().getColor(R.color.action_bar_bg));
                break;
        }
        transaction.commit();
    }

    /**
     * The null checks skip tabs that have not been opened yet.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
        if (mTab04 != null) {
            transaction.hide(mTab04);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected FragmentActivity setActivity() {
        return NMainActivity.this;
    }

    /**
     * On every start, tab 4 reloads its data if it exists, the stored tab is shown again, tab 3
     * refreshes its cart and the badge is recomputed, so changes made while the activity was
     * stopped appear on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mTab04 != null) {
            mTab04.ReslData();
        }

        // Any exception from reselecting or from the tab 3 refresh is printed and swallowed, so
        // the badge update below still runs. This includes the NullPointerException thrown while
        // tab 3 has never been opened.
        try {
            // When selectNum is 2, this also posts the navigation event with type 0.
            selectImage(selectNum, 0);
            mTab03.upShopCarData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (NMainActivity.shopCarList.size() > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
            int totalNum = 0;
            for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                totalNum = totalNum + NMainActivity.shopCarList.get(i).getShopCarNum();
            }
            tvShopCarNum.setText(totalNum + "");
        } else {
            tvShopCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * Sets tabs 1 to 4 to their unselected state, with _n icons and black3 text, before
     * selectImage recolors one of them.
     */
    private void resetImage() {
        bottomImg1.setImageResource(R.mipmap.img_1_n);
        bottomImg2.setImageResource(R.mipmap.img_2_n);
        bottomImg3.setImageResource(R.mipmap.img_3_n);
        bottomImg4.setImageResource(R.mipmap.img_4_n);

        tv1.setTextColor(getResources().getColor(R.color.black3));
        tv2.setTextColor(getResources().getColor(R.color.black3));
        tv3.setTextColor(getResources().getColor(R.color.black3));
        tv4.setTextColor(getResources().getColor(R.color.black3));

    }

    /**
     * Tabs 1, 2 and 4 only switch. Tab 3 also refreshes its cart and the badge. Any other view id
     * matches no case and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn1:
                selectImage(1, 0);
                break;
            case R.id.bottom_btn2:
                selectImage(2, 0);
                break;
            case R.id.bottom_btn3:
                // selectImage(3) runs first and its transaction is executed, so mTab03 has its views
                // before upShopCarData is called.
                selectImage(3, 0);
                getSupportFragmentManager().executePendingTransactions();
                mTab03.upShopCarData();
                if (NMainActivity.shopCarList.size() > 0) {
                    tvShopCarNum.setVisibility(View.VISIBLE);
                    int totalNum = 0;
                    for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                        totalNum = totalNum + NMainActivity.shopCarList.get(i).getShopCarNum();
                    }
                    tvShopCarNum.setText(totalNum + "");
                } else {
                    tvShopCarNum.setVisibility(View.GONE);
                }
                break;
            case R.id.bottom_btn4:
                selectImage(4, 0);
                break;

        }
    }

    /**
     * Matches event.getMessage() with exact string comparisons. Each message fits at most one
     * branch. The cart-refresh and payment-result messages recompute the badge and refresh tabs 3
     * and 2 where they exist. Payment results also queue handler message 2 for success or 3 for
     * failure.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("刷新商品数据".equals(event.getMessage())) {

            if (NMainActivity.shopCarList.size() > 0) {
                tvShopCarNum.setVisibility(View.VISIBLE);
                int totalNum = 0;
                for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                    totalNum = totalNum + NMainActivity.shopCarList.get(i).getShopCarNum();
                }
                tvShopCarNum.setText(totalNum + "");
            } else {
                tvShopCarNum.setVisibility(View.GONE);
            }
            if(mTab03 != null){
                mTab03.upShopCarData();
            }
            if (mTab02 != null) {
                mTab02.ResData();
            }
        }
        //支付成功
        if ("支付成功".equals(event.getMessage())) {
            if (mTab02 != null) {
                mTab02.ResultPayType("支付成功");
            }
            if(mTab03 != null){
                mTab03.upShopCarData();
            }
            // The message is queued on the main thread, so the badge below is updated before the
            // success dialog appears.
            handler.sendEmptyMessage(2);
            if (NMainActivity.shopCarList.size() > 0) {
                tvShopCarNum.setVisibility(View.VISIBLE);
                int totalNum = 0;
                for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                    totalNum = totalNum + NMainActivity.shopCarList.get(i).getShopCarNum();
                }
                tvShopCarNum.setText(totalNum + "");
            } else {
                tvShopCarNum.setVisibility(View.GONE);
            }
        }
        //支付失败
        if ("支付失败".equals(event.getMessage())) {
            if (mTab02 != null) {
                mTab02.ResultPayType("支付失败");
            }
            if (mTab03 != null) {
                mTab03.upShopCarData();
            }
            handler.sendEmptyMessage(3);

            if (NMainActivity.shopCarList.size() > 0) {
                tvShopCarNum.setVisibility(View.VISIBLE);
                int totalNum = 0;
                for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                    totalNum = totalNum + NMainActivity.shopCarList.get(i).getShopCarNum();
                }
                tvShopCarNum.setText(totalNum + "");
            } else {
                tvShopCarNum.setVisibility(View.GONE);
            }
        }
        //预售支付 (PayPwdDialog): the same success / failure dialog
        if ("预售支付成功".equals(event.getMessage())) {
            handler.sendEmptyMessage(2);
        }
        if ("预售支付失败".equals(event.getMessage())) {
            handler.sendEmptyMessage(3);
        }
        // When this event comes from selectImage, mTab02 has already been assigned there before
        // the post.
        if ("跳转分类".equals(event.getMessage())) {
            mTab02.toType(event.getCode());
        }

    }

    /**
     * Holds the dialog most recently created by the handler; messages 1, 4 and 5 dismiss whatever
     * this field refers to.
     */
    PayDialog dialog;
    /**
     * Created with the activity on the main thread, so its messages run there and can show
     * dialogs. Message codes: 1 dismisses the dialog and clears isCHongZhi; 2 and 3 show a
     * PayDialog with flag 1 or 0 and schedule 4 or 5 one second later; 4 and 5 close it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is handled before the switch, which has no case for it.
            if (msg.what == 1) {
                dialog.dismiss();
                isCHongZhi = 0;
            }
            switch (msg.what) {
                case 2:
                    dialog = new PayDialog(mActivity, 1);
                    dialog.show();
                    // 1000 ms later, message 4 closes this dialog and decides whether to request a
                    // coupon.
                    handler.sendEmptyMessageDelayed(4, 1000);
                    break;
                case 3:
                    dialog = new PayDialog(mActivity, 0);
                    dialog.show();
                    handler.sendEmptyMessageDelayed(5, 1000);

                    break;
                case 4:
                    // IS_SHOW_NEW becomes 2 only when SHOP_TYPE is 2, so the check below reduces
                    // to SHOP_TYPE == 2. For example, SHOP_TYPE 1 sets IS_SHOW_NEW to 1 and sends
                    // no request.
                    if (Code.SHOP_TYPE == 2) {
                        Code.IS_SHOW_NEW = 2;
                    } else {
                        Code.IS_SHOW_NEW = 1;
                    }
                    dialog.dismiss();
                    if (Code.SHOP_TYPE == 2 && Code.IS_SHOW_NEW == 2) {
                        //赠送用户优惠券
                        HttpParams params = new HttpParams();
                        params.put("userId", SPUtils.getInstance().getString("id"));
                        // OnResultData recognizes the reply by this tag string. The user id is
                        // read from SPUtils under the key "id".
                        OKGOToolPost("赠送用户优惠券", "https://manager.shop.example//app/pay/giveDicountcoupon", params);
                    }
                    break;
                case 5:
                    // A failure always sets IS_SHOW_NEW back to 1 and never requests a coupon.
                    Code.IS_SHOW_NEW = 1;
                    dialog.dismiss();
                    break;
            }

        }
    };

    /**
     * Matches on the same tag string passed to OKGOToolPost in the handler. A successful reply
     * sets IS_SHOW_NEW to 1. A discount above 0 also shows a CouponDialog whose text is the amount
     * followed by 元. An unsuccessful reply or a zero discount shows nothing.
     */
    @Override
    public void OnResultData(String tag, String result) {
        if ("赠送用户优惠券".equals(tag)) {
            CouponShowBean bean = gson.fromJson(result, CouponShowBean.class);
            if (bean.isSuccess()) {
                Code.IS_SHOW_NEW = 1;
                if (bean.getBody().getDiscountMoney() > 0) {
                    CouponDialog dialog = new CouponDialog(mActivity, bean.getBody().getDiscountMoney() + "元");
                    dialog.show();
                }
            }
        }
    }

}

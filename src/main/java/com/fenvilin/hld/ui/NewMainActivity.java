/*
 * The home screen of an ordering app: a category list on the left and a product or recharge-card
 * list on the right, with a cart badge and total, a notice ticker, discount offers, opening hours
 * and update checks. Every server call goes through the base class's OKGOToolPost or OKGOToolGet
 * with a flag string, and the reply comes back to OnResultData, which picks its branch by that
 * same flag. The cart is the static NMainActivity.shopCarList, shared with other screens; totals
 * are recomputed from it after each change. The order of loading is fixed: the identity reply
 * loads categories, and the categories reply loads the list for the selected one.
 */
package com.fenvilin.hld.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.pay.demo.PayResult;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.AdapterDiscount;
import com.fenvilin.hld.Adapter.AdapterVegetableType;
import com.fenvilin.hld.Adapter.SellCardAdapter;
import com.fenvilin.hld.Adapter.ShopListAdapter;
import com.fenvilin.hld.Bean.ActivityReductionBean;
import com.fenvilin.hld.Bean.BeanVegetableType;
import com.fenvilin.hld.Bean.DiscountBean;
import com.fenvilin.hld.Bean.IS_RZBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.SellCardBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.Bean.ShopNoticeListBean;
import com.fenvilin.hld.Bean.ShopTypeBean;
import com.fenvilin.hld.Bean.TimesetOpenBean;
import com.fenvilin.hld.Bean.UpDataApkBean;
import com.fenvilin.hld.Bean.Version;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.base.DialogBase;
import com.fenvilin.hld.common.libs.okgo.utils.MD5Utils;
import com.fenvilin.hld.common.utils.ForcedTextView;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.common.utils.TimeUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.UpdataApkTools;
import com.fenvilin.hld.ui.dialog.PayDialog;
import com.fenvilin.hld.ui.dialog.ShopCarDialog;
import com.fenvilin.hld.view.CouponReceiveDialog;
import com.fenvilin.hld.view.InListView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Payment results arrive as messages on mHandler, are turned into EventBus events, and come back
 * through onMessageEvent, which refreshes the lists and cart and opens the order screen.
 */
public class NewMainActivity extends BaseDataActivity {

    @BindView(R.id.goMine)
    ImageView goMine;
    @BindView(R.id.lvVegetable)
    ListView lvVegetable;
    @BindView(R.id.lvVegetableType)
    ListView lvVegetableType;
    @BindView(R.id.commit_order)
    TextView commitOrder;
    @BindView(R.id.discount)
    LinearLayout discount;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.shop_car)
    ImageView shopCar;
    @BindView(R.id.bc)
    ForcedTextView noticeText;
    @BindView(R.id.lv_discount)
    InListView lvDiscount;
    @BindView(R.id.discount_num)
    TextView discountNum;
    @BindView(R.id.discount_first)
    LinearLayout discountFirst;
    @BindView(R.id.discount_title1)
    ForcedTextView discountTitle1;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.tv_shop_car_num)
    TextView tvShopCarNum;
    @BindView(R.id.discount_img)
    ImageView discountImg;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.buy_time)
    TextView buyTime;
    @BindView(R.id.gray)
    TextView gray;
    @BindView(R.id.edit_queryVegetable)
    EditText editQueryVegetable;
    private AdapterVegetableType adapterVegetableType;
    private List<BeanVegetableType> listVegetableType = new ArrayList<>();
    /**
     * Sum of sell price times quantity over every cart line, rebuilt from zero on each
     * recalculation. new BigDecimal(0.0) has scale 0, so an empty cart prints as 0.
     */
    private BigDecimal allMoney = new BigDecimal(0.0);
    private BigDecimal allDeposit = new BigDecimal(0.0);
    /**
     * Holds the identity reply as text; only the value "1" allows ordering and shows real prices.
     */
    String isBoss;
    /**
     * Index of the selected category. Index 0 is always the recharge-card entry added locally, so
     * 0 loads sell cards instead of items.
     */
    private int currentItem = 0;
    /**
     * Odd values mean the next tap expands the discount list, even values collapse it; starting at
     * 1, the first tap expands.
     */
    private int discountTag = 1;    //优惠活动视觉标记
    /**
     * Counts taps on the search box: the first tap only focuses it, and later taps run the search.
     */
    private int editNum = 0;
    ShopListAdapter mAdapter;
    /**
     * Id of the selected category, sent as typeid when the item list is reloaded.
     */
    private String typeId;
    /**
     * Empty until the opening-hours reply arrives, so the order check before then gets empty
     * bounds.
     */
    private String startTime = "";
    private String endTime = "";
    String time;
    Double discountMoney;

    @Override
    protected Class getThisClass() {
        return NewMainActivity.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared cart dialog instance before the refreshes below, so the dialog is not
        // held over from an earlier visit.
        ShopCarDialog.instance = null;
        mActivity = this;
        // These requests run on every resume and reply in any order. Only the identity reply goes
        // on to load categories, and from there the current list.
        getUserIsBoss();
        getReductionActivity();
        getTimesetOpen();
        getShopNoticeList();
        updataShopCarNum();
        upDataShopList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initBaseView() {
        LogUtil.e("3DES加密串USERID", SPUtils.getInstance().getString("id"));
        LogUtil.e("3DES加密串MD5", MD5Utils.encode(SPUtils.getInstance().getString("id")));
        // finishType is a field of the base class; the value 1 is kept as in the shown code.
        finishType = 1;
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(false);

        // Starts each new screen with an empty cart. Other screens read the same static list.
        NMainActivity.shopCarList = new ArrayList<>();

        // Two update checks run: an XML version file parsed under the version-upgrade flag, and a
        // JSON list handled by UpdataApkTools.
        UpDataApk();
        OKGOToolGet("新版本更新", "https://shop-api.example/apk/output.json");

        initEvent();
    }

    private void initEvent() {
        lvVegetableType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dropping the adapter makes ShowShopList build a fresh one for the new category
                // rather than swap data into the old one.
                mAdapter = null;
                currentItem = i;
                typeId = listVegetableType.get(i).getId();
                // Row 0 is the local recharge-card entry, so it loads sell cards. Other rows load
                // items by their server id.
                if (i == 0) {
                    getSellCardList();
                } else {
                    getShopList(listVegetableType.get(i).getId());
                }
                // The adapter was built with currentItem, so this redraws the highlight for the
                // new selection.
                adapterVegetableType.notifyDataSetChanged();
            }
        });

        goMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AccountActivity.class);
                startActivity(intent);
            }
        });

        discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: discountTag starts at 1, so the first tap shows the list with the up
                // arrow and raises the tag to 2; the second tap hides it again.
                if (discountTag % 2 == 0) {
                    discountImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.down));
                    lvDiscount.setVisibility(View.GONE);
                } else {
                    discountImg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.up));
                    lvDiscount.setVisibility(View.VISIBLE);
                }
                discountTag++;
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editNum++;
                // The first tap focuses the field and forces the keyboard open. editNum is not
                // reset here, so each later tap searches.
                if (editNum == 1) {
                    editQueryVegetable.setFocusable(true);
                    editQueryVegetable.setFocusableInTouchMode(true);
                    editQueryVegetable.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager inputManager = (InputMethodManager) editQueryVegetable.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editQueryVegetable, 0);
                } else if (editNum >= 2) {
                    if (editQueryVegetable.getText().toString().isEmpty()) {
                        ToastUtil.showShort(mActivity, "请输入搜索内容");
                        return;
                    }
                    Intent intent = new Intent(mActivity, SearchListActivity2.class);
                    intent.putExtra("edit", editQueryVegetable.getText().toString());
                    // Request code 1 is used for the search screen.
                    startActivityForResult(intent, 1);
                }
            }
        });

        shopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopCarDialog.getInstance(mActivity).ShowDialog(mActivity);
            }
        });

        commitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three checks in order: the user must be approved, the current time must fall
                // between the stored opening bounds, and the cart must not be empty. Only then are
                // the computed totals passed on as doubles.
                if ("1".equals(isBoss)) {
                    if (!TimeUtils.belongCalendar(startTime, endTime)) {
                        ToastUtil.showShort(mActivity, "不在开业时间");
                        return;
                    }
                    if (NMainActivity.shopCarList.size() > 0) {
                        Intent intent = new Intent(mActivity, CommitNewOrderActivity.class);
                        intent.putExtra("money", allMoney.doubleValue());
                        intent.putExtra("deposit", allDeposit.doubleValue());
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(mActivity, "购物车为空");
                    }
                } else {
                    ToastUtil.showShort(mActivity, "您审核还未通过，通过后可下单");
                }
            }
        });
    }

    private void UpDataApk() {
        // The reply is XML. It is parsed with XStream in OnResultData under the same flag.
        OKGOToolPost("版本升级", "https://update-host.example/upload/app/verson.xml", new HttpParams());
    }

    /**
     * 获取轮播广告
     */
    private void getShopNoticeList() {
        OKGOToolPost("获取轮播广告", "https://shop-api.example//app/item/getShopNoticeList", new HttpParams());
    }

    /**
     * 获取下单开业时间
     */
    private void getTimesetOpen() {
        OKGOToolPost("获取开业时间", "https://shop-api.example//app/item/getTimesetOpen", new HttpParams());
    }

    /**
     * 获取充值列表
     */
    private void getSellCardList() {
        HttpParams params = new HttpParams();
        // Always asks for the first page of sell cards for the stored user id.
        params.put("userid", "" + SPUtils.getInstance().getString("id"));
        params.put("pageNo", "" + 1);
        OKGOToolPost("获取充值列表", "https://shop-api.example//app/item/sellCardList", params);
    }


    /**
     * 获取商品列表
     */
    private void getShopList(String shopType) {
        HttpParams params = new HttpParams();
        params.put("typeid", shopType);
        params.put("userId", "" + SPUtils.getInstance().getString("id"));
        // Asks for up to 80 items in one page; the shown code requests no further pages.
        params.put("pageSize", 80);
        OKGOToolPost("获取商品列表", "https://shop-api.example//app/item/itemList", params);
    }

    /**
     * 获取商品分类
     */
    private void getShopType() {
        // Called only after the identity reply, so isBoss is already set when the lists are drawn.
        OKGOToolPost("获取商品分类", "https://shop-api.example//app/item/getItemType", new HttpParams());
    }

    /**
     * 判断用户身份
     * 1 通过
     */
    private void getUserIsBoss() {
        String userId = SPUtils.getInstance().getString("id");
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        OKGOToolPost("获取用户是否认证", "https://shop-api.example//app/user/getUserIsBoss", params);
    }

    /**
     * 优惠活动
     */
    private void getReductionActivity() {
        OKGOToolPost("获取满减活动", "https://shop-api.example//app/reductionactivity/getReductionActivity", new HttpParams());
    }

    /**
     * 更新购物车数量
     */
    public void updataShopCarNum() {
        // Both totals restart from zero so repeated calls do not add up. Example: a line priced
        // "2.50" with quantity 3 and deposit 1 gives 7.50 and 3, shown as ￥7.50+3.
        allMoney = new BigDecimal(0.0);
        allDeposit = new BigDecimal(0.0);
        // The badge shows the total count of units, not of lines: 2 lines with quantities 3 and 1
        // show 4. An empty cart hides the badge.
        if (NMainActivity.shopCarList.size() > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
            int totalNum = 0;
            for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                totalNum += NMainActivity.shopCarList.get(j).getShopCarNum();
            }
            tvShopCarNum.setText("" + totalNum);
        } else {
            tvShopCarNum.setVisibility(View.GONE);
        }
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            // Prices are added once per unit instead of being multiplied, so a quantity of zero or
            // less adds nothing.
            for (int j = 0; j < NMainActivity.shopCarList.get(i).getShopCarNum(); j++) {
                allMoney = allMoney.add(getMoeny(NMainActivity.shopCarList.get(i).getSellPrice()));
                allDeposit = allDeposit.add(getMoeny("" + NMainActivity.shopCarList.get(i).getCashPledge()));
            }
        }
        // Users who are not approved see masked amounts in both places.
        if (!TextUtils.isEmpty(isBoss) && isBoss.equals("1")) {
            totalMoney.setText("￥" + allMoney + "+" + allDeposit);
        } else {
            totalMoney.setText("￥***" + " +" + "***");
        }
    }


    private BigDecimal getMoeny(String value) {
        // The string constructor keeps the decimal scale of the server price. A null string throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        BigDecimal money = new BigDecimal(value);
        return money;
    }

    private void ShowShopList(List<ShopListBean.BodyBean.CollectListBean> list, String shopType) {
        // The empty-state view shows only when the returned list has no entries.
        if (list.size() > 0) {
            flNodata.setVisibility(View.GONE);
        } else {
            flNodata.setVisibility(View.VISIBLE);
        }
        // A new adapter is made after a category change, when mAdapter was set to null. Otherwise
        // the existing one gets the new list through onDataNoChanger.
        if (mAdapter == null) {
            mAdapter = new ShopListAdapter(list);
            rvList.setAdapter(mAdapter);
        } else {
            mAdapter.onDataNoChanger(list);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread because of the subscription mode. The three messages are
        // separate ifs, so each matching text is handled on its own.
        if ("刷新商品数据".equals(event.getMessage())) {
            upDataShopList();
            updataShopCarNum();
            ShopCarDialog.getInstance(mActivity).upShopCarData();
        }
        if ("支付成功".equals(event.getMessage())) {
            // The result dialog waits 500 ms. The cart is then replaced with a new empty list
            // before the lists and totals are rebuilt, on success and failure alike.
            mHandler.sendEmptyMessageDelayed(2, 500);
            NMainActivity.shopCarList = new ArrayList<>();
            upDataShopList();
            updataShopCarNum();
            ShopCarDialog.getInstance(mActivity).upShopCarData();
        }
        if ("支付失败".equals(event.getMessage())) {
            mHandler.sendEmptyMessageDelayed(3, 500);
            NMainActivity.shopCarList = new ArrayList<>();
            upDataShopList();
            updataShopCarNum();
            ShopCarDialog.getInstance(mActivity).upShopCarData();
        }
    }

    private void upDataShopList() {
        // Reloads whichever list the selected category uses, then recomputes the badge and totals
        // with the same steps as updataShopCarNum.
        if (currentItem == 0) {
            getSellCardList();
        } else {
            getShopList(typeId);
        }
        if (NMainActivity.shopCarList.size() > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
            int totalNum = 0;
            for (int j = 0; j < NMainActivity.shopCarList.size(); j++) {
                totalNum += NMainActivity.shopCarList.get(j).getShopCarNum();
            }
            tvShopCarNum.setText("" + totalNum);
        } else {
            tvShopCarNum.setVisibility(View.GONE);
        }
        allMoney = new BigDecimal(0.0);
        allDeposit = new BigDecimal(0.0);
        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
            for (int j = 0; j < NMainActivity.shopCarList.get(i).getShopCarNum(); j++) {
                allMoney = allMoney.add(getMoeny(NMainActivity.shopCarList.get(i).getSellPrice()));
                allDeposit = allDeposit.add(getMoeny("" + NMainActivity.shopCarList.get(i).getCashPledge()));
            }
        }
        if (!TextUtils.isEmpty(isBoss) && isBoss.equals("1")) {
            totalMoney.setText("￥" + allMoney + "+" + allDeposit);
        } else {
            // Unlike updataShopCarNum, this path hides only the price and still shows the deposit
            // total for users who are not approved.
            totalMoney.setText("￥***" + " +" + allDeposit);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 carries the payment result map. Only the status string 9000 posts
                    // the success event; every other status, null included, posts failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Keeps the raw result text in the field below; nothing in this class reads it
                    // again.
                    resultInfoNo = resultInfo;
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new MessageEvent("支付成功"));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("支付失败"));
                    }
                    break;
                case 2:
                    // The success chain: event, then 500 ms later this dialog, then 1 s later
                    // message 4, which opens the order list with type "1".
                    new PayDialog(mActivity, 1).show();
                    mHandler.sendEmptyMessageDelayed(4, 1000);
                    break;
                case 3:
                    // The failure chain ends at message 5, which opens the order list without
                    // extras.
                    new PayDialog(mActivity, 0).show();
                    mHandler.sendEmptyMessageDelayed(5, 1000);
                    break;
                case 4:
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    startActivity(MineOrderActivity.class, bundle);
                    break;
                case 5:
                    startActivity(MineOrderActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    String resultInfoNo;


    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    /**
     * Filled from the parsed version XML; upDatas reads its path and content, so it must be set
     * before upDatas runs.
     */
    Version version;
    int versionCode;

    //版本升级dialog
    private void upDatas() {

        // The version request listener returns this prepared UIData whatever the request answers,
        // so the dialog always shows the path and content parsed earlier.
        final UIData uiData = UIData.create();
        uiData.setTitle("版本升级");
        uiData.setDownloadUrl(version.getPath());
        uiData.setContent(version.getContent());

        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("https://www.baidu.com")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String downloadUrl) {
                        return uiData;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Toast.makeText(mActivity, "request failed", Toast.LENGTH_SHORT).show();
                    }
                });


        // 删除之前下载的安装包
        String path = Environment.getExternalStorageDirectory() + "/AllenVersionPath/" + "com.fenvilin.hld.apk";
        // Deletes the package left by an earlier download before a new one starts; the return
        // value of delete is ignored.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }


        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // Replaces the library's default dialog with a full-width, centered layout whose
                // message text is the version content.
                DialogBase baseDialog = new DialogBase(context, R.style.baseDialog, R.layout.custom_dialog_one_layout);
                final Window window = baseDialog.getWindow();
                window.getDecorView().setPadding(30, 0, 30, 0);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
                TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
                textView.setText(versionBundle.getContent());
                return baseDialog;
            }
        });
        builder.setSilentDownload(false);
        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                // If the library reports a forced update, the home screen closes.
                NewMainActivity.this.finish();
            }
        });
        builder.setShowDownloadingDialog(true);
        builder.setShowDownloadFailDialog(true);
        builder.setShowNotification(true);
        builder.executeMission(this);
    }

    @Override
    public void OnResultData(String flag, String data) {
        // Each branch matches the flag given when the request was sent. gson is a field of the
        // base class.
        if ("新版本更新".equals(flag)) {
            // Reads a JSON array. The first element is turned back into text and parsed into
            // UpDataApkBean, so an empty array throws IndexOutOfBoundsException.
            List<Map<String, String>> response = gson.fromJson(data, List.class);
            UpDataApkBean versionInfo = gson.fromJson(response.get(0) + "", UpDataApkBean.class);
            new UpdataApkTools(mActivity).UpDataApk(versionInfo);
        }

        if ("版本升级".equals(flag)) {
            // Denies every type, then allows only null, primitives, Version and String. The root
            // element "version" maps to Version.
            XStream xStream = new XStream();
            xStream.addPermission(NoTypePermission.NONE);
            xStream.addPermission(NullPermission.NULL);
            xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
            xStream.allowTypes(new Class[]{Version.class, String.class});
            xStream.alias("version", Version.class);
            version = (Version) xStream.fromXML(data);
            try {
                PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                // If the package lookup fails, versionCode keeps its earlier value, 0 on the first
                // run, which makes any server version look newer.
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // An installed version equal to or above the server one skips the update. The coupon
            // dialog then shows only for a positive discountMoney.
            if (versionCode >= version.getVersionCode()) {
                if (discountMoney != null && discountMoney > 0) {
                    String money = discountMoney.toString();
                    // Strips a trailing ".0" for display: 10.0 becomes "10". replace removes every
                    // ".0" in the text, not only the last one.
                    if (money.endsWith(".0")) {
                        money = money.replace(".0", "");
                    }
                    new CouponReceiveDialog(mActivity, money).dialogShow();
                }

            } else {
                upDatas();
            }
        }

        if ("获取轮播广告".equals(flag)) {
            ShopNoticeListBean shopNoticeListBean = gson.fromJson(data, ShopNoticeListBean.class);
            // Joins every notice, each preceded by three spaces. Example: notices "A" and "B" give
            // "   A   B" in the scrolling text.
            String context = "";
            for (int i = 0; i < shopNoticeListBean.getBody().getNoticeList().size(); i++) {
                context = context + "   " + shopNoticeListBean.getBody().getNoticeList().get(i).getContext();
            }
            noticeText.setText(context);
        }

        if ("获取满减活动".equals(flag)) {
            ActivityReductionBean mActivityReductionBean = gson.fromJson(data, ActivityReductionBean.class);
            // A reply that is not a success changes nothing in the discount area.
            if (mActivityReductionBean.isSuccess()) {
                int discountNumInt = mActivityReductionBean.getBody().getCount();
                discountNum.setText(discountNumInt + "个可享优惠");
                // A count of 0 hides the first row. A count of 1 shows only the first offer, using
                // its standard when its title is empty. A count of 2 or more also lists the rest.
                if (discountNumInt == 0) {
                    discountFirst.setVisibility(View.GONE);
                } else if (discountNumInt == 1) {
                    discount.setVisibility(View.VISIBLE);
                    discountFirst.setVisibility(View.VISIBLE);
                    discountTitle1.setText(TextUtils.isEmpty(mActivityReductionBean.getBody().getReductionActivity().get(0).getTitle()) ?
                            mActivityReductionBean.getBody().getReductionActivity().get(0).getStandard() : mActivityReductionBean.getBody().getReductionActivity().get(0).getTitle());
                } else if (discountNumInt >= 2) {
                    discount.setVisibility(View.VISIBLE);
                    discountFirst.setVisibility(View.VISIBLE);
                    discountTitle1.setText(TextUtils.isEmpty(mActivityReductionBean.getBody().getReductionActivity().get(0).getTitle()) ?
                            mActivityReductionBean.getBody().getReductionActivity().get(0).getStandard() : mActivityReductionBean.getBody().getReductionActivity().get(0).getTitle());
                    List<DiscountBean> discountList = new ArrayList<>();
                    // Starts at index 1 because index 0 is already shown in the first row.
                    for (int i = 1; i < mActivityReductionBean.getBody().getReductionActivity().size(); i++) {
                        DiscountBean discountBean = new DiscountBean();
                        discountBean.discounts = mActivityReductionBean.getBody().getReductionActivity().get(i).getDiscounts();
                        discountBean.standard = mActivityReductionBean.getBody().getReductionActivity().get(i).getStandard();
                        discountBean.title = mActivityReductionBean.getBody().getReductionActivity().get(i).getTitle();
                        discountList.add(discountBean);
                    }

                    AdapterDiscount adapterDiscount = new AdapterDiscount(mActivity, discountList);
                    lvDiscount.setAdapter(adapterDiscount);
                } else {
                    ToastUtil.showShort(mActivity, mActivityReductionBean.getMsg());
                }
            }
        }

        if ("获取开业时间".equals(flag)) {
            TimesetOpenBean timesetOpenBean = gson.fromJson(data, TimesetOpenBean.class);
            buyTime.setText("下单时间:" + timesetOpenBean.getBody().getBeginTime() + "-" + timesetOpenBean.getBody().getEndTime());
            time = timesetOpenBean.getBody().getBeginTime() + "-" + timesetOpenBean.getBody().getEndTime();
            // The bounds are stored in preferences, and also in the fields the order button
            // checks.
            startTime = timesetOpenBean.getBody().getBeginTime();
            endTime = timesetOpenBean.getBody().getEndTime();

            SPUtils.getInstance().put("startTime", startTime);
            SPUtils.getInstance().put("endTime", endTime);
            // The gray overlay covers the screen outside the opening hours.
            if (!TimeUtils.belongCalendar(timesetOpenBean.getBody().getBeginTime(), timesetOpenBean.getBody().getEndTime())) {
                gray.setVisibility(View.VISIBLE);
            } else {
                gray.setVisibility(View.GONE);
            }
            // The body is used before this check, so a failure reply still needs a body to reach
            // the hint and toast.
            if (!timesetOpenBean.isSuccess()) {
                gray.setText(timesetOpenBean.getBody().getHintup());
                ToastUtil.showShort(mActivity, timesetOpenBean.getMsg());
            }
        }
        if ("获取用户是否认证".equals(flag)) {
            IS_RZBean mIS_RZBean = gson.fromJson(data, IS_RZBean.class);
            // Stores the flag as text in the field and in preferences, then loads categories, so
            // categories always follow a known identity.
            isBoss = mIS_RZBean.getBody().getIsBoss() + "";
            SPUtils.getInstance().put("isboss", mIS_RZBean.getBody().getIsBoss() + "");
            getShopType();
        }
        if ("获取充值列表".equals(flag)) {
            SellCardBean sellCardBean = gson.fromJson(data, SellCardBean.class);
            if (sellCardBean.getBody().getCollectList().size() > 0) {
                flNodata.setVisibility(View.GONE);
            } else {
                flNodata.setVisibility(View.VISIBLE);
            }
            // A fresh SellCardAdapter is set each time, leaving mAdapter untouched. It gets
            // mHandler so card purchases report payment results.
            SellCardAdapter adapter = new SellCardAdapter(sellCardBean.getBody().getCollectList(), mHandler);
            rvList.setAdapter(adapter);
        }

        // These two flags have no request sent from this class. Their replies go through the same
        // list display as items.
        if ("获取新品展示列表".equals(flag)) {
            ShopListBean shopListBeanNew = gson.fromJson(data, ShopListBean.class);
            ShowShopList(shopListBeanNew.getBody().getCollectList(), "newShops");
        }
        if ("获取常购清单".equals(flag)) {
            ShopListBean shopListBeanNew = gson.fromJson(data, ShopListBean.class);
            ShowShopList(shopListBeanNew.getBody().getCollectList(), "keeplist");
        }
        if ("获取商品分类".equals(flag)) {
            // Rebuilds the categories from scratch with the local recharge-card entry first, so
            // server categories start at index 1.
            listVegetableType = new ArrayList<>();
            ShopTypeBean shopTypeBean = gson.fromJson(data, ShopTypeBean.class);

            BeanVegetableType taskEntity3 = new BeanVegetableType();
            taskEntity3.id = "0003";
            taskEntity3.name = "充值卡";
            listVegetableType.add(taskEntity3);
            for (int i = 0; i < shopTypeBean.getBody().getType().size(); i++) {
                BeanVegetableType taskEntity = new BeanVegetableType();
                taskEntity.id = shopTypeBean.getBody().getType().get(i).getId();
                taskEntity.name = shopTypeBean.getBody().getType().get(i).getName();
                listVegetableType.add(taskEntity);
            }
            // Keeps the previous selection index; a shorter list on reload would throw
            // IndexOutOfBoundsException here.
            typeId = listVegetableType.get(currentItem).getId();
            adapterVegetableType = new AdapterVegetableType(mActivity, listVegetableType, currentItem);
            lvVegetableType.setAdapter(adapterVegetableType);
            // Loads the list for the kept selection, finishing the load that started with the
            // identity request.
            if (currentItem == 0) {
                getSellCardList();
            } else {
                getShopList(typeId);
            }
        }
        if ("获取商品列表".equals(flag)) {
            ShopListBean shopListBean = gson.fromJson(data, ShopListBean.class);
            ShowShopList(shopListBean.getBody().getCollectList(), "itemList");
        }
    }
}

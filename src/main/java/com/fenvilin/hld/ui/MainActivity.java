/*
 * Runs the shop's main ordering screen: a category list, the goods of the chosen category, a cart
 * badge with running totals, and a bottom-sheet cart dialog. Goods JSON from the server goes
 * through shopList into BeanVegetable objects, which are written through DbManager and kept in the
 * in-memory lists that the adapters show. The cart count and the money and deposit totals are
 * fields shared by every add and reduce handler, and each handler redraws the badge and total text
 * itself after changing them. onCreate must run upData, then init, then setListener, because the
 * listeners use the views that init binds. onResume rebuilds the cart from the database and
 * reprices it from the server; a broadcast receiver and a payment-result Handler can reset or
 * reload the same state.
 */
package com.fenvilin.hld.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Adapter.AdapterDiscount;
import com.fenvilin.hld.Adapter.AdapterRecharge;
import com.fenvilin.hld.Adapter.AdapterVegetableType;
import com.fenvilin.hld.Bean.BeanVegetable;
import com.fenvilin.hld.Bean.BeanVegetableType;
import com.fenvilin.hld.Bean.DiscountBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.Version;
import com.fenvilin.hld.DB.DbManager;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.base.DialogBase;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.FileUtil;
import com.fenvilin.hld.common.utils.ForcedTextView;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.common.utils.TimeUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.dialog.PayDialog;
import com.fenvilin.hld.view.CouponReceiveDialog;
import com.fenvilin.hld.view.InListView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prices are replaced by asterisks wherever isBoss is not "1", while deposits stay visible, and
 * every place that renders money repeats that check.
 */
public class MainActivity extends AppCompatActivity {
    private Context context;
    private ListView lvVegetableType;
    private ListView lvVegetable;
    /**
     * Filled by itemRecharge and shown through AdapterRecharge, which takes the place of
     * AdapterVegetable on lvVegetable while the first category row is selected.
     */
    private List<BeanVegetable> listRecharge = new ArrayList<>();//充值卡
    private List<BeanVegetableType> listVegetableType = new ArrayList<>();
    /**
     * Goods currently listed on the right. itemList replaces this reference with a database query,
     * while itemList1 and itemList2 append to it, so each load also builds a new AdapterVegetable
     * over whatever list the field then holds.
     */
    private List<BeanVegetable> listVegetable = new ArrayList<>();
    private View popView = null;
    private PopupWindow popWin = null;
    private ImageView shop_total_img;
    private TextView shop_total;
    private TextView shop_total_doubleNum;
    /**
     * Parity decides the action on each tap of the promotion header: odd shows lv_discount, even
     * hides it. Trace: 1 is odd, so it shows and becomes 2; 2 is even, so it hides and becomes 3.
     */
    private int discountTag = 1;//默认为1，点击一次就+1，点击两次等于2次既隐藏
    private TextView total_money;
    private ImageView discount_img;
    private TextView discount_num;
    private ForcedTextView discount_title1;
    private InListView lv_discount;
    private LinearLayout discount_first, discount, clear;
    private ForcedTextView shopNotice;
    /**
     * Set with endTime by getTimesetOpen and passed to TimeUtils.belongCalendar before any order
     * is started; it stays null until that response arrives.
     */
    String beginTime;
    /**
     * Read from the launch extras in onCreate and checked in upData's callback only after no newer
     * version is found.
     */
    Double discountMoney;
    /**
     * The dialog_ fields are bound again each time a goods row is tapped, so they always point at
     * the most recently built detail dialog.
     */
    private ImageView dialog_add;
    private ImageView dialog_reduce;
    private ImageView dialog_close;
    private TextView dialog_name;
    private TextView dialog_price;
    private TextView dialog_norms;
    private TextView dialog_num;
    private TextView dialog_detal;
    private AdapterVegetableType adapterVegetableType;
    private AdapterVegetable adapterVegetable;
    private AdapterRecharge adapterRecharge;
    private ImageView shop_car;
    private ImageView img_more_up;
    private ImageView img_more_down;
    //更多弹出框的控件

    private TextView pop_shop_total;
    private TextView pop_shop_total_doubleNum;
    private TextView pop_total_money;
    private TextView pop_buy_time;
    private TextView pop_commit_order;
    private ImageView pop_shop_total_img;
    private LinearLayout search;
    private ImageView goMine;
    private TextView commit_order;
    private String id;

    /**
     * Updated on every category tap except the last row, and passed by addCar as the type id of
     * newly inserted cart rows.
     */
    private String typeId = "";   //商品分类ID
    String hintup;
    private LinearLayout shopTop;
    /**
     * Reloaded from DbManager.queryShopCar in onResume and onActivityResult and rebuilt by
     * shopCarListRefresh. Entries are matched to goods rows by goods_id, because the cart and the
     * goods list can hold different objects for the same goods.
     */
    private List<BeanVegetable> shopCarList = new ArrayList<>();//购物车集合数据
    private ListView showLsit;
    private AdapterShopCar adapterShopCar;
    private ImageView empty_shop;
    private TextView tv_nodata;
    private TextView gray;
    private TextView buy_time;
    /**
     * Counts taps on the search bar since the last onResume: the first tap focuses the text field
     * and opens the keyboard, and any later tap starts the search.
     */
    private int editNum = 0;
    private EditText edit_queryVegetable;
    private BeanVegetable beanVegetable;
    int count = 0;   //优惠活动数量
    private boolean isrefush = false;
    View v;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // The result text is kept in resultInfoNo and logged; only resultStatus
                    // decides which dialog is shown.
                    resultInfoNo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    Log.e("TAG", "zhifuresultinfo=====" + resultInfoNo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        new PayDialog(MainActivity.this, 1).show();
                        // deleteShopCar and deleteVegetable run before the relaunch, so the
                        // onResume that follows finds an empty cart and zeroes the totals.
                        DbManager.getInstance(MainActivity.this).deleteShopCar();
                        DbManager.getInstance(MainActivity.this).deleteVegetable();
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses the existing instance at the
                        // top of the stack instead of creating a second MainActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        isrefush = true;
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent("支付成功"));
                    } else {
                        // Every status other than the success code shows the PayDialog variant
                        // built with 0.
                        new PayDialog(MainActivity.this, 0).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Listens for the "com.example.refresh" action and branches on its "refresh" string extra;
     * each branch compares against a different value, so at most one of them runs per broadcast.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("120".equals(intent.getStringExtra("refresh"))) {
                // This value calls shopNumberUpdate only: quantities of cart goods go to 0 in the
                // goods data and the visible goods list is emptied, while the cart list and totals
                // stay as they are.
                shopNumberUpdate();
            }
            if ("110".equals(intent.getStringExtra("refresh"))) {
                // This value resets everything: it empties the three lists, calls deleteShopCar
                // and deleteVegetable, fetches categories, promotions, notices and ordering hours
                // again, and zeroes the totals and the badge.
                listVegetable.clear();
                shopCarList.clear();
                listVegetableType.clear();
                // adapterVegetableType is notified right after the clear so the category list
                // shows empty until getItemType appends rows again; adapterVegetable is null until
                // a category has been loaded, hence the check.
                adapterVegetableType.notifyDataSetChanged();
                if (adapterVegetable != null) adapterVegetable.notifyDataSetChanged();
                DbManager.getInstance(context).deleteShopCar();
                DbManager.getInstance(context).deleteVegetable();
                getItemType();
                getReductionActivity();
                getShopNoticeList();
                getTimesetOpen();
                shop_total_img.setVisibility(View.GONE);
                shop_total.setVisibility(View.GONE);
                shop_total_doubleNum.setVisibility(View.GONE);
                // getMoeny(0) gives a BigDecimal that prints as "0.0", so the bar reads "￥0.0+0.0"
                // for a boss and "￥*** +0.0" otherwise.
                money = getMoeny(0);
                deposit = getMoeny(0);
                shopTotal = 0;
                if (isBoss.equals("1")) {
                    total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                } else {
                    total_money.setText("￥***" + " +" + String.valueOf(deposit));
                }
            }
            if ("100".equals(intent.getStringExtra("refresh"))) {
                // This value shows the cards in listRecharge again with a new AdapterRecharge; it
                // does not fetch them, so the cards are those of the last itemRecharge response.
                listVegetable.clear();
                adapterRecharge = new AdapterRecharge(MainActivity.this, listRecharge, mHandler);
                lvVegetable.setAdapter(adapterRecharge);
                adapterVegetableType.notifyDataSetChanged();
                if (adapterVegetable != null) adapterVegetable.notifyDataSetChanged();
            }
        }
    };

    PopupWindow popup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is set before init, because init registers the receiver on it, and onDestroy
        // unregisters through the same application context.
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Bundle.getDouble returns 0.0 when the key is absent, which upData treats the same as
            // having no coupon.
            discountMoney = bundle.getDouble("discountMoney");
        }
        setStatusBar();
        setContentView(R.layout.activity_main);
        id = SPUtils.getInstance().getString("id");
        // isBoss must be set before init and setListener, because later rendering code calls
        // isBoss.equals on it; getUserIsBoss refreshes it on every onResume.
        isBoss = SPUtils.getInstance().getString("isboss");
        context = this;
        // upData only starts an asynchronous download, so this call returns at once and its
        // callback runs after the views exist.
        upData();
        init();
        setListener();
    }

    protected Context mContext;

    /**
     * Binds the main layout's views and wires the cart icon to open a new showDialog on each tap.
     */
    protected void init() {

        search = (LinearLayout) super.findViewById(R.id.search);
        goMine = (ImageView) super.findViewById(R.id.goMine);
        commit_order = (TextView) super.findViewById(R.id.commit_order);
        discount_img = (ImageView) super.findViewById(R.id.discount_img);
        gray = (TextView) super.findViewById(R.id.gray);
        shopNotice = (ForcedTextView) super.findViewById(R.id.bc);
        buy_time = (TextView) super.findViewById(R.id.buy_time);
        discount_title1 = (ForcedTextView) super.findViewById(R.id.discount_title1);
        shop_total = (TextView) super.findViewById(R.id.shop_total);
        shop_total_doubleNum = (TextView) super.findViewById(R.id.shop_total_doubleNum);
        total_money = (TextView) super.findViewById(R.id.total_money);
        discount_num = (TextView) super.findViewById(R.id.discount_num);
        discount = (LinearLayout) super.findViewById(R.id.discount);
        lv_discount = (InListView) super.findViewById(R.id.lv_discount);
        discount_first = (LinearLayout) super.findViewById(R.id.discount_first);
        lvVegetableType = (ListView) findViewById(R.id.lvVegetableType);
        // The category adapter is bound once over listVegetableType, so later loads change that
        // list in place and call notifyDataSetChanged instead of building a new adapter.
        adapterVegetableType = new AdapterVegetableType(this, listVegetableType, 0);
        lvVegetableType.setAdapter(adapterVegetableType);
        lvVegetable = (ListView) findViewById(R.id.lvVegetable);
        shop_car = (ImageView) findViewById(R.id.shop_car);
        shop_total_img = (ImageView) findViewById(R.id.shop_total_img);
        edit_queryVegetable = (EditText) findViewById(R.id.edit_queryVegetable);
        shop_car.setOnClickListener(new OnClickListenerImpl());
        IntentFilter intentFilter = new IntentFilter("com.example.refresh");
        // The receiver is registered on the application context rather than the activity.
        mContext.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Queries the cart, passes each cart goods id with 0 to updateVT, then empties the visible
     * goods list. It must run while the cart rows still exist, since it reads them to know which
     * goods to reset.
     */
    public void shopNumberUpdate() {
        List<BeanVegetable> list = DbManager.getInstance(context).queryShopCar();
        for (int i = 0; i < list.size(); i++) {
            DbManager.getInstance(context).updateVT(list.get(i).goods_id, 0);
        }
        listVegetable.clear();
        if (adapterVegetable != null) adapterVegetable.notifyDataSetChanged();
    }

    /**
     * Starts the promotion, notice and ordering-hours requests before wiring the click handlers,
     * so the bar and banners fill in while the user can already interact.
     */
    protected void setListener() {
        getReductionActivity();
        getShopNoticeList();
        getTimesetOpen();
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editNum++;

                if (editNum == 1) {
                    edit_queryVegetable.setFocusable(true);
                    edit_queryVegetable.setFocusableInTouchMode(true);
                    edit_queryVegetable.requestFocus();
                    // Forcing the soft input state visible and calling showSoftInput opens the
                    // keyboard on the first tap without the user touching the text field.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager inputManager = (InputMethodManager) edit_queryVegetable.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edit_queryVegetable, 0);
                } else if (editNum >= 2) {
                    if (edit_queryVegetable.getText().toString().isEmpty()) {
                        ToastUtil.showShortToast("请输入搜索内容");
                        return;
                    }
                    Intent intent = new Intent(MainActivity.this, SearchListActivity.class);
                    intent.putExtra("edit", edit_queryVegetable.getText().toString());
                    intent.putExtra("canBuy", canBuy);
                    intent.putExtra("hintup", hintup);
                    intent.putExtra("bt", beginTime);
                    intent.putExtra("et", endTime);
                    intent.putExtra("shopCar", (Serializable) shopCarList);
                    // BigDecimal totals travel as doubles here and are turned back into BigDecimal
                    // through getMoeny in onActivityResult.
                    intent.putExtra("money", money.doubleValue());
                    intent.putExtra("deposit", deposit.doubleValue());
                    intent.putExtra("shopTotal", shopTotal);
                    isrefush = true;
                    startActivityForResult(intent, 1);
                }
            }
        });
        goMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AccountActivity.class);
                // Cart and money are attached only when the cart holds items; money is put as the
                // BigDecimal object, which uses the Serializable overload of putExtra.
                if (shopCarList.size() > 0) {
                    intent.putExtra("shopCar", (Serializable) shopCarList);
                    intent.putExtra("money", money);
                }
                isrefush = true;
                startActivity(intent);
            }
        });
        gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gray.setVisibility(View.GONE);
            }
        });
        // An order needs three things in turn: isBoss equal to "1", the current time inside the
        // beginTime to endTime window, and a non-empty cart; pop_commit_order in showDialog
        // repeats the same checks.
        commit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBoss.equals("1")) {
                    if (!TimeUtils.belongCalendar(beginTime, endTime)) {
                        // hintup is set only when getTimesetOpen reported success false, so this
                        // toast can carry null text.
                        ToastUtil.showShortToast(hintup);
                    } else {
                        if (shopCarList.size() > 0) {
                            Intent intent = new Intent(MainActivity.this, CommitOrderActivity.class);
                            intent.putExtra("shopCar", (Serializable) shopCarList);
                            intent.putExtra("money", money.doubleValue());
                            intent.putExtra("deposit", deposit.doubleValue());
                            isrefush = true;
                            startActivity(intent);
                        } else {
                            ToastUtil.showShortToast("购物车为空");
                        }
                    }
                } else {
                    ToastUtil.showShortToast("您审核还未通过，通过后可下单");
                }
            }
        });
        // Each tap flips the promotion list between shown and hidden, decided by discountTag.
        discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discountTag % 2 == 0) {
                    discount_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.down));
                    lv_discount.setVisibility(View.GONE);
                } else {
                    discount_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.up));
                    lv_discount.setVisibility(View.VISIBLE);
                }
                discountTag += 1;
            }
        });
        // Rows 0, 1 and 2 are the three fixed entries that getItemType adds first, for cards, new
        // goods and the frequent list; any later row is a server category loaded by its id.
        lvVegetableType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The visible list is cleared before the request so old rows are not shown with
                // the new category's results appended.
                listVegetable.clear();
                // typeId is left unchanged when the last row is tapped, so addCar keeps the
                // previous category id in that case.
                if (i != listVegetableType.size() - 1) {
                    typeId = listVegetableType.get(i).getId();
                }
                if (i == 1) { //新品展示
                    itemList1();
                } else if (i == 2) {  //常购清单
                    itemList2();
                } else if (i == 0) {
                    itemRecharge();
                } else {
                    // Server categories pass their own id and name; name is accepted by itemList
                    // but not sent in the request.
                    itemList(listVegetableType.get(i).getId(), listVegetableType.get(i).getName());
                }
                adapterVegetableType.notifyDataSetChanged();
            }
        });
        // Each tap builds a new detail dialog for the row at position i; the add and reduce
        // handlers capture i and work on listVegetable.get(i) while the dialog is open.
        lvVegetable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                View dialogView = View.inflate(MainActivity.this, R.layout.vegetable_detal, null);
                CircleImageView dialog_img = (CircleImageView) dialogView.findViewById(R.id.dialog_img);
                dialog_add = (ImageView) dialogView.findViewById(R.id.dialog_add);
                dialog_reduce = (ImageView) dialogView.findViewById(R.id.dialog_reduce);
                dialog_close = (ImageView) dialogView.findViewById(R.id.dialog_close);
                dialog_num = (TextView) dialogView.findViewById(R.id.dialog_num);
                dialog_detal = (TextView) dialogView.findViewById(R.id.dialog_detal);
                dialog_norms = (TextView) dialogView.findViewById(R.id.dialog_norms);
                dialog_price = (TextView) dialogView.findViewById(R.id.dialog_price);
                dialog_name = (TextView) dialogView.findViewById(R.id.dialog_name);
                TextView inventoryText = (TextView) dialogView.findViewById(R.id.dialog_inventory_tv);

                final Dialog alertDialog = new Dialog(MainActivity.this);
                alertDialog.setContentView(dialogView);
                Window dialogWindow = alertDialog.getWindow();
                // A 50 px side padding on a transparent, match-parent window keeps the dialog
                // content inset from the screen edges.
                dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
                dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(layoutParams);
                alertDialog.show();
                Glide.with(MainActivity.this).load(listVegetable.get(i).getGoods_img()).into(dialog_img);
                dialog_name.setText(listVegetable.get(i).getGoods_name());
                dialog_num.setText("" + listVegetable.get(i).getGoods_amount());
                try {
                    // The vessel string is the JSON object built in shopList, holding
                    // whetherWeight, priceUnit, vessel and inventory as strings; a parse failure
                    // only skips the norms text and the inventory label.
                    JSONObject jsonObject = new JSONObject(listVegetable.get(i).getVessel());
                    String whetherWeight = jsonObject.getString("whetherWeight");
                    String priceUnit = jsonObject.getString("priceUnit");
                    String vessel = jsonObject.getString("vessel");
                    String inventory = jsonObject.getString("inventory");
                    // When whetherWeight is "0" no per-unit price is shown. Example with norms 5,
                    // priceUnit "kg", vessel "box" and deposit 2.0: the text becomes "约5kgbox"
                    // with "/box  押金:2.0元/box" in between as built by the concatenation.
                    if (whetherWeight.equals("0")) {
                        dialog_norms.setText("约" + listVegetable.get(i).getGoods_norms() + priceUnit + "/" + vessel + "  " + "押金:" + listVegetable.get(i).getGoods_deposit() + "元/" + vessel);
                    } else {
                        if (isBoss.equals("1")) {
                            dialog_norms.setText("约" + listVegetable.get(i).getGoods_norms() + priceUnit + "/" + vessel + "  " + listVegetable.get(i).getGoods_price() + "元/" + priceUnit + "  " + "押金:" + listVegetable.get(i).getGoods_deposit() + "元/" + vessel);
                        } else {
                            dialog_norms.setText("约" + listVegetable.get(i).getGoods_norms() + priceUnit + "/" + vessel + "  " + "***元/" + priceUnit + "  " + "押金:" + listVegetable.get(i).getGoods_deposit() + "元/" + vessel);
                        }
                    }
                    // inventory was stored as a string in shopList, so it is compared with "0";
                    // that value shows the inventory label and any other value hides it.
                    if (inventory.equals("0")) {
                        inventoryText.setVisibility(View.VISIBLE);
                    } else {
                        inventoryText.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isBoss.equals("1")) {
                    dialog_price.setText("￥" + listVegetable.get(i).getGoods_sellPrice());
                } else {
                    dialog_price.setText("￥***");
                }
                // goods_detail is rendered as HTML so server markup in the description appears as
                // formatted text.
                dialog_detal.setText(Html.fromHtml(listVegetable.get(i).getGoods_detail()));

                dialog_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's quantity and shopTotal rise together, then addCar inserts or
                        // updates the cart with the new quantity before the badge and totals are
                        // redrawn.
                        listVegetable.get(i).goods_amount += 1;
                        dialog_num.setText("" + listVegetable.get(i).getGoods_amount());
                        shopTotal += 1;
                        addCar(listVegetable.get(i));
                        // The badge uses two views: shop_total for 1 to 9 and shop_total_doubleNum
                        // from 10 up. Trace: at 9 one more tap makes shopTotal 10, so doubleNum
                        // shows "10" and shop_total is hidden.
                        if (shopTotal >= 10) {
                            shop_total_doubleNum.setText("" + shopTotal);
                            shop_total_doubleNum.setVisibility(View.VISIBLE);
                            shop_total.setVisibility(View.GONE);
                        } else {
                            shop_total.setText("" + shopTotal);
                            shop_total_doubleNum.setVisibility(View.GONE);
                            shop_total.setVisibility(View.VISIBLE);
                        }
                        if (shopCarList.size() > 0) {
                            shop_total_img.setVisibility(View.VISIBLE);
                        } else {
                            shop_total_img.setVisibility(View.GONE);
                            shop_total.setVisibility(View.GONE);
                        }
                        // Totals grow by one unit's sellPrice and deposit. Example: sellPrice 12.5
                        // and deposit 2.0 on empty totals give money "12.5" and deposit "2.0",
                        // shown as "￥12.5+2.0".
                        money = money.add(getMoeny(listVegetable.get(i).getGoods_sellPrice()));
                        deposit = deposit.add(getMoeny(listVegetable.get(i).getGoods_deposit()));
                        if (isBoss.equals("1")) {
                            total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                        } else {
                            total_money.setText("￥***" + " +" + String.valueOf(deposit));
                        }
                        adapterVegetable.notifyDataSetChanged();
                    }
                });
                dialog_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing is subtracted at quantity 0, so the totals cannot drop for a tap
                        // on an empty row.
                        if (listVegetable.get(i).getGoods_amount() > 0) {
                            listVegetable.get(i).goods_amount -= 1;
                            shopTotal -= 1;
                            dialog_num.setText("" + listVegetable.get(i).getGoods_amount());
                            money = money.subtract(getMoeny(listVegetable.get(i).getGoods_sellPrice()));
                            deposit = deposit.subtract(getMoeny(listVegetable.get(i).getGoods_deposit()));
                            if (isBoss.equals("1")) {
                                total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                            } else {
                                total_money.setText("￥***" + " +" + String.valueOf(deposit));
                            }
                            DbManager.getInstance(context).updateVT(listVegetable.get(i).getGoods_id(), listVegetable.get(i).getGoods_amount());
                            // A non-zero quantity is copied onto the cart entry with the same
                            // goods_id; at zero every cart entry with that id is removed through
                            // the iterator and its database row deleted.
                            if (listVegetable.get(i).getGoods_amount() != 0) {
                                for (int j = 0; j < shopCarList.size(); j++) {
                                    if (shopCarList.get(j).goods_id.equals(listVegetable.get(i).goods_id)) {
                                        shopCarList.get(j).goods_amount = listVegetable.get(i).goods_amount;
                                        break;
                                    }
                                }
                            } else {
                                Iterator<BeanVegetable> it = shopCarList.iterator();
                                while (it.hasNext()) {
                                    if (it.next().goods_id.equals(listVegetable.get(i).goods_id)) {
                                        it.remove();
                                    }
                                }
                                DbManager.getInstance(context).deleteShopCarByGoods_id(listVegetable.get(i).getGoods_id());
                            }
                        }
                        // This check also runs when the tap changed nothing, so a row already at
                        // zero is still removed from the cart and its row deleted.
                        if (listVegetable.get(i).getGoods_amount() == 0) {
                            shopCarList.remove(listVegetable.get(i));
                            DbManager.getInstance(context).deleteShopCarByGoods_id(listVegetable.get(i).getGoods_id());
                        }
                        // An empty cart hides the cart image and the double-digit badge; the
                        // single-digit badge is set again just below from shopTotal.
                        if (shopCarList.size() > 0) {
                            shop_total_img.setVisibility(View.VISIBLE);
                            shop_total.setVisibility(View.VISIBLE);
                        } else {
                            shop_total_img.setVisibility(View.GONE);
                            shop_total_doubleNum.setVisibility(View.GONE);
                        }
                        if (shopTotal >= 10) {
                            shop_total_doubleNum.setText("" + shopTotal);
                            shop_total_doubleNum.setVisibility(View.VISIBLE);
                            shop_total.setVisibility(View.GONE);
                        } else {
                            shop_total.setText("" + shopTotal);
                            shop_total_doubleNum.setVisibility(View.GONE);
                            shop_total.setVisibility(View.VISIBLE);
                        }
                        adapterVegetable.notifyDataSetChanged();
                    }
                });
                dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    String resultInfoNo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("super", "onActivityResult");
        // Only the search screen's reply with request and result code 1 is handled. The "des" and
        // "money" doubles pass through new BigDecimal and then getMoeny, so 0.1 prints as "0.1"
        // instead of the long exact binary expansion new BigDecimal(0.1) would keep.
        if (resultCode == 1 && requestCode == 1) {
            deposit = new BigDecimal(data.getDoubleExtra("des", 0));
            deposit = getMoeny(deposit.doubleValue());
            money = new BigDecimal(data.getDoubleExtra("money", 0));
            money = getMoeny(money.doubleValue());
            shopTotal = data.getIntExtra("shopTotal", 0);
            if (isBoss.equals("1")) {
                total_money.setText("￥" + money + "+" + deposit);
            } else {
                total_money.setText("￥***" + " +" + deposit);
            }
            // Three badge states: 10 or more uses the double-digit view, 1 to 9 the single-digit
            // view, and 0 hides the badge and the cart image.
            if (shopTotal >= 10) {
                shop_total_doubleNum.setText("" + shopTotal);
                shop_total_doubleNum.setVisibility(View.VISIBLE);
                shop_total_img.setVisibility(View.VISIBLE);
                shop_total.setVisibility(View.GONE);
            } else if (shopTotal > 0 && shopTotal < 10) {
                shop_total.setText("" + shopTotal);
                shop_total_doubleNum.setVisibility(View.GONE);
                shop_total_img.setVisibility(View.VISIBLE);
                shop_total.setVisibility(View.VISIBLE);
            } else {
                shop_total_doubleNum.setVisibility(View.GONE);
                shop_total_img.setVisibility(View.GONE);
                shop_total.setVisibility(View.GONE);
            }
            shopCarList = null;
            // The search screen may have changed the cart, so the list is read again from the
            // database rather than kept.
            shopCarList = DbManager.getInstance(context).queryShopCar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        editNum = 0;
        shopCarList = DbManager.getInstance(context).queryShopCar();
        if (listVegetableType == null || listVegetableType.size() == 0) {
            getItemType();
        }

        // Cart goods ids are joined with commas for the refresh request; ids 7 and 9 give "7,9",
        // with no trailing comma.
        if (shopCarList.size() > 0) {
            StringBuffer sbIds = new StringBuffer();
            for (int i = 0; i < shopCarList.size(); i++) {
                sbIds.append(shopCarList.get(i).goods_id);
                if (i != shopCarList.size() - 1) {
                    sbIds.append(",");
                }
            }

            shopCarListRefresh(sbIds.toString());
        } else {
            // An empty cart hides the badge and prints zero totals without any network call.
            shop_total_img.setVisibility(View.GONE);
            shop_total.setVisibility(View.GONE);
            shop_total_doubleNum.setVisibility(View.GONE);
            money = getMoeny(0);
            deposit = getMoeny(0);
            shopTotal = 0;
            if (isBoss.equals("1")) {
                total_money.setText("￥" + money + "+" + deposit);
            } else {
                total_money.setText("￥***" + " +" + deposit);
            }

        }
        getReductionActivity();
        // getUserIsBoss only updates the flag; texts already drawn keep their old masking until
        // the next redraw.
        getUserIsBoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //PopupWindow显示时不再继续传递触摸事件
        if (popup != null && popup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Unlike the other requests, success here is errorCode 0. Rows are appended without clearing,
     * so callers empty listVegetableType first or call this only when it is empty, as onResume
     * does.
     */
    private void getItemType() {
        OkGo.<String>get("https://api.shop.example//app/item/getItemType")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getItemType", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int errorCode = jsonObject.getInt("errorCode");
                            if (errorCode == 0) {
                                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("type");
                                // These three fixed rows are added first so their positions 0, 1
                                // and 2 match the branches in the category click handler.
                                BeanVegetableType beanVegetableType3 = new BeanVegetableType();
                                beanVegetableType3.id = "0003";
                                beanVegetableType3.name = "充值卡";
                                listVegetableType.add(beanVegetableType3);
                                BeanVegetableType type = new BeanVegetableType();
                                type.id = "0001";
                                type.name = "新品展示";
                                listVegetableType.add(type);
                                BeanVegetableType beanVegetableType = new BeanVegetableType();
                                beanVegetableType.id = "0002";
                                beanVegetableType.name = "常购清单";
                                listVegetableType.add(beanVegetableType);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemList = jsonArray.getJSONObject(i);
                                    BeanVegetableType beanVegetableType2 = new BeanVegetableType();
                                    beanVegetableType2.id = itemList.getString("id");
                                    beanVegetableType2.name = itemList.getString("name");
                                    listVegetableType.add(beanVegetableType2);
                                }
                                adapterVegetableType.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            // The progress dialog is closed on both the success and the
                            // parse-failure path.
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("getItemType", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the first page of cards for this user, replaces listRecharge with them and shows them
     * through a new AdapterRecharge that receives mHandler.
     */
    private void itemRecharge() {
        OkGo.<String>get("https://api.shop.example//app/item/sellCardList")
                .tag(this)
                .params("userid", id)
                .params("pageNo", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("sellCardList", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                if (listRecharge.size() > 0) {
                                    listRecharge.clear();
                                }
                                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("collectList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    BeanVegetable beanVegetable = new BeanVegetable();
                                    beanVegetable.id = jo.getString("id");
                                    beanVegetable.title = jo.getString("title");
                                    beanVegetable.mainpic = jo.getString("mainpic");
                                    beanVegetable.sellPrice = jo.getDouble("sellPrice");
                                    beanVegetable.reallyPrice = jo.getDouble("reallyPrice");
                                    beanVegetable.intro = jo.getString("intro");
                                    listRecharge.add(beanVegetable);
                                }
                                adapterRecharge = new AdapterRecharge(MainActivity.this, listRecharge, mHandler);
                                lvVegetable.setAdapter(adapterRecharge);
                                adapterVegetableType.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("itemList", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Inside this method id is the category parameter, which hides the user id field. Up to 80
     * goods are fetched, written through shopList, and then listVegetable is replaced by
     * queryVegetableByTypeId, so the rows shown come from the database with their stored
     * quantities.
     */
    private void itemList(String id, String name) {
        OkGo.<String>get("https://api.shop.example//app/item/itemList")
                .tag(this)
                .params("typeid", id)
                .params("pageSize", 80)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("itemList", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("collectList");
                                shopList(jsonArray, "itemList");
                                listVegetable.clear();
                                // Reassigning listVegetable leaves any older adapter on the old
                                // list object, which is why a new AdapterVegetable is set right
                                // after.
                                listVegetable = DbManager.getInstance(context).queryVegetableByTypeId(id);
                                adapterVegetable = new AdapterVegetable(MainActivity.this, listVegetable);
                                lvVegetable.setAdapter(adapterVegetable);
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("itemList", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the new-goods list without a type id; shopList appends the rows straight to
     * listVegetable, which the category click emptied before the request.
     */
    private void itemList1() {
        OkGo.<String>get("https://api.shop.example//app/item/itemList")
                .tag(this)
                .params("pageNO", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("itemList1", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("collectList");
                                shopList(jsonArray, "newShops");
                                adapterVegetable = new AdapterVegetable(MainActivity.this, listVegetable);
                                lvVegetable.setAdapter(adapterVegetable);
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("itemList", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches this user's frequent list; as with itemList1 the rows come straight from shopList,
     * not from a database query.
     */
    private void itemList2() {
        OkGo.<String>get("https://api.shop.example//app/item/keeplist")
                .tag(this)
                .params("userid", id)
                .params("pageNo", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("keeplist", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("collectList");
                                shopList(jsonArray, "keeplist");
                                adapterVegetable = new AdapterVegetable(MainActivity.this, listVegetable);
                                lvVegetable.setAdapter(adapterVegetable);
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("itemList", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the cart goods ids to the server so current prices replace the stored ones, then
     * rebuilds the cart and recomputes every total from quantities.
     */
    private void shopCarListRefresh(String ids) {
        Log.e("shopCarList", ids);

        OkGo.<String>get("https://api.shop.example//app/item/updateItemList")
                .tag(this)
                .params("ids", ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The cart is emptied as soon as any response arrives, before success is
                        // checked; with success false the list stays empty until the next reload.
                        shopCarList.clear();
                        Log.e("shopCarList", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("collectList");
                                shopList(jsonArray, "shopCarList");
                                money = getMoeny(0);
                                deposit = getMoeny(0);
                                shopTotal = 0;
                                for (BeanVegetable bean : shopCarList) {
                                    // Totals are summed as price times quantity. Example: one item
                                    // with sellPrice 3.5, deposit 1.0 and amount 2 gives money
                                    // "7.0", deposit "2.0" and shopTotal 2.
                                    money = money.add(getMoeny(bean.getGoods_sellPrice()).multiply(BigDecimal.valueOf(bean.getGoods_amount())));
                                    deposit = deposit.add(getMoeny(bean.getGoods_deposit()).multiply(BigDecimal.valueOf(bean.getGoods_amount())));
                                    shopTotal += bean.getGoods_amount();
                                }
                                if (isBoss.equals("1")) {
                                    total_money.setText("￥" + money + "+" + deposit);
                                } else {
                                    total_money.setText("￥***" + " +" + deposit);
                                }
                                shop_total.setText("" + shopTotal);
                                shop_total_doubleNum.setText("" + shopTotal);
                                // Both badge texts are set and visibility picks one: nothing at 0,
                                // shop_total for 1 to 9, shop_total_doubleNum from 10.
                                shop_total_img.setVisibility(shopTotal > 0 ? View.VISIBLE : View.GONE);
                                shop_total.setVisibility(shopTotal > 0 && shopTotal < 10 ? View.VISIBLE : View.GONE);
                                shop_total_doubleNum.setVisibility(shopTotal >= 10 ? View.VISIBLE : View.GONE);
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("shopCarItemList", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Turns each server goods object into a BeanVegetable. With string "shopCarList" it takes the
     * stored quantity, updates both tables and appends to shopCarList; any other value inserts new
     * goods with quantity 0 or updates known ones, then appends to listVegetable. A JSONException
     * skips only that element.
     */
    public void shopList(JSONArray jsonArray, String string) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BeanVegetable beanVegetable = new BeanVegetable();
                beanVegetable.goods_id = jsonObject.getString("id");
                beanVegetable.goods_name = jsonObject.getString("title");
                beanVegetable.goods_img = jsonObject.getString("mainpic");
                // sellPrice and cashPledge are read as strings and parsed with Double.valueOf,
                // while oneMoney is read directly as a double into goods_price.
                beanVegetable.goods_sellPrice = Double.valueOf(jsonObject.getString("sellPrice"));
                beanVegetable.goods_norms = jsonObject.getString("norms");
                beanVegetable.goods_deposit = Double.valueOf(jsonObject.getString("cashPledge"));
                beanVegetable.goods_detail = jsonObject.getString("intro");
                beanVegetable.goods_price = jsonObject.getDouble("oneMoney");
                beanVegetable.shopTypeName = jsonObject.getString("shopTypeName");
                beanVegetable.shopTypeId = jsonObject.getString("shopTypeId");
                beanVegetable.inventory = jsonObject.getInt("inventory");
                // Four display fields are packed into one JSON string held in
                // beanVegetable.vessel; the detail dialog and both adapters parse it back.
                // inventory is written as a string, so readers compare it with "0".
                JSONObject vessel = new JSONObject();
                vessel.put("vessel", jsonObject.getString("vessel"));
                vessel.put("priceUnit", jsonObject.getString("priceUnit"));
                vessel.put("whetherWeight", jsonObject.getString("whetherWeight"));
                vessel.put("inventory", "" + beanVegetable.inventory);
                beanVegetable.vessel = vessel.toString();
                if (string.equals("shopCarList")) {
                    // Cart rows keep the quantity from getNumber, since the server response
                    // carries no quantity.
                    int goods_amount = DbManager.getInstance(context).getNumber(beanVegetable.goods_id);
                    beanVegetable.goods_amount = goods_amount;
                    DbManager.getInstance(context).updateShopCar(beanVegetable.shopTypeId, beanVegetable.getGoods_id(), beanVegetable.getGoods_name(), beanVegetable.getGoods_price(), beanVegetable.getGoods_sellPrice(),
                            beanVegetable.getGoods_norms(), beanVegetable.getGoods_deposit(), goods_amount, beanVegetable.getGoods_img(), "", beanVegetable.getVessel());
                    DbManager.getInstance(context).updateVegetable(beanVegetable.shopTypeId, beanVegetable.shopTypeName, beanVegetable.getGoods_id(), beanVegetable.getGoods_name(), beanVegetable.getGoods_price(), beanVegetable.getGoods_sellPrice(),
                            beanVegetable.getGoods_norms(), beanVegetable.getGoods_deposit(), goods_amount, beanVegetable.getGoods_img(), "", beanVegetable.getGoods_detail(), beanVegetable.getVessel());
                    shopCarList.add(beanVegetable);
                } else {
                    String flag = DbManager.getInstance(context).queryVTByGoods_id(beanVegetable.goods_id);
                    // An empty string from queryVTByGoods_id is treated as goods not yet stored,
                    // which are added with quantity 0 and keep goods_amount at its default.
                    if (flag.equals("")) {
                        DbManager.getInstance(context).addVegetable(beanVegetable.shopTypeId, beanVegetable.shopTypeName, beanVegetable.getGoods_id(), beanVegetable.getGoods_name(), beanVegetable.getGoods_price(), beanVegetable.getGoods_sellPrice(),
                                beanVegetable.getGoods_norms(), beanVegetable.getGoods_deposit(), 0, beanVegetable.getGoods_img(), "", beanVegetable.getGoods_detail(), beanVegetable.getVessel());
                    } else {
                        int goods_amount = DbManager.getInstance(context).getNumber(beanVegetable.goods_id);
                        beanVegetable.goods_amount = goods_amount;
                        DbManager.getInstance(context).updateVegetable(beanVegetable.shopTypeId, beanVegetable.shopTypeName, beanVegetable.getGoods_id(), beanVegetable.getGoods_name(), beanVegetable.getGoods_price(), beanVegetable.getGoods_sellPrice(),
                                beanVegetable.getGoods_norms(), beanVegetable.getGoods_deposit(), goods_amount, beanVegetable.getGoods_img(), "", beanVegetable.getGoods_detail(), beanVegetable.getVessel());
                    }
                    listVegetable.add(beanVegetable);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("itemList", e.toString());
            }
        }
    }

    /**
     * Shows promotions according to body.count: 0 hides the header, 1 shows the first title, and 2
     * or more also fills lv_discount with every entry after the first.
     */
    private void getReductionActivity() {
        OkGo.<String>get("https://api.shop.example//app/reductionactivity/getReductionActivity")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("优惠", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject body = jsonObject.getJSONObject("body");
                                count = body.getInt("count");
                                // The count text is set before the branch, so it updates even when
                                // count is 0 and the header is hidden.
                                discount_num.setText(count + "个可享优惠");
                                JSONArray reductionActivity = body.getJSONArray("reductionActivity");
                                if (count == 0) {
                                    discount_first.setVisibility(View.GONE);
                                } else if (count == 1) {
                                    discount.setVisibility(View.VISIBLE);
                                    discount_first.setVisibility(View.VISIBLE);
                                    // This local JSONObject hides the discount LinearLayout field;
                                    // the setVisibility call just above runs before the
                                    // declaration and still reaches the layout.
                                    JSONObject discount = reductionActivity.getJSONObject(0);
                                    String title_one = discount.getString("title");
                                    // An empty title falls back to the entry's standard text.
                                    if (title_one.equals("")) {
                                        title_one = discount.getString("standard");
                                    }
                                    discount_title1.setText(title_one);
                                } else if (count >= 2) {
                                    discount.setVisibility(View.VISIBLE);
                                    discount_first.setVisibility(View.VISIBLE);
                                    JSONObject discount = reductionActivity.getJSONObject(0);
                                    String title_one = discount.getString("title");
                                    if (title_one.equals("")) {
                                        title_one = discount.getString("standard");
                                    }
                                    discount_title1.setText(title_one);
                                    List<DiscountBean> discountList = new ArrayList<>();
                                    // The loop starts at 1 because entry 0 is already shown in the
                                    // header; optString turns a missing key into an empty string
                                    // instead of throwing.
                                    for (int i = 1; i < reductionActivity.length(); i++) {
                                        JSONObject discount_de = reductionActivity.getJSONObject(i);
                                        DiscountBean discountBean = new DiscountBean();
                                        discountBean.discounts = discount_de.optString("discounts");
                                        discountBean.standard = discount_de.optString("standard");
                                        discountBean.title = discount_de.optString("title");
                                        discountList.add(discountBean);
                                    }
                                    AdapterDiscount adapterDiscount = new AdapterDiscount(MainActivity.this, discountList);
                                    lv_discount.setAdapter(adapterDiscount);
                                }
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            Log.e("getReductionActivity", e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Joins every notice's context into one scrolling line, each preceded by three spaces; notices
     * "A" and "B" give "   A   B".
     */
    private void getShopNoticeList() {
        OkGo.<String>get("https://api.shop.example//app/item/getShopNoticeList")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getShopNoticeList", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                String notice = "";
                                JSONObject body = jsonObject.getJSONObject("body");
                                JSONArray noticeList = body.getJSONArray("noticeList");
                                for (int i = 0; i < noticeList.length(); i++) {
                                    JSONObject jo = noticeList.getJSONObject(i);
                                    notice += ("   " + jo.getString("context"));
                                }
                                shopNotice.setText(notice);
                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            Log.e("getShopNoticeList", e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the ordering window from body before looking at success, so the times and the gray
     * overlay update even when ordering is closed; success then sets canBuy and, when false, the
     * hint text.
     */
    private void getTimesetOpen() {
        OkGo.<String>get("https://api.shop.example//app/item/getTimesetOpen")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getTimesetOpen", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject body = jsonObject.getJSONObject("body");
                            beginTime = body.getString("beginTime");
                            endTime = body.getString("endTime");
                            buy_time.setText("下单时间:" + beginTime + "-" + endTime);
                            // The gray overlay is only made visible here; tapping it hides it, and
                            // this code does not hide it when the time is inside the window.
                            if (!TimeUtils.belongCalendar(beginTime, endTime)) {
                                gray.setVisibility(View.VISIBLE);
                            }
                            canBuy = jsonObject.getBoolean("success");
                            if (!canBuy) {
                                ToastUtil.showShortToast(jsonObject.getString("msg"));
                                // hintup feeds the gray overlay, the search screen and the
                                // out-of-hours toast in both order buttons.
                                hintup = body.getString("hintup");
                                gray.setText(hintup);
                            }
                        } catch (JSONException e) {
                            Log.e("getTimesetOpen", e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0 prints "0.0" and 12.5 prints "12.5";
     * every value added to the totals passes through here to keep that short form.
     */
    private BigDecimal getMoeny(double i) {
        BigDecimal moeny = BigDecimal.valueOf(i);
        return moeny;
    }

    /**
     * Compared with "1" everywhere to decide whether prices are shown; set from SPUtils in
     * onCreate and from the server in getUserIsBoss.
     */
    String isBoss;
    /**
     * Running totals of the cart; new BigDecimal(0) prints "0", while later resets through
     * getMoeny(0) print "0.0".
     */
    private BigDecimal money = new BigDecimal(0);
    private BigDecimal deposit = new BigDecimal(0);

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this, 0);
    }

    String endTime = "";
    boolean canBuy = false;

    /**
     * Units across the whole cart, not distinct goods; 10 is the point where the badge switches to
     * the double-digit view.
     */
    private int shopTotal = 0;

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms to leave. Trace: a press at time t shows the
        // toast and stores t; another at t+1500 finishes and exits, while one at t+2500 shows the
        // toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process after finish, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the server's isBoss in both the field and SPUtils, so the next onCreate starts with
     * the latest value.
     */
    private void getUserIsBoss() {
        OkGo.<String>get("https://api.shop.example//app/user/getUserIsBoss")
                .tag(this)
                .params("userid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getUserIsBoss", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject body = jsonObject.getJSONObject("body");
                            isBoss = body.getString("isBoss");
                            SPUtils.getInstance().put("isboss", body.getString("isBoss"));
                        } catch (JSONException e) {
                            Log.e("getTimesetOpen", e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds the goods to the cart or updates its quantity. The ids are joined as "a,b," and both
     * sides are wrapped in commas, so with ids 11 and 3 the string ",11,3," does not match goods
     * id 1.
     */
    public void addCar(BeanVegetable beanVegetable) {

        Log.i("shopCarList", beanVegetable.goods_id);
        String s = "";
        for (int i = 0; i < shopCarList.size(); i++) {
            s += shopCarList.get(i).goods_id + ",";
        }
        Log.i("shopCarLists", s);

        if (!("," + s).contains("," + beanVegetable.goods_id + ",")) {
            shopCarList.add(beanVegetable);
            // New rows use the typeId of the selected category, not the bean's own shopTypeId.
            DbManager.getInstance(context).addShopCar(typeId, beanVegetable.getGoods_id(), beanVegetable.getGoods_name(), beanVegetable.getGoods_price(), beanVegetable.getGoods_sellPrice(),
                    beanVegetable.getGoods_norms(), beanVegetable.getGoods_deposit(), beanVegetable.getGoods_amount(), beanVegetable.getGoods_img(), "", beanVegetable.getVessel());
        } else {
            DbManager.getInstance(context).updateShopCar(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
        }
        // The goods quantity goes through updateVT in both branches, so the goods data matches the
        // cart after each add.
        DbManager.getInstance(context).updateVT(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
        // The quantity is copied onto the cart entry with the same id, because that entry can be a
        // different object from the bean that was tapped.
        for (int j = 0; j < shopCarList.size(); j++) {
            if (shopCarList.get(j).goods_id.equals(beanVegetable.goods_id)) {
                shopCarList.get(j).goods_amount = beanVegetable.goods_amount;
                break;
            }
        }
    }


    /**
     * Bottom-sheet cart dialog opened by the cart icon; it starts at half the screen height, full
     * width, anchored to the bottom centre.
     */
    class showDialog extends Dialog {

        public showDialog(@NonNull Context context) {
            super(context);

            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // getWindowManager is the enclosing activity's, reached from the inner class.
            Display display = getWindowManager().getDefaultDisplay();
            attributes.height = (int) (display.getHeight() * 0.5);
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cztest_popwin);
            // init binds this dialog's views into fields of the outer activity, so the shop-car
            // adapter handlers and the clear button act on the most recently opened dialog.
            init();
            // The adapter is built over the shopCarList object held at the moment the dialog
            // opens.
            adapterShopCar = new AdapterShopCar(MainActivity.this, shopCarList);
            showLsit.setAdapter(adapterShopCar);
            if (isBoss.equals("1")) {
                pop_total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
            } else {
                pop_total_money.setText("￥***" + " +" + String.valueOf(deposit));
            }
            pop_buy_time.setText("下单时间:" + beginTime + "-" + endTime);
            if (shopTotal == 0) {
                pop_shop_total_doubleNum.setVisibility(View.GONE);
                pop_shop_total.setVisibility(View.GONE);
                pop_shop_total_img.setVisibility(View.GONE);
            } else if (shopTotal > 0 && shopTotal < 10) {
                pop_shop_total.setText("" + shopTotal);
                pop_shop_total_doubleNum.setVisibility(View.GONE);
                pop_shop_total.setVisibility(View.VISIBLE);
                pop_shop_total_img.setVisibility(View.VISIBLE);
            } else if (shopTotal >= 10) {
                pop_shop_total_doubleNum.setText("" + shopTotal);
                pop_shop_total_doubleNum.setVisibility(View.VISIBLE);
                pop_shop_total.setVisibility(View.GONE);
                pop_shop_total_img.setVisibility(View.VISIBLE);
            }
            if (shopCarList.size() == 0) {
                showLsit.setVisibility(View.GONE);
                clear.setEnabled(false);
                empty_shop.setVisibility(View.VISIBLE);
            } else {
                clear.setEnabled(true);
                showLsit.setVisibility(View.VISIBLE);
                empty_shop.setVisibility(View.GONE);
                // With more than 3 goods the expand arrow is shown so the sheet can grow.
                if (shopCarList.size() > 3) {
                    img_more_up.setVisibility(View.VISIBLE);
                } else {
                    img_more_up.setVisibility(View.GONE);
                    img_more_down.setVisibility(View.GONE);
                }
            }

            // shopNumberUpdate runs before the list and table are cleared because it reads the
            // cart rows to reset each goods quantity; after that the totals are zeroed on both the
            // main bar and the dialog bar.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    clear.setEnabled(false);
                    shopNumberUpdate();
                    shopCarList.clear();
                    DbManager.getInstance(context).deleteShopCar();
                    adapterShopCar.notifyDataSetChanged();
                    showLsit.setVisibility(View.GONE);
                    empty_shop.setVisibility(View.VISIBLE);
                    shop_total_img.setVisibility(View.GONE);
                    shop_total.setVisibility(View.GONE);
                    shop_total_doubleNum.setVisibility(View.GONE);
                    pop_shop_total_img.setVisibility(View.GONE);
                    pop_shop_total.setVisibility(View.GONE);
                    pop_shop_total_doubleNum.setVisibility(View.GONE);
                    money = getMoeny(0);
                    deposit = getMoeny(0);
                    shopTotal = 0;
                    if (isBoss.equals("1")) {
                        total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                        pop_total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                    } else {
                        total_money.setText("￥***" + " +" + String.valueOf(deposit));
                        pop_total_money.setText("￥***" + " +" + String.valueOf(deposit));
                    }
                    img_more_up.setVisibility(View.GONE);
                    img_more_down.setVisibility(View.GONE);
                }
            });
            // The up arrow grows the sheet to 80% of the screen height and the down arrow shrinks
            // it back to 50%, each swapping which arrow is visible.
            img_more_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_more_up.setVisibility(View.GONE);
                    img_more_down.setVisibility(View.VISIBLE);
                    Display display = getWindowManager().getDefaultDisplay();
                    Window window = getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.height = (int) (display.getHeight() * 0.8);
                    attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(attributes);
                }
            });
            img_more_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_more_down.setVisibility(View.GONE);
                    img_more_up.setVisibility(View.VISIBLE);
                    Display display = getWindowManager().getDefaultDisplay();
                    Window window = getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.height = (int) (display.getHeight() * 0.5);
                    attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(attributes);
                }
            });
            // Same three checks as commit_order: boss status, the ordering window, then a
            // non-empty cart.
            pop_commit_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBoss.equals("1")) {
                        if (!TimeUtils.belongCalendar(beginTime, endTime)) {
                            ToastUtil.showShortToast(hintup);
                        } else {
                            if (shopCarList.size() > 0) {
                                Intent intent = new Intent(MainActivity.this, CommitOrderActivity.class);
                                intent.putExtra("shopCar", (Serializable) shopCarList);
                                intent.putExtra("money", money.doubleValue());
                                intent.putExtra("deposit", deposit.doubleValue());
                                isrefush = true;
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast("购物车为空");
                            }
                        }
                    } else {
                        ToastUtil.showShortToast("您审核还未通过，通过后可下单");
                    }
                }
            });
        }

        private void init() {
            showLsit = (ListView) findViewById(R.id.showLsit);
            shopTop = (LinearLayout) findViewById(R.id.shop_top);
            clear = (LinearLayout) findViewById(R.id.clearShopCar);
            empty_shop = (ImageView) findViewById(R.id.empty_shop);
            img_more_up = (ImageView) findViewById(R.id.img_more_up);
            img_more_down = (ImageView) findViewById(R.id.img_more_down);
            pop_shop_total_img = (ImageView) findViewById(R.id.pop_shop_total_img);
            pop_shop_total = (TextView) findViewById(R.id.pop_shop_total);
            pop_shop_total_doubleNum = (TextView) findViewById(R.id.pop_shop_total_doubleNum);
            pop_total_money = (TextView) findViewById(R.id.pop_total_money);
            pop_buy_time = (TextView) findViewById(R.id.pop_buy_time);
            pop_commit_order = (TextView) findViewById(R.id.pop_commit_order);
        }
    }

    /**
     * Each tap on the cart icon builds and shows a new showDialog.
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showDialog dialog = new showDialog(MainActivity.this);
            dialog.show();
        }
    }

    /**
     * Rows of the cart dialog. Its add and reduce update the database, shopTotal, money and
     * deposit, redraw both the main bar and the dialog bar, and copy the new quantity onto any
     * listVegetable entry with the same goods_id.
     */
    private class AdapterShopCar extends BaseAdapter {

        private List<BeanVegetable> listData;
        private Context context;

        public AdapterShopCar(Context context, List<BeanVegetable> list) {
            this.listData = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class HoldView {
            TextView goods_name;
            TextView goods_price;
            TextView goods_norms;
            TextView goods_deposit;
            TextView goods_amount;
            ImageView img_goods;
            ImageView add;
            ImageView reduce;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HoldView holdView;
            // Views are cached in a HoldView tag, but the click listeners are set again on every
            // call so they capture the bean now at this position.
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopcar, null);

                holdView.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
                holdView.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
                holdView.goods_norms = (TextView) convertView.findViewById(R.id.goods_norms);
                holdView.goods_deposit = (TextView) convertView.findViewById(R.id.goods_deposit);
                holdView.goods_amount = (TextView) convertView.findViewById(R.id.goods_amount);
                holdView.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);
                holdView.add = (ImageView) convertView.findViewById(R.id.add);
                holdView.reduce = (ImageView) convertView.findViewById(R.id.reduce);
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }
            final BeanVegetable beanVegetable = listData.get(position);
            holdView.goods_name.setText(beanVegetable.getGoods_name());
            if (isBoss.equals("1")) {
                holdView.goods_price.setText("￥" + beanVegetable.getGoods_sellPrice());
            } else {
                holdView.goods_price.setText("￥***");
            }
            try {
                JSONObject jsonObject = new JSONObject(beanVegetable.getVessel());
                String whetherWeight = jsonObject.getString("whetherWeight");
                String priceUnit = jsonObject.getString("priceUnit");
                String vessel = jsonObject.getString("vessel");
                holdView.goods_norms.setText("约" + beanVegetable.getGoods_norms() + priceUnit + "/" + vessel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The deposit is shown for every user; only the price is masked.
            holdView.goods_deposit.setText("  押金：" + beanVegetable.getGoods_deposit());
            holdView.goods_amount.setText("" + beanVegetable.getGoods_amount());
            holdView.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one unit; the quantity goes through updateShopCar and updateVT before
                    // the totals change.
                    beanVegetable.goods_amount += 1;
                    holdView.goods_amount.setText("" + beanVegetable.getGoods_amount());
                    DbManager.getInstance(context).updateShopCar(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
                    DbManager.getInstance(context).updateVT(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
                    shopTotal += 1;
                    if (shopTotal >= 10) {
                        shop_total_doubleNum.setText("" + shopTotal);
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                        shop_total.setVisibility(View.GONE);
                        pop_shop_total_doubleNum.setText("" + shopTotal);
                        pop_shop_total_doubleNum.setVisibility(View.VISIBLE);
                        pop_shop_total.setVisibility(View.GONE);
                    } else {
                        shop_total.setText("" + shopTotal);
                        shop_total_doubleNum.setVisibility(View.GONE);
                        shop_total.setVisibility(View.VISIBLE);
                        pop_shop_total.setText("" + shopTotal);
                        pop_shop_total_doubleNum.setVisibility(View.GONE);
                        pop_shop_total.setVisibility(View.VISIBLE);
                    }
                    if (shopCarList.size() > 0) {
                        shop_total_img.setVisibility(View.VISIBLE);
                        pop_shop_total_img.setVisibility(View.VISIBLE);
                    } else {
                        shop_total_img.setVisibility(View.GONE);
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.GONE);
                        pop_shop_total_img.setVisibility(View.GONE);
                        pop_shop_total.setVisibility(View.GONE);
                        pop_shop_total_doubleNum.setVisibility(View.GONE);
                    }
                    money = money.add(getMoeny(beanVegetable.getGoods_sellPrice()));
                    deposit = deposit.add(getMoeny(beanVegetable.getGoods_deposit()));
                    if (isBoss.equals("1")) {
                        total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                        pop_total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                    } else {
                        total_money.setText("￥***" + " +" + String.valueOf(deposit));
                        pop_total_money.setText("￥***" + " +" + String.valueOf(deposit));
                    }
                    notifyDataSetChanged();
                    // The goods list can hold separate objects for the same goods, so the quantity
                    // is copied across by goods_id before that adapter is notified.
                    for (BeanVegetable vegetable : listVegetable) {
                        if (vegetable.goods_id.equals(beanVegetable.goods_id)) vegetable.goods_amount = beanVegetable.goods_amount;
                    }
                    if (adapterVegetable != null) adapterVegetable.notifyDataSetChanged();
                }
            });
            holdView.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantities do not go below zero; at zero the bean is removed from
                    // shopCarList and its cart row deleted.
                    if (beanVegetable.getGoods_amount() > 0) {
                        beanVegetable.goods_amount -= 1;
                        shopTotal -= 1;
                        holdView.goods_amount.setText("" + beanVegetable.getGoods_amount());
                        money = money.subtract(getMoeny(beanVegetable.getGoods_sellPrice()));
                        deposit = deposit.subtract(getMoeny(beanVegetable.getGoods_deposit()));
                        if (isBoss.equals("1")) {
                            total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                            pop_total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                        } else {
                            total_money.setText("￥***" + " +" + String.valueOf(deposit));
                            pop_total_money.setText("￥***" + " +" + String.valueOf(deposit));
                        }
                        DbManager.getInstance(context).updateShopCar(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
                        DbManager.getInstance(context).updateVT(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
                    }
                    if (beanVegetable.getGoods_amount() == 0) {
                        shopCarList.remove(beanVegetable);
                        DbManager.getInstance(context).deleteShopCarByGoods_id(beanVegetable.getGoods_id());
                    }
                    if (shopCarList.size() > 0) {
                        shop_total_img.setVisibility(View.VISIBLE);
                    } else {
                        shop_total_img.setVisibility(View.GONE);
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.GONE);
                        pop_shop_total_img.setVisibility(View.GONE);
                        pop_shop_total.setVisibility(View.GONE);
                        pop_shop_total_doubleNum.setVisibility(View.GONE);
                        // When the last item is removed, the list is replaced by the empty image
                        // inside the dialog.
                        showLsit.setVisibility(View.GONE);
                        empty_shop.setVisibility(View.VISIBLE);
                        shop_car.setVisibility(View.VISIBLE);
                    }
                    // Unlike the add handler, the zero case here hides every badge view on both
                    // bars.
                    if (shopTotal >= 10) {
                        shop_total_doubleNum.setText("" + shopTotal);
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                        shop_total.setVisibility(View.GONE);
                        pop_shop_total_doubleNum.setText("" + shopTotal);
                        pop_shop_total_doubleNum.setVisibility(View.VISIBLE);
                        pop_shop_total.setVisibility(View.GONE);
                    } else if (shopTotal < 10 && shopTotal > 0) {
                        shop_total.setText("" + shopTotal);
                        shop_total_doubleNum.setVisibility(View.GONE);
                        shop_total.setVisibility(View.VISIBLE);
                        pop_shop_total.setText("" + shopTotal);
                        pop_shop_total_doubleNum.setVisibility(View.GONE);
                        pop_shop_total.setVisibility(View.VISIBLE);
                    } else {
                        shop_total_img.setVisibility(View.GONE);
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.GONE);
                        pop_shop_total_img.setVisibility(View.GONE);
                        pop_shop_total.setVisibility(View.GONE);
                        pop_shop_total_doubleNum.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                    for (BeanVegetable vegetable : listVegetable) {
                        if (vegetable.goods_id.equals(beanVegetable.goods_id)) vegetable.goods_amount = beanVegetable.goods_amount;
                    }
                    if (adapterVegetable != null) adapterVegetable.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Rows of the goods list. add and reduce change the tapped bean, the cart through addCar or
     * DbManager, shopTotal and the main bar totals; the dialog bar is not touched here.
     */
    private class AdapterVegetable extends BaseAdapter {

        private List<BeanVegetable> listData;
        private Context context;

        public AdapterVegetable(Context context, List<BeanVegetable> list) {
            this.listData = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class HoldView {
            TextView goods_name;
            TextView goods_price;
            TextView goods_norms;
            TextView goods_deposit;
            TextView goods_amount;
            TextView inventory_textview;
            ImageView img_goods;
            ImageView add;
            ImageView reduce;
            TextView sellPrice;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HoldView holdView;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vegetable, null);
                holdView.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
                holdView.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
                holdView.goods_norms = (TextView) convertView.findViewById(R.id.goods_norms);
                holdView.goods_amount = (TextView) convertView.findViewById(R.id.goods_amount);
                holdView.sellPrice = (TextView) convertView.findViewById(R.id.sellPrice);
                holdView.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);
                holdView.add = (ImageView) convertView.findViewById(R.id.add);
                holdView.reduce = (ImageView) convertView.findViewById(R.id.reduce);
                holdView.inventory_textview = (TextView) convertView.findViewById(R.id.inventory_textview);
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }
            final BeanVegetable beanVegetable = listData.get(position);
            holdView.goods_name.setText(beanVegetable.getGoods_name());
            try {
                JSONObject jsonObject = new JSONObject(beanVegetable.getVessel());
                String priceUnit = jsonObject.getString("priceUnit");
                String vessel = jsonObject.getString("vessel");
                String inventory = jsonObject.getString("inventory");
                // goods_price is the per-unit price and is shown with the unit, while sellPrice
                // below is the price per piece.
                holdView.goods_price.setVisibility(View.VISIBLE);
                if (isBoss.equals("1")) {
                    holdView.goods_price.setText(beanVegetable.getGoods_price() + "元/" + priceUnit);
                } else {
                    holdView.goods_price.setText("***元/" + priceUnit);
                }

                // The inventory label appears only when the stored inventory string is "0".
                if (inventory.equals("0")) {
                    holdView.inventory_textview.setVisibility(View.VISIBLE);
                } else {
                    holdView.inventory_textview.setVisibility(View.GONE);
                }
                holdView.goods_norms.setText("约" + beanVegetable.getGoods_norms() + priceUnit + "/" + vessel);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (isBoss.equals("1")) {
                holdView.sellPrice.setText("￥" + beanVegetable.getGoods_sellPrice());
            } else {
                holdView.sellPrice.setText("￥***");
            }
            holdView.goods_amount.setText("" + beanVegetable.getGoods_amount());
            // Glide loads the goods image from its URL into the row's image view.
            Glide.with(MainActivity.this).load(beanVegetable.getGoods_img()).into(holdView.img_goods);
            holdView.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These cart dialog fields stay null until the dialog has been opened once,
                    // hence the check before changing them.
                    if (shopTop != null && showLsit != null && empty_shop != null) {
                        shopTop.setVisibility(View.VISIBLE);
                        showLsit.setVisibility(View.VISIBLE);
                        empty_shop.setVisibility(View.GONE);
                    }
                    beanVegetable.goods_amount += 1;
                    holdView.goods_amount.setText("" + beanVegetable.getGoods_amount());
                    // The quantity is raised before addCar so the cart row is stored with the new
                    // value.
                    addCar(beanVegetable);
                    shopTotal += 1;
                    if (shopTotal >= 10) {
                        shop_total_doubleNum.setText("" + shopTotal);
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                        shop_total.setVisibility(View.GONE);
                    } else {
                        shop_total.setText("" + shopTotal);
                        shop_total_doubleNum.setVisibility(View.GONE);
                        shop_total.setVisibility(View.VISIBLE);
                    }
                    if (shopCarList.size() > 0) {
                        shop_total_img.setVisibility(View.VISIBLE);
                    } else {
                        shop_total_img.setVisibility(View.GONE);
                        shop_total.setVisibility(View.GONE);
                    }
                    // Totals rise by one unit's sell price and deposit, the same step as the
                    // detail dialog's add.
                    money = money.add(getMoeny(beanVegetable.getGoods_sellPrice()));
                    deposit = deposit.add(getMoeny(beanVegetable.getGoods_deposit()));
                    if (isBoss.equals("1")) {
                        total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                    } else {
                        total_money.setText("￥***" + " +" + String.valueOf(deposit));
                    }
                    notifyDataSetChanged();
                }
            });
            holdView.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At a non-zero result the matching cart entry takes the new quantity; at zero
                    // every cart entry with that id is removed and its row deleted.
                    if (beanVegetable.getGoods_amount() > 0) {
                        beanVegetable.goods_amount -= 1;
                        shopTotal -= 1;
                        holdView.goods_amount.setText("" + beanVegetable.getGoods_amount());
                        money = money.subtract(getMoeny(beanVegetable.getGoods_sellPrice()));
                        deposit = deposit.subtract(getMoeny(beanVegetable.getGoods_deposit()));
                        if (isBoss.equals("1")) {
                            total_money.setText("￥" + String.valueOf(money) + "+" + String.valueOf(deposit));
                        } else {
                            total_money.setText("￥***" + " +" + String.valueOf(deposit));
                        }
                        DbManager.getInstance(context).updateShopCar(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
                        DbManager.getInstance(context).updateVT(beanVegetable.getGoods_id(), beanVegetable.getGoods_amount());
                        if (beanVegetable.getGoods_amount() != 0) {
                            for (int i = 0; i < shopCarList.size(); i++) {
                                if (shopCarList.get(i).goods_id.equals(beanVegetable.getGoods_id())) {
                                    shopCarList.get(i).goods_amount = beanVegetable.getGoods_amount();
                                    break;
                                }
                            }
                        } else {
                            Iterator<BeanVegetable> it = shopCarList.iterator();
                            while (it.hasNext()) {
                                BeanVegetable inCar = it.next();
                                if (inCar.goods_id.equals(beanVegetable.goods_id)) {
                                    it.remove();
                                }
                            }
                            DbManager.getInstance(context).deleteShopCarByGoods_id(beanVegetable.getGoods_id());
                        }

                    }
                    // Runs even when the tap changed nothing, so a row already at zero is still
                    // taken out of the cart.
                    if (beanVegetable.getGoods_amount() == 0) {
                        shopCarList.remove(beanVegetable);
                        DbManager.getInstance(context).deleteShopCarByGoods_id(beanVegetable.getGoods_id());
                    }
                    // All three badge views are made visible first, and the shopTotal check below
                    // then hides the one that does not apply.
                    if (shopCarList.size() > 0) {
                        shop_total_img.setVisibility(View.VISIBLE);
                        shop_total.setVisibility(View.VISIBLE);
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                    } else {
                        shop_total_img.setVisibility(View.GONE);
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.GONE);
                    }
                    if (shopTotal >= 10) {
                        shop_total_doubleNum.setText("" + shopTotal);
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                    } else if (shopTotal > 0 && shopTotal < 10) {
                        shop_total.setText("" + shopTotal);
                        shop_total_doubleNum.setVisibility(View.GONE);
                        shop_total.setVisibility(View.VISIBLE);
                    } else {
                        shop_total_img.setVisibility(View.GONE);
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }


    /**
     * Makes sure the shopapp folder exists, downloads version.xml into it and reads it as a
     * Version. A newer versionCode starts the update flow; otherwise a positive discountMoney
     * opens the coupon dialog. A failed download does nothing.
     */
    private void upData() {

        File file = new File(FileUtil.getSDCardPath() + "shopapp/");
        if (!file.exists()) {
            file.mkdirs();
        }
        OkHttpUtils
                .get()
                .url("https://update.shop.example/android/version.xml")
                .build()
                .execute(new FileCallBack(FileUtil.getSDCardPath(), "shopapp/version.xml") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (response != null) {
                            // The deserializer starts with no types allowed and then permits only
                            // nulls, primitives, Version and String, and the "version" element
                            // maps to Version.
                            XStream xStream = new XStream();
                            xStream.addPermission(NoTypePermission.NONE);
                            xStream.addPermission(NullPermission.NULL);
                            xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                            xStream.allowTypes(new Class[]{Version.class, String.class});
                            xStream.alias("version", Version.class);
                            version = (Version) xStream.fromXML(response);

                            try {
                                // versionCode stays at the int default 0 if the package lookup
                                // fails, so any published version above 0 counts as newer.
                                versionCode = mContext.getPackageManager()
                                        .getPackageInfo(mContext.getPackageName(), 0).versionCode;

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            if (versionCode < version.getVersionCode()) {
                                upDatas();
                            } else if (discountMoney != null && discountMoney > 0) {
                                String discountMoneyStr = discountMoney.toString();
                                // Double.toString gives "5.0" for 5, and removing ".0" leaves "5";
                                // 10.5 prints "10.5" and is passed unchanged.
                                if (discountMoneyStr.endsWith(".0")) {
                                    discountMoneyStr = discountMoneyStr.replace(".0", "");
                                }
                                CouponReceiveDialog couponReceiveDialog = new CouponReceiveDialog(context, discountMoneyStr);
                                couponReceiveDialog.dialogShow();
                            }
                        }
                    }
                });

    }

    Version version;
    int versionCode;

    /**
     * Shows the update dialog for the Version read in upData; the title, download path and content
     * all come from that file.
     */
    private void upDatas() {

        final UIData uiData = UIData.create();

        uiData.setTitle("版本升级");

        uiData.setDownloadUrl(version.getPath());

        uiData.setContent(version.getContent());

        // The request result is ignored: onRequestVersionSuccess always returns the UIData
        // prepared above from version.xml.
        final DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("https://www.baidu.com")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return uiData;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Toast.makeText(MainActivity.this, "request failed", Toast.LENGTH_SHORT).show();
                    }
                });

        // A package already saved at this fixed path is deleted first so the new download does not
        // meet an older file.
        String filePath = Environment.getExternalStorageDirectory() + "/AllenVersionPath/" + "com.fenvilin.hld.apk";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // Builds the update dialog from a custom layout, with tv_msg showing the version
                // content and the same 50 px inset and transparent background as the goods detail
                // dialog.
                DialogBase builder = new DialogBase(context, R.style.baseDialog, R.layout.custom_dialog_one_layout);
                Window dialogWindow = builder.getWindow();
                dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
                dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(layoutParams);
                TextView textView = (TextView) builder.findViewById(R.id.tv_msg);
                textView.setText(versionBundle.getContent());
                return builder;
            }
        });

        builder.setSilentDownload(false);

        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                // When the library asks for a forced update, this activity is finished.
                finish();
            }
        });

        //设置显示默认新版本进度对话框
        builder.setShowDownloadingDialog(true);
        //设置显示默认新版本下载失败对话框
        builder.setShowDownloadFailDialog(true);
        //设置显示默认新版本下载进度通知
        builder.setShowNotification(true);

        // Starts the version check and download with the settings above, using this activity as
        // the context.
        builder.executeMission(MainActivity.this);
    }
}

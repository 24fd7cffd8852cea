/*
 * Shows the search results for a goods search and lets the user change quantities from a list row,
 * a detail dialog opened from the row, or a bottom cart dialog. Every change updates the shared
 * cart list shopCarList, the unit count shopTotal and the BigDecimal totals money and deposit, and
 * writes the new count to DbManager's cart and goods stores. Prices are shown only when isBoss is
 * "1"; otherwise they appear as "***", while deposits always appear. The order window, hint,
 * purchase flag and starting totals arrive as Intent extras, and the updated totals go back with
 * result code 1 when the user leaves. Call order matters: init reads extras, binds views and
 * starts the item fetch, then setListener reloads the cart from the database and creates the
 * adapter that the fetch callback refreshes.
 */
package com.fenvilin.hld.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Bean.BeanVegetable;
import com.fenvilin.hld.DB.DbManager;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.common.utils.TimeUtils;
import com.fenvilin.hld.tools.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索后的列表
 */
public class SearchListActivity extends AppCompatActivity {
    private ImageView shop_car;
    private ListView lvVegetable;
    private AdapterVegetable adapterVegetable;
    private TextView commit_order;
    private BeanVegetable beanVegetable;
    private TextView shop_total;
    private ImageView shop_total_img;
    private View popView = null;
    private PopupWindow popWin = null;
    /**
     * Goods currently in the cart. setListener replaces it with the database cart, the clear
     * action empties it, and AdapterShopCar uses this same list instance as its data, so adding to
     * or removing from it here changes what the cart dialog shows on its next refresh.
     */
    private List<BeanVegetable> shopCarList = new ArrayList<>();
    private String[] nameArray = new String[]{"新品展示", "常用清单", "叶菜类", "西红柿类", "瓜类", "茄果类", "椒类", "豆角类", "菌菇类", "进口类"};

    private String[] goods_nameArray = new String[]{"西芹-A级", "生姜-A级", "水果玉米-A级", "黄瓜-A级", "胡萝卜-A级", "大辣椒-A级", "水萝卜-A级", "鸡腿菇-A级", "大白菜-A级", "小红辣椒-A级"};
    private int[] goods_priceArray = new int[]{10, 20, 10, 15, 20, 25, 55, 56, 79, 22};
    private AdapterShopCar adapterShopCar;
    private Context context;
    private ListView showLsit;
    private TextView total_money;
    private TextView shop_total_doubleNum;
    private TextView pop_shop_total_doubleNum;
    private TextView pop_total_money;
    private TextView pop_buy_time;
    private TextView pop_commit_order;
    private LinearLayout shopTop;
    private LinearLayout clear;
    private TextView pop_shop_total;
    private ImageView empty_shop;
    private String edit;
    /**
     * Search results behind AdapterVegetable. The itemList callback appends to it without clearing
     * it, so the cart dialog's clear action empties it before fetching again; otherwise every
     * result would be listed twice.
     */
    private List<BeanVegetable> listVegetable = new ArrayList<>();
    /**
     * Message shown as a toast when the bottom bar's commit button is pressed but canBuy is false;
     * it comes from the "hintup" extra.
     */
    private String hintup = "";
    /**
     * Comes from the "canBuy" extra and defaults to false. It gates only the bottom bar's commit
     * button; the cart dialog's commit button asks TimeUtils.belongCalendar(bt, et) instead.
     */
    private boolean canBuy = false;
    private ImageView pop_shop_total_img;
    /**
     * Start and end strings of the order window, read from the "bt" and "et" extras. They are
     * shown in the cart dialog as "bt-et" and passed to TimeUtils.belongCalendar.
     */
    String bt;
    /**
     * "1" unlocks prices in every view; any other value masks them with "***". It is read from
     * SPUtils first and then overwritten by the getUserIsBoss response. Each render calls
     * isBoss.equals, so it must not be null when views are drawn.
     */
    String isBoss;
    String et = "";
    /**
     * Sum of sellPrice over every unit in the cart. It is kept as a BigDecimal so repeated adds
     * and subtracts stay exact: three adds of 0.1 give 0.3, whereas double addition gives
     * 0.30000000000000004.
     */
    private BigDecimal money = new BigDecimal(0);
    /**
     * Sum of the per-unit deposit over every unit in the cart. Unlike money, it is displayed to
     * every user, boss or not.
     */
    private BigDecimal deposit = new BigDecimal(0);
    /**
     * Total units in the cart. Every add or reduce path changes it by exactly one. It drives the
     * badge: values 1 to 9 are shown in shop_total, values of 10 or more in shop_total_doubleNum.
     */
    private int shopTotal = 0;
    private ImageView img_more_down;
    private ImageView img_more_up;
    private TextView dialog_num;
    private TextView dialog_norms;
    private TextView dialog_price;
    private TextView dialog_detal;
    private TextView dialog_name;
    private ImageView dialog_add;
    private ImageView dialog_reduce;
    private ImageView dialog_close;

    /**
     * The status bar is styled before setContentView. isBoss is read from preferences before init
     * and setListener because both paths render prices through isBoss.equals. getUserIsBoss then
     * refreshes it asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_search);
        isBoss = SPUtils.getInstance().getString("isboss");
        context = this;
        init();
        setListener();
        getUserIsBoss();
    }

    /**
     * Re-queries the boss status each time the screen returns, for example after
     * CommitOrderActivity, so the first start sends two requests: one here and one from onCreate.
     * The response only updates the field and the preferences; the new value shows up at the next
     * redraw.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserIsBoss();
    }

    /**
     * Reloads the cart from the database, draws the starting badge and total from the values init
     * read, and wires the back button, the commit button, the result list adapter and the per-row
     * detail dialog.
     */
    private void setListener() {
        // The cart list that init took from the "shopCar" extra is replaced here by the rows
        // stored in the database.
        shopCarList = DbManager.getInstance(context).queryShopCar();
        // The badge and total are drawn only when shopTotal > 0; at 0 the views keep their layout
        // state. doubleValue formats the numbers, so money 12.5 with deposit 3 gives "￥12.5+3.0".
        if (shopTotal > 0) {
            shop_total_img.setVisibility(View.VISIBLE);
            if (isBoss.equals("1")) {
                total_money.setText("￥"+money.doubleValue()+"+"+deposit.doubleValue());
            } else {
                total_money.setText("￥*** +"+deposit.doubleValue());
            }
        }
        // Threshold split for the badge: shopTotal 12 shows "12" in the wide badge and hides the
        // small one, while 7 shows "7" in the small badge and hides the wide one.
        if (shopTotal >= 10) {
            shop_total_doubleNum.setText(shopTotal+"");
            shop_total_doubleNum.setVisibility(View.VISIBLE);
            shop_total.setVisibility(View.GONE);
        }else if (shopTotal < 10&&shopTotal>0){
            shop_total.setText(shopTotal+"");
            shop_total_doubleNum.setVisibility(View.GONE);
            shop_total.setVisibility(View.VISIBLE);
        }
        // Leaving by the back arrow returns result code 1 with the deposit under "des" plus
        // "money" and "shopTotal", so the calling screen can pick up the changed cart. onKeyDown
        // sends the same result for the hardware back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("des", deposit.doubleValue());
                result.putExtra("money", money.doubleValue());
                result.putExtra("shopTotal", shopTotal);
                setResult(1, result);
                finish();
            }
        });
        // Three checks, in this order, before an order can be placed: the user is a boss, canBuy
        // was granted by the caller, and the cart is non-empty. The cart list is passed as a
        // Serializable extra together with both totals as doubles.
        commit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBoss.equals("1")) {
                    if (canBuy) {
                        if (shopCarList.size() > 0) {
                            Intent intent = new Intent(SearchListActivity.this, CommitOrderActivity.class);
                            intent.putExtra("shopCar", (Serializable) shopCarList);
                            intent.putExtra("money", money.doubleValue());
                            intent.putExtra("deposit", deposit.doubleValue());
                            startActivity(intent);
                        } else {
                            ToastUtil.showShortToast("购物车为空");
                        }

                    } else {
                        ToastUtil.showShortToast(hintup);
                    }
                } else {
                    ToastUtil.showShortToast("您审核还未通过，通过后可下单");
                }

            }

        });
        // The adapter holds the listVegetable instance itself, so the itemList callback only has
        // to fill that list and call notifyDataSetChanged.
        adapterVegetable = new AdapterVegetable(this,listVegetable);
        lvVegetable.setAdapter(adapterVegetable);
        // Opens a detail dialog for the tapped row. position is final and every handler re-reads
        // listVegetable.get(position), so each handler acts on whatever entry sits at that index
        // when it is tapped.
        lvVegetable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                View customView =  View.inflate(SearchListActivity.this, R.layout.vegetable_detal, null);
                final CircleImageView img = customView.findViewById(R.id.dialog_img);
                // The dialog's views are stored in activity fields, which are overwritten each
                // time a new detail dialog opens.
                dialog_add = customView.findViewById(R.id.dialog_add);
                dialog_reduce = customView.findViewById(R.id.dialog_reduce);
                dialog_close = customView.findViewById(R.id.dialog_close);
                dialog_num = customView.findViewById(R.id.dialog_num);
                dialog_detal = customView.findViewById(R.id.dialog_detal);
                dialog_norms = customView.findViewById(R.id.dialog_norms);
                dialog_price = customView.findViewById(R.id.dialog_price);
                dialog_name = customView.findViewById(R.id.dialog_name);
                TextView inventory_textview = (TextView) customView.findViewById(R.id.dialog_inventory_tv);
                // The dialog fills the window with 50 px of horizontal padding, and its decor
                // background is made fully transparent so that only the inflated layout's own
                // background shows.
                final Dialog alertDialog = new Dialog(SearchListActivity.this);
                alertDialog.setContentView(customView);
                Window window = alertDialog.getWindow();
                window.getDecorView().setPadding(50, 0, 50, 0);
                window.getDecorView().setBackgroundColor(0x00000000);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width= WindowManager.LayoutParams.FILL_PARENT;
                params.height = WindowManager.LayoutParams.FILL_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                alertDialog.show();
                // Fills the image, the name and the current count from the tapped bean before the
                // vessel JSON is parsed.
                Glide.with(SearchListActivity.this).load(listVegetable.get(position).getGoods_img()).into(img);
                dialog_name.setText(listVegetable.get(position).getGoods_name());
                dialog_num.setText(listVegetable.get(position).getGoods_amount()+"");
                try {
                    // Reads the four keys that itemList packed into the vessel string. When
                    // whetherWeight is "0", only the approximate size and the deposit are shown.
                    // Otherwise the unit price is added, masked for non-bosses. For example, norms
                    // "10", priceUnit "kg", vessel "box" gives "约10kg/box" followed by the price
                    // and deposit parts.
                    JSONObject object_vessel = new JSONObject(listVegetable.get(position).getVessel());
                    String whetherWeight = object_vessel.getString("whetherWeight");
                    String priceUnit = object_vessel.getString("priceUnit");
                    String vessel = object_vessel.getString("vessel");
                    String inventory = object_vessel.getString("inventory");
                    if (whetherWeight.equals("0")) {
                        dialog_norms.setText("约" +listVegetable.get(position).getGoods_norms()+priceUnit+"/"+vessel+"  押金:"+listVegetable.get(position).getGoods_deposit()+"元/"+vessel);
                    } else {
                        if (isBoss.equals("1")) {
                            dialog_norms.setText("约"+listVegetable.get(position).getGoods_norms()+priceUnit+"/"+vessel+"  "+listVegetable.get(position).getGoods_price()+"元/"+priceUnit+"  押金:"+listVegetable.get(position).getGoods_deposit()+"元/"+vessel);
                        }else{
                            dialog_norms.setText("约"+listVegetable.get(position).getGoods_norms()+priceUnit+"/"+vessel+"  ***元/"+priceUnit+"  押金:"+listVegetable.get(position).getGoods_deposit()+"元/"+vessel);
                        }
                    }
                    // The inventory label is shown only when the stored inventory string equals
                    // "0".
                    if (inventory.equals("0")) {
                        inventory_textview.setVisibility(View.VISIBLE);
                    } else {
                        inventory_textview.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog_price.setText("￥"+listVegetable.get(position).getGoods_sellPrice());
                dialog_detal.setText(listVegetable.get(position).getGoods_detail());
                // Adds one unit: bumps the bean's count and shopTotal, inserts or updates the cart
                // row, stores the count, redraws the badge and adds one unit's price and deposit
                // to the totals.
                dialog_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listVegetable.get(position).goods_amount = listVegetable.get(position).getGoods_amount() + 1;
                        dialog_num.setText(listVegetable.get(position).getGoods_amount()+"");
                        shopTotal++;
                        // List.contains relies on BeanVegetable's equals. When the bean is not yet
                        // in the cart, a new database row is written with the already incremented
                        // count (1 for goods not yet ordered); otherwise only the stored count is
                        // updated.
                        if (!shopCarList.contains(listVegetable.get(position))) {
                            shopCarList.add(listVegetable.get(position));
                            DbManager.getInstance(context).addShopCar("", listVegetable.get(position).getGoods_id(), listVegetable.get(position).getGoods_name(), listVegetable.get(position).getGoods_price(), listVegetable.get(position).getGoods_sellPrice(), listVegetable.get(position).getGoods_norms(), listVegetable.get(position).getGoods_deposit(), listVegetable.get(position).getGoods_amount(), listVegetable.get(position).getGoods_img(), "", listVegetable.get(position).getVessel());
                        } else {
                            DbManager.getInstance(context).updateShopCar(listVegetable.get(position).getGoods_id(), listVegetable.get(position).getGoods_amount());
                        }
                        // The goods store receives the same new count as the cart row, so both
                        // stores hold the same quantity for this goods id.
                        DbManager.getInstance(context).updateVT(listVegetable.get(position).getGoods_id(), listVegetable.get(position).getGoods_amount());
                        if (shopTotal >= 10) {
                            shop_total_doubleNum.setText(shopTotal+"");
                            shop_total_doubleNum.setVisibility(View.VISIBLE);
                            shop_total.setVisibility(View.GONE);
                        }else{
                            shop_total.setText(shopTotal+"");
                            shop_total_doubleNum.setVisibility(View.GONE);
                            shop_total.setVisibility(View.VISIBLE);
                        }
                        // After an add, the cart usually holds at least this bean, so the badge
                        // image stays visible; the else branch only matters if the list is still
                        // empty.
                        if (shopCarList.size() > 0) {
                            shop_total_img.setVisibility(View.VISIBLE);
                        } else {
                            shop_total_img.setVisibility(View.GONE);
                            shop_total.setVisibility(View.GONE);
                        }
                        // Adds one unit of each amount: starting from money 10.0 and deposit 0.0,
                        // a bean with sellPrice 4.5 and deposit 2 gives "￥14.5+2.0".
                        money = money.add(getMoeny(listVegetable.get(position).getGoods_sellPrice()));
                        deposit = deposit.add(getMoeny(listVegetable.get(position).getGoods_deposit()));
                        if (isBoss.equals("1")) {
                            total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
                        } else {
                            total_money.setText("￥*** +"+String.valueOf(deposit));
                        }
                        // The dialog changed the bean inside listVegetable, so the list is redrawn
                        // to show the new count on its row.
                        adapterVegetable.notifyDataSetChanged();
                    }
                });
                // Removes one unit. The > 0 guard keeps counts, shopTotal and totals from being
                // decremented for a bean already at zero; the totals drop by one unit's price and
                // deposit.
                dialog_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listVegetable.get(position).getGoods_amount() > 0) {
                            listVegetable.get(position).goods_amount--;
                            shopTotal--;
                            dialog_num.setText(listVegetable.get(position).getGoods_amount()+"");
                            money = money.subtract(getMoeny(listVegetable.get(position).getGoods_sellPrice()));
                            deposit = deposit.subtract(getMoeny(listVegetable.get(position).getGoods_deposit()));
                            if (isBoss.equals("1")) {
                                total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
                            } else {
                                total_money.setText("￥*** +"+String.valueOf(deposit));
                            }
                            DbManager.getInstance(context).updateShopCar(listVegetable.get(position).getGoods_id(), listVegetable.get(position).getGoods_amount());
                            DbManager.getInstance(context).updateVT(listVegetable.get(position).getGoods_id(), listVegetable.get(position).getGoods_amount());
                        }
                        // This is a separate check from the guard above, so removal also runs when
                        // the count was already 0 at the tap. Removal from the list uses equals,
                        // and the cart row is deleted by goods id.
                        if (listVegetable.get(position).getGoods_amount() == 0) {
                            shopCarList.remove(listVegetable.get(position));
                            DbManager.getInstance(context).deleteShopCarByGoods_id(listVegetable.get(position).getGoods_id());
                        }
                        // Sets the badge image and small badge from the cart size; the threshold
                        // block below then decides which of the two badge texts ends up visible.
                        if (shopCarList.size() > 0) {
                            shop_total_img.setVisibility(View.VISIBLE);
                            shop_total.setVisibility(View.VISIBLE);
                        } else {
                            shop_total_img.setVisibility(View.GONE);
                            shop_total.setVisibility(View.GONE);
                        }
                        if (shopTotal >= 10) {
                            shop_total_doubleNum.setText(shopTotal+"");
                            shop_total_doubleNum.setVisibility(View.VISIBLE);
                            shop_total.setVisibility(View.GONE);
                        }else{
                            shop_total.setText(shopTotal+"");
                            shop_total_doubleNum.setVisibility(View.GONE);
                            shop_total.setVisibility(View.VISIBLE);
                        }
                        adapterVegetable.notifyDataSetChanged();
                    }
                });
                // Closing only dismisses the dialog; each tap has already been written to the
                // database and to the shared fields.
                dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Reads the extras, binds the main views and starts the search fetch for the "edit" term.
     * money and deposit go through getMoeny, so an extra of 12.5 becomes the BigDecimal 12.5.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            edit = intent.getStringExtra("edit");
            bt = intent.getStringExtra("bt");
            et = intent.getStringExtra("et");
            hintup = intent.getStringExtra("hintup");
            canBuy = intent.getBooleanExtra("canBuy", false);
            shopCarList = (List<BeanVegetable>) intent.getSerializableExtra("shopCar");
            money = getMoeny(intent.getDoubleExtra("money",0));
            deposit=getMoeny(intent.getDoubleExtra("deposit",0));
            shopTotal=intent.getIntExtra("shopTotal",0);
        }
        // The screen title is set in code to "搜索结果" (search results) rather than taken from the
        // layout.
        TextView title = findViewById(R.id.title);
        title.setText("搜索结果");
        commit_order = (TextView) findViewById(R.id.commit_order);
        lvVegetable = (ListView) findViewById(R.id.lvVegetable);
        commit_order = (TextView) super.findViewById(R.id.commit_order);
        shop_total = (TextView) super.findViewById(R.id.shop_total);
        total_money = (TextView) super.findViewById(R.id.total_money);
        shop_total_doubleNum = (TextView) super.findViewById(R.id.shop_total_doubleNum);
        lvVegetable = (ListView) findViewById(R.id.lvVegetable);
        shop_car = (ImageView) findViewById(R.id.shop_car);
        shop_total_img = (ImageView) findViewById(R.id.shop_total_img);
        // Each tap on the cart icon builds and shows a new cart dialog through
        // OnClickListenerImpl.
        shop_car.setOnClickListener(new OnClickListenerImpl());
            // The fetch is started here, before setListener creates adapterVegetable. Its
            // callback, which calls notifyDataSetChanged on that adapter, is handled after
            // onCreate returns, by which time the adapter exists.
            itemList(edit);
    }
    /**
     * 获取是否是老板
     */
    private void getUserIsBoss() {
        // Sends a GET with the user id stored in preferences, tagged with this activity. On
        // success it stores body.isBoss both in the field and in preferences under "isboss", which
        // onCreate reads on the next start. On a JSON error it only logs, leaving isBoss
        // unchanged.
        OkGo.<String>get("https://manager.shop.example//app/user/getUserIsBoss").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("getUserIsBoss", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            JSONObject body = object.getJSONObject("body");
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
     * 获取商品列表
     */
    private void itemList(String title) {
        // Sends a GET with the search term as "title" and a page size of 80. When the response
        // reports success, it turns each entry of body.collectList into a BeanVegetable, appends
        // it to listVegetable and redraws the list; otherwise it shows the server's "msg" as a
        // toast.
        OkGo.<String>get("https://manager.shop.example//app/item/itemList").tag(this)
                .params("title", title)
                .params("pageSize", 80)
                .execute(new StringCallback() {
                    @Override  
                    public void onSuccess(Response<String> response) {
                        Log.e("itemList", title + "  " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getBoolean("success")) {
                                JSONObject body = object.getJSONObject("body");
                                JSONArray array = body.getJSONArray("collectList");
                                // getString, getDouble and getInt throw JSONException when a key
                                // is missing. That aborts the whole loop into the catch, so the
                                // beans added so far stay in listVegetable but no redraw is
                                // requested.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object_item_List = array.getJSONObject(i);
                                    BeanVegetable beanVegetable = new BeanVegetable();
                                    beanVegetable.goods_id = object_item_List.getString("id");
                                    beanVegetable.goods_name = object_item_List.getString("title");
                                    beanVegetable.goods_img = object_item_List.getString("mainpic");
                                    beanVegetable.goods_sellPrice = object_item_List.getDouble("sellPrice");
                                    beanVegetable.goods_norms = object_item_List.getString("norms");
                                    beanVegetable.goods_deposit = object_item_List.getDouble("cashPledge");
                                    beanVegetable.goods_detail = object_item_List.getString("intro");
                                    beanVegetable.goods_price = object_item_List.getDouble("oneMoney");
                                    beanVegetable.shopTypeId = object_item_List.getString("shopTypeId");
                                    beanVegetable.shopTypeName = object_item_List.getString("shopTypeName");
                                    beanVegetable.inventory = object_item_List.getInt("inventory");
                                    // vessel, priceUnit, whetherWeight and inventory are packed
                                    // into one JSON string on the bean, which every view parses
                                    // again. inventory is stored as a string so the views can
                                    // compare it with "0".
                                    JSONObject vessel = new JSONObject();
                                    vessel.put("vessel",object_item_List.getString("vessel"));
                                    vessel.put("priceUnit",object_item_List.getString("priceUnit"));
                                    vessel.put("whetherWeight",object_item_List.getString("whetherWeight"));
                                    vessel.put("inventory",beanVegetable.inventory+"");
                                    beanVegetable.vessel = vessel.toString();
                                    // If the goods store has no entry for this id (the query
                                    // returns ""), the goods are inserted with count 0. Otherwise
                                    // the stored count is copied into goods_amount and the row is
                                    // rewritten with the fresh server fields, keeping that count;
                                    // a stored count of 3 makes the row show 3.
                                    if (DbManager.getInstance(context).queryVTByGoods_id(beanVegetable.goods_id).equals("")) {
                                        DbManager.getInstance(context).addVegetable(beanVegetable.shopTypeId, beanVegetable.shopTypeName, beanVegetable.getGoods_id(), beanVegetable.getGoods_name(), beanVegetable.getGoods_price(), beanVegetable.getGoods_sellPrice(), beanVegetable.getGoods_norms(), beanVegetable.getGoods_deposit(), 0, beanVegetable.getGoods_img(), "",beanVegetable.getGoods_detail(),beanVegetable.getVessel());
                                    }else{
                                        // The chained assignment sets the bean's goods_amount and
                                        // the local number in one step, and number is then passed
                                        // to updateVegetable.
                                        int number = beanVegetable.goods_amount = DbManager.getInstance(context).getNumber(beanVegetable.goods_id);
                                        DbManager.getInstance(context).updateVegetable(beanVegetable.shopTypeId, beanVegetable.shopTypeName, beanVegetable.getGoods_id(), beanVegetable.getGoods_name(), beanVegetable.getGoods_price(), beanVegetable.getGoods_sellPrice(), beanVegetable.getGoods_norms(), beanVegetable.getGoods_deposit(), number, beanVegetable.getGoods_img(), "",beanVegetable.getGoods_detail(),beanVegetable.getVessel());
                                    }
                                    listVegetable.add(beanVegetable);
                                }
                                // Collects the cart rows with a positive count. Each result whose
                                // goods id matches one of them is replaced by that cart row
                                // object, and the goods store count is rewritten to the cart's
                                // count, so the cart decides the counts the list shows.
                                List<BeanVegetable> number_beanVegetable=new ArrayList<>();
                                List<BeanVegetable> shoplist = DbManager.getInstance(context).queryShopCar();
                                for (int i = 0; i < shoplist.size(); i++) {
                                    if (shoplist.get(i).getGoods_amount()>0){
                                        number_beanVegetable.add(shoplist.get(i));
                                    }
                                }
                                for (int i = 0; i < listVegetable.size(); i++) {
                                    for (int j = 0; j < number_beanVegetable.size(); j++) {
                                        if (listVegetable.get(i).getGoods_id().equals(number_beanVegetable.get(j).getGoods_id())) {
                                            listVegetable.set(i,number_beanVegetable.get(j));
                                            DbManager.getInstance(context).updateVT(listVegetable.get(i).getGoods_id(), number_beanVegetable.get(j).getGoods_amount());
                                        }
                                    }
                                }
                            // The redraw runs only in the success branch, after listVegetable has
                            // been filled and the counts taken from the cart.
                            adapterVegetable.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShortToast(object.getString("msg"));
                            }
                            // The progress dialog is closed in both success outcomes and in the
                            // JSON error path; this method does not open it.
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
     * Adapter for the search results. Each row has plus and minus buttons that directly edit the
     * bean, shopCarList, shopTotal, the totals and both database stores.
     */
    private class AdapterVegetable extends BaseAdapter {

        private List<BeanVegetable> listData;
        private Context context;

        public AdapterVegetable(Context context, List<BeanVegetable> listData) {
            this.listData = listData;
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

        /**
         * Uses the view holder pattern: a recycled convertView carries its HoldView in its tag.
         * Listeners are attached again on every bind, so they always capture the bean of the
         * current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HoldView holdView = null;
            final BeanVegetable vegetable = listData.get(position);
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
            holdView.goods_name.setText(vegetable.getGoods_name());
            // Parses the vessel JSON to build the unit price text, masked for non-bosses, the
            // inventory label and the size text. For example, norms "10", priceUnit "kg", vessel
            // "box" gives "约10kg/box".
            try {
                JSONObject object_vessel = new JSONObject(vegetable.getVessel());
                String whetherWeight = object_vessel.getString("whetherWeight");
                String priceUnit = object_vessel.getString("priceUnit");
                String vessel = object_vessel.getString("vessel");
                String inventory = object_vessel.getString("inventory");
                holdView.goods_price.setVisibility(View.VISIBLE);
                if (isBoss.equals("1")) {
                    holdView.goods_price.setText(vegetable.getGoods_price() + "元/" + priceUnit);
                } else {
                    holdView.goods_price.setText("***元/" + priceUnit);
                }
                if (inventory.equals("0")) {
                    holdView.inventory_textview.setVisibility(View.VISIBLE);
                } else {
                    holdView.inventory_textview.setVisibility(View.GONE);
                }
                holdView.goods_norms.setText("约" + vegetable.getGoods_norms() + priceUnit + "/" + vessel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isBoss.equals("1")) {
                holdView.sellPrice.setText("￥" + vegetable.getGoods_sellPrice());
            } else {
                holdView.sellPrice.setText("￥***");
            }
            holdView.goods_amount.setText(vegetable.getGoods_amount()+"");
            Glide.with(context).load(vegetable.getGoods_img()).into(holdView.img_goods);
            final HoldView finalHoldView = holdView;
            // The cart dialog's views are non-null only after that dialog has been opened at least
            // once; when they exist, it is switched to its non-empty state.
            holdView.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopTop != null && showLsit != null && empty_shop != null) {
                        shopTop.setVisibility(View.VISIBLE);
                        showLsit.setVisibility(View.VISIBLE);
                        empty_shop.setVisibility(View.GONE);
                    }
                    vegetable.goods_amount++;
                    finalHoldView.goods_amount.setText(vegetable.getGoods_amount()+"");
                    // Insert or update is decided by a database lookup: queryShopCarByGoods_id
                    // returning this goods id means a row exists. The detail dialog decides the
                    // same thing by list membership instead.
                    if (!DbManager.getInstance(context).queryShopCarByGoods_id(vegetable.getGoods_id()).equals(vegetable.getGoods_id())) {
                        shopCarList.add(vegetable);
                        DbManager.getInstance(context).addShopCar("", vegetable.getGoods_id(), vegetable.getGoods_name(), vegetable.getGoods_price(), vegetable.getGoods_sellPrice(), vegetable.getGoods_norms(), vegetable.getGoods_deposit(), vegetable.getGoods_amount(), vegetable.getGoods_img(), "" , vegetable.getVessel());
                    }else {
                        DbManager.getInstance(context).updateShopCar(vegetable.getGoods_id(), vegetable.getGoods_amount());
                    }
                    DbManager.getInstance(context).updateVT(vegetable.getGoods_id(), vegetable.getGoods_amount());
                    // shopTotal is bumped after the database writes, then the badge is redrawn
                    // with the same 10-unit threshold used elsewhere.
                    shopTotal++;
                    if (shopTotal >= 10) {
                        shop_total_doubleNum.setText(shopTotal+"");
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                        shop_total.setVisibility(View.GONE);
                    }else{
                        shop_total.setText(shopTotal+"");
                        shop_total_doubleNum.setVisibility(View.GONE);
                        shop_total.setVisibility(View.VISIBLE);
                    }
                    if (shopCarList.size() > 0) {
                        shop_total_img.setVisibility(View.VISIBLE);
                    } else {
                        shop_total_img.setVisibility(View.GONE);
                        shop_total.setVisibility(View.GONE);
                    }
                    // Adds one unit's price and deposit to the totals and redraws the total text,
                    // masking the price part for non-bosses.
                    money = money.add(getMoeny(vegetable.getGoods_sellPrice()));
                    deposit = deposit.add(getMoeny(vegetable.getGoods_deposit()));
                    if (isBoss.equals("1")) {
                        total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
                    } else {
                        total_money.setText("￥*** +"+String.valueOf(deposit));
                    }
                    // Redraws every row, so other rows that show the same goods also pick up the
                    // new count.
                    notifyDataSetChanged();
                }
            });
            // Removes one unit with the same > 0 guard as the detail dialog. At 0 the bean leaves
            // the cart and its row is deleted, and the final branch hides all badges when
            // shopTotal reaches 0.
            holdView.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vegetable.getGoods_amount() > 0) {
                        vegetable.goods_amount--;
                        shopTotal--;
                        finalHoldView.goods_amount.setText(vegetable.getGoods_amount()+"");
                        money = money.subtract(getMoeny(vegetable.getGoods_sellPrice()));
                        deposit = deposit.subtract(getMoeny(vegetable.getGoods_deposit()));
                        if (isBoss.equals("1")) {
                            total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
                        } else {
                            total_money.setText("￥*** +"+String.valueOf(deposit));
                        }
                        DbManager.getInstance(context).updateShopCar(vegetable.getGoods_id(), vegetable.getGoods_amount());
                        DbManager.getInstance(context).updateVT(vegetable.getGoods_id(), vegetable.getGoods_amount());
                    }
                    if (vegetable.getGoods_amount() == 0) {
                        shopCarList.remove(vegetable);
                        DbManager.getInstance(context).deleteShopCarByGoods_id(vegetable.getGoods_id());
                    }
                    // Both badge texts are made visible here, then the threshold block below keeps
                    // only one of them, or hides everything at 0.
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
                        shop_total_doubleNum.setText(shopTotal+"");
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                    } else if (shopTotal > 0 && shopTotal < 10) {
                        shop_total.setText(shopTotal+"");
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

        /**
         * Caches a row's child views in the convertView tag so that rebinding a recycled row skips
         * findViewById.
         */
        class HoldView {
            ImageView img_goods, add, reduce;
            TextView goods_name, goods_price, goods_norms, goods_amount, sellPrice, inventory_textview;
        }
    }

    /**
     * Bottom cart sheet. The constructor sizes the window before it is shown: full width, anchored
     * to the bottom, half the display height. onCreate then builds the content and wires the
     * clear, expand and commit actions.
     */
    class showDialog extends Dialog {

        public showDialog(@NonNull Context context) {
            super(context);
            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(0x00000000);
            WindowManager.LayoutParams params = window.getAttributes();
            // The cast truncates the height: a 1281 px display gives (int) 640.5 = 640 px.
            params.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.5);
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }

        /**
         * Runs when the dialog is first shown. init binds the popup views into activity fields,
         * which AdapterShopCar and the row add button then rely on. The cart adapter wraps the
         * shared shopCarList.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cztest_popwin);
            init();
            adapterShopCar = new AdapterShopCar(SearchListActivity.this, shopCarList);
            showLsit.setAdapter(adapterShopCar);
            if (isBoss.equals("1")) {
                pop_total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
            } else {
                pop_total_money.setText("￥*** +"+String.valueOf(deposit));
            }
            // Shows the order window as "下单时间:" followed by bt and et joined with "-".
            pop_buy_time.setText("下单时间:"+bt+"-"+et);
            // The popup badge follows the same rule as the main badge: hidden at 0, small text for
            // 1 to 9, wide text for 10 or more.
            if (shopTotal == 0) {
                pop_shop_total_doubleNum.setVisibility(View.GONE);
                pop_shop_total.setVisibility(View.GONE);
                pop_shop_total_img.setVisibility(View.GONE);
            } else if (shopTotal > 0 && shopTotal < 10) {
                pop_shop_total.setText(shopTotal+"");
                pop_shop_total_doubleNum.setVisibility(View.GONE);
                pop_shop_total.setVisibility(View.VISIBLE);
                pop_shop_total_img.setVisibility(View.VISIBLE);
            } else if (shopTotal >= 10) {
                pop_shop_total_doubleNum.setText(shopTotal+"");
                pop_shop_total_doubleNum.setVisibility(View.VISIBLE);
                pop_shop_total.setVisibility(View.GONE);
                pop_shop_total_img.setVisibility(View.VISIBLE);
            }
            // An empty cart hides the list, disables clear and shows the empty image. With more
            // than 3 entries the expand arrow is offered; otherwise both arrows are hidden.
            if (shopCarList.size() == 0) {
                showLsit.setVisibility(View.GONE);
                clear.setEnabled(false);
                empty_shop.setVisibility(View.VISIBLE);
            } else {
                clear.setEnabled(true);
                showLsit.setVisibility(View.VISIBLE);
                empty_shop.setVisibility(View.GONE);
                if (shopCarList.size()>3) {
                    img_more_up.setVisibility(View.VISIBLE);
                }else{
                    img_more_up.setVisibility(View.GONE);
                    img_more_down.setVisibility(View.GONE);
                }
            }
            // Clears the whole cart: empties both lists, resets every cart row's count to 0 in the
            // goods store, then deletes the cart. The query must run before deleteShopCar, or
            // there would be no rows left to reset. It then fetches the results again and zeroes
            // the totals and every badge.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clear.setEnabled(false);
                    listVegetable.clear();
                    shopCarList.clear();
                    List<BeanVegetable> shoplist = DbManager.getInstance(context).queryShopCar();
                    for (int i = 0; i < shoplist.size(); i++) {
                        DbManager.getInstance(context).updateVT(shoplist.get(i).getGoods_id(),0);
                    }
                    DbManager.getInstance(context).deleteShopCar();
                    // itemList refills the just-cleared listVegetable asynchronously, so the
                    // result list redraws only when the response arrives.
                    itemList(edit);
                    adapterShopCar.notifyDataSetChanged();
                    showLsit.setVisibility(View.GONE);
                    empty_shop.setVisibility(View.VISIBLE);
                    shop_total_img.setVisibility(View.GONE);
                    shop_total.setVisibility(View.GONE);
                    shop_total_doubleNum.setVisibility(View.GONE);
                    pop_shop_total_img.setVisibility(View.GONE);
                    pop_shop_total.setVisibility(View.GONE);
                    pop_shop_total_doubleNum.setVisibility(View.GONE);
                    // getMoeny(0) gives BigDecimal 0.0, so the total text reads "￥0.0+0.0" for
                    // bosses and "￥*** +0.0" otherwise.
                    money = getMoeny(0);
                    deposit = getMoeny(0);
                    shopTotal=0;
                    if (isBoss.equals("1")) {
                        total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
                        pop_total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
                    } else {
                        total_money.setText("￥*** +"+String.valueOf(deposit));
                        pop_total_money.setText("￥*** +"+String.valueOf(deposit));
                    }
                    img_more_up.setVisibility(View.GONE);
                    img_more_down.setVisibility(View.GONE);
                    // Sends a broadcast with action "com.example.refresh" and a "refresh" extra,
                    // so any receiver registered for that action learns the cart was cleared.
                    Intent intent=new Intent("com.example.refresh");
                    intent.putExtra("refresh","120");
                    sendBroadcast(intent);
                }
            });
            // The up arrow grows the sheet to 80% of the display height and the down arrow
            // restores 50%; on a 1920 px display that is 1536 px versus 960 px. Each arrow hides
            // itself and shows the other.
            img_more_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_more_up.setVisibility(View.GONE);
                    img_more_down.setVisibility(View.VISIBLE);
                    Display d =  getWindowManager().getDefaultDisplay();
                    Window window = getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.getDecorView().setBackgroundColor(0x00000000);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.height=(int) (d.getHeight()*0.8);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(params);
                }
            });
            img_more_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_more_down.setVisibility(View.GONE);
                    img_more_up.setVisibility(View.VISIBLE);
                    Display d =  getWindowManager().getDefaultDisplay();
                    Window window = getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.getDecorView().setBackgroundColor(0x00000000);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.height=(int) (d.getHeight()*0.5);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(params);
                }
            });
            // Same checks as the bottom bar's commit button, except that the middle check is
            // TimeUtils.belongCalendar(bt, et) rather than the canBuy extra.
            pop_commit_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBoss.equals("1")) {
                        if (TimeUtils.belongCalendar(bt, et)) {
                            if (shopCarList.size() > 0) {
                                Intent intent = new Intent(SearchListActivity.this, CommitOrderActivity.class);
                                intent.putExtra("shopCar", (Serializable) shopCarList);
                                intent.putExtra("money", money.doubleValue());
                                intent.putExtra("deposit", deposit.doubleValue());
                                startActivity(intent);
                            }else ToastUtil.showShortToast("购物车为空");

                        } else {
                            ToastUtil.showShortToast(hintup);
                        }
                    } else {
                        ToastUtil.showShortToast("您审核还未通过，通过后可下单");
                    }
                }
            });
        }

        /**
         * Binds the popup's views into activity fields. It must run after setContentView in
         * onCreate, because findViewById on the dialog needs its content.
         */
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
     * Adapter for the cart sheet. Its data list is shopCarList itself, so a bean removed there
     * disappears from the sheet at the next notifyDataSetChanged.
     */
    private class AdapterShopCar extends BaseAdapter {

        private List<BeanVegetable> listData;
        private Context context;

        public AdapterShopCar(Context context, List<BeanVegetable> shopCarList) {
            this.listData = shopCarList;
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

        /**
         * Same view holder reuse as AdapterVegetable. The price text is masked for non-bosses, and
         * the size text reads "约" plus norms, "元/" and the vessel.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HoldView holdView = null;
            final BeanVegetable vegetable = listData.get(position);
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
            holdView.goods_name.setText(vegetable.getGoods_name());
            if (isBoss.equals("1")) {
                holdView.goods_price.setText("￥" + vegetable.getGoods_sellPrice());
            } else {
                holdView.goods_price.setText("￥***");
            }
            try {
                JSONObject object_vessel = new JSONObject(vegetable.getVessel());
                String whetherWeight = object_vessel.getString("whetherWeight");
                String priceUnit = object_vessel.getString("priceUnit");
                String vessel = object_vessel.getString("vessel");
                holdView.goods_norms.setText("约" + vegetable.getGoods_norms() + "元/" + vessel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The deposit is shown unmasked to every user, matching the total text.
            holdView.goods_deposit.setText("  押金："+vegetable.getGoods_deposit());
            holdView.goods_amount.setText(vegetable.getGoods_amount()+"");

            final HoldView finalHoldView = holdView;
            // A row here is already in the cart, so the add path only updates counts, never
            // inserts. The popup badge views are non-null because this adapter is created in the
            // dialog's onCreate after init bound them.
            holdView.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vegetable.goods_amount++;
                    finalHoldView.goods_amount.setText(vegetable.getGoods_amount()+"");
                    DbManager.getInstance(context).updateShopCar(vegetable.getGoods_id(), vegetable.getGoods_amount());
                    DbManager.getInstance(context).updateVT(vegetable.getGoods_id(), vegetable.getGoods_amount());
                    shopTotal++;
                    if (shopTotal >= 10) {
                        shop_total_doubleNum.setText(shopTotal+"");
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                        shop_total.setVisibility(View.GONE);pop_shop_total_doubleNum.setText(shopTotal+"");
                        pop_shop_total_doubleNum.setVisibility(View.VISIBLE);
                        pop_shop_total.setVisibility(View.GONE);
                    }else{
                        shop_total.setText(shopTotal+"");
                        shop_total_doubleNum.setVisibility(View.GONE);
                        shop_total.setVisibility(View.VISIBLE);
                        pop_shop_total.setText(shopTotal+"");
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
                    // Adds one unit to both totals and redraws the main total text with the usual
                    // masking.
                    money = money.add(getMoeny(vegetable.getGoods_sellPrice()));
                    deposit=deposit.add(getMoeny(vegetable.getGoods_deposit()));
                    if (isBoss.equals("1")) {
                        total_money.setText("￥"+String.valueOf(money)+"+"+String.valueOf(deposit));
                    } else {
                        total_money.setText("￥*** +"+String.valueOf(deposit));
                    }
                    // Refreshes the cart sheet and then the search list, so both show the new
                    // count.
                    notifyDataSetChanged();
                    adapterVegetable.notifyDataSetChanged();
                }
            });
            // Same guarded decrement as the result rows. When the count reaches 0 the bean is
            // removed from shopCarList, which is this adapter's data, and its cart row is deleted.
            // An empty cart switches the sheet to its empty image.
            holdView.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vegetable.getGoods_amount() > 0) {
                        vegetable.goods_amount--;
                        shopTotal--;
                        finalHoldView.goods_amount.setText(vegetable.getGoods_amount()+"");
                        money = money.subtract(getMoeny(vegetable.getGoods_sellPrice()));
                        deposit=deposit.subtract(getMoeny(vegetable.getGoods_deposit()));
                        if (isBoss.equals("1")) {
                            total_money.setText("￥" + String.valueOf(money)+"+"+String.valueOf(deposit));
                        } else {
                            total_money.setText("￥*** +"+String.valueOf(deposit));
                        }
                        DbManager.getInstance(context).updateShopCar(vegetable.getGoods_id(), vegetable.getGoods_amount());
                        DbManager.getInstance(context).updateVT(vegetable.getGoods_id(), vegetable.getGoods_amount());
                    }
                    if (vegetable.getGoods_amount() == 0) {
                        shopCarList.remove(vegetable);
                        DbManager.getInstance(context).deleteShopCarByGoods_id(vegetable.getGoods_id());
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
                        showLsit.setVisibility(View.GONE);
                        empty_shop.setVisibility(View.VISIBLE);
                        shop_car.setVisibility(View.VISIBLE);
                    }
                    // Redraws the main and popup badges together with the threshold rule, hiding
                    // both at 0.
                    if (shopTotal >= 10) {
                        shop_total_doubleNum.setText(shopTotal+"");
                        shop_total.setVisibility(View.GONE);
                        shop_total_doubleNum.setVisibility(View.VISIBLE);
                        pop_shop_total_doubleNum.setText(shopTotal+"");
                        pop_shop_total.setVisibility(View.GONE);
                        pop_shop_total_doubleNum.setVisibility(View.VISIBLE);
                    } else if (shopTotal > 0 && shopTotal < 10) {
                        shop_total.setText(shopTotal+"");
                        shop_total_doubleNum.setVisibility(View.GONE);
                        shop_total.setVisibility(View.VISIBLE);
                        pop_shop_total.setText(shopTotal+"");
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
                    adapterVegetable.notifyDataSetChanged();
                }
            });
            return convertView;
        }




        /**
         * Caches the cart row's child views in the convertView tag.
         */
        class HoldView {
            ImageView img_goods, add, reduce;
            TextView goods_name, goods_price, goods_norms, goods_deposit, goods_amount;
        }
    }

    /**
     * Each tap builds a fresh showDialog. All its displayed state comes from activity fields, so
     * nothing is lost between dialogs.
     */
    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showDialog dialog = new showDialog(SearchListActivity.this);
            dialog.show();
        }
    }

/**
 * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than the long
 * binary expansion that new BigDecimal(0.1) gives. Every amount added to money or deposit passes
 * through here.
 */
private BigDecimal getMoeny(double money) {
    return BigDecimal.valueOf(money);
}

    /**
     * Sets a transparent status bar color and then a fully transparent translucent bar; onCreate
     * calls it before setContentView.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this, 0);
    }
    /**
     * On the back key's down event, returns the same result as the back arrow and finishes.
     * Returning true consumes the event, so the default back handling does not run; any other key
     * goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent result = new Intent();
            result.putExtra("des", deposit.doubleValue());
            result.putExtra("money", money.doubleValue());
            result.putExtra("shopTotal", shopTotal);
            setResult(1, result);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

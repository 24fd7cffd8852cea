/*
 * Drives a checkout screen for the cart held in NMainActivity.shopCarList: it groups the items,
 * sums their prices into BigDecimal fields, lets the user choose self-pickup or delivery, a
 * station or address, a delivery time and a coupon, submits the order and then starts payment by
 * WeChat, Alipay or account balance. Most server calls go through OKGOToolPost with a text label,
 * and their replies come back into OnResultData, which picks its branch by that label; a few calls
 * use OkGo directly with their own callbacks. A refresh event starts a chain: shopCarListRefresh
 * sums the cart, then either the vessel-price check or, when testType is 1, no check at all, leads
 * to the full-reduction request, whose handler lowers money and then asks for coupons. The amounts
 * money, deposit, pk, pushPrice, lastMoney, dingjin and couponMoney are shared by all these
 * handlers, and the totals on screen and in the order request are rebuilt from them, so a step
 * that changes one of them also has to redraw the totals.
 */
package com.fenvilin.hld.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Adapter.AdapterCommitOrder2;
import com.fenvilin.hld.Adapter.PKItemAdapter;
import com.fenvilin.hld.Adapter.ShopCarListAdapter;
import com.fenvilin.hld.Bean.AddressDataBean;
import com.fenvilin.hld.Bean.CouponBean;
import com.fenvilin.hld.Bean.CouponListBean;
import com.fenvilin.hld.Bean.DiscountBean;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.PKItemBean;
import com.fenvilin.hld.Bean.PushPriceBean;
import com.fenvilin.hld.Bean.PushTimeBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.Datas;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.MyListView;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToMyTime;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitNewOrderActivity extends BaseDataActivity {
	/**
	 * Set in initBaseView and cleared in onDestroy, so other screens that read it get null once
	 * this screen is destroyed.
	 */
	public static Activity activity;
	protected Context mContext;
	@Override
	protected FragmentActivity setActivity() {
		return this;
	}

	@Override
	protected int setLayoutView() {
		return R.layout.activity_commit_order3;
	}

	@Override
	protected Class getThisClass() {
		return CommitNewOrderActivity.class;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Order matters here: init finds the views before any listener touches them, and id is read
	 * before the requests that send it as the user id. The three requests started below are
	 * asynchronous, so their results may arrive in any order.
	 */
	@Override
	protected void initBaseView() {
		activity = mActivity;
		id=SPUtils.getInstance().getString ("id");
		init();
		MyApplication.getInstance().addActivity(this);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		rvList.setHasFixedSize(false);
		rvList.setNestedScrollingEnabled(false);
		rvList2.setLayoutManager(new LinearLayoutManager(this));
		rvList2.setHasFixedSize(false);
		rvList2.setNestedScrollingEnabled(false);
		rvData.setLayoutManager(new LinearLayoutManager(this));
		rvData.setHasFixedSize( false );
		rvData.setNestedScrollingEnabled(false);
		initAddressData();
		setListener();
		getgrossSpread();
		getTimesetOpen();
		// Pickup is the default mode. setChecked does not fire the OnClickListener attached below,
		// so the first upDataType call comes from the distribution-fee response instead.
		cb1.setChecked(true);
		
		//自提点击事件
		cb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb1.isChecked()){
					cb2.setChecked(false);
				}else{
					cb1.setChecked(true);
				}
				// Recomputes the visible address block, the fee and both totals for the mode just
				// chosen.
				upDataType();
			}
		});
		//配送点击事件
		cb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cb2.isChecked()){
					cb1.setChecked(false);
				}else{
					cb2.setChecked(true);
				}
				upDataType();
			}
		});
		
		// The reply to this request can switch the screen into delivery mode when the fee for
		// today is already paid.
		getDistributionPrice();
		// Presale extras are optional. When the extras bundle is absent, or dingjin is missing or
		// not a number, the exception lands in the catch and the screen runs as a normal order
		// with type "" and dingjin left at zero.
		try {
			ysOrderId =getIntent().getExtras().getString("ysOrderId");
			// Example: a dingjin extra of "20" gives a label of "预售定金: 20.0", and 20 is later
			// subtracted from every payable total.
			dingjin = new BigDecimal(getIntent().getExtras().getString("dingjin"));
			tvYsDj.setVisibility(View.VISIBLE);
			type = "预售";
			tvYsDj.setText("预售定金: "+dingjin.doubleValue());
			LogUtil.e("定金",""+dingjin.doubleValue());
			LogUtil.e("预售订单ID",""+ysOrderId);
		}catch (Exception exception){
			tvYsDj.setVisibility(View.GONE);
			type = "";
			exception.printStackTrace();
		}
		// Runs after type is settled because both list adapters receive it.
		ResultData();
	}
	/**
	 * "预售" for a presale order, otherwise ""; passed into each ShopCarListAdapter.
	 */
	private String type ;
	private List<ShopListBean.BodyBean.CollectListBean> NoShopCarList;
	private List<ShopListBean.BodyBean.CollectListBean> YesShopCarList;
	/**
	 * Splits the cart by comparing each item's getShopTypeParentId with the stored ShopTypeID:
	 * matches go to YesShopCarList, the rest to NoShopCarList. Both lists are rebuilt on every
	 * call. Only the matching group has its quantities summed; for example two matching items with
	 * quantities 3 and 2 show "共2种——5筐". The coupon rules later read YesShopCarList, so this must
	 * run before the coupon reply is handled.
	 */
	private void ResultData(){

		//需要提前配送
		YesShopCarList = new ArrayList<>();
		//不用提前配送
		NoShopCarList = new ArrayList<>();
		//按商品类型分组
		for(int i=0;i<NMainActivity.shopCarList.size();i++){
			if(SPUtils.getInstance().getString("ShopTypeID").equals(NMainActivity.shopCarList.get(i).getShopTypeParentId())){
				YesShopCarList.add(NMainActivity.shopCarList.get(i));
			}else{
				NoShopCarList.add(NMainActivity.shopCarList.get(i));
			}
		}
		//设置列表内容
		rvList.setAdapter(new ShopCarListAdapter((Activity)mContext,YesShopCarList,type));
		rvList2.setAdapter(new ShopCarListAdapter((Activity)mContext,NoShopCarList,type));
		//统计筐数
		int messageNumber = 0;
		for(int i=0;i<YesShopCarList.size();i++){
			messageNumber = messageNumber + YesShopCarList.get(i).getShopCarNum();
		}
		//需要提前配送
		order_total_type.setText("共"+(YesShopCarList.size())+"种——"+messageNumber+"筐");
		//不需要提前配送
		orderTotalType2.setText("共"+(NoShopCarList.size())+"种");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	/**
	 * Goods subtotal. shopCarListRefresh and the cart-price reply add onto it, and the reduction
	 * reply subtracts from it, so it has to be reset to zero before any re-summing.
	 */
	private BigDecimal money = new BigDecimal("0.00");
	/**
	 * Presale deposit, subtracted from the payable total and from the submitted order total.
	 */
	private BigDecimal dingjin = new BigDecimal("0.00");
	private TextView order_total_type, order_total_money, order_address, order_linkman;
	private LinearLayout select_address;
	private MyListView order_lv;
	String address = "";
	String name = "";
	String phone;
	/**
	 * Crate deposit: the sum of cashPledge times quantity over the cart, built the same way as
	 * money.
	 */
	BigDecimal deposit = new BigDecimal("0.00");
	/**
	 * Amount of the coupon picked in ChooseCouponActivity; subtracted from the payable total and
	 * the order total.
	 */
	BigDecimal couponMoney = new BigDecimal("0.00");
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	private EditText et_message;
	private RelativeLayout ll_price;
	private TextView tv_price, tv_discounts, tv_getgoodstime, tv_coupon, tv_coupon_money,tv_first_single,tv_first_single_money;
	private LinearLayout coupon_choose_layout,first_single_discount_layout;
	String stationid = "";
	String couponId = "";
	/**
	 * Number of coupons sorted as usable; zero makes the coupon row show a toast instead of
	 * opening the picker.
	 */
	private int couponNumber = 0;
	//是否有满减
	private boolean isReduction = false;
	/**
	 * Discount from getUserUpOrderDiscount; it is shown and logged but the subtraction itself is
	 * applied directly to money.
	 */
	private BigDecimal discountMoney = new BigDecimal("0.00");
	private AdapterCommitOrder2 adapterCommitOrder;
	/**
	 * 微信支付需要
	 **/
	private IWXAPI api;
	/**
	 * These five values are filled by appwxpay from the server reply and then read by WeixinPay,
	 * so they are only valid after that reply.
	 */
	String partnerId;
	String prepayId;
	String noncestr;
	String timestamp;
	String sign;
	String resultInfoNo;
	/**
	 * Labels for the delivery-time picker, one per entry in pushTimeBean's time list and in the
	 * same order, so a picked index maps straight back to that entry.
	 */
	String[] timeDatas;
	PushTimeBean pushTimeBean;
	/**
	 * Created on the main thread, so handleMessage runs there even though the Alipay result is
	 * posted from a worker thread. Both outcomes return to NMainActivity and finish all tracked
	 * activities; they differ only in the event message posted.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				// The raw result text is kept in a field and logged; only the status decides the
				// branch below.
				resultInfoNo = payResult.getResult();
				
				String resultStatus = payResult.getResultStatus();
				Log.e("TAG", "zhifuresultinfo====="+resultInfoNo);
				// 判断resultStatus 为“9000”则代表支付成功
			
				if (TextUtils.equals(resultStatus, "9000")) {
					Intent intent = new Intent(CommitNewOrderActivity.this, NMainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					EventBus.getDefault().post(new MessageEvent("支付成功"));
					MyApplication.getInstance().finishAllActivity();
				} else {
					// 其他值都按支付失败处理
					Intent intent = new Intent(CommitNewOrderActivity.this, NMainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					EventBus.getDefault().post(new MessageEvent("支付失败"));
					MyApplication.getInstance().finishAllActivity();
				}
				break;
			}
		}
	};
	/**
	 * 1为初始状态，选择配送后为2
	 */
	private int IsFrist = 1;
	/**
	 * Parent type ids of items whose VesselGroupFlag is "1". Duplicates are allowed here and
	 * removed by getSingle when ShopsIds is built.
	 */
	private ArrayList<String> shopsList = new ArrayList<>();
	/**
	 * Comma-joined distinct ids sent with the vessel-price check; for example a list of a, b, a
	 * yields "a,b".
	 */
	private String ShopsIds = "";
	String bt,et = "";
	/**
	 * Gross spread from getgrossSpread. It stays a string and is turned into a BigDecimal each
	 * time a total is built; the "0" default keeps those sums valid before the reply.
	 */
	String lastMoney = "0";
	private String orderid="";
	/**
	 * Price confirmed by the server in the add-order reply; this, not the locally computed total,
	 * is what the payment requests and the balance dialog use.
	 */
	private double allPrice=0.0;
	/**
	 * Empty until the user taps a payment method in the dialog; payNow shows a toast while it is
	 * still empty.
	 */
	private String payWay="";
	ShopCarListAdapter mAdapter;
	RadioButton weixin;
	RadioButton zhifubao;
	RadioButton balance;
	private String ysOrderId;
	/**
	 * Looks up views by id into the plain fields. Several of these ids are also bound by
	 * ButterKnife further down, so the two fields for one id refer to the same view.
	 */
	private void init() {
		rvList = findViewById( R.id.rv_list );
		order_total_type = (TextView) findViewById(R.id.order_total_type);
		order_total_money = (TextView) findViewById(R.id.order_total_money);
		order_address = (TextView) findViewById(R.id.order_address);
		order_linkman = (TextView) findViewById(R.id.order_linkman);
		order_lv = (MyListView) findViewById(R.id.order_lv);
		select_address = (LinearLayout) findViewById(R.id.select_address);
		et_message = (EditText) findViewById(R.id.et_message);
		ll_price = (RelativeLayout) findViewById(R.id.ll_price);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_getgoodstime = (TextView) findViewById(R.id.tv_getgoodstime);
		tv_discounts = (TextView) findViewById(R.id.tv_discounts);
		tv_coupon = (TextView) findViewById(R.id.tv_coupon);
		tv_coupon_money = (TextView) findViewById(R.id.tv_coupon_money);
		coupon_choose_layout = (LinearLayout)findViewById(R.id.coupon_choose_layout);
		first_single_discount_layout = (LinearLayout)findViewById(R.id.first_single_discount_layout);
		tv_first_single = (TextView)findViewById(R.id.tv_first_single);
		tv_first_single_money = (TextView)findViewById(R.id.tv_first_single_money);

	}

	String id;
	private String IsPush;
	private List<CouponBean> disabledList;
	private List<CouponBean> usableList;
	
	private void setListener() {

		// The compact list is backed by the shared cart list itself, so changes to
		// NMainActivity.shopCarList show up through this adapter.
		adapterCommitOrder = new AdapterCommitOrder2(this, NMainActivity.shopCarList);

		order_lv.setAdapter(adapterCommitOrder);

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		select_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without location permission only the request is made (code 200); the address
				// picker opens on a later tap once permission has been granted.
				if (ContextCompat.checkSelfPermission(CommitNewOrderActivity.this,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(CommitNewOrderActivity.this,
							new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 200);
				} else {

					Intent intent = new Intent(CommitNewOrderActivity.this, AddressActivity.class);
					// Request code 1 is handled in onActivityResult case 1, which only accepts a
					// result code of 1.
					startActivityForResult(intent, 1);
				}
			}
		});
	
		findViewById(R.id.order_commit_order).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			if(cb2.isChecked() || cb1.isChecked()){
				// A zero sum of goods plus deposit is taken as an empty cart. Pickup submits at
				// once; delivery first re-fetches the fee through getDistributionPrice1, and the
				// order is sent only if that fee still matches pushPrice.
				if(money.add(deposit).compareTo(BigDecimal.ZERO) != 0){
					if(cb1.isChecked()){
						addOrder();
					}else{
						getDistributionPrice1();
					}
				}else{
					ToastUtil.showShortToast("请选择商品");
				}
			}else{
				ToastUtil.showShort (mActivity,"请选择配送方式");
			}
			
			}
		});
		ll_price.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommitNewOrderActivity.this, OrderActivity.class);
				startActivity(intent);

			}
		});
		
		coupon_choose_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The usable and disabled lists and the current couponId are passed so the picker
				// can show both groups and mark the chosen coupon; its result comes back as
				// request code 2.
				if (couponNumber == 0) {
					Toast.makeText(CommitNewOrderActivity.this, "无可用优惠券", Toast.LENGTH_SHORT).show();
				} else {					
					Intent intent = new Intent(CommitNewOrderActivity.this, ChooseCouponActivity.class);
					intent.putExtra(Datas.useableList, (Serializable)usableList);
					intent.putExtra(Datas.disabledList, (Serializable)disabledList);
					intent.putExtra(Datas.couponId, couponId);
					startActivityForResult(intent, 2);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity = null;
	}
	BigDecimal pk=new BigDecimal("0.00");
	/**
	 * 接收消息
	 */
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {
		if ("刷新商品数据".equals(messageEvent.getMessage())){
			deposit = new BigDecimal("0.00");
			money = new BigDecimal("0.00");
			shopsList = new ArrayList<>();
			ShopsIds = "";
			shopCarListRefresh();
			if (mAdapter==null){
				mAdapter = new ShopCarListAdapter((Activity)mContext,NMainActivity.shopCarList,type );
				rvList.setAdapter(mAdapter);
			}
			else {
				// Later refreshes reuse the existing adapter and only hand it the current cart
				// list.
				mAdapter.onDataNoChanger(NMainActivity.shopCarList );
			}
			ResultData();
			
		}
	}

	private void initAddressData() {
		// Restores the last chosen pickup station from the stored JSON. With nothing stored,
		// address stays empty and addOrder refuses a pickup order until a station is picked.
		if (!TextUtils.isEmpty(SPUtils.getInstance().getString("addressdata"))) {
			AddressDataBean addressDataBean = gson.fromJson(SPUtils.getInstance().getString("addressdata"),
					AddressDataBean.class);
			address = addressDataBean.getAddress();
			name = addressDataBean.getName();
			phone = addressDataBean.getPhone();
			stationid = addressDataBean.getId();

			order_linkman.setText("联系人:" + name + " " + phone);
			order_address.setText("提货地址:" + address);
		}

	}

	/**
	 * 返回不超过金额的最大满减额
	 */
	private String getDiscount(List<DiscountBean> discounts, double money) {
		// Returns the largest `discounts` value among the activities whose `standard` the money
		// reaches. With no match it returns "0.0", the exact text the reduction handler tests.
		double d = 0;

		// Example: activities with standard 100 giving 10 and standard 200 giving 25, with money
		// 150, reach only the first, so the result is "10.0"; with money 250 it is "25.0".
		for (int i = 0; i < discounts.size(); i++) {
			if (money >= Double.valueOf(discounts.get(i).standard)) {
				if (d < Double.valueOf(discounts.get(i).discounts)) {
					d = Double.valueOf(discounts.get(i).discounts);
				}
			}
		}

		return d + "";
	}

	/**
	 * Adds price times quantity into money and cashPledge times quantity into deposit, on top of
	 * their current values. Example: an item at "12.50" with quantity 2 and cashPledge 5 adds
	 * 25.00 to money and 10 to deposit. It then collects the flagged parent type ids and starts
	 * the next request in the chain.
	 */
	private void shopCarListRefresh() {
		for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
			
			LogUtil.e("金额", NMainActivity.shopCarList.get(i).getTitle() + getMoeny((Double.parseDouble(NMainActivity.shopCarList.get(i).getSellPrice())) + ""));
			money = money.add(getMoeny(NMainActivity.shopCarList.get(i).getSellPrice()).multiply(getMoeny(NMainActivity.shopCarList.get(i).getShopCarNum()+"")));
		}
		for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
			deposit = deposit.add(getMoeny(NMainActivity.shopCarList.get(i).getCashPledge()+"").multiply(getMoeny(NMainActivity.shopCarList.get(i).getShopCarNum()+"")));
		}
		LogUtil.e(TAG+"金额","购物车总价:"+money+";折扣:"+discountMoney+";筐价:"+deposit);
		
		for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
			if ("1".equals(NMainActivity.shopCarList.get(i).getVesselGroupFlag())) {
				shopsList.add(NMainActivity.shopCarList.get(i).getShopTypeParentId());
			}
		}
		// getSingle keeps first-seen order, so ShopsIds lists each id once in the order the items
		// appear in the cart.
		for (int i = 0; i < getSingle(shopsList).size(); i++) {
			if ("".equals(ShopsIds)) {
				ShopsIds = getSingle(shopsList).get(i).toString();
			} else {

				ShopsIds = ShopsIds + "," + getSingle(shopsList).get(i).toString();
			}
		}
		//商品判断是否提前配送
		
		pk=new BigDecimal("0.00");
		LogUtil.e("下单时校验是否需要收取筐抵金",ShopsIds);
		// When dataApkBean is null neither request is sent, so the reduction and coupon steps do
		// not run from here. testType 1 goes straight to the reduction request; any other value
		// first runs the vessel check, whose reply sets pk and then requests the reduction.
		if (dataApkBean!=null){
			if (dataApkBean.getTestType()==1){
				getReductionActivity();
			}
			else {
				HttpParams httpParams=new HttpParams();
				httpParams.put("userId",SPUtils.getInstance().getString("id"));
				httpParams.put("shopTypeParentIds",ShopsIds);
				OKGOToolPost("下单时校验是否需要收取筐抵金", "https://manager.shop.example//app/order/getVesselPrice",httpParams);
			}
		}
		
		
		// Shows the coupon count label again in place of a chosen coupon amount.
		tv_coupon.setVisibility(View.VISIBLE);
		tv_coupon_money.setVisibility(View.GONE);
	}

	/**
	 * 获取满减活动
	 */
	private void getReductionActivity() {
		// Its reply subtracts the best reduction from money, redraws the totals and then starts
		// the coupon query, so coupons are sorted with isReduction already known.
		OKGOToolPost("获取满减活动", "https://manager.shop.example//app/reductionactivity/getReductionActivity",new HttpParams());
	}

	/**
	 * 优惠券查询
	 */
	private void couponListQuery() {
		// Status "0" asks for the user's coupons in that status; the reply is split into usable
		// and disabled lists.
		HttpParams getToken = new HttpParams();
		getToken.put("userId", id);
		getToken.put("status", "0");
		OKGOToolPost("查询未使用的优惠券", "https://manager.shop.example//app/shopUserDiscountcoupon/getUserDiscountcoupon", getToken);
	}
/**
 * 获取提货时间
 */

	private void getTimesetOpen() {
		// Fills bt and et, which upDataType reuses to rebuild this label whenever the user
		// switches back to pickup.
		OkGo.<String>get("https://manager.shop.example//app/item/getClaimgoodsTime").tag(this).execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				
				Log.e("getClaimgoodsTime", response.body());
				try {
					JSONObject jsonObject = new JSONObject(response.body());
					JSONObject body = jsonObject.getJSONObject("body");
					bt = body.getString("beginTime");
					et = body.getString("endTime");
					tv_getgoodstime.setText("提货时间：下单后第二天"+bt+"-"+et);
					} catch (JSONException e) {
					Log.e("getTimesetOpen", e.toString());
					e.printStackTrace();
				}
			}
		});
	}

	
	private void getUserUpOrderDiscount() {
		// 查询用户下单折扣
		OkGo.<String>get("https://manager.shop.example//app/order/getUserUpOrderDiscount").params("userId", id)
				.params("price", money + "").tag(this).execute(new StringCallback() {

					@Override
					public void onSuccess(Response<String> response) {

						Log.e("getUserUpOrderDiscount", response.body());
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							if (jsonObject.getBoolean("success")) {
								JSONObject bodyjsonObject = jsonObject.getJSONObject("body");

								String title = bodyjsonObject.getString("title");
								
								if (title.equals("")) {
									first_single_discount_layout.setVisibility(View.GONE);
								} else {
									double discountMon = bodyjsonObject.getDouble("discountMoney");
									discountMoney = getMoeny(discountMon + "");
									tv_first_single.setText(title);
									tv_first_single_money.setText("￥-"+String.valueOf(discountMoney));
									money =  money.subtract(discountMoney);
									LogUtil.e(TAG+"金额","下单时查询用户折扣总价:"+String.valueOf(money)+";折扣:"+String.valueOf(discountMoney)+";筐价:"+deposit);
								}
								getReductionActivity();
							} else {
								Toast.makeText(CommitNewOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Log.e("getTimesetOpen", e.toString());
							e.printStackTrace();
						}
					}
				});
	}

	DecimalFormat df = new DecimalFormat("0.00");
	private void getgrossSpread() {
		// Sets lastMoney; the extra row is shown only for a positive amount. The value goes into
		// the payable total and the order total, but not into the goods-plus-deposit total.
		OkGo.<String>get("https://manager.shop.example//app/order/getgrossSpread").tag(this).params("userid", id).execute(new StringCallback() {
			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(Response<String> response) {
				
				Log.e("getgrossSpread", response.body());
				try {
					JSONObject jsonObject = new JSONObject(response.body());
					if (jsonObject.getBoolean("success")) {
						JSONObject object = jsonObject.getJSONObject("body");
						lastMoney = object.getString("grossSpread");
						if (Double.valueOf(lastMoney)>0) {
							ll_price.setVisibility(View.VISIBLE); 
							tv_price.setText("+￥"+lastMoney);
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 添加订单
	 */
	private void addOrder() {
		// Each cart line becomes one JSON object with id, quantity, unit price, parent type and
		// crate price. If a put fails, the array keeps the lines built so far and the request
		// still goes on.
		JSONArray itemList = new JSONArray();
		try {
			for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("shopId", NMainActivity.shopCarList.get(i).getId());
				jsonObject.put("number", NMainActivity.shopCarList.get(i).getShopCarNum());
				jsonObject.put("itemPrice", NMainActivity.shopCarList.get(i).getSellPrice());
				jsonObject.put("shopTypeParentId", NMainActivity.shopCarList.get(i).getShopTypeParentId());
				jsonObject.put("framePrice", NMainActivity.shopCarList.get(i).getCashPledge());
				itemList.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("itemListJson", itemList.toString());
		HttpParams getToken = new HttpParams();

				// Pickup needs a chosen station; delivery needs both a time id and an address id,
				// and also sends the fee flag and the delivery station. A missing value stops here
				// with a toast and nothing is sent.
				if (cb1.isChecked() ) {
					if (TextUtils.isEmpty(address)){
						ToastUtil.showShort (mActivity,"请选择自提地址");
						return;
					}else{
						getToken.put("stationid", stationid);
					}
					
				}else{
				if (TextUtils.isEmpty(pushTimeId)){
					ToastUtil.showShort(mActivity, "请选择配送时间");
					return;
				}
				if(TextUtils.isEmpty(pushAddressId)){
					ToastUtil.showShort(mActivity, "请选择配送地址");
					return;
				}
				getToken.put("isDistribution", IsPush);
				getToken.put("addressId", pushAddressId);
				getToken.put("timeId", pushTimeId);
				getToken.put("stationid", pushStationId);
				}
				// These fields are sent in both modes; the coupon id is "" when no coupon was
				// chosen.
				getToken.put("userid", id);
				getToken.put("leaveWord", et_message.getText().toString());
				getToken.put("itemListJson", itemList.toString());
				getToken.put("userdiscountcouponId", couponId);
				
			LogUtil.e(TAG+"金额","添加订单总价:"+money+";折扣:"+discountMoney+";筐价:"+deposit);
			// The presale id is added only for a presale order; the total is built the same way
			// either way.
			if (!TextUtils.isEmpty(ysOrderId)){
				getToken.put("advanceSaleOrderId",""+ysOrderId);
				// Total = money + deposit + lastMoney + pushPrice + pk − dingjin − couponMoney.
				// Example: 100 + 10 + 2 + 5.0 + 3 − 20 − 10 = 90.
				getToken.put("total", (money.add(deposit).add(new BigDecimal(lastMoney+""))).add(new BigDecimal(pushPrice+"")).add(pk).subtract(dingjin).subtract(couponMoney).doubleValue());
			}
			else
				getToken.put("total", (money.add(deposit).add(new BigDecimal(lastMoney+""))).add(new BigDecimal(pushPrice+"")).add(pk).subtract(dingjin).subtract(couponMoney).doubleValue());
			getToken.put("version",  "1.1.1");
			
			// Recomputes the same total; compareTo returning 1 means strictly greater than zero,
			// so a total of exactly 0 is refused as well.
			boolean b =(new BigDecimal((money.add(deposit).add(new BigDecimal(lastMoney+""))).add(new BigDecimal(pushPrice+"")).add(pk).subtract(dingjin).subtract(couponMoney).doubleValue())).compareTo(BigDecimal.ZERO)==1;
			if (b) {
				// The button stays disabled until the add-order reply is handled, which blocks a
				// second order from repeated taps; every branch of that handler re-enables it.
				findViewById(R.id.order_commit_order).setEnabled(false);
				OKGOToolPost("添加商品订单", "https://manager.shop.example//app/order/addOrder", getToken);
			} else {
				ToastUtil.showShort(mActivity, "支付金额需大于0");
			}
	}
	

	/**
	 * 支付宝支付
	 */
	private void appzfbpay() {
		// The progress dialog is closed inside onSuccess, in both the success branch and the JSON
		// error branch.
		DialogUtils.showProgressDialog(this,"请稍等...");
		OkGo.<String>get("https://manager.shop.example//app/pay/appzfbpay").tag(this)
				.params("userid", id)
				.params("orderid", orderid)
				.params("price", allPrice)
						.execute(new StringCallback() {
							
							@Override
							public void onSuccess(Response<String> response) {
								
								Log.e("appzfbpay", response.body());
								try {
									JSONObject jsonObject = new JSONObject(response.body());
									if (jsonObject.getBoolean("success")) {
										JSONObject object = jsonObject.getJSONObject("body");
										String orderinfor = object.getString("zfbBody");
										final String orderInfo = orderinfor;
										// payV2 blocks while the Alipay flow runs, so it is called
										// on a new thread and its result is handed back to the
										// main thread through mHandler.
										Runnable payRunnable = new Runnable() {
											@Override
											public void run() {
												// 构造PayTask 对象
												PayTask alipay = new PayTask(CommitNewOrderActivity.this);
												// 调用支付接口，获取支付结果
												Map<String, String> result = alipay.payV2(orderInfo, true);

												// what = 1 is the only case mHandler handles.
												Message msg = new Message();
												msg.what = 1;
												msg.obj = result;
												mHandler.sendMessage(msg);
											}
										};
										Thread payThread = new Thread(payRunnable);
										payThread.start();
									} else {
										ToastUtil.showShortToast(jsonObject.getString("msg"));
									}
									DialogUtils.closeProgressDialog();
								} catch (JSONException e) {
										DialogUtils.closeProgressDialog();
									e.printStackTrace();
								}
							}
						});

	}

	/**
	 * 微信支付
	 */
	private void appwxpay() {
		// The server signs the WeChat request; the app only copies the returned fields into a
		// PayReq.
		DialogUtils.showProgressDialog(this,"请稍等...");
		OkGo.<String>get("https://manager.shop.example//app/pay/appwxpay").tag(this)
				.params("userid", id)
				.params("orderid", orderid)
				.params("price", allPrice)
						.execute(new StringCallback() {

							@Override
							public void onSuccess(Response<String> response) {

								Log.e("appwxpay", response.body());
								try {
									JSONObject jsonObject = new JSONObject(response.body());
									if (jsonObject.getBoolean("success")) {
										partnerId = jsonObject.getJSONObject("body").getString("partnerid");
										prepayId = jsonObject.getJSONObject("body").getString("prepayid");
										noncestr = jsonObject.getJSONObject("body").getString("noncestr");
										timestamp = jsonObject.getJSONObject("body").getString("timestamp");
										sign = jsonObject.getJSONObject("body").getString("sign");

										// The refresh broadcast is sent once the WeChat request
										// has been handed off, not after payment completes.
										WeixinPay();
										Intent intent = new Intent("com.example.refresh");
										intent.putExtra("refresh", "110");
										sendBroadcast(intent);
									} else {
										ToastUtil.showShortToast(jsonObject.getString("msg"));
									}
									DialogUtils.closeProgressDialog();
								} catch (JSONException e) {
										 DialogUtils.closeProgressDialog();
									e.printStackTrace();
								}
							}
						});

	}

	/** 调起微信支付 */
	private void WeixinPay() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		 //将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");

		PayReq request = new PayReq();

		request.appId = "YOUR_WECHAT_APP_ID";
		request.partnerId = partnerId;
		request.prepayId = prepayId;
		// "Sign=WXPay" is the fixed package value the WeChat open SDK expects for app payments.
		request.packageValue = "Sign=WXPay";
		request.nonceStr = noncestr;
		request.timeStamp = timestamp;
		request.sign = sign;
		
		api.sendReq(request);
		
		
	}

	@SuppressWarnings("unused")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 need a result code of 1, while code 101 is handled whatever the result
		// code. If a picker returns no data, the exception falls into the catch below and nothing
		// on screen changes.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode == 1) {
				switch (requestCode) {
				case 1:
					// Pickup station chosen in AddressActivity; stationid is what addOrder sends
					// for pickup orders.
					address = data.getStringExtra("address");
					name = data.getStringExtra("name");
					phone = data.getStringExtra("phone");
					stationid = data.getStringExtra("id");// 自提点ID

					order_linkman.setText("联系人:" + name + " " + phone);
					order_address.setText("提货地址:" + address);
					break;
				case 2:
					// The coupon amount comes as a double and is turned into a BigDecimal through
					// its text, for example 5.0 becomes 5.0.
					couponMoney = getMoeny(data.getDoubleExtra("couponMoney", 0) + "");
					couponId = data.getStringExtra("couponId");
					tv_coupon.setVisibility(View.GONE);
					tv_coupon_money.setVisibility(View.VISIBLE);
					tv_coupon_money.setText("￥-" + couponMoney);
					// surplusMoney is only for display; money itself stays unchanged, and
					// couponMoney is subtracted again wherever the payable total is built.
					BigDecimal surplusMoney = money.subtract(couponMoney);
					LogUtil.e(TAG+"金额","选择优惠券总价:"+money+";折扣:"+discountMoney+";筐价:"+deposit);
					tv1.setText("总计（折后）: ￥" + df.format(surplusMoney));
					order_total_money.setText("合计:￥" + df.format(((surplusMoney.add(deposit)).add(new BigDecimal(pushPrice + ""))).add(pk)));
					// This view has the same id as order_total_money, so this later text, with the
					// coupon and presale deposit applied, is what stays on screen.
					orderTotalMoney.setText("合计:￥" + (((money.add(deposit).add(new BigDecimal(lastMoney+""))).add(new BigDecimal(pushPrice+""))).add(pk).subtract(dingjin).subtract(couponMoney)).doubleValue());
					tv2.setText("菜筐押金（可退）: ￥" + df.format(deposit));
					break;
				}
			}
			/**
			 * 配送地址选择结果
			 */
			if(requestCode == 101){
					// Delivery address picked in PushAddressListActivity. Both address parts are
					// joined for display and also saved so upDataType can restore them the next
					// time delivery is chosen.
					name = data.getStringExtra("name");
					phone = data.getStringExtra("phone");
					orderLinkman2.setText("联系人:" + name + " " + phone);
					orderAddress2.setText("配送地址:" + data.getExtras().getString("address1") 
																+ data.getExtras().getString("address2") );
					pushAddressId = data.getExtras().getString("id");
					LogUtil.e("配送地址Id",""+pushAddressId);
				 SPUtils.getInstance().put("pushAddress",data.getExtras().getString("address1") 
							+ data.getExtras().getString("address2"));
				 SPUtils.getInstance().put("pushName", name+" "+phone);
				 SPUtils.getInstance().put("pushAddressId",data.getExtras().getString("id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			}
	}

	/**
	 * Builds a BigDecimal from text, so the scale of the input is kept: "12.50" times "2" gives
	 * 25.00. Non-numeric text throws NumberFormatException.
	 */
	private BigDecimal getMoeny(String money) {
		BigDecimal bigDecimal = new BigDecimal(money);
		return bigDecimal;
	}

	/**
	 * Delivery fee currently counted in the totals; it is zero in pickup mode and when today's fee
	 * is already paid.
	 */
	private Double pushPrice=0.0;
	/**
	 * addOrder checks both ids with isEmpty, which covers the empty default of this field and the
	 * null start of pushTimeId.
	 */
	private String  pushAddressId="";
	private String pushTimeId;
	/**
	 * Each reply comes back with the label it was sent with, and the independent if blocks below
	 * select the branch by that label.
	 */
	@Override
	public void OnResultData(String requestUrl, String jsonString) {
		// 更新版本后刷新购物车
		if ("更新版本".equals(requestUrl)){
			// Re-sums the cart on top of the current money and deposit.
			shopCarListRefresh();
		}
		//查询商品购物车最新的金额
		if ("查询购物车商品".equals(requestUrl)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.getBoolean("success")) {
					JSONObject body = jsonObject.getJSONObject("body");
					JSONArray jsonArray = body.getJSONArray("collectList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						String shopCarItemId = object.getString("id");
						// Updates the price of every cart item whose id matches a returned entry;
						// items with no matching entry keep their old price.
						for (int j=0;j<NMainActivity.shopCarList.size();j++){
							if (NMainActivity.shopCarList.get(j).getId().equals(shopCarItemId)){
								NMainActivity.shopCarList.get(j).setSellPrice((object.getString("sellPrice"))+"");
								NMainActivity.shopCarList.get(j).setOneMoney(object.getDouble("oneMoney"));
							}
						}
					}
					// These sums are added onto the existing money and deposit, like in
					// shopCarListRefresh.
					for (ShopListBean.BodyBean.CollectListBean collectListBean:NMainActivity.shopCarList){
						LogUtil.e("金额",collectListBean.getTitle() + getMoeny((Double.parseDouble(collectListBean.getSellPrice())) + ""));
						money = money.add(getMoeny(collectListBean.getSellPrice()).multiply(getMoeny(collectListBean.getShopCarNum()+"")));
					}
					for (ShopListBean.BodyBean.CollectListBean collectListBean : NMainActivity.shopCarList) {
						deposit = deposit.add(getMoeny(collectListBean.getCashPledge()+"").multiply(getMoeny(collectListBean.getShopCarNum()+"")));
					}
					LogUtil.e(TAG+"金额","购物车总价:"+money+";折扣:"+discountMoney+";筐价:"+deposit);			
				}
				else {
					ToastUtil.showShortToast(jsonObject.getString("msg"));
				}
				DialogUtils.closeProgressDialog();
			} catch (JSONException e) {
				Log.e("shopCarItemList", e.toString());
				DialogUtils.closeProgressDialog();
				e.printStackTrace();
			}
			
		}
		
		// 满减活动
		if ("获取满减活动".equals(requestUrl)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.getBoolean("success")) {
					JSONObject body = jsonObject.getJSONObject("body");
					JSONArray jsonArray = body.getJSONArray("reductionActivity");
					// Activities with an empty discount are dropped before the best one is chosen.
					List<DiscountBean> discountBeans = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						DiscountBean discountBean = new DiscountBean();
						discountBean.discounts = object.getString("discounts");
						discountBean.standard = object.getString("standard");
						discountBean.title = object.getString("title");
						if (discountBean.discounts != null && !discountBean.discounts.equals("")) {
							discountBeans.add(discountBean);
						}

					}
					// Uses money as it stands at this point, that is the subtotal before this
					// reduction is taken off.
					String discount = getDiscount(discountBeans, money.doubleValue());
					isReduction = !discount.equals("0.0");
					tv_discounts.setText("￥-" + discount);
					LogUtil.e(TAG+"金额","获取满减活动总价:"+money+";折扣:"+discountMoney+";筐价:"+deposit);
					// From here on, money holds the amount after the reduction, and addOrder
					// submits that figure; both totals show it.
					money = money.subtract(getMoeny(discount));
					// order_total_money and orderTotalMoney are bound to the same view id, so the
					// second setText replaces the first and the screen shows the total with
					// lastMoney, dingjin and couponMoney applied.
					order_total_money.setText("合计:￥" + df.format((money.add(deposit).add( new BigDecimal(pushPrice+"")).add(pk))));
					orderTotalMoney.setText("合计:￥" + (((money.add(deposit).add(new BigDecimal(lastMoney+""))).add(new BigDecimal(pushPrice+""))).add(pk).subtract(dingjin).subtract(couponMoney)).doubleValue());
					tv1.setText("总计（折后）: ￥" + df.format(money));
					tv2.setText("菜筐押金（可退）: ￥" + df.format(deposit));
					// Coupons are queried only after a successful reduction reply, so a failed
					// reply leaves the coupon row as it was.
					couponListQuery();
				}else {
					ToastUtil.showShortToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				Log.e("getReductionActivity", e.toString());
				e.printStackTrace();
			}
		}
		/**
		 * 获取配送时间列表
		 */
		if ("获取配送时间列表".equals(requestUrl)) {
			pushTimeBean=gson.fromJson(jsonString, PushTimeBean.class);
			// One label per time slot, joined as begin-end, in list order.
			timeDatas=new String[pushTimeBean.getBody().getTimeList().size()];
				for(int i=0;i<pushTimeBean.getBody().getTimeList().size();i++){
					timeDatas[i]=pushTimeBean.getBody().getTimeList().get(i).getBeginTime()+"-"+pushTimeBean.getBody().getTimeList().get(i).getEndTime();
						}
				// The picker becomes reachable only once this list exists; switching to pickup
				// replaces this listener with one that does nothing.
				tv_getgoodstime.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						onConstellationPicker();
					}
				});
		}
		/**
		 * 添加商品订单
		 */
		if ("添加商品订单".equals(requestUrl)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.getBoolean("success")) {
					// orderid and allPrice from this reply are what every payment path sends
					// afterwards.
					orderid = jsonObject.getJSONObject("body").getString("orderid");
					double allPrice1 = jsonObject.getJSONObject("body").getDouble("price");
					allPrice = allPrice1;
					// Builds a centred, full-width dialog; tapping outside does not close it.
					View view = View.inflate(this, R.layout.pay, null);
					TextView finalPay = (TextView) view.findViewById(R.id.finalPay);
					final Button payNow = (Button) view.findViewById(R.id.payNow);
					
					
					final Dialog alertDialog = new Dialog(this);
					alertDialog.setContentView(view);
					alertDialog.setCanceledOnTouchOutside(false);

					Window window = alertDialog.getWindow();
					window.getDecorView().setPadding(50, 0, 50, 0);
					window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
					WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
					p.width = WindowManager.LayoutParams.MATCH_PARENT;
					p.gravity = Gravity.CENTER;
					window.setAttributes(p);
					alertDialog.show();
					
					finalPay.setText("￥" + allPrice);
					// Closing the dialog without paying returns to NMainActivity and posts the
					// payment-failed event.
					view.findViewById(R.id.pay_close).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
									alertDialog.dismiss();
									Intent intent = new Intent(mActivity, NMainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									mActivity.startActivity(intent);
									finish();
									EventBus.getDefault().post(new MessageEvent("支付失败"));
							}
					});
					RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
					// The method buttons and payNow get their listeners only inside this callback,
					// so payNow does nothing until the checked radio button has changed at least
					// once. Each change sets the same listeners again.
					radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							 weixin = (RadioButton) group.findViewById(R.id.weixin);
							 zhifubao = (RadioButton) group.findViewById(R.id.zhifubao);
							 balance = (RadioButton) group.findViewById(R.id.balance);
							balance.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									payWay = "balance";
									payNow.setText("立即支付");
								}
							});
							weixin.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {

									payWay = "weixin";
									payNow.setText("立即支付");
								}
							});
							zhifubao.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {

									payWay = "zhifubao";
									payNow.setText("立即支付");
								}
							});
							payNow.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {

									alertDialog.dismiss();
									if (payWay.equals("weixin")) {
										// Code.SHOP_TYPE is set to 2 before each payment path
										// starts.
										Code.SHOP_TYPE = 2;
										appwxpay();
									} else if (payWay.equals("zhifubao")) {
										Code.SHOP_TYPE = 2;
										appzfbpay();
									} else if (payWay.equals("balance")) {
										Code.SHOP_TYPE = 2;
										// Balance payment needs a stored payment password; without
										// one the user is sent to set one with isfrist set to
										// true.
										if (!TextUtils.isEmpty(SPUtils.getInstance().getString("setPayPwd"))) {
											PayPwdDialog.getInstance(mActivity).setData(orderid, allPrice).showDialog();
										}
										else{
											Intent intent=new Intent(	mActivity,SetNewPayPwdActivity.class);
											intent.putExtra("isfrist", true);
											startActivity(intent);
										}
									} else {
										ToastUtil.showShortToast("请选择支付方式");
									}
								}
							});
							
						}
					});
					findViewById(R.id.order_commit_order).setEnabled(true);
					// The shared cart list is replaced by an empty one once the order exists,
					// before payment is made.
					NMainActivity.shopCarList = new ArrayList<>();
				} else {
					findViewById(R.id.order_commit_order).setEnabled(true);
					ToastUtil.showShortToast(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				findViewById(R.id.order_commit_order).setEnabled(true);
				e.printStackTrace();
			}
		}
		//获取该用户配送费各项数据返回接口
		if ("获取该用户配送费".equals(requestUrl)) {
			pushPriceBean = gson.fromJson(jsonString, PushPriceBean.class);
			if (pushPriceBean.isSuccess()) {
				// The delivery station is stored for addOrder to send with a delivery order.
				pushStationId = pushPriceBean.getBody().getDistributionStationId();
				if (pushPriceBean.getBody().getDistributionPrice() > 0) {
					// While IsFrist is still 1, meaning delivery has not been chosen yet, a
					// positive fee is shown as 0.00 and not counted. Example: with a fee of 5.0
					// and IsFrist 2 the label reads "配送费: ￥5.0", IsPush is "1" and pushPrice is
					// 5.0.
					if (IsFrist == 1) {
					tv3.setText("配送费: ￥0.00");
					IsPush ="0";
					pushPrice = 0.00;
					}else{
						tv3.setText("配送费: ￥" + pushPriceBean.getBody().getDistributionPrice());
						IsPush ="1";
						pushPrice = pushPriceBean.getBody().getDistributionPrice();
					}
				} else {
					tv3.setText("配送费: ￥0.00(今日已付)");
					IsPush ="0";
					pushPrice = 0.00;
					// A zero fee means today's delivery is already paid, so the screen is switched
					// to delivery mode and upDataType below takes the delivery branch.
					cb2.setChecked(true);
					cb1.setChecked(false);
				}
				upDataType();
			}  else {
					tv3.setText("配送费: ￥0.00");
					pushPrice = 0.00;
				ToastUtil.showShort (mActivity,pushPriceBean.getMsg());
			}
		}
		//下单前校验配送费
		if ("获取该用户配送费校验".equals(requestUrl)) {
			pushPriceBean = gson.fromJson(jsonString, PushPriceBean.class);
			if (pushPriceBean.isSuccess()){
				// The order is sent only when the fresh fee equals the one already in the totals;
				// otherwise the new fee is applied and the user has to tap again.
				if (pushPrice == pushPriceBean.getBody().getDistributionPrice()){
					addOrder();
				}else {
					pushPrice = pushPriceBean.getBody().getDistributionPrice();
					upDataType();
					ToastUtil.showShort(mActivity,"配送信息更新，请重新点击付款");
				}
			}else {
				tv3.setText("配送费: ￥0.00");
				pushPrice = 0.00;
				ToastUtil.showShort(mActivity,pushPriceBean.getMsg());
			}
		}
		if ("查询未使用的优惠券".equals(requestUrl)) {
			CouponListBean couponListBean ;
			couponListBean=gson.fromJson(jsonString, CouponListBean.class);
			// Server time in milliseconds, as text; coupon validity is checked against it rather
			// than against the device clock.
			systime=couponListBean.getBody().getSysDateTime();
			// Logging only; with an empty list the index error is caught here and the sorting
			// below still runs.
			try {
				LogUtil.e("当前时间0:" +systime+";"+ToMyTime.InputStringSystemTime(Long.parseLong(systime),"yyyy-MM-dd HH:mm:ss")+
						";startTime:"+couponListBean.getBody().getList().get(0).getStartDate()+"endTime;"+
						couponListBean.getBody().getList().get(0).getEndDate()+";InStartTime:"+
						couponListBean.getBody().getList().get(0).getIndatestarttime()+";InEndTime:"+
						couponListBean.getBody().getList().get(0).getIndateendtime());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Log.i("couponList", jsonString);
				JSONObject jsonObject = new JSONObject(jsonString);
					if (jsonObject.getBoolean("success")) {
							JSONObject body = jsonObject.getJSONObject("body");
							List<CouponBean> couponBeen = new Gson().fromJson(body.getJSONArray("list").toString(), new TypeToken<List<CouponBean>>() {
								}.getType());
							// An empty or absent list leaves usableList and disabledList as they
							// were and sets the count to zero.
							if (couponBeen == null || couponBeen.size() == 0) {
								couponNumber = 0;
								tv_coupon.setText("无");
							} else {
								usableList = new ArrayList<>();
								disabledList = new ArrayList<>();
								for (int i = 0; i < couponBeen.size(); i++) {
									CouponBean couponBean = couponBeen.get(i);
									// The validity dates are parsed in the device's default time
									// zone. A date that fails to parse throws to the outer catch,
									// which stops the sorting and leaves the coupon count as it
									// was.
									SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									Date beginTime = simple.parse(couponBean.getIndatestarttime() + "");
									Date endTime = simple.parse(couponBean.getIndateendtime() + "");

									LogUtil.e("当前时间1:"+systime+";优惠券开始时间:"+beginTime.getTime()+";优惠券结束时间:"+endTime.getTime());


									// The spending threshold is checked against the
									// price-times-quantity sum of YesShopCarList only, without any
									// reduction. Example: a group sum of 80 with meetmoney 100
									// makes the coupon disabled.
									BigDecimal meetmoney = new BigDecimal(couponBean.getMeetmoney() + "");
									// With a reduction in force, a coupon that meets the threshold
									// is usable only if superpositionuse is 1 and the server time
									// lies strictly between its start and end; without a reduction
									// only the threshold and the time window count.
									if (isReduction) {
										BigDecimal yesMoney = new BigDecimal("0.00");
										for (int j = 0; j <YesShopCarList.size(); j++) {
											yesMoney = yesMoney.add(getMoeny(YesShopCarList.get(j).getSellPrice()).multiply(getMoeny(YesShopCarList.get(j).getShopCarNum()+ "")));
										}
										if (yesMoney.compareTo(meetmoney) == -1) {
											couponBean.setUsable(false);
											disabledList.add(couponBean);
										} else {
											if (couponBean.getSuperpositionuse() == 1) {
												if (Long.parseLong(systime) > beginTime.getTime()
														&& Long.parseLong(systime) < endTime.getTime()) {
													couponBean.setUsable(true);
													usableList.add(couponBean);
												} else {
													couponBean.setUsable(false);
													disabledList.add(couponBean);
												}
												
												LogUtil.e("当前时间2:"+systime+";优惠券开始时间:"+beginTime.getTime()+";优惠券结束时间:"+endTime.getTime());
											} else {
												couponBean.setUsable(false);
												disabledList.add(couponBean);
											}
										}
									} else {

										
										BigDecimal yesMoney = new BigDecimal("0.00");
										for (int j = 0; j < YesShopCarList.size(); j++) {
											yesMoney = yesMoney.add(getMoeny(YesShopCarList.get(j).getSellPrice()).multiply(getMoeny(YesShopCarList.get(j).getShopCarNum()+ "")));
										}
										if (yesMoney.compareTo(meetmoney) == -1) {
											couponBean.setUsable(false);
											disabledList.add(couponBean);
										} else {
											if (Long.parseLong(systime) > beginTime.getTime()
													&& Long.parseLong(systime) < endTime.getTime()) {
												couponBean.setUsable(true);
												usableList.add(couponBean);
												
												} else {
													couponBean.setUsable(false);
													disabledList.add(couponBean);
												}
											LogUtil.e("当前时间3:"+systime+";优惠券开始时间:"+beginTime.getTime()+";优惠券结束时间:"+endTime.getTime());
										}

									}

								}
							
								// couponNumber is what the coupon row checks before opening the
								// picker.
								if(usableList.size() > 0){
									couponNumber = usableList.size();
									tv_coupon.setText(couponNumber+"个可用");
								}else{
									couponNumber = 0;
									tv_coupon.setText("无");
								}

							}
						} else {

							Toast.makeText(this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
						}
			} catch (Exception e) {
						e.printStackTrace();
			}

		}
		//判断商品是下单是否需要抵筐金
		if ("下单时校验是否需要收取筐抵金".equals(requestUrl)){
			PKItemBean pkItemBean = gson.fromJson(jsonString,PKItemBean.class);
			// pk is rebuilt from scratch on each reply as the sum of all returned vessel prices,
			// and the reduction request follows so the totals are redrawn with it.
			pk=new BigDecimal("0.00");
			for (int i=0;i<pkItemBean.getBody().getVesselPriceList().size();i++){
				pk=pk.add(new BigDecimal(""+pkItemBean.getBody().getVesselPriceList().get(i).getVesselPrice()));
			}
			getReductionActivity();
			pkItemAdapter = new PKItemAdapter(pkItemBean.getBody().getVesselPriceList());
			rvData.setAdapter(pkItemAdapter);
		}
	}
	private String systime = "";
	PKItemAdapter pkItemAdapter;
	PushPriceBean pushPriceBean;
	/**
	 * Static and public; set from the fee reply and sent as the station for delivery orders.
	 */
	public static String pushStationId;
	/**
	 * 选择配送时间
	 */
	public void onConstellationPicker() {
		boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");
		// timeDatas is built by the time-list reply, and this method is reached only from the
		// listener set in that same reply.
		SinglePicker<String> picker = new SinglePicker<>(mActivity, timeDatas );
		picker.setCanLoop(false);//禁用循环
		picker.setTopBackgroundColor(0xFFEEEEEE);
		picker.setTopHeight(50);
		picker.setTopLineColor(0xFF33B5E5);
		picker.setTopLineHeight(1);
		picker.setTitleText(isChinese ? "请选择" : "Please pick");
		picker.setTitleTextColor(0xFF999999);
		picker.setTitleTextSize(12);
		picker.setCancelTextColor(0xFF33B5E5);
		picker.setCancelTextSize(13);
		picker.setSubmitTextColor(0xFF33B5E5);
		picker.setSubmitTextSize(13);
		picker.setSelectedTextColor(0xFFEE0000);
		picker.setUnSelectedTextColor(0xFF999999);
		picker.setWheelModeEnable(false);
		LineConfig config = new LineConfig();
		config.setColor(Color.BLUE);//线颜色
		config.setAlpha(120);//线透明度
		picker.setLineConfig(config);
		picker.setItemWidth(300);
		picker.setBackgroundColor(0xFFE1E1E1);
		picker.setSelectedIndex(7);
		// Widens this activity's window to the full display width.
		Display display = picker.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();  // 获取屏幕宽、高用
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
		picker.setOnItemPickListener(new OnItemPickListener<String>() {
			@Override
			public void onItemPicked(int index, String item) {
				// The index refers to the same position in timeList as in timeDatas. The id and
				// label are also saved so upDataType can restore them on a later visit.
				pushTimeId = pushTimeBean.getBody().getTimeList().get(index).getId();
				SPUtils.getInstance().put("pushTime", item);
				SPUtils.getInstance().put("pushTimeId", pushTimeBean.getBody().getTimeList().get(index).getId());
				tv_getgoodstime.setText("配送时间:"+item);
			}});
		picker.show();
	}

	/**
	 * 获取该用户配送费
	 */
	private void getDistributionPrice() {
		// Its label routes the reply to the branch that sets the fee and the delivery station.
		HttpParams httpParams=new HttpParams();
		httpParams.put("userId",SPUtils.getInstance().getString("id"));
		OKGOToolPost("获取该用户配送费", "https://manager.shop.example//app/order/getDistributionPrice",httpParams);
	}
	/**
	 * 下单前重新获取配送费做校验
	 */
	private void getDistributionPrice1() {
		// Same endpoint with a different label, so the reply goes to the branch that compares fees
		// and then calls addOrder.
		HttpParams httpParams=new HttpParams();
		httpParams.put("userId",SPUtils.getInstance().getString("id"));
		OKGOToolPost("获取该用户配送费校验", "https://manager.shop.example//app/order/getDistributionPrice",httpParams);
	}

	/**
	 * Pickup checkbox; cb2 below is the delivery checkbox.
	 */
	@BindView(R.id.cb_1)
	CheckBox cb1;
	@BindView(R.id.cb_2)
	CheckBox cb2;

	@BindView(R.id.order_address2)
	TextView orderAddress2;
	@BindView(R.id.order_linkman2)
	TextView orderLinkman2;
	/**
	 * Shown only when the presale extras parse.
	 */
	@BindView(R.id.tv_ys_dj)
	TextView tvYsDj;

	/**
	 * 切换自提/配送
	 */
	private void upDataType(){
		// Pickup branch: sets the fee flag and fee to zero, shows the pickup address block and
		// replaces the time-label listener with one that does nothing, so the delivery-time picker
		// cannot open in this mode.
		if(cb1.isChecked()){
			IsPush = "0";
			selectAddress.setVisibility(View.VISIBLE);
			selectAddress2.setVisibility(View.GONE);
			 tv_getgoodstime.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			tv_getgoodstime.setText("提货时间：下单后第二天"+bt+"-"+et);
			tv3.setText("配送费: ￥0.00");
			pushPrice = 0.00;
			order_total_money.setText("合计:￥" + df.format(((money.add(deposit)).add(new BigDecimal(pushPrice+"")).add(pk))));
			orderTotalMoney.setText("合计:￥" + (((money.add(deposit).add(new BigDecimal(lastMoney+""))).add(new BigDecimal(pushPrice+""))).add(pk).subtract(dingjin).subtract(couponMoney)).doubleValue());
		}else{
			// Delivery branch: marks that delivery has been chosen, then takes the fee from the
			// last fee reply. Before that reply pushPriceBean is null; the exception is caught and
			// pushPrice keeps its previous value.
			IsFrist = 2;
			selectAddress2.setVisibility(View.VISIBLE);
			selectAddress.setVisibility(View.GONE);
		try {
		 if (pushPriceBean.getBody().getDistributionPrice() > 0) {
					tv3.setText("配送费: ￥" + pushPriceBean.getBody().getDistributionPrice());
					IsPush ="1";
					pushPrice = pushPriceBean.getBody().getDistributionPrice();
					}else{
						tv3.setText("配送费: ￥0.00(今日已付)");
							IsPush ="0";
							pushPrice = 0.00;
					}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//配送时间列表
		gettimeList();
		// Request code 101 is handled in onActivityResult regardless of the result code.
		selectAddress2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				    Intent intent = new Intent(mActivity, PushAddressListActivity.class);
				    startActivityForResult(intent,101);
			}
		});
		// The saved address, its id and the contact name must all be present for the saved
		// delivery choice to be restored; the saved time and time id are restored with them.
		if(!TextUtils.isEmpty( SPUtils.getInstance().getString("pushAddress")) && !TextUtils.isEmpty(SPUtils.getInstance().getString("pushAddressId"))
				&& !TextUtils.isEmpty(SPUtils.getInstance().getString("pushName"))){
			orderLinkman2.setText("联系人:" + SPUtils.getInstance().getString("pushName"));
			orderAddress2.setText("配送地址:"+SPUtils.getInstance().getString("pushAddress"));
			tv_getgoodstime.setText("配送时间:" + SPUtils.getInstance().getString("pushTime"));
			pushAddressId = SPUtils.getInstance().getString("pushAddressId");
			 pushTimeId = SPUtils.getInstance().getString("pushTimeId");
	    }else{
	    	tv_getgoodstime.setText("请点击选择配送时间");
	    }
	    // Example: money 100, deposit 10, pushPrice 5.0 and pk 3 give "合计:￥118.00" here, which the
	    // next line then replaces on the same view with the full payable total.
	    order_total_money.setText("合计:￥" + df.format(((money.add(deposit)).add(new BigDecimal(pushPrice+"")).add(pk))));
	    orderTotalMoney.setText("合计:￥" + (((money.add(deposit).add(new BigDecimal(lastMoney+""))).add(new BigDecimal(pushPrice+""))).add(pk).subtract(dingjin).subtract(couponMoney)).doubleValue());
	}
}
	/**
	 * 获取配送时间列表
	 */
	private void gettimeList() {
		// The reply fills timeDatas and attaches the picker to the time label.
		OKGOToolPost("获取配送时间列表","https://manager.shop.example//app/userAddress/timeList" , new HttpParams());
	}
		/**
		 * 去除list重复数据
		 */
	private ArrayList getSingle(ArrayList list) {
		// Removes duplicates while keeping first-seen order; contains compares with equals, so the
		// cost grows with the square of the list size.
		ArrayList tempList = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (!tempList.contains(obj)) {
				tempList.add(obj);
			}
		}
		return tempList;
	}

	@BindView(R.id.rv_list2)
	RecyclerView rvList2;
	@BindView(R.id.order_linkman)
	TextView orderLinkman;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.order_address)
	TextView orderAddress;
	@BindView(R.id.select_address)
	LinearLayout selectAddress;
	@BindView(R.id.select_address2)
	LinearLayout selectAddress2;
	@BindView(R.id.order_total_type)
	TextView orderTotalType;
	@BindView(R.id.order_total_type2)
	TextView orderTotalType2;
	/**
	 * Same id as order_total_money, so whichever of the two is written last sets what the screen
	 * shows.
	 */
	@BindView(R.id.order_total_money)
	TextView orderTotalMoney;
	@BindView(R.id.order_lv)
	MyListView orderLv;
	@BindView(R.id.tv_getgoodstime)
	TextView tvGetgoodstime;
	@BindView(R.id.tv_coupon)
	TextView tvCoupon;
	@BindView(R.id.tv_coupon_money)
	TextView tvCouponMoney;
	@BindView(R.id.coupon_choose_layout)
	LinearLayout couponChooseLayout;
	@BindView(R.id.tv_first_single)
	TextView tvFirstSingle;
	@BindView(R.id.tv_first_single_money)
	TextView tvFirstSingleMoney;
	@BindView(R.id.first_single_discount_layout)
	LinearLayout firstSingleDiscountLayout;
	@BindView(R.id.tv_1)
	TextView tv1;
	@BindView(R.id.tv_2)
	TextView tv2;
	@BindView(R.id.tv_3)
	TextView tv3;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_discounts)
	TextView tvDiscounts;
	@BindView(R.id.ll_price)
	RelativeLayout llPrice;
	@BindView(R.id.et_message)
	EditText etMessage;
	@BindView(R.id.order_commit_order)
	TextView orderCommitOrder;
	/**
	 * Lists the vessel prices returned by the check; its adapter is replaced on every check reply.
	 */
	@BindView(R.id.rv_data)
	RecyclerView rvData;
}

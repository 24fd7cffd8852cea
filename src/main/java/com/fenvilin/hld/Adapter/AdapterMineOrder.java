/*
 * Binds a list of orders to list rows. Each row shows the order number, a status label chosen from
 * the status code, the item count, the price and a horizontal strip of the order's items. The left
 * and right row buttons and the address icon are shown or hidden according to the status. Tapping
 * the left button confirms and then deletes the order or asks for a refund; tapping the right
 * button either asks for a refund or opens a payment dialog that pays by Alipay, WeChat or
 * balance. The chosen payment method is kept in the shared payWay field. Each network call shows a
 * progress dialog, expects a JSON reply with a success flag, a body and a msg, and shows msg as a
 * toast when success is false.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Bean.OrderBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.data.Code;
import com.fenvilin.hld.ui.OrderAddressActivity;
import com.fenvilin.hld.ui.OrderInfoActivity;
import com.fenvilin.hld.ui.SetNewPayPwdActivity;
import com.fenvilin.hld.ui.dialog.PayPwdDialog;
import com.fenvilin.hld.view.BetterRecyclerView;
import com.fenvilin.hld.view.MyGridView;
import com.fenvilin.hld.view.TimeUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list it is handed by reference, so delOrder's removal also changes the caller's list,
 * and the caller's later changes show up here after a redraw.
 */
public class AdapterMineOrder extends BaseAdapter {
    private Context context;
    private List<OrderBean> listData;
    /**
     * Assigned anew on each WeixinPay call.
     */
    private IWXAPI api;
    /**
     * Receives the Alipay result as a Message posted from the background payment thread in
     * appzfbpay.
     */
    private Handler mHandler;

    private AdapterOrderPic adapter;
    /**
     * Replaced on every getView call, so it refers to the item adapter of whichever row was bound
     * last.
     */
    private OrderShopRecyclerViewAdapter recyclerViewAdapter;

    public AdapterMineOrder(Context context, List<OrderBean> data, Handler mHandler) {
        super();
        this.listData = data;
        this.context = context;
        this.mHandler = mHandler;
    }

    /**
     * Swaps in a new list and redraws. From then on, delOrder and the payment calls index this new
     * list.
     */
    public void refreshData(List<OrderBean> data) {
        this.listData = data;
        notifyDataSetChanged();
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
        // The row id is just its position, so ids are not stable across deletions.
        return position;
    }

    /**
     * Shared by all rows and pay dialogs. The radio click listeners set it to "balance", "weixin"
     * or "zhifubao", and the payNow button reads it. It is reset to "" each time a pay dialog
     * opens, so confirming without choosing a method falls through to the "choose a payment
     * method" toast.
     */
    private String payWay = "";

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HoldView holdView;
        // View-holder pattern: the child views are looked up once per inflated row and stored as
        // its tag. Recycled rows reuse them, so every visibility and label set below must be set
        // again on each bind.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_mine_order, null);
            holdView.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holdView.img_address = (ImageView) convertView.findViewById(R.id.img_address);
            holdView.tv_staus = (TextView) convertView.findViewById(R.id.tv_staus);
            holdView.tv_goodsnumber = (TextView) convertView.findViewById(R.id.tv_goodsnumber);
            holdView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holdView.gv_order = (MyGridView) convertView.findViewById(R.id.gv_order);
            holdView.shopRecycler = (BetterRecyclerView) convertView.findViewById(R.id.shop_recycler);
            holdView.tv_left = (TextView) convertView.findViewById(R.id.tv_left);
            holdView.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
            holdView.ll_top = (CardView) convertView.findViewById(R.id.ll_top);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        // The order and position captured here are what every listener in this row acts on.
        final OrderBean order = listData.get(position);
        holdView.tv_number.setText("订单号：" + order.orderNumber);
        // Status codes are compared as strings. Status "0" (awaiting payment) is the only case
        // shown that makes both buttons visible: cancel on the left and pay now on the right.
        if (order.status.equals("0")) {
            holdView.tv_staus.setText("待付款");
            holdView.tv_left.setVisibility(View.VISIBLE);
            holdView.tv_left.setText("取消订单");
            holdView.tv_right.setVisibility(View.VISIBLE);
            holdView.tv_right.setText("立即付款");
            holdView.img_address.setVisibility(View.GONE);
        } else if (order.status.equals("2")) {
            holdView.tv_staus.setText("待提货");
            holdView.img_address.setVisibility(View.VISIBLE);
            try {
                if (TimeUtils.IsToday(order.date)) {
                    holdView.tv_right.setText("订单退货");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                } else {
                    holdView.tv_left.setText("删除订单");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (order.status.equals("3")) {
            // Statuses "3", "9", "12" and "7" hide both buttons. "8", "10" and "11" show only a
            // delete button on the left.
            holdView.tv_staus.setText("已提货");
            holdView.img_address.setVisibility(View.GONE);
            holdView.tv_left.setVisibility(View.GONE);
            holdView.tv_left.setText("删除订单");
            holdView.tv_right.setVisibility(View.GONE);
        } else if (order.status.equals("8")) {
            holdView.tv_staus.setText("交易关闭");
            holdView.img_address.setVisibility(View.GONE);
            holdView.tv_left.setVisibility(View.VISIBLE);
            holdView.tv_left.setText("删除订单");
            holdView.tv_right.setVisibility(View.GONE);
        } else if (order.status.equals("9")) {
            holdView.tv_staus.setText("未结算尾款");
            holdView.img_address.setVisibility(View.GONE);
            holdView.tv_left.setVisibility(View.GONE);
            holdView.tv_left.setText("删除订单");
            holdView.tv_right.setVisibility(View.GONE);
        } else if (order.status.equals("10")) {
            holdView.tv_staus.setText("订单超时");
            holdView.img_address.setVisibility(View.GONE);
            holdView.tv_left.setVisibility(View.VISIBLE);
            holdView.tv_left.setText("删除订单");
            holdView.tv_right.setVisibility(View.GONE);
        } else if (order.status.equals("11")) {
            holdView.tv_staus.setText("订单完成");
            holdView.img_address.setVisibility(View.GONE);
            holdView.tv_left.setVisibility(View.VISIBLE);
            holdView.tv_left.setText("删除订单");
            holdView.tv_right.setVisibility(View.GONE);
        } else if (order.status.equals("12")) {
            holdView.tv_staus.setText("超时提货");
            holdView.img_address.setVisibility(View.GONE);
            holdView.tv_left.setVisibility(View.GONE);
            holdView.tv_left.setText("删除订单");
            holdView.tv_right.setVisibility(View.GONE);
        } else if (order.status.equals("7")) {
            holdView.tv_staus.setText("已还筐");
            holdView.img_address.setVisibility(View.GONE);
            holdView.tv_left.setVisibility(View.GONE);
            holdView.tv_right.setVisibility(View.GONE);
        } else if (order.status.equals("13")) {
            holdView.tv_staus.setText("待入库");
            holdView.img_address.setVisibility(View.VISIBLE);
            try {
                if (TimeUtils.IsToday(order.date)) {
                    holdView.tv_right.setText("订单退货");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                } else {
                    holdView.tv_left.setText("删除订单");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (order.status.equals("14")) {
            holdView.tv_staus.setText("待分拣");
            holdView.img_address.setVisibility(View.VISIBLE);
            try {
                if (TimeUtils.IsToday(order.date)) {
                    holdView.tv_right.setText("订单退货");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                } else {
                    holdView.tv_left.setText("删除订单");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (order.status.equals("15")) {
            holdView.tv_staus.setText("待出库");
            holdView.img_address.setVisibility(View.VISIBLE);
            try {
                if (TimeUtils.IsToday(order.date)) {
                    holdView.tv_right.setText("订单退货");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                } else {
                    holdView.tv_left.setText("删除订单");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (order.status.equals("16")) {
            holdView.tv_staus.setText("运输中");
            holdView.img_address.setVisibility(View.VISIBLE);
            try {
                if (TimeUtils.IsToday(order.date)) {
                    holdView.tv_right.setText("订单退货");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                } else {
                    holdView.tv_left.setText("删除订单");
                    holdView.tv_left.setVisibility(View.GONE);
                    holdView.tv_right.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holdView.img_address.setVisibility(View.GONE);
        }
        // The count is the number of distinct item entries in order.items, not a sum of
        // quantities.
        holdView.tv_goodsnumber.setText("共" + order.items.size() + "种商品");
        holdView.tv_price.setText("￥" + order.price);
        // The grid is always hidden; the horizontal recycler below shows the items instead.
        holdView.gv_order.setVisibility(View.GONE);
        // A fresh layout manager and item adapter are built on every bind, because a recycled row
        // may still hold another order's items. The adapter also receives the order id.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holdView.shopRecycler.setLayoutManager(manager);
        recyclerViewAdapter = new OrderShopRecyclerViewAdapter(context, order.items, order.id);
        holdView.shopRecycler.setAdapter(recyclerViewAdapter);
        holdView.shopRecycler.setVisibility(View.VISIBLE);
        // Both the item strip and the top card open the order detail screen, passing the order id
        // under the extra key "id".
        holdView.shopRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("id", order.id);
                context.startActivity(intent);
            }
        });
        holdView.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("id", order.id);
                context.startActivity(intent);
            }
        });
        // Alias of the holder used inside the listeners. Their decisions read the button's current
        // text, which appwxrefund can change after binding.
        final HoldView finalHoldView = holdView;
        holdView.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt depends on the left button's current label, not on the status: a
                // "删除订单" label asks to confirm deletion, and any other label asks to confirm
                // cancellation.
                View dialogView = View.inflate(context, R.layout.dialog_delete, null);
                TextView tvContent = ((TextView) dialogView.findViewById(R.id.tv_context));
                if (finalHoldView.tv_left.getText().toString().equals("删除订单")) {
                    tvContent.setText("确定删除此订单？");
                } else {
                    tvContent.setText("确定取消此订单？");
                }
                // The dialog window spans the full width minus 50 px of padding on each side, with
                // a transparent decor so that only the inflated layout's own background shows.
                Dialog alertDialog = new Dialog(context);
                alertDialog.setContentView(dialogView);
                Window mWindow = alertDialog.getWindow();
                mWindow.getDecorView().setPadding(50, 0, 50, 0);
                mWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                mWindow.setAttributes(lp);
                alertDialog.show();
                dialogView.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Routing: a delete label deletes. A cancel on an unpaid order (status
                        // "0") also deletes. Any other cancel requests a refund, which updates
                        // this row's three views in place when it succeeds.
                        if (finalHoldView.tv_left.getText().toString().equals("删除订单")) {
                            delOrder(order.id, position);
                        } else {
                            if (order.status.equals("0")) {
                                delOrder(order.id, position);
                            } else {
                                appwxrefund(position, order.id, finalHoldView.tv_left, finalHoldView.tv_right, finalHoldView.tv_staus);
                            }
                        }
                    }
                });
                dialogView.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            }
        });

        // Opens the address screen with the order's station id, passed under the same "id" key the
        // detail screen uses.
        holdView.img_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderAddressActivity.class);
                intent.putExtra("id", order.stationid);
                context.startActivity(intent);
            }
        });

        holdView.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refund label triggers the refund at once, with no confirmation dialog. Any
                // other label opens the payment dialog, which is laid out like the delete dialog
                // and shows the order price.
                if (finalHoldView.tv_right.getText().toString().equals("订单退货")) {
                    appwxrefund(position, order.id, finalHoldView.tv_left, finalHoldView.tv_right, finalHoldView.tv_staus);
                } else {
                    View payView = View.inflate(context, R.layout.pay, null);
                    TextView tvFinalPay = (TextView) payView.findViewById(R.id.finalPay);
                    final Dialog alertDialog = new Dialog(context);
                    alertDialog.setContentView(payView);
                    Window mWindow = alertDialog.getWindow();
                    mWindow.getDecorView().setPadding(50, 0, 50, 0);
                    mWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                    WindowManager.LayoutParams lp = mWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.CENTER;
                    mWindow.setAttributes(lp);
                    alertDialog.show();
                    tvFinalPay.setText("￥" + order.price);
                    payView.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // Clears any method chosen in an earlier dialog, so every payment starts with
                    // nothing selected.
                    payWay = "";
                    RadioGroup rg = (RadioGroup) payView.findViewById(R.id.radioGroup);
                    // The method comes from click listeners that are attached to the three buttons
                    // inside the check-change callback, not from checkedId. Each check change
                    // attaches them again, replacing the earlier ones.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // These button references are adapter fields, overwritten by whichever
                            // pay dialog changed its selection most recently.
                            weixin = (RadioButton) group.findViewById(R.id.weixin);
                            zhifubao = (RadioButton) group.findViewById(R.id.zhifubao);
                            balance = (RadioButton) group.findViewById(R.id.balance);
                            balance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "balance";
                                }
                            });
                            weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "weixin";
                                }
                            });
                            zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payWay = "zhifubao";
                                }
                            });
                        }
                    });
                    // Dismisses first, then dispatches on payWay. Every route sets Code.SHOP_TYPE
                    // to 2 before it continues.
                    payView.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            if (payWay.equals("weixin")) {
                                Code.SHOP_TYPE = 2;
                                appwxpay(position);
                            } else if (payWay.equals("zhifubao")) {
                                Code.SHOP_TYPE = 2;
                                appzfbpay(position);
                            } else if (payWay.equals("balance")) {
                                Code.SHOP_TYPE = 2;
                                // Balance payment needs a non-empty stored "setPayPwd" value. If
                                // it is present, the password dialog gets the order id and the
                                // price parsed as a double, which throws NumberFormatException for
                                // a non-numeric price. If it is missing, the user is sent to set a
                                // new pay password, with "isfrist" set to true.
                                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("setPayPwd"))) {
                                    PayPwdDialog.getInstance((Activity) context).
                                            setData(listData.get(position).id, Double.parseDouble(listData.get(position).price)).showDialog();
                                } else {
                                    Intent intent = new Intent(context, SetNewPayPwdActivity.class);
                                    intent.putExtra("isfrist", true);
                                    context.startActivity(intent);
                                }
                            } else {
                                ToastUtil.showShort(context, "请选择支付方式");
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }

    private void appzfbpay(int position) {
        DialogUtils.showProgressDialog(context, "请稍等...");
        // The request sends the stored user id, the order id and the price, all read from listData
        // at this position when the call is made.
        OkGo.<String>get("https://manager.example//app/pay/appzfbpay").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", listData.get(position).id)
                .params("price", listData.get(position).price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appzfbpay", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getBoolean("success")) {
                                // On success, body.zfbBody is the order string handed unchanged to
                                // Alipay. A missing key throws JSONException, which closes the
                                // dialog and skips payment.
                                final String orderinfor = object.getJSONObject("body").getString("zfbBody");
                                // Alipay must run off the main thread; the result goes back through the handler
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // PayTask needs an Activity, so this adapter must be built
                                        // with an Activity context or the cast fails on the
                                        // background thread.
                                        PayTask alipay = new PayTask((Activity) context);
                                        // payV2 blocks this background thread until the Alipay
                                        // flow returns its result map.
                                        Map<String, String> result = alipay.payV2(orderinfor, true);
                                        Message msg = new Message();
                                        // The result map is sent with what set to 1, so the
                                        // handler's owner can tell this message apart and read the
                                        // map from obj.
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                ToastUtil.showShort(context, object.getString("msg"));
                            }
                            // Closed as soon as the payment thread starts, not when payment
                            // finishes, so the progress dialog does not stay over the Alipay
                            // screen.
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error only closes the progress dialog; no message is shown.
                        DialogUtils.closeProgressDialog();
                    }
                });
    }

    RadioButton weixin;
    RadioButton zhifubao;
    RadioButton balance;
    /**
     * WeChat request parameters. appwxpay fills all five from the server reply, and WeixinPay
     * reads them, so they must be set before WeixinPay runs.
     */
    String partnerId;
    String prepayId;
    String noncestr;
    String timestamp;
    String sign;

    /**
     * Builds the WeChat pay request from the fields set by appwxpay and registers the app on every
     * call. The package value is the fixed "Sign=WXPay" string that WeChat app payment expects.
     */
    private void WeixinPay() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        api.sendReq(request);
    }

    private void appwxpay(int position) {
        DialogUtils.showProgressDialog(context, "请稍等...");
        // Same parameters as the Alipay call; only the endpoint and the reply handling differ.
        OkGo.<String>get("https://manager.example//app/pay/appwxpay").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", listData.get(position).id)
                .params("price", listData.get(position).price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appwxpay", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getBoolean("success")) {
                                // All five values are read before WeixinPay is called. A missing
                                // key throws partway through, leaves the earlier fields updated,
                                // and skips the pay request.
                                partnerId = object.getJSONObject("body").getString("partnerid");
                                prepayId = object.getJSONObject("body").getString("prepayid");
                                noncestr = object.getJSONObject("body").getString("noncestr");
                                timestamp = object.getJSONObject("body").getString("timestamp");
                                sign = object.getJSONObject("body").getString("sign");
                                WeixinPay();
                            } else {
                                ToastUtil.showShort(context, object.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });
    }

    /**
     * Requests a refund for the order at this position, sending the stored user id and the order
     * id taken from listData.
     */
    private void appwxrefund(final int position, String orderid, final TextView tv_left, final TextView tv_right, final TextView tv_staus) {
        DialogUtils.showProgressDialog(context, "请稍等...");
        OkGo.<String>get("https://manager.example//app/pay/appwxrefund").tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("orderid", listData.get(position).id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("orderList", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Success is tested by comparing the success value as text with
                            // "true".
                            if (object.getString("success").equals("true")) {
                                // On success, only the passed views are changed: the row shows a
                                // closed label and a delete button. The order's status in listData
                                // is unchanged, so a later rebind shows the status from the bean
                                // again.
                                tv_staus.setText("交易关闭");
                                tv_left.setText("删除订单");
                                tv_left.setVisibility(View.VISIBLE);
                                tv_right.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShort(context, object.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("getItemType", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });
    }

    /**
     * Deletes the order at the given index on the server and, on success, removes that index from
     * listData and redraws. The index is the one captured when the row was bound.
     */
    private void delOrder(String orderid, final int posion) {
        DialogUtils.showProgressDialog(context, "请稍等...");
        OkGo.<String>get("https://manager.example//app/order/delOrder").tag(this)
                .params("orderid", listData.get(posion).id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("orderList", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getString("success").equals("true")) {
                                // Removing by index shifts every later order up by one, and the
                                // redraw rebinds the rows with their new positions.
                                listData.remove(posion);
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.showShort(context, object.getString("msg"));
                            }
                            DialogUtils.closeProgressDialog();
                        } catch (JSONException e) {
                            Log.e("getItemType", e.toString());
                            DialogUtils.closeProgressDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.closeProgressDialog();
                    }
                });
    }

    /**
     * Child views of one row, found once at inflation and stored as the row view's tag.
     */
    class HoldView {
        TextView tv_number, tv_price, tv_left, tv_right;
        ImageView img_address;
        TextView tv_staus;
        TextView tv_goodsnumber;
        CardView ll_top;
        MyGridView gv_order;
        BetterRecyclerView shopRecycler;
    }

}

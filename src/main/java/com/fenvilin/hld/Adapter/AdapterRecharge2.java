/*
 * Shows purchasable recharge cards in a RecyclerView and runs the purchase flow when a card's
 * recharge button is tapped. The tap calls addOrder, which creates a card order on the server,
 * keeps its id and total in fields, and opens a payment dialog. Confirming the dialog calls
 * appzfbpay or appwxpay, depending on the chosen method. Both fetch payment data for the stored
 * order id and pass it to the Alipay SDK, whose result goes to the caller's Handler, or to the
 * WeChat SDK. Order and payment data live in adapter fields, so a newer order replaces an older
 * unpaid one.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Bean.BeanVegetable;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.DialogUtils;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterRecharge2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater mInflater;
    /**
     * Held by reference, not copied: AddFooterItem and AddHeaderItem change the caller's own list.
     */
    private List<BeanVegetable> listData;
    private Context context;
    /**
     * Filled from the appwxpay response and read by WeixinPay, so they are valid only after a
     * successful appwxpay call.
     */
    String partnerId, prepayId, noncestr, timestamp, sign;
    /**
     * Holds "", "weixin" or "zhifubao". It is reset to "" each time a payment dialog opens and is
     * read when that dialog's pay button is pressed.
     */
    private String payWay = "";
    /**
     * Order id and amount from the latest successful addOrder. Both payment calls send
     * cardOrderid, so they act on the most recently created order.
     */
    private String cardOrderid = "";
    private IWXAPI api;
    private double totalPrice = 0;
    RadioButton weixin, zhifubao, balance;
    /**
     * Receives the Alipay result map as a Message with what == 1, sent from a background thread.
     */
    Handler mHandler;

    /**
     * If Alipay is used, context must be an Activity, because appzfbpay casts it to build the
     * PayTask.
     */
    public AdapterRecharge2(Context context, List<BeanVegetable> listData, Handler mHandler) {
        this.listData = listData;
        this.context = context;
        this.mHandler = mHandler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored. getItemViewType keeps the default, so every row uses this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_recharge, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final BeanVegetable item = listData.get(i);
            // The same drawable shows while loading, when mainpic is null and when loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.he)//图片加载出来前，显示的图片
                    .fallback(R.drawable.he) //url为空的时候,显示的图片
                    .error(R.drawable.he);//图片加载失败后，显示的图片
            Glide.with(context).load(item.mainpic).apply(options).into(itemHolder.img_pic);
            itemHolder.tv_name.setText(item.title);
            // sellPrice is appended as-is after the yuan sign, so a sellPrice of 50 shows as
            // "￥50".
            itemHolder.tv_money.setText("￥" + item.sellPrice);
            // A new listener is set on every bind, so a recycled holder orders the item now at
            // this position, not the one it showed before.
            itemHolder.tv_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addOrder(item);
                }
            });


        }
    }

    /**
     * 添加项目列表数据
     */
    public void AddFooterItem(List<BeanVegetable> newDatas) {
        // Appends the items and redraws the whole list; an empty newDatas only causes a redraw.
        listData.addAll(newDatas);
        this.notifyDataSetChanged();
    }

    /**
     * 增加头部列表数据
     */
    public void AddHeaderItem(List<BeanVegetable> newDatas) {
        // Inserts the new items before position 0, keeping their order, then redraws everything.
        listData.addAll(0, newDatas);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pic)
        ImageView img_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_recharge)
        TextView tv_recharge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the generated binding, which throws if any
            // id is missing from adapter_recharge.
            ButterKnife.bind(this, itemView);
            initListener(itemView);
        }

        // item设置监听
        private void initListener(View itemView) {
            // The listener body is empty; setting it makes the whole row clickable without any
            // action.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Sends userid from saved preferences, shopCardId and total as query parameters. tag(this)
     * groups this adapter's requests so OkGo can cancel them together by tag.
     */
    private void addOrder(BeanVegetable beanVegetable) {
        OkGo.<String>get("https://manager.shop.example//app/order/addCardOrder")
                .tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("shopCardId", beanVegetable.id)
                .params("total", beanVegetable.sellPrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("addOrder", response.body());
                        try {
                            // If "success", "body", "cardOrderid" or "totalPrice" is missing or
                            // malformed, a JSONException is thrown. It is only printed, so no
                            // dialog and no message appear.
                            JSONObject jsonObject = new JSONObject(response.body());

                            if (jsonObject.getBoolean("success")) {
                                // These fields must be set before the dialog opens, because the
                                // pay methods later read cardOrderid from the field, not from this
                                // response.
                                cardOrderid = jsonObject.getJSONObject("body").getString("cardOrderid");
                                totalPrice = jsonObject.getJSONObject("body").getDouble("totalPrice");

                                View dialogview = View.inflate(context, R.layout.pay, null);
                                final TextView finalPay = dialogview.findViewById(R.id.finalPay);

                                Dialog alertdialog = new Dialog(context);

                                alertdialog.setContentView(dialogview);
                                Window window = alertdialog.getWindow();
                                // The 50 px side padding and transparent decor let the layout's
                                // own shape show at its corners. FILL_PARENT width makes the
                                // dialog span the screen minus that padding.
                                window.getDecorView().setPadding(50, 0, 50, 0);
                                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);    //改变dialog的背景色，即改变dialog圆角之间的颜色
                                WindowManager.LayoutParams params = window.getAttributes();
                                params.width = WindowManager.LayoutParams.FILL_PARENT;
                                params.gravity = Gravity.CENTER;
                                window.setAttributes(params);
                                alertdialog.show();


                                // totalPrice is a double, so a total of 30 shows as "￥30.0".
                                finalPay.setText("￥" + totalPrice);


                                dialogview.findViewById(R.id.pay_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertdialog.dismiss();
                                    }
                                });

                                // Cleared so that a method picked in an earlier dialog cannot
                                // carry over into this one.
                                payWay = "";
                                RadioGroup radioGroup = dialogview.findViewById(R.id.radioGroup);
                                weixin = radioGroup.findViewById(R.id.weixin);
                                zhifubao = radioGroup.findViewById(R.id.zhifubao);
                                balance = radioGroup.findViewById(R.id.balance);
                                // Balance payment is hidden, leaving WeChat and Alipay as the only
                                // choices.
                                balance.setVisibility(View.GONE);

                                // payWay is set only by the click listeners attached inside this
                                // callback, so they exist only once the group's checked state has
                                // changed. Each later change attaches the same two listeners
                                // again.
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {


                                        //点击支付方式
                                        weixin.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                payWay = "weixin";
                                            }
                                        });

                                        zhifubao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                payWay = "zhifubao";
                                            }
                                        });
                                    }
                                });

                                // The dialog closes before dispatch. If payWay is still "", the
                                // user only gets a toast, and reopening the dialog means tapping
                                // recharge again, which creates a new order.
                                dialogview.findViewById(R.id.payNow).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertdialog.dismiss();
                                        if (payWay.equals("weixin")) {
                                            appwxpay();
                                        } else if (payWay.equals("zhifubao")) {
                                            appzfbpay();
                                        } else {
                                            ToastUtil.showShort(context, "请选择支付方式");
                                        }
                                    }
                                });
                            } else {
                                // When success is false, the server's msg text is shown and the
                                // stored order fields keep their earlier values.
                                ToastUtil.showShort(context, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //支付宝支付
    private void appzfbpay() {
        // Every handled outcome below closes the progress dialog: success, a false success flag, a
        // JSON error and a network error.
        DialogUtils.showProgressDialog(context, "请稍等...");

        OkGo.<String>get("https://manager.shop.example//app/cardPay/appzfbpay")
                .tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("cardorderid", cardOrderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appzfbpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                // The "date" string from body is passed unchanged to payV2 as the
                                // order info.
                                String orderinfor = jsonObject.getJSONObject("body").getString("date");
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask((Activity) context);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(orderinfor, true);

                                        // what = 1 marks an Alipay result; the Handler's owner
                                        // must read the result Map from obj.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                ToastUtil.showShort(context, jsonObject.getString("msg"));
                            }
                            // Closed as soon as the payment thread starts, not when the payment
                            // finishes.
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

    //微信支付
    private void appwxpay() {
        DialogUtils.showProgressDialog(context, "请稍等...");

        // Uses the same user id and stored order id as the Alipay path, but the response carries
        // the WeChat pay request fields.
        OkGo.<String>get("https://manager.shop.example//app/cardPay/appwxpay")
                .tag(this)
                .params("userid", SPUtils.getInstance().getString("id"))
                .params("cardorderid", cardOrderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("appwxpay", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getBoolean("success")) {
                                // All five values are read from body before WeixinPay runs. A
                                // missing one throws before anything is sent, though the fields
                                // read before it are already overwritten.
                                partnerId = jsonObject.getJSONObject("body").getString("partnerid");
                                prepayId = jsonObject.getJSONObject("body").getString("prepayid");
                                noncestr = jsonObject.getJSONObject("body").getString("noncestr");
                                timestamp = jsonObject.getJSONObject("body").getString("timestamp");
                                sign = jsonObject.getJSONObject("body").getString("sign");
                                WeixinPay();
                            } else {
                                ToastUtil.showShort(context, jsonObject.getString("msg"));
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
     * Creates and registers a new IWXAPI on every call, then sends a request built from the fields
     * stored by appwxpay. No payment result comes back to this method.
     */
    private void WeixinPay() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();//创建支付请求对象
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // Fixed package value. Apart from appId, every other request value is copied from the
        // appwxpay response.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }
}

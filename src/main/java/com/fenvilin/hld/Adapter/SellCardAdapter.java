/*
 * Lists purchasable cards with title and price. Tapping the recharge button posts an
 * order-creation request with the user id from SPUtils, the card id and the sell price. The
 * request is tagged "生成订单", and OnResultData reacts only to that tag. It parses the reply into
 * CreateOrderBean and opens the payment chooser with the returned total and card order id, passing
 * along the Handler given at construction.
 */
package com.fenvilin.hld.Adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Bean.CreateOrderBean;
import com.fenvilin.hld.Bean.SellCardBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.PayStyleTools;

import java.util.List;

public class SellCardAdapter extends BaseDataAdapter<SellCardBean.BodyBean.CollectListBean, BaseViewHolder> {
    /**
     * Received from the caller and handed on to PayStyleTools, so that the caller's handler
     * receives whatever that tool sends after payment.
     */
    Handler mHandler;

    public SellCardAdapter(@Nullable List<SellCardBean.BodyBean.CollectListBean> data, Handler handler) {
        super(R.layout.adapter_recharge2, data);
        this.mHandler = handler;
    }

    @Override
    protected Class getThisClass() {
        return SellCardAdapter.class;
    }

    @Override
    protected void convertData(final BaseViewHolder helper, final SellCardBean.BodyBean.CollectListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_money, "￥"+item.getSellPrice());
        helper.setOnClickListener(R.id.tv_recharge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(helper, item);
            }
        });
    }

    /**
     * The request carries three fields: the logged-in user id, the chosen card's id, and the
     * card's sell price as the total.
     */
    private void createOrder(BaseViewHolder helper, SellCardBean.BodyBean.CollectListBean item) {
        HttpParams params = new HttpParams();
        params.put("userid", SPUtils.getInstance().getString("id"));
        params.put("shopCardId", item.getId());
        params.put("total", item.getSellPrice());
        OKGOToolPost("生成订单", "https://manager.shop.example//app/order/addCardOrder", params, helper);

    }

    @Override
    public void OnResultData(String Tag, BaseViewHolder helper, String result) {
        // The tag must match the string passed to OKGOToolPost in createOrder exactly; otherwise
        // the reply is ignored.
        if ("生成订单".equals(Tag)) {
            CreateOrderBean createOrderBean = gson.fromJson(result, CreateOrderBean.class);
            // mContext is cast to Activity, so this adapter must be hosted in an Activity for the
            // payment chooser to open.
            PayStyleTools.getInstance().ShowPayStype((Activity) mContext, createOrderBean.getBody().getTotalPrice(), createOrderBean.getBody().getCardOrderid(), mHandler, 1);
        }
    }
}

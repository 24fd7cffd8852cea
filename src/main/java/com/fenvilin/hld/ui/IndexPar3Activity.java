/*
 * Shows the items returned for one picture id as a shop list. initBaseView reads id and title from
 * the Intent and posts the request. OnResultData copies each IndexParBean3 item into
 * ShopListBean's CollectListBean so ShopListAdapter can display it, then toggles the no-data text.
 * mList is rebuilt from scratch on every matching reply.
 */
package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.ShopListAdapter;
import com.fenvilin.hld.Bean.IndexParBean3;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexPar3Activity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    String id;
    ShopListAdapter mAdapter;
    /**
     * Adapter data. Each reply replaces it with a fresh list, so every adapter built here owns its
     * own list.
     */
    List<ShopListBean.BodyBean.CollectListBean> mList = new ArrayList<>();

    @Override
    protected Class getThisClass() {
        return IndexPar3Activity.class;
    }

    @Override
    protected void initBaseView() {
        id = getIntent().getExtras().getString("id");
        MyApplication.getInstance().addActivity(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText(getIntent().getExtras().getString("title"));
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setHasFixedSize(false);
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("picId", id);
        params.put("userId", SPUtils.getInstance().getString("id"));
        OKGOToolPost("获取活动详情3", "https://manager.shop.example//app/index/picDetailByItemsType", params);

    }

    @Override
    public void OnResultData(String tag, String results) {

        if ("获取活动详情3".equals(tag)) {
            // Starting from a new list means a repeated reply does not add duplicates after the
            // earlier items.
            mList = new ArrayList<>();
            IndexParBean3 dataBean = gson.fromJson(results, IndexParBean3.class);
            if (dataBean.isSuccess()) {
                // Copies each item field by field; inventory becomes a string and shopCarNum is
                // left unset. A reply with three items yields three beans in the same order.
                for (int i = 0; i < dataBean.getBody().getShopItemsList().size(); i++) {
                    ShopListBean.BodyBean.CollectListBean bean = new ShopListBean.BodyBean.CollectListBean();
                    bean.setCashPledge(dataBean.getBody().getShopItemsList().get(i).getCashPledge());
                    bean.setShopTypeParentId(dataBean.getBody().getShopItemsList().get(i).getShopTypeParentId());
                    bean.setTitle(dataBean.getBody().getShopItemsList().get(i).getTitle());
                    bean.setSellPrice(dataBean.getBody().getShopItemsList().get(i).getSellPrice());
                    bean.setId(dataBean.getBody().getShopItemsList().get(i).getId());
                    bean.setPriceUnit(dataBean.getBody().getShopItemsList().get(i).getPriceUnit());
                    bean.setVessel(dataBean.getBody().getShopItemsList().get(i).getVessel());
                    bean.setOneMoney(dataBean.getBody().getShopItemsList().get(i).getOneMoney());
                    bean.setNorms(dataBean.getBody().getShopItemsList().get(i).getNorms());
                    bean.setInventory(dataBean.getBody().getShopItemsList().get(i).getInventory() + "");
                    bean.setNormOneMoney(dataBean.getBody().getShopItemsList().get(i).getNormOneMoney());
                    bean.setNormSellPrice(dataBean.getBody().getShopItemsList().get(i).getNormSellPrice());
                    bean.setVipOneMoney(dataBean.getBody().getShopItemsList().get(i).getVipOneMoney());
                    bean.setVipSellPrice(dataBean.getBody().getShopItemsList().get(i).getVipSellPrice());
                    bean.setMemberBuy(dataBean.getBody().getShopItemsList().get(i).getMemberBuy());
                    bean.setMainpic(dataBean.getBody().getShopItemsList().get(i).getMainpic());
                    mList.add(bean);
                }

                // A new adapter is attached even when the list is empty, which clears any rows
                // shown before.
                mAdapter = new ShopListAdapter(mList);
                rvData.setAdapter(mAdapter);
                // The no-data text is hidden only when at least one item came back. Zero items, or
                // an unsuccessful reply, shows it.
                if (mList.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_index_par3;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }
}

/*
 * Product search with a saved history. Typed terms are appended to a list that is stored as JSON
 * in UserConfig and shown as tappable rows. Each search posts a request for matching items, and
 * the response fills the results list. The text field controls which panel is visible and what the
 * right-hand button does: with text the button reads "搜索" and runs a search; when the field is
 * empty it reads "取消" and closes the screen. Searching from a history row reuses the stored term
 * without storing it again.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.ShopListAdapter;
import com.fenvilin.hld.Bean.HisBean;
import com.fenvilin.hld.Bean.ShopListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.BaseDataAdapter;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.UserConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseDataActivity{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_delect_history)
    TextView tvDelectHistory;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Search terms in the order they were entered. Duplicates are kept, and the whole list is
     * saved after each search.
     */
    ArrayList<String> hisList = new ArrayList<>();

    /**
     * Results adapter, created by the first response and reused afterwards.
     */
    ShopListAdapter mAdapter;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected Class getThisClass() {
        return SearchActivity.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initBaseView() {
        title.setText("搜索");
        rvSearch.setHasFixedSize(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(mActivity));

        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(mActivity));

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linSearch.setVisibility(View.VISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the history panel and turns the button into cancel; any
                // text shows the panel and turns it back into search.
                if (TextUtils.isEmpty(s)){
                    linSearch.setVisibility(View.GONE);
                    tvSearch.setText("取消");
                }else {
                    linSearch.setVisibility(View.VISIBLE);
                    tvSearch.setText("搜索");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // History is only parsed when stored text exists. A parse failure is caught and leaves
            // the empty list, so the screen still opens.
            if (!TextUtils.isEmpty(new UserConfig(mActivity).getUserData("com.yujianwrongbook.app_schoolsearch_his"))) {
                hisList = gson.fromJson(new UserConfig(mActivity).getUserData("com.yujianwrongbook.app_schoolsearch_his"), HisBean.class).getHisList();
                rvSearch.setAdapter(new SearchAdapter(hisList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label, set by the text watcher, decides between searching and
                // closing.
                if (tvSearch.getText().toString().equals("搜索")) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        // Only non-empty terms are added.
                        hisList.add(etSearch.getText().toString());
                    }
                    LogUtil.e("搜索历史" + JSON.toJSONString(hisList));
                    rvSearch.setAdapter(new SearchAdapter(hisList));
                    HisBean bean = new HisBean();
                    bean.setHisList(hisList);
                    new UserConfig(mActivity).setUserData("com.yujianwrongbook.app_schoolsearch_his", gson.toJson(bean));
                    // The search has to read the field before it is cleared. Clearing fires the
                    // text watcher, which hides the history panel and relabels the button as
                    // cancel.
                    SearchData(etSearch.getText().toString());
                    etSearch.setText("");
                    linSearch.setVisibility(View.GONE);
                    rvData.setVisibility(View.VISIBLE);
                    hideSoftKeyboard(mActivity);
                } else {
                    finish();
                }
            }
        });
        tvDelectHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing swaps in a new empty list, so the adapter and later saves start from
                // nothing. The history panel is shown empty and the results are hidden.
                new UserConfig(mActivity).DelectUserData("com.yujianwrongbook.app_schoolsearch_his");
                hisList=new ArrayList<>();
                rvSearch.setAdapter(new SearchAdapter(hisList));
                linSearch.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1
     * rather than its binary expansion.
     */
    private BigDecimal getMoeny(double data) {
        BigDecimal Moeny = BigDecimal.valueOf(data);
        return Moeny;
    }

    private void ShowShopList(List<ShopListBean.BodyBean.CollectListBean> mList) {

        // The first result list creates the adapter; later lists are passed to the existing one.
        if (mAdapter == null) {
            mAdapter = new ShopListAdapter(mList);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.onDataNoChanger(mList);
        }
    }

    class SearchAdapter extends BaseDataAdapter<String, BaseViewHolder> {

        public SearchAdapter(@Nullable List<String> data) {
            super(R.layout.item_search, data);
        }

        @Override
        protected Class getThisClass() {
            return SearchActivity.SearchAdapter.class;
        }

        @Override
        protected void convertData(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_title, item);
            // Tapping a history row searches that term directly and shows the results, without
            // changing the history.
            helper.setOnClickListener(R.id.lin_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linSearch.setVisibility(View.GONE);
                    rvData.setVisibility(View.VISIBLE);
                    SearchData(item);
                }
            });
        }

        @Override
        public void OnResultData(String action, BaseViewHolder helper, String JsonData) {

        }
    }

    private void SearchData(String key) {
        // An empty key shows a toast and posts nothing.
        if (!TextUtils.isEmpty(key)) {
            HttpParams params = new HttpParams();
            params.put("title", key);
            // Asks for up to 80 items matching the title in one request, labelled "查询商品列表" for
            // OnResultData.
            params.put("pageSize", 80);
            params.put("userId",""+ SPUtils.getInstance().getString("id"));
            OKGOToolPost("查询商品列表", "https://shop-api.example//app/item/itemList", params);
        } else {
            ToastUtil.showShort(mActivity, "请输入搜索商品名");
        }
    }


    @Override
    public void OnResultData(String action, String jsondata) {
        // Only the product-list label is handled here, and its items go to ShowShopList.
        if ("查询商品列表".equals(action)) {
            ShopListBean bean = gson.fromJson(jsondata, ShopListBean.class);
            ShowShopList(bean.getBody().getCollectList());

        }


    }

}

/*
 * Lists the shop items tied to one picture id. initBaseView takes the id and title from the
 * Intent, gives the RecyclerView a vertical LinearLayoutManager and posts the request.
 * OnResultData parses the reply as IndexParBean2 and hands its item list to a new
 * IndexParAdapter2. The layout manager is set before any adapter exists, so rows can draw as soon
 * as the reply arrives.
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
import com.fenvilin.hld.Adapter.IndexParAdapter2;
import com.fenvilin.hld.Bean.IndexParBean2;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.common.utils.SPUtils;

public class IndexPar2Activity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    String id;
    IndexParAdapter2 mAdapter;

    @Override
    protected Class getThisClass() {
        return IndexPar2Activity.class;
    }

    @Override
    protected void initBaseView() {
        // The launching Intent must carry extras holding "id" and "title".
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
        // The tag must equal the string OnResultData checks, or the reply is ignored.
        OKGOToolPost("获取活动详情2", "https://manager.shop.example//app/index/picDetailByParentType", params);

    }

    @Override
    public void OnResultData(String tag, String results) {

        if ("获取活动详情2".equals(tag)) {
            IndexParBean2 dataBean = gson.fromJson(results, IndexParBean2.class);
            // An unsuccessful reply leaves the RecyclerView without an adapter, so nothing is
            // listed and no empty-state text is shown.
            if (dataBean.isSuccess()) {
                mAdapter = new IndexParAdapter2(dataBean.getBody().getShopItemsList());
                rvData.setAdapter(mAdapter);
            }
        }

    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_index_par2;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }
}

/*
 * Lists the user's delivery addresses and reloads them from /app/userAddress/addresslist every
 * time the screen resumes, so a return from AddPushAddressActivity shows the new or changed entry.
 * The reply comes back through OnResultData under the tag used in onResume. The first successful
 * reply creates the PushAddressListAdapter; later replies pass the new list to that same adapter.
 */
package com.fenvilin.hld.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.model.HttpParams;
import com.fenvilin.hld.Adapter.PushAddressListAdapter;
import com.fenvilin.hld.Bean.PushAddressListBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;

/**
 * 配送地址列表：点选后由 PushAddressListAdapter 以 101 返回下单页，新增/修改进 AddPushAddressActivity
 */
public class PushAddressListActivity extends BaseDataActivity {
    RecyclerView rvData;
    /**
     * Null until the first successful reply; OnResultData uses that to choose between creating the
     * adapter and refreshing it.
     */
    PushAddressListAdapter mAdapter;

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_push_address_list;
    }

    @Override
    protected Class getThisClass() {
        return PushAddressListActivity.class;
    }

    @Override
    protected void initBaseView() {
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mActivity));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add path always sends "type" as "1" to AddPushAddressActivity.
                bundle.putString("type", "1");
                startActivity(AddPushAddressActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 新增或修改地址返回后重新获取
        HttpParams params = new HttpParams();
        // The user id is read from the "id" key of SPUtils.
        params.put("userId", SPUtils.getInstance().getString("id"));
        OKGOToolPost("获取配送地址", "https://api.example//app/userAddress/addresslist", params);
    }

    @Override
    public void OnResultData(String tag, String result) {
        // Must match the tag given to OKGOToolPost in onResume, or the reply is ignored.
        if ("获取配送地址".equals(tag)) {
            PushAddressListBean bean = gson.fromJson(result, PushAddressListBean.class);
            if (bean.isSuccess()) {
                // Creating the adapter only once keeps the same adapter attached across resumes.
                if (mAdapter == null) {
                    mAdapter = new PushAddressListAdapter(bean.getBody().getAddressList());
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.onDataNoChanger(bean.getBody().getAddressList());
                }
            } else {
                // On failure the server's msg is shown and the list keeps whatever it showed
                // before.
                ToastUtil.showShort(mActivity, bean.getMsg());
            }
        }
    }
}

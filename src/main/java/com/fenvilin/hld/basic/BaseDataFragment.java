/*
 * Base fragment that, each time its view is created, inflates a subclass layout, binds its views
 * and registers with EventBus. It then sends tagged GET or POST requests through OkGo and forwards
 * each non-empty reply body to OnResultData. Replies that arrive once the view is gone are dropped
 * without logging. onDestroyView undoes the registration, so register and unregister stay paired
 * when the view is recreated.
 */
package com.fenvilin.hld.basic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDataFragment extends Fragment {

    protected abstract int setLayoutView();

    protected abstract Class getThisClass();

    public FragmentActivity mActivity;

    protected abstract void initBaseView(View view);

    public String TAG = "";

    public Gson gson = new Gson();

    public View layoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the root element's layout attributes have no container to apply
        // them, so they are not used.
        layoutView = inflater.inflate(setLayoutView(), null);
        ButterKnife.bind(this, layoutView);
        EventBus.getDefault().register(this);

        // Set before initBaseView so subclasses can use it there, and used as the context for
        // toasts and started activities.
        mActivity = getActivity();
        TAG = "TAG " + getThisClass().getSimpleName() + " ";

        initBaseView(layoutView);

        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    public void ReslData() {
    }

    /**
     * Post请求封装
     *
     * @param InterfaceName 接口名称
     * @param url           请求路径
     * @param params        参数信息
     */
    public void OKGOToolPost(String InterfaceName, String url, HttpParams params) {
        LogUtil.e(TAG + InterfaceName + "接口", url);
        // Same logging and tagging as the dialog base; the tag lets OkGo cancel this fragment's
        // requests together.
        LogUtil.e(TAG + InterfaceName + "请求", JSON.toJSONString(params));
        PostRequest<String> request =
                OkGo.<String>post(url).tag(this);
        request.params(params)
                .execute(initStringCallback(InterfaceName));
    }

    public void OKGOToolGet(String InterfaceName, String url) {
        LogUtil.e(TAG + InterfaceName + "接口", url);
        LogUtil.e(TAG + InterfaceName + "请求", url);
        GetRequest<String> request =
                OkGo.<String>get(url).tag(this);
        request.execute(initStringCallback(InterfaceName));
    }

    /**
     * Builds the intent from mActivity, so it only works after onCreateView has set that field.
     */
    public void startActivity(Class c) {
        Intent intent = new Intent(mActivity, c);
        startActivity(intent);
    }

    public void startActivity(Class c, Bundle bundle) {
        Intent intent = new Intent(mActivity, c);
        // The bundle's entries are copied into the intent extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public StringCallback initStringCallback(final String InterfaceName) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // a reply that comes after the view is gone has no views to fill
                if (getView() == null) return;
                String body = response.body();
                if (!TextUtils.isEmpty(body)) {
                    LogUtil.e(TAG + InterfaceName + "返回", body);
                    // A body that fails to parse as ResDataBean is only logged and still reaches
                    // OnResultData.
                    try {
                        ResDataBean resDataBean = gson.fromJson(body, ResDataBean.class);
                    } catch (Exception e) {
                        LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                    }
                    Gson gson2 = new Gson();
                    // Unlike the dialog base, there is no outer catch, so an exception from
                    // OnResultData propagates out of onSuccess.
                    OnResultData(InterfaceName, body);
                } else {
                    // An empty or null body shows a toast instead of calling OnResultData.
                    ToastUtil.showShort(mActivity, InterfaceName + "服务器数据为空");
                    LogUtil.e(TAG + InterfaceName + "服务器数据为空");
                }
            }
        };
    }

    public abstract void OnResultData(String InterfaceName, String ReslJson);

}

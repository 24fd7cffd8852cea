/*
 * Base for non-UI helpers that send POST requests through OkGo and pass each non-empty reply body
 * to the subclass's OnResultData. It holds no Activity, so problems are only logged and never
 * shown as toasts. Unlike the dialog and fragment bases, it does not register itself with EventBus
 * here.
 */
package com.fenvilin.hld.basic;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.ResDataBean;
import com.fenvilin.hld.tools.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDataTools {
    
    /**
     * Stays empty unless a subclass sets it; while empty, log entries carry no class prefix.
     */
    public String TAG = "";

    public Gson gson = new Gson();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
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
        LogUtil.e(TAG + InterfaceName + "请求", JSON.toJSONString(params));
        // Tagged with this object, so OkGo can cancel the request by that tag.
        PostRequest<String> request =
                OkGo.<String>post(url).tag(this);
        request.params(params)
                .execute(initStringCallback(InterfaceName));
    }


    public StringCallback initStringCallback(final String InterfaceName) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!TextUtils.isEmpty(body)) {
                    LogUtil.e(TAG + InterfaceName + "返回", body);
                    try {
                        // A body that does not parse as ResDataBean is logged and still reaches
                        // OnResultData.
                        ResDataBean resDataBean = gson.fromJson(body, ResDataBean.class);
                    } catch (Exception e) {
                        LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                    }
                    OnResultData(InterfaceName, body);
                } else {
                    // An empty or null body is only logged, and OnResultData is not called.
                    LogUtil.e(TAG + InterfaceName + "服务器数据为空");
                }
            }

            // A failure is logged with the whole response serialized by fastjson, after the
            // default handling in super.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e(TAG + InterfaceName + "S:\n" + JSON.toJSONString(response));
            }
        };
    }

    public abstract void OnResultData(String InterfaceName, String ReslJson);

}

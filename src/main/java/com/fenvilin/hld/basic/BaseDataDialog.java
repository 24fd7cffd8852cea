/*
 * Base for bottom-sheet dialogs that load data over HTTP and pass each reply to a subclass. The
 * constructor sizes and places the window. onCreate inflates the subclass layout, binds views,
 * registers with EventBus and then calls initBaseView, and detaching from the window unregisters.
 * Requests go out through OKGOToolPost or OKGOToolGet, each tagged with this dialog and given a
 * callback from initStringCallback. That callback logs the body, handles one interface name itself
 * and passes every non-empty body to OnResultData.
 */
package com.fenvilin.hld.basic;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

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
import com.fenvilin.hld.Bean.SystemTimeBean;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.ui.NMainActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDataDialog extends Dialog {

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    protected abstract int setLayoutView();

    /**
     * Only its simple name is used, to build TAG.
     */
    protected abstract Class getThisClass();

    /**
     * Starts as the activity given to the constructor and is replaced in onCreate by
     * setActivity(). It is the context for the toasts shown by the request callback.
     */
    public Activity mActivity;

    protected abstract FragmentActivity setActivity();

    protected abstract void initBaseView();

    /**
     * Empty until onCreate, so anything logged before then carries no class prefix.
     */
    public String TAG = "";
    public Gson gson = new Gson();

    /**
     * Window attributes are set here, before any content view exists. The height is 60 percent of
     * the display height: a 2000 pixel tall display gives 1200, and the int cast drops any
     * fraction.
     */
    public BaseDataDialog(@NonNull Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;

        //底部弹出框
        Window window = this.getWindow();
        // Zero padding and a transparent background let the layout reach the screen edges instead
        // of sitting inside the default dialog frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.60);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);

        // Taps outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // in it. initBaseView runs last so it can use those bound views and the final mActivity
        // and TAG.
        setContentView(setLayoutView());

        mActivity = setActivity();
        TAG = "TAG " + getThisClass().getSimpleName() + " ";

        // EventBus rejects a subscriber that has no @Subscribe method; onMessageEvent below gives
        // every subclass one.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initBaseView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in onCreate, which a Dialog runs only on its first show.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing here; a subclass overrides it to react to MessageEvent posts, which are
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * Post请求封装
     * @param InterfaceName 接口名称
     * @param url           请求路径
     * @param params        参数信息
     */
    public void OKGOToolPost(String InterfaceName, String url, HttpParams params) {
        // The parameters are logged as fastjson output of the HttpParams object. Tagging the
        // request with this dialog lets OkGo cancel it by that tag.
        LogUtil.e(TAG + InterfaceName + "接口", url);
        LogUtil.e(TAG + InterfaceName + "请求", JSON.toJSONString(params));
        PostRequest<String> request =
                OkGo.<String>post(url).tag(this);
        request.params(params)
                .execute(initStringCallback(InterfaceName));
    }


    public void OKGOToolGet(String InterfaceName, String url) {
        LogUtil.e(TAG + InterfaceName + "接口", url);
        // A GET has no separate parameters, so the URL, with any query string, is logged for both
        // entries.
        LogUtil.e(TAG + InterfaceName + "请求", url);
        GetRequest<String> request =
                OkGo.<String>get(url).tag(this);
        request.execute(initStringCallback(InterfaceName));
    }

    /**
     * Only onSuccess is overridden, so a failed request never reaches OnResultData from here.
     */
    public StringCallback initStringCallback(final String InterfaceName) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    // An empty or null body shows a toast and is not passed to OnResultData.
                    if (!TextUtils.isEmpty(body)) {
                        LogUtil.e(TAG + InterfaceName + "返回", body);
                        try {
                            // Only the reply for this interface name is parsed here, before the
                            // subclass sees it. The order flag is stored under isAddShopCar, a
                            // false flag replaces NMainActivity's shared cart list with an empty
                            // one, and the phone is stored under mobile.
                            if ("用户是否可以添加购物车".equals(InterfaceName)) {
                                SystemTimeBean bean = gson.fromJson(body, SystemTimeBean.class);
                                boolean orderFlag = bean.getBody().isOrderFlag();
                                SPUtils.getInstance().put("isAddShopCar", orderFlag);
                                if (!orderFlag)
                                    NMainActivity.shopCarList = new ArrayList<>();

                                // Concatenating with an empty string turns the phone value into
                                // text for SPUtils.
                                SPUtils.getInstance().put("mobile", bean.getBody().getPhone() + "");
                            }

                        } catch (Exception e) {
                            // A parse failure here is only logged; the body still goes to
                            // OnResultData below.
                            LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                        }
                        OnResultData(InterfaceName, body);
                    } else {
                        ToastUtil.showShort(mActivity, InterfaceName + "服务器数据为空");
                        LogUtil.e(TAG + InterfaceName + "服务器数据为空");
                    }
                } catch (Exception e) {
                    // Anything thrown in onSuccess, including from a subclass's OnResultData, ends
                    // here as a toast and a logged stack trace instead of propagating.
                    ToastUtil.showShort(mActivity, InterfaceName + "前端数据处理异常");
                    LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                }
            }
        };
    }

    /**
     * Receives the interface name given with the request and the raw, unparsed response body.
     */
    public abstract void OnResultData(String InterfaceName, String ReslJson);

}

/*
 * Base for BaseQuickAdapter list adapters: each bound item is cast to T and passed to convertData,
 * and rows can send POST requests whose replies come back with the row's view holder. There are
 * two request/callback pairs. One reports through the three-argument OnResultData and one-argument
 * OnResultError, and the other also carries the item and reports through the four-argument
 * OnResultData and two-argument OnResultError, whose default bodies are empty. Empty bodies,
 * handling exceptions and network errors each show a toast.
 */
package com.fenvilin.hld.basic;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;

import java.util.List;

public abstract class BaseDataAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter {
    public Gson gson = new Gson();
    /**
     * The raw List goes to BaseQuickAdapter unchecked; the item type is enforced only by the cast
     * in convert.
     */
    public BaseDataAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 标致
     */
    public String TAG = "";

    /**
     * setNewData replaces the whole list, and notifyDataSetChanged then redraws every row.
     */
    public void onDataNoChanger(@Nullable List<T> data) {
        setNewData(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // TAG is recomputed on each bind, so requests logged before the first bind have an empty
        // prefix.
        TAG = "TAG " + getThisClass().getSimpleName() + " ";
        // Unchecked cast: an item that is not a T throws ClassCastException here.
        convertData(helper, (T) item);
    }

    protected abstract void convertData(BaseViewHolder helper, T item);

    protected abstract Class getThisClass();//获取当前类类名


    /***********************************************接口获取数据**********************************************************/

    /**
     * @Action Url 访问
     */
    public void OKGOToolPost(String InterfaceName,String Url, HttpParams params,BaseViewHolder helper) {
        // params must be non-null because toString is called on it for logging.
        LogUtil.e(TAG + InterfaceName+"请求",params.toString());
        OkGo.<String>post(Url)
                .tag(this)
                .params(params)
                .execute(initStringCallback(InterfaceName,helper));
    }


    public StringCallback initStringCallback(final String InterfaceName,final BaseViewHolder helper){
        return  new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String resultData=  response.body();
                    if (!TextUtils.isEmpty(resultData)) {
                        LogUtil.e(TAG + InterfaceName+"返回",resultData);
                        // Exceptions thrown by the subclass's OnResultData are caught below and
                        // shown as the "数据IO异常" toast.
                        OnResultData(InterfaceName, helper, resultData);

                    } else {
                        ToastUtil.showShort(mContext,"服务器数据为空");
                        LogUtil.e(TAG + InterfaceName+"服务器数据为空");
                    }
                }catch (Exception e) {
                    ToastUtil.showShort(mContext,"数据IO异常");
                    LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showShort(mContext,"网络请求失败");
                OnResultError(InterfaceName);
            }
        };
    }

    /**
     * 获取接口返回数据操作
     *
     * @param what 接口标识
     */
    public abstract void OnResultData(String what,BaseViewHolder helper, String resultData);


    /**
     * @Action Url 访问 带当前值加回调操作
     */
    public void OKGOToolPost(String InterfaceName,String Url, HttpParams params,BaseViewHolder helper,T t) {
        LogUtil.e(TAG + InterfaceName+"请求",params.toString());
        OkGo.<String>post(Url)
                .tag(this)
                .params(params)
                .execute(initStringCallback(InterfaceName,helper,t));
    }

    /**
     * Same as the two-argument version, but captures the item so success and error handlers know
     * which row's data the reply belongs to.
     */
    public StringCallback initStringCallback(final String InterfaceName,final BaseViewHolder helper,final T t){
        return  new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String resultData=  response.body();
                    if (!TextUtils.isEmpty(resultData)) {
                        LogUtil.e(TAG + InterfaceName+"返回",resultData);
                        OnResultData(InterfaceName, helper, resultData,t);

                    } else {
                        ToastUtil.showShort(mContext,"服务器数据为空");
                        LogUtil.e(TAG + InterfaceName+"服务器数据为空");
                    }
                }catch (Exception e) {
                    ToastUtil.showShort(mContext,"数据IO异常");
                    LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showShort(mContext,"网络请求失败");
                // The error path passes the captured item to the two-argument OnResultError, not
                // the one-argument one.
                OnResultError(InterfaceName, t);
            }
        };
    }

    /**
     * 获取接口返回数据操作
     *
     * @param what 接口标识
     */
    public void OnResultData(String what,BaseViewHolder helper, String resultData,T t){

    }

    /**
     * 接口返回有误
     * @param what 接口标识
     */
    public void OnResultError(String what){

    }

    /**
     * 接口返回有误
     * @param what 接口标识
     */
    public void OnResultError(String what,T t){

    }


    /**
     * Callback for passing a raw response string out of an adapter; nothing in this class calls
     * it.
     */
    public interface AdapterResData{
        void adapterResData(String resData);
    }
}

/*
 * Base activity that sets up the window, layout, view binding and EventBus on creation, and runs
 * the shared background requests every screen needs. onCreate fires a version check and an
 * opening-hours request, and onResume refreshes the user's ordering flags and the delivery-city
 * list. Every request goes through OKGOToolPost or OKGOToolGet and returns through one
 * StringCallback. That callback branches on the interface-name string to write SPUtils
 * preferences, prune the shared NMainActivity.shopCarList or send the user to LoginActivity, then
 * hands the body to the subclass's OnResultData. Subclasses provide the layout, the activity
 * pointer and the class used in log tags, and finishType picks the back-key behaviour.
 */
package com.fenvilin.hld.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Bean.MessageEvent;
import com.fenvilin.hld.Bean.NewUpDataApkBean;
import com.fenvilin.hld.Bean.SystemTimeBean;
import com.fenvilin.hld.Bean.TimesetOpenBean;
import com.fenvilin.hld.Bean.UpDataApkBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.base.BaseDialog;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.AndroidWorkaround;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.NewUpdataApkTools;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.tools.UpdataApkTools;
import com.fenvilin.hld.ui.LoginActivity;
import com.fenvilin.hld.ui.NMainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDataActivity extends FragmentActivity {
    /**
     * Called from onCreate after the layout is set and ButterKnife has bound views, and before
     * initSavedInstanceStateData, so bound fields are ready here.
     */
    protected abstract void initBaseView();

    /**
     * Assigned from setActivity() in onCreate and used as the Context for toasts, intents and the
     * update tools; it is null before onCreate runs.
     */
    public BaseDataActivity mActivity;
    protected abstract int setLayoutView();//设置布局
    protected abstract FragmentActivity setActivity();//设置当前指针

    /**
     * Rebuilt in onCreate as "TAG " + simple class name + " " and prefixed to every log line; it
     * stays empty until then.
     */
    public String TAG = "";//打印日志标致
    /**
     * gson
     */
    public Gson gson = new Gson();
    /**
     * Replaced with the parsed "更新版本" reply; until that reply arrives it holds an empty default
     * bean.
     */
    public NewUpDataApkBean dataApkBean = new NewUpDataApkBean();
    protected abstract Class getThisClass();//获取当前类类名

    /**
     * Created in onCreate but not shown anywhere in this class, so subclasses decide when to show
     * or dismiss it.
     */
    public BaseDialog mProDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 需要设置这个才能设置状态栏颜色
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 去除半透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //兼容模式运行
        super.onCreate(null);
        // Must be set before any request is sent, because the callbacks and the update tools use
        // mActivity as their Context.
        mActivity = (BaseDataActivity) setActivity();

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        mProDialog = new BaseDialog(this,this,"请稍等",true,false);
        setStatusBar();

        // The layout must be inflated before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(setLayoutView());
        // TAG is set before the requests below so their log lines carry the subclass name.
        TAG = "TAG " + getThisClass().getSimpleName() + " ";
        // Paired with unregister in onDestroy; registration needs at least one @Subscribe method,
        // which onMessageEvent supplies.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Reset to 0 (back closes directly); a subclass that wants double-back exit has to set 1
        // afterwards, for example in initBaseView.
        finishType = 0;
        /** 初始化基础*/
        initBaseView();

        initSavedInstanceStateData(savedInstanceState);
        // Starts the version check; depending on its reply, the callback may send a second request
        // named "新版本更新".
        OKGOToolGet("更新版本", "https://server.example/apk/updata_apk.json");

        getTimesetOpen();

    }

    protected void hideBottomUIMenu(){
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // On API 19+ this lays content under the bars and hides both bars; with IMMERSIVE the
            // bars come back on a swipe. Older APIs get no change.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu2() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window _window = getWindow();
            // On API 19+ only IMMERSIVE is written into the window attributes, replacing any
            // systemUiVisibility already set there.
            WindowManager.LayoutParams params = _window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE;
            _window.setAttributes(params);
        }
    }



    /**
     * Overridable; by default it uses R.color.transparent with alpha 0 for the status bar.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent),0);//通知栏背景颜色
        StatusBarUtil.setTranslucent(this, 0);//透明度
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the order flags, VIP data and city list are fetched again
        // whenever a screen returns to the foreground.
        getSystemTime();
    }

    /**
     * 1 enables press-back-twice-to-exit on the task's root activity; any other value closes on
     * the first back press.
     */
    public int finishType=0;//1 按两次退出，其它直接关闭
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered on destroy so the bus stops delivering events to a dead activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty default subscriber that makes register() valid; subclasses override it to react to
     * MessageEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
    }

    /**
     * 设置进入页面获取数据及初始页面数据
     * @param savedInstanceState
     */
    public void initSavedInstanceStateData(Bundle savedInstanceState) {
    }

    /**
     * 获取接口返回数据操作
     *
     * @param what 接口标识
     */
    public abstract void OnResultData(String what, String resultData);

    /**
     * 接口返回有误
     * @param what 接口标识
     */
    public void OnResultError(String what){

    }

    /*****************************************************软键盘操作********************************************************************/
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then nothing is hidden.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftKeyboard(Context context, List<View> viewList) {
        // A null list is ignored, while each view in a non-null list has the keyboard hidden from
        // its window.
        if (viewList == null)
            return;
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        for (View view : viewList) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /***********************************************接口获取数据**********************************************************/
    /*****************************************
     * 获取当前系统日期 以及固定信息 例如 加号是否可卖等
     ********************************************/



    /**
     * 获取当前时间
     */
    public void getSystemTime() {
        // The user-info request is sent only when a user id is stored; the city list below is
        // fetched either way.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("id"))) {
            HttpParams params = new HttpParams();
            params.put("userId", SPUtils.getInstance().getString("id"));
            String interfaceName = "用户必要信息";
            // The interface name is also the key the callback matches on, so it must equal the
            // string checked in onSuccess.
            OKGOToolPost(interfaceName,"https://server.example//app/agreement/getOrderFlag",params);

        }
        OKGOToolGet("获取配送城市","https://server.example/apk/push_citys.json");
    }



    private void getTimesetOpen() {
        String url = "https://server.example//app/item/getTimesetOpen";
        String interfaceName = "获取开业时间";
        HttpParams params = new HttpParams();

        // Sent with empty params; the "获取开业时间" branch of the callback turns the reply into
        // openTimeStr.
        OKGOToolPost(interfaceName,url,params);

    }

    /***********************************************接口获取数据**********************************************************/

    /**
     * @Action Url 访问
     */
    public void OKGOToolPost(String InterfaceName,String Url, HttpParams params) {
        LogUtil.e(TAG + InterfaceName+"接口",Url);

        // The params are serialized with fastjson only for logging; the request itself sends them
        // as form params.
        LogUtil.e(TAG + InterfaceName+"请求",JSON.toJSONString(params));
        // Tagging the request with this activity lets it be found or cancelled through OkGo's tag
        // API.
        OkGo.<String>post(Url)
                .tag(this)
                .params(params)
                .execute(initStringCallback(InterfaceName));
    }

    public void OKGOToolGet(String InterfaceName,String Url) {
        LogUtil.e(TAG + InterfaceName+"接口",Url);
        LogUtil.e(TAG + InterfaceName+"请求",Url);
        OkGo.<String>get(Url)
                .tag(this)
                .execute(initStringCallback(InterfaceName));
    }

    /**
     * onSuccess with an empty body shows a toast and skips OnResultData. With a non-empty body,
     * the name-specific handling runs in its own try, so a parse failure there is logged and
     * OnResultData is still called.
     */
    public StringCallback initStringCallback(final String InterfaceName){
        return  new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String resultData=  response.body();
                    if (!TextUtils.isEmpty(resultData)) {
                        LogUtil.e(TAG + InterfaceName+"返回",resultData);

                        try {
                            if ("获取配送城市".equals(InterfaceName)) {
                                // Caches the raw city JSON under pushCityJson; it is refreshed on
                                // every resume.
                                SPUtils.getInstance().put("pushCityJson",resultData);
                            }

                            if ("新版本更新".equals(InterfaceName)) {
                                // Expects a JSON array. The first element is re-serialized and
                                // parsed as UpDataApkBean, so an empty array throws here and is
                                // caught by the inner catch.
                                List outputList = gson.fromJson(resultData, List.class);
                                UpDataApkBean bean = gson.fromJson(gson.toJson(outputList.get(0)), UpDataApkBean.class);
                                UpdataApkTools apkTools = new UpdataApkTools(mActivity);
                                apkTools.UpDataApk(bean);
                            }
                            /** 新的版本更新*/
                            if ("更新版本".equals(InterfaceName)) {
                                dataApkBean = gson.fromJson(resultData, NewUpDataApkBean.class);

                                // 是否显示应用宝更新提示  1 显示更新  其它不显示
                                if (dataApkBean.getIsYYBUpdata()==1 && !TextUtils.isEmpty(dataApkBean.getUpdataApkUrl())) {
                                    NewUpDataApkBean bean2 = gson.fromJson(resultData, NewUpDataApkBean.class);
                                    NewUpdataApkTools apkTools = new NewUpdataApkTools(mActivity);
                                    apkTools.UpDataApk(bean2);
                                }else {
                                    OKGOToolGet("新版本更新","https://server.example/apk/output.json");
                                }
                            }

                            if ("用户必要信息".equals(InterfaceName)) {
                                SystemTimeBean systemTimeBean = gson.fromJson(resultData, SystemTimeBean.class);
                                // On success the flags, VIP data, phone and pay password are
                                // stored. Otherwise preferences are cleared and the user is sent
                                // to login.
                                if (systemTimeBean.isSuccess()) {
                                    boolean orderFlag = systemTimeBean.getBody().isOrderFlag();
                                    SPUtils.getInstance().put("isAddShopCar",orderFlag);//是否可以将菜加入购物车
                                    boolean otherOrderFlag = systemTimeBean.getBody().isOtherOrderFlag();
                                    SPUtils.getInstance().put("isAddOtherShopCar",otherOrderFlag);//是否可以将非菜加入购物车
                                    LogUtil.e("\n加号是否蔬菜可卖:"+ SPUtils.getInstance().getBoolean("isAddShopCar")+";\n是否非蔬菜可卖:"+SPUtils.getInstance().getBoolean("isAddOtherShopCar")
                                            +";\n"+ systemTimeBean.getBody().isOrderFlag()+";"+ systemTimeBean.getBody().isOtherOrderFlag());
                                    SPUtils.getInstance().put("vipState",systemTimeBean.getBody().getVipState());//用户vip状态
                                    SPUtils.getInstance().put("validityTime",systemTimeBean.getBody().getValidityDay()+"");//用户vip过期时间（天）


                                    // 移除购物车中当前不可卖的商品
                                    if (!orderFlag) {
                                        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                                            if(SPUtils.getInstance().getString("ShopTypeID").equals(NMainActivity.shopCarList.get(i).getShopTypeParentId())) {
                                                NMainActivity.shopCarList.remove(NMainActivity.shopCarList.get(i));
                                                i--;
                                            }
                                        }
                                    }
                                    if (!otherOrderFlag) {
                                        for (int i = 0; i < NMainActivity.shopCarList.size(); i++) {
                                            if(!SPUtils.getInstance().getString("ShopTypeID").equals(NMainActivity.shopCarList.get(i).getShopTypeParentId())) {
                                                NMainActivity.shopCarList.remove(NMainActivity.shopCarList.get(i));
                                                i--;
                                            }
                                        }
                                    }
                                    SPUtils.getInstance().put("mobile",""+systemTimeBean.getBody().getPhone());
                                    // The account counts as logged in elsewhere only when the
                                    // server's deviceId is non-null, a loginType is stored, and
                                    // the two differ. Then all preferences are cleared and
                                    // LoginActivity replaces this screen.
                                    if (systemTimeBean.getBody().getDeviceId()!=null && !TextUtils.isEmpty(SPUtils.getInstance().getString("loginType")) && !SPUtils.getInstance().getString("loginType").equals(""+systemTimeBean.getBody().getDeviceId())) {
                                        ToastUtil.showShort(mActivity,"您的账号在其他设备登录");
                                        SPUtils.getInstance().clear();
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                    try {
                                        // A null wallet password from the server falls back to the
                                        // stored loadPwd value. Any exception here is only
                                        // printed, since this is the last step of the branch.
                                        if (systemTimeBean.getBody().getWalletPassword() == null) {
                                            SPUtils.getInstance().put("setPayPwd",SPUtils.getInstance().getString("loadPwd"));
                                        }else {
                                            SPUtils.getInstance().put("setPayPwd",systemTimeBean.getBody().getWalletPassword());
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }else {
                                    // Skips the redirect when the current screen is already
                                    // LoginActivity, which avoids relaunching it over itself.
                                    if (getThisClass()!=LoginActivity.class) {
                                        SPUtils.getInstance().clear();
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                            if ("获取开业时间".equals(InterfaceName)) {
                                TimesetOpenBean timesetOpenBean = gson.fromJson(resultData,TimesetOpenBean.class);
                                // Builds two lines, e.g. begin 08:00 and end 20:00 give
                                // "蔬菜下单时间:08:00-20:00", with the non-vegetable window on the next
                                // line.
                                SPUtils.getInstance().put("openTimeStr","蔬菜下单时间:"+timesetOpenBean.getBody().getBeginTime()+"-"+timesetOpenBean.getBody().getEndTime()
                                        +"\n"+"非蔬菜下单时间:"+timesetOpenBean.getBody().getBeginTimeOther()+"-"+timesetOpenBean.getBody().getEndTimeOther());
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                        }
                        // Called for every non-empty body after the built-in handling, even if
                        // that handling has just called finish().
                        OnResultData(InterfaceName,resultData);
                    } else {
                        ToastUtil.showShort(mActivity,InterfaceName+"服务器数据为空");
                        LogUtil.e(TAG + InterfaceName+"服务器数据为空");
                    }
                }catch (Exception e) {
                    LogUtil.e(TAG + "报错捕获日志", Log.getStackTraceString(e));
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures only reach OnResultError; no toast is shown here.
                OnResultError(InterfaceName);
            }
        };
    }



    /***********************************************跳转界面操作**********************************************************/
    public void startActivity(Class clss) {
        // Uses mActivity as the Context, so it relies on onCreate having run.
        startActivity(new Intent(mActivity, clss));
    }

    public void startActivity(Class clss, Bundle bundle) {
        // The bundle's extras are copied onto the intent before the launch.
        Intent i = new Intent(mActivity, clss);
        i.putExtras(bundle);
        startActivity(i);
    }


    /********************
     * 按两次退出
     *************************************/

    private long firstTime = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        // Example with finishType 1 on the task root: the first press finds the gap to firstTime
        // of 0 is at least 2000 ms, so it toasts and records the time, and a second press within
        // 2000 ms finishes. Every back press is consumed by returning true, and other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (finishType==1) {
                if(mActivity.isTaskRoot()){
                    if (secondTime - firstTime < 2000) {
                        finish();
                    } else {
                        ToastUtil.showShort(mActivity, "再按一次退出禾篮豆");
                        firstTime = System.currentTimeMillis();
                    }
                }else{
                    finish();
                }
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

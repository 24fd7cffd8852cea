/*
 * Compares the server's APK version code with the installed one. When the server's is higher, it
 * starts a download-only update through AllenVersionChecker with a custom dialog. UpDataApk stores
 * the bean and posts message 1. The handler then runs the check, so the bean must be set before
 * the message is sent.
 */
package com.fenvilin.hld.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.fenvilin.hld.Bean.UpDataApkBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.base.DialogBase;

public class UpdataApkTools {

    private Activity mActivity;
    UpDataApkBean dataBean;

    public UpdataApkTools(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void UpDataApk(UpDataApkBean dataBean) {
        this.dataBean = dataBean;
        handler.sendEmptyMessage(1);
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds this
     * object, normally the main thread. The update dialog is shown there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtil.e("更新》》》》》》》》》》》》》》》》" + JSON.toJSONString(dataBean));
                // Only a strictly higher server code triggers an update. Equal codes log and stop.
                if (dataBean.getApkInfo().getVersionCode() > getVersionCode(mActivity)) {

                    LogUtil.e("更新apk", "https://manager.example/apk/"+dataBean.getPath());
                    // The download URL is the base path plus the bean's path. The dialog text is
                    // fixed and does not come from the bean.
                    UIData uiData = UIData.create().setDownloadUrl("https://manager.example/apk/"+dataBean.getPath()).setTitle("版本更新")
                            .setContent("修复已遇到的部分问题");
                    DownloadBuilder builder = AllenVersionChecker
                            .getInstance()
                            .downloadOnly(uiData);
                    builder.setCustomVersionDialogListener(new CustomVersionDialogListener(){
                        @Override
                        public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                            // The custom dialog uses the same transparent-window setup as the
                            // payment dialog, with 50px side padding. It shows the UIData content
                            // in tv_msg.
                            DialogBase baseDialog=new DialogBase(context, R.style.baseDialog, R.layout.custom_dialog_one_layout);
                            Window window = baseDialog.getWindow();
                            window.getDecorView().setPadding(50, 0,50, 0);
                            window.getDecorView().setBackgroundColor(0x00000000);
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.gravity = Gravity.CENTER;
                            window.setAttributes(lp);
                            TextView textView = baseDialog.findViewById(R.id.tv_msg);
                            textView.setText(versionBundle.getContent());

                            return baseDialog;
                        }
                    });
                    builder.setForceUpdateListener(new ForceUpdateListener() {
                        @Override
                        public void onShouldForceUpdate() {
                            // When the checker reports a forced update, the calling activity is
                            // finished.
                            mActivity.finish();
                        }
                    });
                    builder.setNewestVersionCode(dataBean.getApkInfo().getVersionCode());
                    // With silent download off, the dialog is shown and the user confirms before
                    // anything downloads.
                    builder.setSilentDownload(false);
                    builder.executeMission(mActivity);

                } else {
                    LogUtil.e("不更新apk");
                }
            }
        }
    };

    /**
     * If the package lookup fails, this returns 0. Then any positive server version code counts as
     * newer.
     */
    public static int getVersionCode(Activity context) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


}

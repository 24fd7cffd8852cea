/*
 * Shows an update prompt on the given activity with update and cancel buttons. Choosing update
 * opens the bean's URL with a view intent, so whichever app handles that URL takes over. Cancel
 * just closes the dialog.
 */
package com.fenvilin.hld.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenvilin.hld.Bean.NewUpDataApkBean;

/**
 * 应用宝更新：提示有新版本，确定后打开 updataApkUrl
 */
public class NewUpdataApkTools {

    private Activity mActivity;

    public NewUpdataApkTools(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void UpDataApk(final NewUpDataApkBean dataBean) {
        new AlertDialog.Builder(mActivity)
                .setTitle("版本更新")
                .setMessage("发现新版本，是否前往更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dataBean is final so the click listener can still read it after
                        // UpDataApk has returned.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataBean.getUpdataApkUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

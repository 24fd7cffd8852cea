/*
 * Subclasses still supply onSuccess; this layer only ties the request's lifetime to an optional
 * dialog.
 */
package com.fenvilin.hld.common.libs.okgo.callback;

import com.fenvilin.hld.common.base.BaseDialog;
import com.lzy.okgo.request.base.Request;

/**
 * 请求开始时显示进度框，结束时关闭（进度框可为空）
 */
public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {

    private BaseDialog dialog;

    /**
     * With no dialog, both hooks do nothing and the request runs without a visible wait.
     */
    public StringCallback() {
    }

    public StringCallback(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

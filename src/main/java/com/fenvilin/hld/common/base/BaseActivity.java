/*
 * Base for screens: on create it stores the context and builds a waiting dialog. It then lets the
 * subclass set its layout before views are bound and init runs.
 */
package com.fenvilin.hld.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected BaseDialog mProDialog;

    protected abstract void loadLayout(Bundle savedInstanceState);//设置布局

    protected abstract void init();//初始化

    protected abstract void setListener();//设置监听

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mProDialog = new BaseDialog(this, this, "请稍等", true, false);
        // Order matters here: ButterKnife binds against the content view, so the layout must be
        // set first, and init may use the bound fields.
        loadLayout(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}

/*
 * Opens a web page passed in the "url" extra. initBaseView hides the bottom price bar of the
 * shared detail layout, shows the passed title, and loads the page with JavaScript on, file access
 * off and caching off. No server request is made, and OnResultData does nothing.
 */
package com.fenvilin.hld.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.basic.MyApplication;
import com.fenvilin.hld.tools.LogUtil;

public class IndexPar4Activity extends BaseDataActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    String id;

    @Override
    protected Class getThisClass() {
        return IndexPar4Activity.class;
    }

    @Override
    protected void initBaseView() {
        // The layout (activity_index_par) is shared with IndexPar1Activity, and its price and
        // commit bar is hidden on this screen.
        linBottom.setVisibility(View.GONE);
        id = getIntent().getExtras().getString("id");
        title.setText(getIntent().getExtras().getString("title"));
        MyApplication.getInstance().addActivity(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LogUtil.e("浏览网址", getIntent().getExtras().getString("url"));

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // All settings are applied before loadUrl, so the first page load already uses them.
        setWebView();
        webview.loadUrl(getIntent().getExtras().getString("url"));
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening them in
        // an external browser.
        webview.setWebViewClient(new WebViewClient());


    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_index_par;
    }

    private void setWebView() {
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
    }

    @Override
    public void OnResultData(String tag, String results) {

    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }
}

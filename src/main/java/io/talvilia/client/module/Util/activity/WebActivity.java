/*
 * Shows a web page in a ProgressWebView. The page address and toolbar title come from the url and
 * title intent extras. Back presses step back through the page history before leaving the screen.
 */
package io.talvilia.client.module.Util.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.util.app.AppManager;
import io.talvilia.client.view.ProgressWebView;

public class WebActivity extends BaseCompatActivity {

    private String url;

    @BindView(R.id.web_view)
    ProgressWebView webView;

    private String title;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        ButterKnife.bind(this);

        AppManager.setStatusBarColor(this, R.color.calendar_bg_color);

       
        // Either extra may be absent; a missing url is null and is logged as the text null.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initWebView();
        initTitle(toolbar, title);
    }

    private void initWebView() {

        Log.e("=====url===========", "" + url);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);

        // JavaScript, app cache and DOM storage are on, and cache mode LOAD_DEFAULT uses the cache
        // by its normal rules.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setDomStorageEnabled(true);  //H5 web存储

        webView.loadUrl(url);

//设置Web视图
        webView.setWebViewClient(new WebViewClient());


        // This client replaces the plain WebViewClient set just above, so WebViewClientImpl
        // handles navigation for this activity.
        webView.setWebViewClient(new WebViewClientImpl(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is history, back goes one page back and consumes the key; otherwise the
        // default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回跳转页面的上级
            return true;
        } else {
            return super.onKeyDown(keyCode, event);// 退出activity
        }
    }

}

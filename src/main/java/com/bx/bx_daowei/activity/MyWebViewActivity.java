/*
 * Displays a web page inside the app. BaseActivity.onCreate calls setRootView, then initData,
 * which sets the title and loads the URL, then initWidget, which wires the return button. Back
 * navigation walks the WebView history before it closes the screen.
 */
package com.bx.bx_daowei.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bx.bx_daowei.R;
import com.bx.bx_daowei.activity.base.BaseActivity;

/**
 * Shows a page (extras "url" and "title"), e.g. the user agreement.
 */
public class MyWebViewActivity extends BaseActivity {
    WebView mWebView;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.tv_title_activity)).setText(getIntent().getStringExtra("title"));
        mWebView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty "url" extra leaves the page blank.
        if (url != null && !"".equals(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        findViewById(R.id.ll_return).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.ll_return) {
            // The return button closes the screen at once, without stepping back through the page
            // history.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // mWebView is assigned in initData during onCreate, so it is already set whenever back can
        // be pressed.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

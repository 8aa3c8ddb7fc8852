package com.torvolin.bodyscan.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.ui.base.BaseActivity;
import com.torvolin.bodyscan.util.intent.RouterConstants;

/**
 * The in-app browser behind the browser route: shows the page named by the url parameter.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Links the page follows open here too, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getData().getQueryParameter(RouterConstants.PARAM.URL));
    }

    @Override
    public void loadData() {

    }
}

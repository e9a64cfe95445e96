/*
 * Builds a back-button top bar through initTopbar, then loads one page in a WebView with
 * JavaScript enabled.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

/** Shows the page of extra "url" under the title of extra "title". */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_web_view);
        initTopbar(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.common_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

package com.draveno.zyxiucb;

import android.os.Bundle;
import android.webkit.WebView;

import com.draveno.zyxiucb.base.BaseActivity;

/**
 * 包月二次确认页面
 */
public class OpenVipH5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Shows one web page: the title extra goes into the title bar and the url extra is loaded into the
 * WebView, both read once when the screen is created.
 */
package com.brabevel.yytiptool.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brabevel.yytiptool.R;
import com.brabevel.yyviewsdklibrary.View.MyTitleView;

/**
 * Shows the page of the url extra under the title extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((MyTitleView) findViewById(R.id.id_title)).setTitle(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.id_webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Shows a web page inside the app: the intent's "title" extra becomes the screen title, or a blank
 * one when it is missing or empty, and its "url" extra is loaded into the layout's WebView with
 * JavaScript turned on.
 */
package com.fenleno.common.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;

/** Shows the web page of the "url" extra, under the "title" extra when one is given. */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_web_view);
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages opened from links loading inside this WebView instead
        // of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

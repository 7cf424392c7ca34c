package com.fenleno.common.browser;

/** Shows an HTML page (an agreement, the points rules) given by the "url" extra. */
public class HtmlActivity extends WebViewActivity {
}

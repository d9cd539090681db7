/*
 * Keeps link navigation inside the fragment's web view: each requested URL is loaded into the same
 * view.
 */
package com.welvitor.jct.goodwine.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {
    final FragementWine3 fragment;

    LinkWebViewClient(FragementWine3 fragementWine3) {
        this.fragment = fragementWine3;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the URL as handled, so the system opens no external browser.
        return true;
    }
}

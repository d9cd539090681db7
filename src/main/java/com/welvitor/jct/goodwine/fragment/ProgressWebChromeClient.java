/*
 * Mirrors a web view's load progress onto FragementWine3's progress overlay.
 */
package com.welvitor.jct.goodwine.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final FragementWine3 fragment;

    ProgressWebChromeClient(FragementWine3 fragementWine3) {
        this.fragment = fragementWine3;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100; any value below 100 keeps the overlay visible, and 100
        // hides it.
        if(newProgress == 100) {
            this.fragment.hideProgress();
        } else {
            this.fragment.showProgress();
        }
    }
}

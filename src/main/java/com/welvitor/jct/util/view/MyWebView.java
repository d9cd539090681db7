/*
 * WebView with JavaScript and zoom turned on that reports loading progress to an optional
 * ProgressViewListener: below 100 it asks for the progress display and at 100 it hides it. The
 * activity-lifecycle methods only forward to pause, resume and release.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvitor.jct.home.ProgressViewListener;

/**
 * 通用网页控件：加载网址或HTML内容，加载进度通知页面显示/隐藏进度
 */
public class MyWebView extends WebView {

	private ProgressViewListener progressViewListener;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// A plain WebViewClient keeps link navigation inside this view instead of handing it to
		// another app.
		setWebViewClient(new WebViewClient());
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress events before a listener is set are dropped.
				if (progressViewListener == null) {
					return;
				}
				if (newProgress == 100) {
					progressViewListener.hideProgress();
				} else {
					progressViewListener.showProgress();
				}
			}
		});
	}

	public void setProgressViewListener(ProgressViewListener listener) {
		this.progressViewListener = listener;
	}

	public void setUrl(String url) {
		loadUrl(url);
	}

	public void setContent(String content) {
		// A null base URL with text/html in UTF-8 renders the given markup directly.
		loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

	public void pause() {
		onPause();
	}

	public void resume() {
		onResume();
	}

	public void release() {
		stopLoading();
		// destroy() leaves the view unusable, so release must be the last call on it.
		destroy();
	}

	public void onActivityPause() {
		pause();
	}

	public void onActivityResume() {
		resume();
	}

	public void onActivityDestroy() {
		release();
	}
}

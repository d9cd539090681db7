/*
 * Fragment that asks the API for a wine link and loads the returned URL in a JavaScript-enabled,
 * zoomable web view. Wine3ResponseHandler loads the URL once it arrives. LinkWebViewClient keeps
 * followed links inside this web view. ProgressWebChromeClient shows or hides the progress overlay
 * as the page loads.
 */
package com.welvitor.jct.goodwine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.WineLinkParameters;

/**
 * Fragment酒文化3
 */
public class FragementWine3 extends Fragment {

	private View rootView;
	/**
	 * Package-visible because Wine3ResponseHandler loads the link into it; it stays null until
	 * onActivityCreated runs.
	 */
	WebView webView = null;

	/** Progress View */
	protected RelativeLayout progressView;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.activity_wine3, viewGroup, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must run first: loadLink and the chrome client both call showProgress and hideProgress,
		// which need progressView.
		initProgressView();
		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LinkWebViewClient(this));

		// Uses cached content whenever it exists, even if expired, and goes to the network only
		// when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setWebChromeClient(new ProgressWebChromeClient(this));

		// Called last so that the web view is fully configured before the handler can load a URL
		// into it.
		loadLink();
	}

	// 加载酒链接
	private void loadLink() {
		showProgress();
		WineLinkParameters queryParameters = new WineLinkParameters();
		// The request needs no fields set; the reply carries the URL to open.
		ApiClient.queryWineLink(getActivity(), queryParameters, new Wine3ResponseHandler(this));
	}

	/**
	 * 初始化Progressview
	 */
	protected void initProgressView() {
		progressView = (RelativeLayout) rootView.findViewById(R.id.progress_view);
		progressView.setVisibility(View.GONE);
		ImageView progressImg = (ImageView) rootView.findViewById(R.id.progress_img);
		progressImg.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation));
	}

	public void showProgress() {
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgress() {
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}
}

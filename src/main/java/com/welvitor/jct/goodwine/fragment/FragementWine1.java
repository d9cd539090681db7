/*
 * Fragment that shows wine-culture content in a web view. Once the activity exists, it prepares a
 * progress overlay and the web view, then queries the wine-culture API with the code "501" and a
 * page size of 8. Wine1ResponseHandler receives the reply and writes the first entry's content
 * into webView. The fragment registers itself as the web view's ProgressViewListener, so the
 * overlay can be driven from there as well.
 */
package com.welvitor.jct.goodwine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvitor.jct.R;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.requestobj.WineCultureQueryParameters;
import com.welvitor.jct.util.view.MyWebView;

/**
 * Fragment酒文化1
 */
public class FragementWine1 extends Fragment implements ProgressViewListener {

	private View rootView;
	/**
	 * Only the page size is set here; the page index keeps whatever PagingInfo starts with.
	 */
	private PagingInfo pagingInfo;
	/**
	 * Package-visible because Wine1ResponseHandler writes the loaded content into it.
	 */
	MyWebView webView;
	
	/** Progress View */
	protected RelativeLayout progressView;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.activity_webview_layout, viewGroup, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化公共接入参数pageIndex、pageSize
		this.pagingInfo = null;
		this.pagingInfo = new PagingInfo();
		this.pagingInfo.setPageSize(8);

		// Order matters: loadWineData calls showProgress, which needs progressView, and its
		// handler writes to webView, which initWebView assigns.
		initProgressView();
		initWebView();
		loadWineData();
	}

	// 初始化WebView
	public void initWebView() {
		// The shared web view layout has its own title bar, hidden here because the activity
		// already shows one.
		rootView.findViewById(R.id.app_title_ll).setVisibility(View.GONE);
		webView = (MyWebView) rootView.findViewById(R.id.myWebview);
		webView.setProgressViewListener(this);
	}

	// 加载酒文化数据
	private void loadWineData() {
		showProgress();
		// Reads the current page index and size from pagingInfo; the index is never advanced in
		// this fragment, so each load asks for the same page.
		WineCultureQueryParameters queryParameters = new WineCultureQueryParameters("501", pagingInfo.getPageIndex(), pagingInfo.getPageSize());
		ApiClient.queryWineCulture(getActivity(), queryParameters, new Wine1ResponseHandler(this));
	}

	/**
	 * 初始化Progressview
	 */
	protected void initProgressView() {
		progressView = (RelativeLayout) rootView.findViewById(R.id.progress_view);
		// The overlay starts hidden, and its spinner animation runs continuously while it is
		// visible.
		progressView.setVisibility(View.GONE);
		ImageView progressImg = (ImageView) rootView.findViewById(R.id.progress_img);
		progressImg.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation));
	}

	/**
	 * Intentionally empty: this screen shows no login prompt.
	 */
	@Override
	public void showLoginPrompt() {
	}

	@Override
	public void showProgress() {
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgress() {
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}

}

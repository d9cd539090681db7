/*
 * Fragment with a pull-to-refresh list of wine entries loaded page by page with the code "502".
 * Each loadData call requests the page held in pagingInfo. Wine2ResponseHandler then updates
 * items, the same list the adapter wraps, refreshes the adapter and advances the page index, so
 * loading more is just another loadData. Tapping an entry in either list opens WebViewActivity
 * with its title and content. A second, hidden key list starts with an empty adapter.
 */
package com.welvitor.jct.goodwine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welvitor.jct.R;
import com.welvitor.jct.goodwine.adapter.Wine2Adapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.requestobj.WineCultureQueryParameters;
import com.welvitor.jct.util.http.resultobj.WineCultureInfo;
import com.welvitor.jct.util.view.PullRefreshListViewEx;
import com.welvitor.jct.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * Fragment酒文化2
 */
public class FragementWine2 extends Fragment implements AdapterView.OnItemClickListener, PullRefreshListViewEx.OnRefreshListener {

	private View rootView;
	/**
	 * Shared with Wine2ResponseHandler, which reads the page index and advances it after each
	 * successful reply.
	 */
	PagingInfo pagingInfo;
	PullRefreshListViewEx listView;
	private ListView keyListView;
	/**
	 * Passed by reference to the adapter, so the handler must change this list in place; replacing
	 * the field would leave the adapter on the old list.
	 */
	ArrayList<WineCultureInfo> items = new ArrayList<WineCultureInfo>();
	Wine2Adapter adapter;
	private Wine2Adapter keyAdapter;
	/** Progress View */
	protected RelativeLayout progressView;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.activity_wine1, viewGroup, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化公共接入参数pageIndex、pageSize
		this.pagingInfo = null;
		this.pagingInfo = new PagingInfo();
		// Eight entries per page; the handler treats page index 1 as a reload and any later page
		// as an append.
		this.pagingInfo.setPageSize(8);

		initProgressView();
		initViews();
		// Runs after initViews because the handler touches listView and adapter when the reply
		// arrives.
		loadData();
	}

	public void initViews() {
		listView = (PullRefreshListViewEx) rootView.findViewById(R.id.wine_listView);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new Wine2Adapter(getActivity(), items);
		listView.setAdapter(adapter);

		keyListView = (ListView) rootView.findViewById(R.id.wine_key_listView);
		keyListView.setOnItemClickListener(this);
		// A null list makes getCount return 0, so the key list stays empty until setItems is
		// called.
		keyAdapter = new Wine2Adapter(getActivity(), null);
		keyListView.setAdapter(keyAdapter);
		keyListView.setVisibility(View.GONE);
	}

	// 加载下一页
	@Override
	public void onLoadMore() {
		// Asks for the next page; the index was already advanced by the previous successful reply.
		loadData();
	}

	/**
	 * Pull-down refresh does nothing here, and the page index is not reset.
	 */
	@Override
	public void onRefresh() {
	}

	// listview点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked entry comes from whichever list raised the event, because both lists share
		// this listener.
		WineCultureInfo info = (WineCultureInfo) parent.getItemAtPosition(position);
		// 跳转到酒文化H5页
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("title", info.getatcTitle());
		// The full content is passed for the web page, while the row shows only title, price,
		// number and company.
		intent.putExtra("content", info.getatcContent());
		startActivity(intent);
	}

	// 加载酒文化数据
	private void loadData() {
		showProgress();
		// Built fresh on each call so that it carries the current page index.
		WineCultureQueryParameters queryParameters = new WineCultureQueryParameters("502", pagingInfo.getPageIndex(), pagingInfo.getPageSize());
		ApiClient.queryWineCulture(getActivity(), queryParameters, new Wine2ResponseHandler(this));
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

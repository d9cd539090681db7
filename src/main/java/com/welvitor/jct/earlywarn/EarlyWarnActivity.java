/*
 * Shows a paged list of early-warning items fetched from the server. onCreate builds the paging
 * state (page size 10) and an adapter that shares the `warnings` list, wires the pull-refresh list
 * view, shows progress and requests the current page. Pull-down refresh asks for page 1 with
 * `refreshing` set, and load-more asks for the stored page index. EarlyWarnResponseHandler reads
 * and changes `warnings`, `refreshing`, `stopped`, `pagingInfo`, `adapter` and `listView`
 * directly, so these fields are package-visible. `stopped` is set in onStop and cleared in
 * onResume, so responses that arrive while the screen is stopped leave the UI alone.
 */
package com.welvitor.jct.earlywarn;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.earlywarn.adapter.EarlyWarnAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.EarlyWarnRequestParameters;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.resultobj.EarlyWarn;
import com.welvitor.jct.util.view.PullRefreshListViewEx;

import java.util.ArrayList;

public class EarlyWarnActivity extends BaseActivity implements PullRefreshListViewEx.OnRefreshListener{

	PullRefreshListViewEx listView;
	EarlyWarnAdapter adapter;
	PagingInfo pagingInfo;
	
	/**
	 * The adapter gets this same list instance, so the handler's edits reach the rows once it
	 * calls setWarnings.
	 */
	ArrayList<EarlyWarn> warnings = new ArrayList<EarlyWarn>();
	boolean stopped = false;
	/**
	 * Tells the response handler whether to merge new items at the top (true) or to append a page
	 * (false).
	 */
	boolean refreshing = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_info);
		initProgressView();
		// Must run before initViews, which hands the adapter created here to the list view.
		initPaging();
		initViews();
		showProgress();
		// The first request uses PagingInfo's starting index; the response handler advances it
		// with addPageIndex.
		loadPage(pagingInfo.getPageIndex());
	}
	
	private void initPaging() {
		pagingInfo = new PagingInfo();
		pagingInfo.setPageSize(10);
		adapter = new EarlyWarnAdapter(this, warnings);
	}

	public void initParams() {
		
	}

	public void initViews() {
		listView = (PullRefreshListViewEx)findViewById(R.id.trafic_info_list);
		listView.setPullDownRefreshFlag(true);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);
		listView.setSelector(new ColorDrawable( 0 ) ); 
		findViewById(R.id.app_left_textview).setOnClickListener(new EarlyWarnBackListener(this));
		((TextView)findViewById(R.id.app_title_textview)).setText(getString(R.string.function_earlywarn));
	}

	@Override
	public void initView(View view) {
		
	}

	@Override
	public void initData() {
		
	}

	public void setListeners() {
		
	}

	public void doBusiness() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
	}
	
	private void loadPage(int pageIndex) {
    	ApiClient.queryEarlyWarn(new EarlyWarnRequestParameters(String.valueOf(pageIndex), String.valueOf(pagingInfo.getPageSize())),new EarlyWarnResponseHandler(this));
	}

	@Override
	public void onStop() {
		stopped = true;
		super.onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		pagingInfo = null;
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		// Clearing the flag makes the handler append this page instead of merging it at the top.
		refreshing = false;
		loadPage(pagingInfo.getPageIndex());
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		// Refresh always asks for page 1 and leaves pagingInfo untouched, so the next load-more
		// continues from the stored index.
		loadPage(1);
	}
}

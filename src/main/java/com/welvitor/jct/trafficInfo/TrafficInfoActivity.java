/*
 * Lists traffic notices in a pull-to-refresh list, fetched 10 at a time through
 * ApiClient.queryTrafficInfo. Each response goes to a TrafficInfoPageHandler, which writes into
 * the package-visible fields infos, adapter, listView, pagingInfo, loadingMore and stopped.
 * onCreate builds the paging state and adapter, attaches them in the title bar setup, then
 * requests the current page. onRefresh requests page 1 with loadingMore set, and onLoadMore
 * requests the current page index with it cleared. Tapping an entry that has content opens it in
 * WebViewActivity.
 */
package com.welvitor.jct.trafficInfo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.roadReport.ImageAndAudioManager;
import com.welvitor.jct.trafficInfo.adapter.TrafficInfoAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.requestobj.TrafficInfoRequestParameters;
import com.welvitor.jct.util.http.resultobj.TrafficInfoInfo;
import com.welvitor.jct.util.view.PullRefreshListViewEx;
import com.welvitor.jct.webview.WebViewActivity;

import java.util.ArrayList;

public class TrafficInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullRefreshListViewEx.OnRefreshListener {
	PagingInfo pagingInfo;
	TrafficInfoAdapter adapter;
	PullRefreshListViewEx listView;
	ArrayList<TrafficInfoInfo> infos = new ArrayList<TrafficInfoInfo>();
	
	/**
	 * The handler reads this flag so that responses arriving after onStop leave the UI alone;
	 * onResume clears it again.
	 */
	boolean stopped = false;
	/**
	 * When true, the handler merges new entries at the top of the list instead of paging forward.
	 */
	boolean loadingMore = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_info);
        initProgressView();
        // This must run before initTitleBar, which attaches the adapter created here; the other
        // order would attach a null adapter.
        initPaging();
        initTitleBar();
        showProgress();
        requestPage(pagingInfo.getPageIndex());
    }
    
    private void initPaging() {
    	pagingInfo = new PagingInfo();
    	pagingInfo.setPageSize(10);
    	
    	adapter = new TrafficInfoAdapter(this, infos);
    }
    
	public void initTitleBar() {
		listView = (PullRefreshListViewEx)findViewById(R.id.trafic_info_list);
		listView.setPullDownRefreshFlag(true);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);
		listView.setSelector(new ColorDrawable(0));
		listView.setOnItemClickListener(this);
		
		findViewById(R.id.app_left_textview).setOnClickListener(new TrafficInfoBackListener(this));
		((TextView)findViewById(R.id.app_title_textview)).setText(getString(R.string.function_traffic_info));
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		stopped = false;
	}
	
	private void requestPage(int pageNo) {
		// The page number and the page size are both sent as strings, for example "1" and "10".
		ApiClient.queryTrafficInfo(new TrafficInfoRequestParameters(String.valueOf(pageNo), String.valueOf(pagingInfo.getPageSize())), new TrafficInfoPageHandler(this));
	}
	
	@Override
    public void onStop(){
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
		// The list is emptied, and the image and audio manager's bitmaps and player are released
		// before the activity is destroyed.
		infos.clear();
		ImageAndAudioManager.getInstance(this).clearOriginalBitmaps();
		ImageAndAudioManager.getInstance(this).releasePlayer();
		
		super.onDestroy();
	}
	
	@Override
	public void onLoadMore() {
		loadingMore = false;
		requestPage(pagingInfo.getPageIndex());
	}
	
	@Override
	public void onRefresh() {
		loadingMore = true;
		requestPage(1);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView(View root) {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void loadData() {
		
	}

	public void releaseResources() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		
		// The cast assumes every row is a TrafficInfoInfo; tapping an entry with null content does
		// nothing.
		TrafficInfoInfo trafficInfo = (TrafficInfoInfo)item;
		if (trafficInfo.getatcContent() != null) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("content", trafficInfo.getatcContent());
			startActivity(intent);
		}
	}
}

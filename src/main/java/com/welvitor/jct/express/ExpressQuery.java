/*
 * Two-tab express screen: tab 0 is a web page and tab 1 searches service points. Selecting tab 1
 * resets the paging and loads the full list into a pull-refresh list through
 * ExpressListResponseHandler, and load-more fetches the next pages. Typing in the search field
 * swaps in a separate keyword list, filled by ExpressKeywordResponseHandler. The map button opens
 * ExpressMapActivity with the visible list's points, and tapping a row with positive coordinates
 * opens the map for that one point. The handlers read `stopped`, `services`, both adapters,
 * `mapButton` and `pagingInfo` directly.
 */
package com.welvitor.jct.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.express.adapter.ExpressServiceAdapter;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.ExpressServicesRequestParameters;
import com.welvitor.jct.util.http.requestobj.PagingInfo;
import com.welvitor.jct.util.http.resultobj.ExpressServicesInfo;
import com.welvitor.jct.util.view.EditTextBlueWithDel;
import com.welvitor.jct.util.view.MyWebView;
import com.welvitor.jct.util.view.OnPageChangedListener;
import com.welvitor.jct.util.view.OnTextChangedListener;
import com.welvitor.jct.util.view.PullRefreshListViewEx;
import com.welvitor.jct.util.view.ViewPagerFrameworkViewEx;

import java.util.ArrayList;

public class ExpressQuery extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ProgressViewListener,
		PullRefreshListViewEx.OnRefreshListener, OnPageChangedListener,
		OnTextChangedListener {

	/**
	 * serviceAdapter shares `services`; keyServiceAdapter starts with no list and gets each
	 * keyword result in turn.
	 */
	ExpressServiceAdapter serviceAdapter, keyServiceAdapter;
	PullRefreshListViewEx serviceListView;
	TextView mapButton;
	PagingInfo pagingInfo;
	private Context context4 = null;
	private ListView keyServiceListView;
	private MyWebView webView = null;
	private EditTextBlueWithDel searchEdit;
	private ArrayList<View> pages = new ArrayList<View>();
	/**
	 * Set in onStop and cleared in onResume; both response handlers skip all UI work while it is
	 * true.
	 */
	boolean stopped = false;
	ArrayList<ExpressServicesInfo> services = new ArrayList<ExpressServicesInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.road_report_layout);
		context4 = this;
		initProgressView();
		// pagingInfo must exist before initViews wires the pager, since selecting tab 1 reads it.
		initData();
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		// The web view has its own resume, pause and destroy hooks, which are forwarded from the
		// activity.
		webView.onActivityResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onActivityPause();
	}

	@Override
	public void onStop() {
		stopped = true;
		super.onStop();
	}

	public void initParams() {

	}

	public void initViews() {
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.app_title_textview))
				.setText(getString(R.string.function_express_name));
		mapButton = (TextView) findViewById(R.id.app_right_textview);
		mapButton.setText(getString(R.string.map));
		mapButton.setOnClickListener(this);
		ViewPagerFrameworkViewEx viewPagerFrameworkViewEx = (ViewPagerFrameworkViewEx) findViewById(R.id.view_pager_viewex);
		// The pager views and `pages` are cleared so the tabs are built from scratch.
		viewPagerFrameworkViewEx.clearViews();
		viewPagerFrameworkViewEx.setPageChangedListener(this);
		pages.clear();
		webView = new MyWebView(this, null);
		webView.setProgressViewListener(this);
		webView.setUrl("http://m.kuaidi100.com/index_all.html?");
		pages.add(webView);

		View serviceView = LayoutInflater.from(this).inflate(
				R.layout.express_service_layout, null);
		searchEdit = (EditTextBlueWithDel)serviceView
				.findViewById(R.id.express_service_edit);
		searchEdit.setHint(getString(R.string.please_input_expess_name));
		searchEdit.setOnTextChangedListener(this);
		serviceListView = (PullRefreshListViewEx) serviceView
				.findViewById(R.id.express_service_listview);
		serviceListView.setonRefreshListener(this);
		serviceListView.setOnItemClickListener(this);
		serviceAdapter = new ExpressServiceAdapter(this, services);
		serviceListView.setAdapter(serviceAdapter);
		keyServiceListView = (ListView)serviceView
				.findViewById(R.id.express_key_service_listview);
		// The keyword list is a plain ListView, without paging or pull-refresh.
		keyServiceAdapter = new ExpressServiceAdapter(this, null);
		keyServiceListView.setAdapter(keyServiceAdapter);
		keyServiceListView.setOnItemClickListener(this);
		pages.add(serviceView);

		// The tab order matches `pages`: index 0 is the web view and 1 the service view, and
		// onPageSelected relies on this.
		viewPagerFrameworkViewEx.setTabs(pages,
				getString(R.string.express_order_search),
				getString(R.string.services_search), null);
		viewPagerFrameworkViewEx.setPageSelectedByIndex(0);
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initData() {
		pagingInfo = new PagingInfo();
		pagingInfo.setPageSize(15);
	}

	public void setListeners() {

	}

	public void doBusiness() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pagingInfo = null;
		webView.onActivityDestroy();
	}

	@Override
	public void onPageSelected(int position) {
		// Each time tab 1 is selected, the page index is reset with clearPageIndex, the full list
		// is shown and the first page is requested again.
		if (position == 1) {
			pagingInfo.clearPageIndex();
			keyServiceListView.setVisibility(View.GONE);
			serviceListView.setVisibility(View.VISIBLE);
			loadServices(String.valueOf(pagingInfo.getPageIndex()), String.valueOf(pagingInfo.getPageSize()),
    				null);
		} else {
			// Leaving for the web tab hides the map button.
			mapButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_left_textview:
			finish();
			break;
		case R.id.app_right_textview:
			Intent intent = new Intent(ExpressQuery.this,
					ExpressMapActivity.class);
			// isShown picks the visible list; if neither is shown, the intent has no extras and
			// the map opens without markers.
			if (serviceListView.isShown()) {
				intent.putExtra("express_list", serviceAdapter.getServices());
			} else if (keyServiceListView.isShown()) {
				intent.putExtra("express_list",
						keyServiceAdapter.getServices());
			}
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Requests the stored page index; ExpressListResponseHandler advances it on success.
		loadServices(String.valueOf(pagingInfo.getPageIndex()), String.valueOf(pagingInfo.getPageSize()),
				null);
	}

	/**
	 * Pull-down refresh does nothing on this screen.
	 */
	@Override
	public void onRefresh() {
		
	}
	
	private void loadKeywordServices(String keyword) {
		showProgress();
		// Keyword searches pass null page index and size, so they are not paged.
		ApiClient.queryExpressServices(new ExpressServicesRequestParameters(null, null, keyword),new ExpressKeywordResponseHandler(this));
	}
	
	private void loadServices(String pageIndex, String pageSize, String keyword) {
		showProgress();
		ApiClient.queryExpressServices(new ExpressServicesRequestParameters(pageIndex, pageSize, keyword),
				new ExpressListResponseHandler(this));
	}
	
	public void onProgressFinished() {
		
	}
	
	@Override
	public void onTextChanged(EditTextBlueWithDel view, int start, int count) {
		// An empty field gives a null keyword, which switches back to the full list without a
		// request; each non-empty change sends a new keyword request.
		String keyword = view.isEmpty() ? null : view.getEditTextString();
		if (keyword == null) {
			keyServiceListView.setVisibility(View.GONE);
			serviceListView.setVisibility(View.VISIBLE);
		} else if (keyword != null && keyword.length() > 0) {
			keyServiceListView.setVisibility(View.VISIBLE);
			serviceListView.setVisibility(View.GONE);
			loadKeywordServices(keyword);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ExpressServicesInfo info = (ExpressServicesInfo)parent.getItemAtPosition(position);
		// Both coordinates must be present, non-empty and greater than 0; for example a latitude
		// of "0" shows the not-found toast instead of opening the map.
		if (info.getgeoLat() != null && info.getgeoLon() != null
				&& !"".equals(info.getgeoLat())
				&& !"".equals(info.getgeoLon())
				&& Double.valueOf(info.getgeoLat()) > 0
				&& Double.valueOf(info.getgeoLon()) > 0) {
			Intent intent = new Intent(this, ExpressMapActivity.class);
			intent.putExtra("express_item", info);
			startActivity(intent);
		}else{
			Toast.makeText(this, R.string.services_point_map_not_fond , Toast.LENGTH_LONG).show();
		}
	}
}

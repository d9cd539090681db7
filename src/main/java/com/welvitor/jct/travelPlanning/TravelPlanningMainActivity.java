/*
 * Hosts the travel planning screen with a self-driving tab and a public transit tab, each backed
 * by a fragment. onCreate builds the title bar and both tabs, then registers a location handler
 * with MapManager and starts locating; the handler fills currentLatLng, exposed through
 * getStartPoint. Tab changes go through TabChangeListener, which opens a transaction in
 * fragmentTransaction and calls showSelfFragment or showPublicFragment before committing. As
 * PublicTrafficHost it also receives delete clicks from the history adapters and forwards them to
 * the matching fragment.
 */
package com.welvitor.jct.travelPlanning;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.TabViewFactory;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.travelPlanning.publicTraffic.PublicTrafficFragment;
import com.welvitor.jct.travelPlanning.publicTraffic.PublicTrafficHost;
import com.welvitor.jct.travelPlanning.publicTraffic.SelfDrivingFragment;
import com.welvitor.jct.util.entity.NamedPoint;
import com.welvitor.jct.util.entity.RouteEndpoints;

public class TravelPlanningMainActivity extends BaseActivity implements
		View.OnClickListener, ProgressViewListener, PublicTrafficHost {

	private String logTag = "TravelPlanningMainActivity";

	/**
	 * Last valid fix written by TravelPlanningLocationHandler; null until the first one arrives.
	 */
	LatLng currentLatLng;
	/**
	 * Set only through onCityChanged.
	 */
	private String cityName;

	/* Show Mode Buttons */
	private TabHost tabHost;
	private TabHost.OnTabChangeListener tabChangeListener;

	private FrameLayout selfTabIndicator;
	private FrameLayout publicTabIndicator;

	/**
	 * Opened and committed by TabChangeListener on each tab change; the show methods only add
	 * steps to it.
	 */
	FragmentTransaction fragmentTransaction;
	/**
	 * Refreshed by TabChangeListener from the fragment manager by tag; null until that fragment
	 * has been added.
	 */
	SelfDrivingFragment selfFragment;
	PublicTrafficFragment publicFragment;

	/**
	 * Created with the activity so it exists before onCreate hands it to MapManager.
	 */
	private Handler locationHandler = new TravelPlanningLocationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tab_layout);
		initListeners();
		initViews();

		initProgressView();

		// The handler is registered before locating starts so the first result has somewhere to
		// go.
		MapManager.setHandler(locationHandler);
		MapManager.startLocation();// 开启定位
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		 // Locating stops once the screen is no longer visible; in this class it is only started
		 // in onCreate.
		 MapManager.stopLocation();
		super.onStop();
	}

	@Override
	public LatLng getStartPoint() {
		return currentLatLng != null ? currentLatLng : null;
	}

	@Override
	public String getCity() {
		// An empty city name is reported as null, the same as no name.
		return cityName != null && cityName.length() != 0 ? cityName : null;
	}

	@Override
	public void onCityChanged(String city) {
		cityName = city;
	}

	public void onRouteCleared() {

	}

	public void initViews() {
		TextView leftTb = (TextView) findViewById(R.id.app_left_textview);
		leftTb.setOnClickListener(this);

		TextView titleTv = (TextView) findViewById(R.id.app_title_textview);
		titleTv.setText(getString(R.string.function_travelPlanning));

		TextView rightTv = (TextView) findViewById(R.id.app_right_textview);
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText(getString(R.string.query));
		rightTv.setOnClickListener(this);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		/* 取得主界面上的两个选项卡标题 */
		TabWidget tabWidget = ((TabWidget) ((LinearLayout) tabHost
				.getChildAt(0)).getChildAt(2));
		// Indicators are inflated against the tab widget for layout params but not attached; the
		// widget is taken as the third child of the tab host's first child, so the layout must
		// keep that order.
		selfTabIndicator = (FrameLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tabWidget, false);
		// The indicator layout holds a RelativeLayout whose first child is the icon and second the
		// label.
		RelativeLayout tempLayout = (RelativeLayout) selfTabIndicator
				.getChildAt(0);
		TextView tempStr = (TextView) tempLayout.getChildAt(1);
		((ImageView) tempLayout.getChildAt(0))
				.setBackgroundResource(R.drawable.btn_self_travel);
		tempStr.setText(R.string.SelfDrivingTravel);

		publicTabIndicator = (FrameLayout) LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, tabWidget, false);
		tempLayout = (RelativeLayout) publicTabIndicator.getChildAt(0);
		tempStr = (TextView) tempLayout.getChildAt(1);
		((ImageView) tempLayout.getChildAt(0))
				.setBackgroundResource(R.drawable.btn_public_travel);
		tempStr.setText(R.string.publicRransit);

		// setup must run before any tab is added.
		tabHost.setup();
		tabHost.setCurrentTab(0);

		// The listener goes in before the tabs are added and tab 0 selected, because it is what
		// adds or re-attaches the fragments.
		tabHost.setOnTabChangedListener(tabChangeListener);
		initTabs();
		tabHost.setCurrentTab(0);
	}

	public void initTabs() {
		// Tags "self" and "public" must match what TabChangeListener and onClick test; adding self
		// first makes it tab 0 and public tab 1.
		TabHost.TabSpec selfTab = tabHost.newTabSpec("self");
		selfTab.setIndicator(selfTabIndicator);
		// Tab content comes from TabViewFactory; the fragments are placed separately in
		// fragment_tab_realcontent.
		selfTab.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(selfTab);

		TabHost.TabSpec publicTab = tabHost.newTabSpec("public");
		publicTab.setIndicator(publicTabIndicator);
		publicTab.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(publicTab);
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		// Must run before initViews, which registers this listener on the tab host.
		tabChangeListener = new TabChangeListener(this);
	}

	public void showSelfFragment() {
		// Only valid while TabChangeListener's transaction is open; a new fragment is added under
		// tag "self" so later lookups by tag find it.
		if (selfFragment == null) { // 如果不存在就加入事务
			fragmentTransaction.add(
					R.id.fragment_tab_realcontent, new SelfDrivingFragment(),
					"self");
		} else { // 如果存在就显示出来
			fragmentTransaction.attach(selfFragment);
		}
	}

	public void showPublicFragment() { // 显示公车 Fragment

		if (publicFragment == null) {
			fragmentTransaction.add(R.id.fragment_tab_realcontent,
					new PublicTrafficFragment(), "public");
		} else {
			fragmentTransaction.attach(publicFragment);
		}

	}

	public void onLoadFinished() {

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.app_left_textview:
			finish();
			break;
		case R.id.app_right_textview:
			// current running fragment
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Fragments are looked up again here rather than read from the fields, which are only
			// refreshed on tab change.
			PublicTrafficFragment publicFragment = (PublicTrafficFragment) fragmentManager
					.findFragmentByTag("public");
			SelfDrivingFragment selfFragment = (SelfDrivingFragment) fragmentManager
					.findFragmentByTag("self");
			// Index 1 is the public tab and 0 the self tab, per initTabs; nothing runs if the
			// current tab's fragment has not been created yet.
			if (tabHost.getCurrentTab() == 1 && publicFragment != null) {
				publicFragment.validateAndSearch();
			} else if (tabHost.getCurrentTab() == 0 && selfFragment != null) {
				selfFragment.query();
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onStationSelected(RouteEndpoints endpoints) {
		// Called when a delete button in DetailedHistoryAdapter is clicked; the endpoints go to
		// the self-driving fragment's history, or are dropped if that fragment does not exist.
		FragmentManager fragmentManager = getSupportFragmentManager();
		SelfDrivingFragment selfFragment = (SelfDrivingFragment) fragmentManager
				.findFragmentByTag("self");

		// 接收点消息
		if (selfFragment != null) {
			selfFragment.deleteHistory(endpoints);
		}
	}

	@Override
	public void onRouteSelected(NamedPoint item) {
		// Called from SimpleHistoryAdapter's delete button; the item goes to the public transit
		// fragment, or is dropped if it does not exist.
		FragmentManager fragmentManager = getSupportFragmentManager();
		PublicTrafficFragment publicFragment = (PublicTrafficFragment) fragmentManager
				.findFragmentByTag("public");

		// 接收点消息
		if (publicFragment != null) {
			publicFragment.removeCollection(item);
		}
	}

}

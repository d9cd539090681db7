/*
 * Builds a three-tab flight screen for time, trends and bus, using a TabHost whose tab indicators
 * are inflated by hand. onCreate reads optional start and end city extras and sets the layout. It
 * then creates the tab change listener before wiring the views, because initViews passes that
 * listener to the TabHost. showTimeTab, showTrendsTab and showBusTab each change the title and
 * queue a fragment add or attach on the shared fragmentManager transaction, keyed by the same tags
 * the tab specs use.
 */
package com.welvitor.jct.flightQuery;

import android.os.Bundle;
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

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.TabViewFactory;
import com.welvitor.jct.flightQuery.fragment.FlightBusFragment;
import com.welvitor.jct.flightQuery.fragment.FlightTimeFragment;
import com.welvitor.jct.flightQuery.fragment.FlightTrendsFragment;
import com.welvitor.jct.home.ProgressViewListener;

public class FlightQueryActivity extends BaseActivity implements ProgressViewListener{
	private TabHost tabHost;
	private FrameLayout timeIndicator;
	private FrameLayout trendsIndicator;
	private FrameLayout busIndicator;

	FlightTimeFragment timeFragment;
	FlightTrendsFragment trendsFragment;
	FlightBusFragment busFragment;
	FragmentTransaction fragmentManager;
	
	public TextView leftTextView;
	
	public String startCity;
	public String endCity;
	private TextView titleView;
	
	private TabHost.OnTabChangeListener tabChangeListener;
	int selectedTab = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = getIntent().getExtras();
		// Without extras both cities stay null.
		if(b != null){
			startCity = b.getString("startCity");
			endCity = b.getString("endCity");
		}
		
		initLayout();
		// initListeners must run before initViews. In the other order, setOnTabChangedListener
		// would receive null.
		initListeners();
		initViews();
		initProgressView();
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	public void initLayout() {
		setContentView(R.layout.fragment_tab_layout);
		
	}

	public void initViews() {
		titleView = (TextView)findViewById(R.id.app_title_textview);
		titleView.setText(R.string.flightquery_time);
		leftTextView = (TextView)findViewById(R.id.app_left_textview);
		
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Depends on the layout's structure: the TabHost's first child is a LinearLayout whose
		// third child is the TabWidget. The TabWidget is used here only as the parent for
		// inflating indicators.
		LinearLayout tabWidgetWrapper = (LinearLayout)tabHost.getChildAt(0);
		TabWidget tabWidget = (TabWidget)tabWidgetWrapper.getChildAt(2);

		// Each indicator is a FrameLayout whose first child is a RelativeLayout, with the icon at
		// index 0 and the label at index 1. Inflating with attachToRoot false takes layout params
		// from tabWidget without adding the view to it.
		timeIndicator = (FrameLayout)(LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false));
		RelativeLayout timeIndicatorContent = (RelativeLayout) timeIndicator.getChildAt(0);
		TextView t = (TextView) timeIndicatorContent.getChildAt(1);
		ImageView im = (ImageView) timeIndicatorContent.getChildAt(0);
		im.setBackgroundResource(R.drawable.btn_flightquery_time);
		t.setText(R.string.flightquery_time);

		trendsIndicator = (FrameLayout)(LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false));
		RelativeLayout trendsIndicatorContent = (RelativeLayout) trendsIndicator.getChildAt(0);
		TextView t2 = (TextView) trendsIndicatorContent.getChildAt(1);
		ImageView im2 = (ImageView) trendsIndicatorContent.getChildAt(0);
		im2.setBackgroundResource(R.drawable.btn_flightquery_trends);
		// The trends tab label uses the function_flight string, while showTrendsTab sets the title
		// from flightquery_trends.
		t2.setText(R.string.function_flight);

		busIndicator = (FrameLayout)(LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false));
		RelativeLayout busIndicatorContent = (RelativeLayout) busIndicator.getChildAt(0);
		TextView t3 = (TextView) busIndicatorContent.getChildAt(1);
		ImageView im3 = (ImageView) busIndicatorContent.getChildAt(0);
		im3.setBackgroundResource(R.drawable.btn_flightquery_bus);
		t3.setText(R.string.flightquery_bus);		

		// setup() must come before addTab for a TabHost found with findViewById. The current tab
		// is set again after addTabs so that tab 0 is selected once tabs exist.
		tabHost.setup();
		tabHost.setCurrentTab(0);
		
		tabHost.setOnTabChangedListener(tabChangeListener);

		addTabs();
		tabHost.setCurrentTab(0);
		
		leftTextView.setOnClickListener(new FinishOnClickListener(this));
	}

	@Override
	public void initView(View view) {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
		tabChangeListener = new TabChangeListener(this);
	}

	public void initExtras() {
		
	}
	
	public void showTimeTab(){
		titleView.setText(R.string.flightquery_time);
		
		// When the field is null, a new fragment is added under the tag "time"; otherwise the held
		// fragment is attached again. The change is only queued on fragmentManager and is not
		// committed here. The trends and bus methods below follow the same pattern.
		if(timeFragment == null){
			fragmentManager.add(R.id.fragment_tab_realcontent, new FlightTimeFragment(), "time");
		}else{
			fragmentManager.attach(timeFragment);
		}
	}
	
	public void showTrendsTab(){
		titleView.setText(R.string.flightquery_trends);
		
		if(trendsFragment == null){
			fragmentManager.add(R.id.fragment_tab_realcontent, new FlightTrendsFragment(), "trends");
		}else{
			fragmentManager.attach(trendsFragment);
		}
	}
	
	public void showBusTab(){
		titleView.setText(R.string.flightquery_bus);
		
		if(busFragment == null){
			fragmentManager.add(R.id.fragment_tab_realcontent, new FlightBusFragment(), "bus");
		}else{
			fragmentManager.attach(busFragment);
		}
	}
	
	/**
	 * Adds the tabs in a fixed order, so time, trends and bus get indices 0, 1 and 2. Each tab
	 * spec tag matches the fragment tag used by its show method.
	 */
	public void addTabs(){
		TabHost.TabSpec timeTab = tabHost.newTabSpec("time");
		timeTab.setIndicator(timeIndicator);
		timeTab.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(timeTab);

		TabHost.TabSpec trendsTab = tabHost.newTabSpec("trends");
		trendsTab.setIndicator(trendsIndicator);
		trendsTab.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(trendsTab);

		TabHost.TabSpec busTab = tabHost.newTabSpec("bus");
		busTab.setIndicator(busIndicator);
		busTab.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(busTab);	
	}
	
}

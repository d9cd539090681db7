/*
 * Hosts the real-time bus screen as a TabHost with three tabs tagged line, station and transfer.
 * onCreate sets the layout, then creates the tab-change listener, then builds the tabs, so the
 * listener exists by the time initViews registers it. Each tab gets an indicator inflated from
 * tab_indicator and content from a TabViewFactory; what a tab change does is left to
 * BusQueryTabChangeListener. The show*Fragment methods add or reveal a fragment in
 * fragment_tab_realcontent through the fragmentTransaction field, which must already hold a begun
 * transaction; they do not commit it.
 */
package com.welvitor.jct.bus;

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
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.ActivityInitializer;

/**
 * 实时公交主页
 */
public class BusQuery extends BaseActivity implements ProgressViewListener,ActivityInitializer{
	/** TABHOST */
    private TabHost tabHost;
    /** TABWIDGET */
	private TabWidget tabWidget;
	/** 中转 */
	TransferQueryFragment transferFragment;
	/** 车次 */
	BusLineQueryFragment lineFragment;
	/** 站点 */
	BusStationNearbyFragment stationFragment;
	private FrameLayout transferIndicator;
	private FrameLayout lineIndicator;
	private FrameLayout stationIndicator;
	private TabHost.OnTabChangeListener tabChangeListener;
	FragmentTransaction fragmentTransaction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupLayout();
		// Must run before initViews, because setOnTabChangedListener there takes tabChangeListener
		// as it is at that moment, and the field would be null if this ran later.
		initListeners();
		
		initViews();
		
		initProgressView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	public void setupLayout() {
		setContentView(R.layout.fragment_tab_layout_with_no_top);
	}
	
	public void initViews() {

	    tabHost = (TabHost) findViewById(android.R.id.tabhost);
	    tabWidget =  (TabWidget) findViewById(android.R.id.tabs);
	    //create the tab indicator
	    TabWidget testWidget = (TabWidget) ((LinearLayout)tabHost.getChildAt(0)).getChildAt(1);
	    //indicator 1
	    transferIndicator = (FrameLayout) LayoutInflater.from(this)
	    		.inflate(R.layout.tab_indicator, testWidget, false);
	    // The indicators are inflated against the TabWidget reached as child 1 of the TabHost's
	    // first child, a LinearLayout. In tab_indicator the RelativeLayout's child 0 is the icon
	    // and child 1 is the label, and all three indicator blocks depend on that order.
	    RelativeLayout indicateParent = (RelativeLayout) transferIndicator.getChildAt(0);
	    TextView textView = (TextView) indicateParent.getChildAt(1);
	    ImageView imageView = (ImageView)indicateParent.getChildAt(0);
	    imageView.setBackgroundResource(R.drawable.btn_busquery_line);
	    textView.setText(R.string.busquery_line);
	    
	    //indicator 2
	    lineIndicator = (FrameLayout) LayoutInflater.from(this)
	    		.inflate(R.layout.tab_indicator, testWidget, false);
	    indicateParent = (RelativeLayout) lineIndicator.getChildAt(0);
	    textView = (TextView) indicateParent.getChildAt(1);
	    imageView = (ImageView)indicateParent.getChildAt(0);
	    imageView.setBackgroundResource(R.drawable.btn_busquery_station);
	    textView.setText(R.string.busquery_station);
	    
	    // indicator 3
	    stationIndicator = (FrameLayout) LayoutInflater.from(this)
	    		.inflate(R.layout.tab_indicator, testWidget, false);
	    indicateParent = (RelativeLayout)stationIndicator.getChildAt(0);
	    textView = (TextView)indicateParent.getChildAt(1);
	    imageView = (ImageView)indicateParent.getChildAt(0);
	    imageView.setBackgroundResource(R.drawable.btn_busquery_transfer);
	    textView.setText(R.string.busquery_transfer);
	    
	    // setup must run before any tab is added, because this TabHost is looked up from a plain
	    // layout.
	    tabHost.setup();
	    tabHost.setCurrentTab(0);
	    tabHost.setOnTabChangedListener(tabChangeListener);
	    
	    setupTabs();
	    // Select tab 0 again now that the tabs exist, since the earlier call ran before any tab
	    // had been added.
	    tabHost.setCurrentTab(0);
	}
	
	public void afterInitViews() {
	}
	
	@Override
	public void initListeners() {
		tabChangeListener = new BusQueryTabChangeListener(this);
	}
	
	public void afterInitListeners() {
	}
	
	/**
	 * Adds a new TransferQueryFragment tagged transfer when the field is null, and otherwise shows
	 * the fragment already held; the line and station methods follow the same pattern.
	 */
	public void showTransferFragment(){
		if (transferFragment == null) {
			fragmentTransaction.add(R.id.fragment_tab_realcontent, new TransferQueryFragment(),
					"transfer");
		} else {
			fragmentTransaction.show(transferFragment);
		}
	}

	public void showLineFragment(){
		if (lineFragment == null) {
			fragmentTransaction.add(R.id.fragment_tab_realcontent, new BusLineQueryFragment(),
					"line");
		} else {
			fragmentTransaction.show(lineFragment);
		}
	}

	public void showStationFragment(){
		if (stationFragment == null) {
			fragmentTransaction.add(R.id.fragment_tab_realcontent, new BusStationNearbyFragment(),
					"station");
		} else {
			fragmentTransaction.show(stationFragment);
		}
	}
	
    public void setupTabs() {
        TabHost.TabSpec spec;
        spec = tabHost.newTabSpec("line");
        // The tag line gets transferIndicator, which carries the line icon and label set in
        // initViews. The station and transfer tags pair the same way with lineIndicator and
        // stationIndicator.
        spec.setIndicator(transferIndicator);
        spec.setContent(new TabViewFactory(getBaseContext()));
        tabHost.addTab(spec);
        
        spec = tabHost.newTabSpec("station");
        spec.setIndicator(lineIndicator);
        spec.setContent(new TabViewFactory(getBaseContext()));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("transfer");
        spec.setIndicator(stationIndicator);
        spec.setContent(new TabViewFactory(getBaseContext()));
        tabHost.addTab(spec);
    }

	@Override
	public void initView(View view) {
	}
}

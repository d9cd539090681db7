/*
 * Hosts the point, road and bus station tabs in a TabHost and places each tab's fragment in one
 * shared content container. setupViews builds the tabs and installs TabChangeListener. On every
 * change that listener looks the fragments up by tag, opens fragmentTransaction, detaches them
 * all, calls one of the show methods and commits. The activity also acts as ProgressViewListener
 * for the fragments' requests. An optional "tab" intent extra picks the starting tab.
 */
package com.welvitor.jct.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.TabViewFactory;
import com.welvitor.jct.home.ProgressViewListener;

public class MyCollectionActivity extends BaseActivity implements ProgressViewListener{
	
	/**
	 * Refilled by TabChangeListener from the fragment manager on each change; null until a
	 * fragment with the matching tag has been added.
	 */
	CollectionPointFragment pointFragment;
	CollectionRoadFragment pathFragment;
	CollectionBusStationFragment busStationFragment;

    private TabHost tabHost;
    /**
     * Opened by TabChangeListener; the show methods queue their add or attach on it, so they may
     * run only between beginTransaction and commit.
     */
    FragmentTransaction fragmentTransaction;


	  /**
	   * 1-based index of the current tab (1 point, 2 road, 3 bus station) as TabChangeListener
	   * records it; 0 means no tab recorded yet.
	   */
	  int selectedTab=0;
	  
	  private boolean tabFromIntent=false;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set root layout
		setContentView(R.layout.activity_my_collection);
		// setupViews must run before the tab lookup below, because it assigns tabHost.
		setupViews();
		initProgressView();
		Intent intent = getIntent();
		// The extra is 1-based like selectedTab, hence the -1 below: tab=2 selects index 1, the
		// road tab. Without the extra selectedTab stays 0 and the call receives -1.
		int indexTab=intent.getIntExtra("tab", -1);
		if(indexTab!=-1)
		{
			selectedTab=indexTab;
			setTabFromIntent(true);
		}
		tabHost.setCurrentTab(selectedTab-1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}


	/**
	 * Adds a new point fragment under the tag TabChangeListener looks up, or re-attaches the one
	 * already found.
	 */
	final void showPointTab() {
		
		if (pointFragment == null) {
			fragmentTransaction.add(R.id.my_collection_realcontent, new CollectionPointFragment(), "tabPoint");
		} else {
			fragmentTransaction.attach(pointFragment);
		}
	}
	
	final void showPathTab() {
		if (pathFragment == null) {
			fragmentTransaction.add(R.id.my_collection_realcontent, new CollectionRoadFragment(), "tabPath");
		} else {
			fragmentTransaction.attach(pathFragment);
		}

	}
	 final void showBusStationTab() {
		if (busStationFragment == null) {
			fragmentTransaction.add(R.id.my_collection_realcontent, new CollectionBusStationFragment(), "tabBusStation");
		} else {
			fragmentTransaction.attach(busStationFragment);
		}
	}

	



	public void setupViews() {
        TextView tv_title=(TextView)findViewById(R.id.app_title_textview);
        tv_title.setText(R.string.left_list_item4);
        // init tab host
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // Each indicator is its own inflated label view with a distinct background; the visible
        // content comes from the fragments the show methods place in my_collection_realcontent.
        View tab1=LayoutInflater.from(this).inflate(R.layout.activity_my_collection_tabmini, null);
        TextView tv1=(TextView)tab1.findViewById(R.id.my_collection_tab_label);
        tv1.setText(getResources().getString(R.string.site));
        tv1.setBackgroundResource(R.drawable.textview_page1_bg);
        View tab2=LayoutInflater.from(this).inflate(R.layout.activity_my_collection_tabmini, null);
        TextView tv2=(TextView)tab2.findViewById(R.id.my_collection_tab_label);
        tv2.setText(getResources().getString(R.string.path));
        tv2.setBackgroundResource(R.drawable.textview_page2_bg);
        View tab3=LayoutInflater.from(this).inflate(R.layout.activity_my_collection_tabmini, null);
        TextView tv3=(TextView)tab3.findViewById(R.id.my_collection_tab_label);
        tv3.setText(getResources().getString(R.string.bus_station));
        tv3.setBackgroundResource(R.drawable.textview_page3_bg);
        tabHost.setup();
        // The spec tags below equal the fragment tags used by the show methods, which is how
        // TabChangeListener maps a tab id to its fragment.
        tabHost.setOnTabChangedListener(new TabChangeListener( this ));
            // setup tab spec for tabs
            tabHost.addTab(tabHost.newTabSpec("tabPoint")
                            .setIndicator(tab1)
                            .setContent(new TabViewFactory(this.getBaseContext()))
            );
            tabHost.addTab(tabHost.newTabSpec("tabPath")
                            .setIndicator(tab2)
                            .setContent(new TabViewFactory(this.getBaseContext()))
            );
            tabHost.addTab(tabHost.newTabSpec("tabBusStation")
                            .setIndicator(tab3)
                            .setContent(new TabViewFactory(this.getBaseContext()))
            );
  
            findViewById(R.id.app_left_textview).setOnClickListener( new BackClickListener( this ) );
	}

	@Override
	public void initView(View parentView) {
		
	}

	public void onLoginSuccess() {

	}

	public void onLogout() {

	}

	public void onDataReset() {

	}

	public void onNetworkReady() {

	}

    /**
     * True only when onCreate took the starting tab from the intent's "tab" extra.
     */
    public boolean isTabFromIntent() {
        return tabFromIntent;
    }

    public void setTabFromIntent(boolean tabFromIntent) {
        this.tabFromIntent = tabFromIntent;
    }
}

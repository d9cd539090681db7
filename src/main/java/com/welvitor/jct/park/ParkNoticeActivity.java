/*
 * Shows the static parking notice page. onCreate sets the layout, then initViews wires the title
 * bar so that its left view closes the screen and its title shows the notice title string. The
 * remaining lifecycle and data hooks only call the superclass or do nothing.
 */
package com.welvitor.jct.park;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;

public class ParkNoticeActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_main_notice);
		// Must follow setContentView, because findViewById searches the layout set there.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void initData() {

	}

	public void initViews() {
		View left = findViewById(R.id.app_left_textview);
		left.setOnClickListener(new FinishClickListener(this));

		TextView titleBar = (TextView) findViewById(R.id.app_title_textview);
		titleBar.setText(getString(R.string.title4_1));
	}

	public void refreshData() {

	}

	@Override
	public void loadData() {

	}

	public void updateUi() {

	}

	@Override
	public void initView(View view) {

	}

	
}

/*
 * Hosts the screens of the "more" section one at a time in a single fragment container.
 * MoreFragment is shown first as the root and is not put on the back stack. Fragments call back
 * through PassengerMoreCallback to set the title or to push the start stations or guide fragment
 * onto the back stack. The title-bar back button pops one level, or finishes the activity when
 * only the root is showing.
 */
package com.welvitor.jct.passenger;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.passenger.fragment.GuideFragment;
import com.welvitor.jct.passenger.fragment.MoreFragment;
import com.welvitor.jct.passenger.fragment.StartStationsFragment;

public class PassengerMoreActivity extends BaseActivity implements
		OnClickListener, ProgressViewListener, PassengerMoreCallback {

	// fragments
	private MoreFragment moreFragment;
	private StartStationsFragment stationFragment;
	private GuideFragment guideFragment;

	private TextView titleView;

	/**
	 * This is assigned in initData and then used by onClick and the show methods, so initData must
	 * run before any of them.
	 */
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment_common_layout);

		initProgressView();
		initViews();
		// initData runs after initViews. It sets fragmentManager and adds the root fragment.
		initData();

	}

	@Override
	public void initData() {
		fragmentManager = this.getSupportFragmentManager();
		showMoreFragment();

	}

	private void showMoreFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Fragments are created lazily on first use and reused on later visits.
		if (moreFragment == null) {
			moreFragment = new MoreFragment();
		}

		// The root is not added to the back stack. With only the root showing the count is 0, so
		// back finishes the activity.
		transaction.replace(R.id.sign_in_fragment, moreFragment);

		transaction.commit();
	}

	public void initViews() {

		titleView = ((TextView) findViewById(R.id.app_title_textview));
		titleView.setText(getString(R.string.more));

		findViewById(R.id.app_left_textview).setOnClickListener(this);

	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void initListeners() {
	}

	public void onRefresh() {
	}

	public void release() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_left_textview:
			// Each pushed fragment adds one back stack entry. Back first removes that entry and
			// returns to the previous fragment, then closes the screen once the count reaches 0.
			if (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStackImmediate();

			} else {
				finish();
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void setTitleText(int resId) {
		titleView.setText(resId);
	}

	@Override
	public void showStartStations() {

		FragmentTransaction transaction = fragmentManager
				.beginTransaction();

		if (stationFragment == null) {
			stationFragment = new StartStationsFragment();
		}

		transaction.replace(R.id.sign_in_fragment, stationFragment);

		// The start stations fragment replaces the current one and is recorded on the back stack,
		// so back returns to the previous fragment.
		transaction.addToBackStack("start_stations");

		transaction.commit();

	}

	@Override
	public void showGuideLine() {

		FragmentTransaction transaction = fragmentManager
				.beginTransaction();

		if (guideFragment == null) {
			guideFragment = new GuideFragment();
		}

		// Like the stations screen, the guide screen is pushed onto the back stack so back returns
		// to the previous fragment.
		transaction.replace(R.id.sign_in_fragment, guideFragment);

		transaction.addToBackStack("guid_line");
		transaction.commit();

	}

}

/*
 * Shows the ticket results opened from the search screen. It reads START_CITY, END_CITY and
 * ticket_info from the extras and collects the distinct station names of those tickets.
 * TicketFragment is the root in the fragment container, and FilterFragment is pushed on the back
 * stack under "filter". The right title button toggles between a normal and a filter state, kept
 * as an Integer tag. Confirming the filter pops the filter fragment and asks the list fragment to
 * request tickets with the chosen station and transfer. Fragments share the selection and ticket
 * data through TicketFilterHost.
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
import com.welvitor.jct.passenger.fragment.FilterFragment;
import com.welvitor.jct.passenger.fragment.TicketFragment;
import com.welvitor.jct.util.http.resultobj.PassengerTicketInfo;

import java.util.ArrayList;

public class PassengerTicketActivity extends BaseActivity implements OnClickListener, ProgressViewListener, TicketFilterHost {

	private TicketFragment ticketListFragment;

	private String startCity;
	private String endCity;

	private String selectedStation;
	private String selectedTransfer;

	private TextView rightTextView;
	private TextView titleView;

	private FilterFragment filterFragment;
	private FragmentManager fragmentManager;

	private ArrayList<PassengerTicketInfo> ticketInfos;
	
	/**
	 * These values are only tags stored on rightTextView to tell the two states apart, so they
	 * must differ from each other.
	 */
	private int normalState = 17;
	private int filterState = 34;
	
	/**
	 * Station names in first-seen order, without duplicates, taken from the tickets passed in.
	 */
	private ArrayList<String> stationNames = new ArrayList<String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment_common_layout);
		
		// The launching intent must carry extras, as PassengerTicketResponseHandler supplies them.
		Bundle bundle = getIntent().getExtras();

		this.startCity = bundle.getString("START_CITY");
		this.endCity = bundle.getString("END_CITY");
		this.ticketInfos = (ArrayList<PassengerTicketInfo>) bundle
				.getSerializable("ticket_info");

		// With no ticket list the station names stay empty.
		if(ticketInfos != null) {
			for(PassengerTicketInfo ticketInfo : ticketInfos) {
				if(!stationNames.contains(ticketInfo.getstaName())) {
					stationNames.add(ticketInfo.getstaName());
				}
			}
		}
		
		initProgressView();

		initViews();

		// initData runs after initViews, and it sets fragmentManager before onClick can use it.
		initData();

	}

	@Override
	public void initData() {
		fragmentManager = this.getSupportFragmentManager();
		showTicketList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	public void initViews() {
		
		titleView = (TextView) findViewById(R.id.app_title_textview);
		titleView.setText(startCity + "——" + endCity);

		findViewById(R.id.app_left_textview).setOnClickListener(this);

		rightTextView = (TextView) findViewById(R.id.app_right_textview);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);
		rightTextView.setText(getString(R.string.filter));
		
		// The screen starts in the normal state, so the first tap of the right button opens the
		// filter.
		rightTextView.setTag(normalState);

	}
	
	private void showTicketList() {
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();

		if (ticketListFragment == null) {
			ticketListFragment = new TicketFragment();
		}

		// The list is the root and is not on the back stack, so back from it finishes the
		// activity.
		transaction.replace(R.id.sign_in_fragment, ticketListFragment);
		transaction.commit();

	}
	
	private void showFilterFragment() {
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();

		if (filterFragment == null) {
			filterFragment = new FilterFragment();
		}

		transaction.replace(R.id.sign_in_fragment, filterFragment);
		// The entry is named "filter" so that popFilterFragment can remove it by name.
		transaction.addToBackStack("filter");
		transaction.commit();

	}
	
	private void popFilterFragment() {
		// POP_BACK_STACK_INCLUSIVE also removes the "filter" entry itself, which returns the
		// container to the ticket list.
		this.getSupportFragmentManager().popBackStack("filter", FragmentManager.POP_BACK_STACK_INCLUSIVE);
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
			
			// With the filter open there is one back stack entry, so back pops it. In the normal
			// state the count is 0 and the activity finishes.
			if(fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStackImmediate();
			} else {
				finish();
			}
			
			break;
		case R.id.app_right_textview:
			// The tag is always one of the two state values set in this class, and it is unboxed
			// from Integer here.
			int tag = (Integer) view.getTag();
			if(tag == normalState) {
				
				titleView.setText(getString(R.string.filter));
				rightTextView.setText(getString(R.string.sure));
				rightTextView.setTag(filterState);
				
				showFilterFragment();
				
			} else if(tag == filterState) {
				
				// This restores the title and button set in initViews before returning to the
				// list.
				titleView.setText(startCity + "——" + endCity);
				rightTextView.setText(getString(R.string.filter));
				rightTextView.setTag(normalState);
				
				popFilterFragment();
				
				if(ticketListFragment != null) {
					// Either selection may still be null if the filter fragment never set it.
					ticketListFragment.requestTickets(selectedStation, endCity, selectedTransfer);
				}
				
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Selections are held on the activity rather than in the filter fragment, and are read back
	 * when the filter is confirmed.
	 */
	@Override
	public void setSelectedStation(String stationName) {
		this.selectedStation = stationName;
	}

	@Override
	public void setSelectedTransfer(String transfer) {
		this.selectedTransfer = transfer;
	}

	@Override
	public String getSelectedStation() {
		return selectedStation;
	}
	
	@Override
	public String getSelectedTransfer() {
		return selectedTransfer;
	}

	@Override
	public String getEndCity() {
		return this.endCity;
	}

	@Override
	public void setTicketInfos(ArrayList<PassengerTicketInfo> ticketInfos) {
		this.ticketInfos = ticketInfos;
	}

	@Override
	public ArrayList<PassengerTicketInfo> getTicketInfos() {
		return ticketInfos;
	}

	@Override
	public void resetTitle() {
		titleView.setText(startCity + "——" + endCity);
		rightTextView.setText(getString(R.string.filter));
		rightTextView.setTag(normalState);
	}
	
	@Override
	public ArrayList<String> getStationNames() {
		return stationNames;
	}
	
}

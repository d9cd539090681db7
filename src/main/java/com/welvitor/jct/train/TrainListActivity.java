/*
 * Lists trains between two cities for one date, with a horizontal strip of days for switching
 * dates. buildExtras builds the launch extras, and onCreate reads them back under the same keys.
 * The day strip is built from the pre-sell day count, the current date and the selected date.
 * loadTrains clears the list, shows a searching label and a progress view, and sends the query
 * through ApiClient with a handler that holds this activity. updateCount later pushes the trains
 * field into the ticket adapter. Helpers in this package share the package-private fields
 * selectedDate, trains, ticketAdapter and dateList.
 */
package com.welvitor.jct.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.train.dayinfo.DayInfoAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.TrainTicketRequestParameters;
import com.welvitor.jct.util.http.resultobj.TrainTicketInfo;
import com.welvitor.jct.util.view.HorizontalListView;

import java.util.ArrayList;

public class TrainListActivity extends BaseActivity{
	
	/**
	 * buildExtras and onCreate must both use these key strings for the values to round-trip.
	 */
	public static String EXTRA_START_CITY = "start_city";
	public static String EXTRA_START_CITY_CODE = "start_city_code";
	public static String EXTRA_END_CITY = "end_city";
	public static String EXTRA_END_CITY_CODE = "end_city_code";
	public static String EXTRA_SELECTED_DATE = "selected_date";
	public static String EXTRA_PRE_SELL_DAYS = "pre_sell_days";
	public static String EXTRA_NOW_DATE = "now_date";
	
	
	
	private String startCity;
	private String startCityCode;
	private String endCity;
	private String endCityCode;
	String selectedDate;
	private int preSellDays;
	private String nowDate;
	
	private TextView cityText;
	private TextView countText;
	private ListView listView;
	

	HorizontalListView dateList;
	TrainTicketListAdapter ticketAdapter;
	DayInfoAdapter dateAdapter;
	
	ArrayList<TrainTicketInfo> trains;
	private String TAG = "TrainListActivity";
	
	private Handler scrollHandler = new TrainListScrollHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_list);
		
		Bundle extras = getIntent().getExtras();
		startCity = extras.getString(EXTRA_START_CITY);
		startCityCode =  extras.getString(EXTRA_START_CITY_CODE);
		endCity = extras.getString(EXTRA_END_CITY);
		endCityCode = extras.getString(EXTRA_END_CITY_CODE);
		selectedDate = extras.getString(EXTRA_SELECTED_DATE);
		// getInt yields 0 when the key is absent, which gives a day strip built from zero pre-sell
		// days.
		preSellDays = extras.getInt(EXTRA_PRE_SELL_DAYS);
		nowDate = extras.getString(EXTRA_NOW_DATE);
		// initProgressView runs before initViews because initViews ends in loadTrains, which calls
		// showProgress.
		initProgressView();
		initViews();
		dateList.clearFocus();
		// Posting defers the scroll runnable until the UI thread has finished this setup pass,
		// after the strip has its adapter.
		dateList.post(new TrainListScrollRunnable(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void initViews() {
		cityText = (TextView) findViewById(R.id.train_list_city_text);
		cityText.setText(startCity + "-" + endCity);
		
		countText = (TextView) findViewById(R.id.train_list_count_text);
		// train_total contains a {0} placeholder. replaceAll treats its first argument as a regex,
		// so the braces are escaped.
		countText.setText(getString(R.string.train_total).replaceAll("\\{0\\}", "0"));
		
		listView = (ListView) findViewById(R.id.activity_train_list_listView);
		// trains is still null at this point; the adapter gets the real list later through
		// updateCount.
		ticketAdapter = new TrainTicketListAdapter(this, trains);
		listView.setAdapter(ticketAdapter);
		listView.setOnItemClickListener(new TrainListTicketClickListener(this));
		
		TextView backBtn = (TextView) this.findViewById(R.id.app_left_textview);
		backBtn.setOnClickListener(new TrainListBackClickListener(this));
		
		TextView title = (TextView) this.findViewById(R.id.app_title_textview);
		title.setText(getString(R.string.train_list));
		
		dateList = null;
		dateList = (HorizontalListView) findViewById(R.id.flightquery_content_data_list);
		dateAdapter = null;
		dateAdapter = new DayInfoAdapter(this, preSellDays, nowDate, selectedDate);
		dateList.setAdapter(dateAdapter);
		dateList.setOnItemClickListener(new TrainListDayClickListener(this));
		
		loadTrains();

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	final void loadTrains() {
		// Nulling trains first makes updateCount(true) hand the adapter null, which empties the
		// list while the request runs.
		trains = null;
		updateCount(true);		
		showProgress();
		// Slashes in the date become dashes before sending, so "a/b/c" is sent as "a-b-c".
		// selectedDate must be non-null here.
		ApiClient.queryTrainTicket(new TrainTicketRequestParameters(selectedDate.replace("/", "-"), startCityCode, endCityCode), new TrainTicketResponseHandler(this));
	}
	/**
	 * With loading true the text reads as searching. With loading false, {0} is replaced by the
	 * count, for example "12" for twelve trains or "0" when trains is null. Both paths then
	 * refresh the adapter with the current trains.
	 */
	final void updateCount(boolean loading) {
		if (loading) {
			countText.setText(getString(R.string.train_searching));
		}else {
			int count = trains != null ? trains.size() : 0;
			countText.setText(getString(R.string.train_total).replaceAll("\\{0\\}", new StringBuilder(String.valueOf(count)).toString()));
		}
		ticketAdapter.setTickets(trains);
		ticketAdapter.notifyDataSetChanged();
	}
	/**
	 * Builds the launch bundle under the EXTRA_ keys; onCreate reads each value back one-for-one.
	 */
	public static Bundle buildExtras(
			String startCity,
			String startCityCode,
			String endCity, 
			String endCityCode, 
			String selectedDate, 
			int preSellDays, 
			String nowDate) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_START_CITY, startCity);
		bundle.putString(EXTRA_START_CITY_CODE, startCityCode);
		bundle.putString(EXTRA_END_CITY, endCity);
		bundle.putString(EXTRA_END_CITY_CODE, endCityCode);
		bundle.putString(EXTRA_SELECTED_DATE, selectedDate);
		bundle.putInt(EXTRA_PRE_SELL_DAYS, preSellDays);
		bundle.putString(EXTRA_NOW_DATE, nowDate);
		return bundle;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void loadData() {
	}

	public void refreshViews() {
	}

	@Override
	public void initListeners() {
		
	}


}

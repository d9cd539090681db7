/*
 * Shows the flights between two cities for one day, with a horizontal strip of dates for switching
 * days. onCreate reads the route and date extras, starts the first schedule request and wires the
 * date strip. Every request, whether the first one or one from a date tap, goes through
 * loadSchedule. Its ScheduleQueryCallback then fills countView and flightAdapter. A posted
 * ContentMeasureTask later scrolls the strip to the selected date.
 */
package com.welvitor.jct.flightQuery;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.flightQuery.adapter.FlightInfoAdapter;
import com.welvitor.jct.train.dayinfo.DayInfoAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.FlightQueryScheduleRequestParameters;
import com.welvitor.jct.util.view.HorizontalListView;

public class FlightQueryContent extends BaseActivity {

	/**
	 * These fields are package-private so the listeners and callback in this package can read and
	 * update them.
	 */
	TextView countView;
	FlightInfoAdapter flightAdapter;
	HorizontalListView dateList;
	DayInfoAdapter dateAdapter;
	String departCode;
	String arrivalCode;
	private String departCity;
	private String arrivalCity;

	private int visibleCount = 15;

	private ListView contentList;
	private TextView leftView;
	private TextView fromToView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLayout must run before initViews, which looks views up in the layout it sets, and
		// initViews must run before initListeners, which needs leftView.
		initLayout();
		initViews();
		initListeners();
		initProgressView();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			departCity = bundle.getString("departcity");
			arrivalCity = bundle.getString("arrivalcity");
			departCode = bundle.getString("departcode");
			arrivalCode = bundle.getString("arrivalcode");
			String selectedDate = bundle.getString("selected_date");
			String nowDate = bundle.getString("now_date");
			fromToView.setText(departCity + "-" + arrivalCity);
			// Only the first ten characters of the selected date are used, so a missing or shorter
			// value throws here.
			loadSchedule(departCode, arrivalCode,
					selectedDate.substring(0, 10));
			// The adapter is attached after the request starts; the callback fills it later
			// through setInfos.
			contentList.setAdapter(flightAdapter);

			dateAdapter = new DayInfoAdapter(this, visibleCount, nowDate,
					selectedDate);
			dateList.setAdapter(dateAdapter);
			dateList.setOnItemClickListener(new ContentItemClickListener(this));

		}
		dateList.clearFocus();
		// Posted so that the scroll runs later on the UI thread rather than during onCreate.
		dateList.post(new ContentMeasureTask(this));

	}

	/**
	 * Shows a searching message and the progress view, then sends the request with each slash in
	 * the date replaced by a dash.
	 */
	void loadSchedule(String departcode, String arrivalcode,
			String selectedDate) {
		countView.setText(getString(R.string.train_searching));
		showProgress();
		FlightQueryScheduleRequestParameters param = new FlightQueryScheduleRequestParameters(
				departcode, arrivalcode, selectedDate.replace("/", "-"));
		ApiClient
				.queryFlightSchedule(param, new ScheduleQueryCallback(this));
	}

	public void initLayout() {
		setContentView(R.layout.flightquery_content_layout);
		flightAdapter = new FlightInfoAdapter(FlightQueryContent.this, null);
	}

	public void initViews() {
		leftView = (TextView) findViewById(R.id.app_left_textview);

		TextView centerView = (TextView) findViewById(R.id.app_title_textview);
		centerView.setText(getString(R.string.flightquery_list));

		fromToView = (TextView) findViewById(R.id.flightquery_tv_fromandto);
		countView = (TextView) findViewById(R.id.flightquery_tv_count);
		// The total text holds a {0} placeholder, which is set to 0 until results arrive.
		countView.setText(getString(R.string.flightquery_total).replaceAll("\\{0\\}", "0"));
		contentList = (ListView) findViewById(R.id.flightquery_content_list);
		dateList = (HorizontalListView) findViewById(R.id.flightquery_content_data_list);

	}

	@Override
	public void initListeners() {
		leftView.setOnClickListener(new ContentFinishListener(this));

	}

	public void onInitData() {

	}

	public void onInitExtra() {

	}

	@Override
	public void initView(View view) {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}

/*
 * Shows a picker of destination cities loaded from the server. onCreate shows the progress view
 * and binds the adapter to the shared cities list before it starts the query.
 * PassengerEndCityResponseHandler later refills that same list and refreshes the adapter. Tapping
 * a city hands it back to the caller through CityPickListener, and the back button closes the
 * screen without a choice.
 */
package com.welvitor.jct.passenger;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.passenger.adapter.EndCityAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PassengerEndCityRequestParameters;

import java.util.ArrayList;

public class PassengerEndCityActivity extends BaseActivity {

	private ListView cityListView;
	EndCityAdapter cityAdapter;

	/**
	 * This list is shared by reference with the adapter and the response handler. The handler must
	 * clear and refill this instance rather than replace it, or the adapter would keep showing the
	 * old list.
	 */
	ArrayList<String> cities = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.passenger_end_city_activity);

		initProgressView();

		// initViews must run before loadCities, because the response handler calls
		// notifyDataSetChanged on cityAdapter, which initViews creates.
		initViews();

		loadCities();

	}

	@Override
	public void initData() {

	}

	public void initViews() {
		((TextView) findViewById(R.id.app_title_textview))
				.setText(getString(R.string.dest_city));
		findViewById(R.id.app_left_textview).setOnClickListener(
				new PassengerEndCityBackListener(this));
		findViewById(R.id.app_right_textview).setVisibility(View.GONE);

		cityListView = (ListView) findViewById(R.id.passenger_end_city_listview);

		cityListView.setOnItemClickListener(new CityPickListener(this));

		cities.clear();
		cityAdapter = new EndCityAdapter(this,
				R.layout.passenger_end_city_list_item,
				R.id.passenger_end_city_item, cities);
		cityListView.setAdapter(cityAdapter);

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

	/**
	 * The progress indicator shown here is hidden by the response handler on both success and
	 * failure.
	 */
	private void loadCities() {

		showProgress();

		ApiClient.queryPassengerEndCity(
				new PassengerEndCityRequestParameters("B", null),
				new PassengerEndCityResponseHandler(this));

	}

}

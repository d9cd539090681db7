/*
 * Ticket search screen. routeContainer holds two rows: row 0 shows the fixed start city and row 1
 * the chosen destination. getCityTextView reads these rows by index. The destination is filled
 * from the city picker (request 34) or from the history grid. The history header toggles a panel
 * whose open state is a Boolean tag on historyRoute. The search button sends a ticket query with
 * only the destination set. PassengerTicketResponseHandler then saves the route and opens the
 * results.
 */
package com.welvitor.jct.passenger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PassengerTicketRequestParameters;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.MyGridView;

import java.util.ArrayList;

public class PassengerSearchActivity extends BaseActivity implements OnClickListener {
	/**
	 * Header row of the history panel. Its tag is Boolean true while the history grid is attached
	 * as its child at index 1.
	 */
	private LinearLayout historyRoute;
	private LinearLayout routeContainer;
	private TextView historyTextView;
	/**
	 * Replaced with a new grid each time the history panel opens.
	 */
	private MyGridView historyGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_passenger);

		initProgressView();

		initViews();
	}

	@Override
	public void initData() {
		
	}

	public void initViews() {
		((TextView)findViewById(R.id.app_title_textview)).setText(getString(R.string.ticket_search));
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		TextView moreTv = ((TextView)findViewById(R.id.app_right_textview)) ;
		moreTv.setVisibility(View.VISIBLE);
		moreTv.setOnClickListener(this);
		moreTv.setText(getString(R.string.more));
		this.historyRoute = ((LinearLayout)findViewById(R.id.passenger_history_route));
		this.historyRoute.setOnClickListener(this);
		// The tag must be set before any click, because onClick and collapseHistory unbox it as a
		// Boolean.
		this.historyRoute.setTag(Boolean.valueOf(false));
		this.historyTextView = ((TextView)findViewById(R.id.passenger_history_tv));
		findViewById(R.id.passenger_search_btn).setOnClickListener(this);
		
		this.routeContainer = ((LinearLayout)findViewById(R.id.passenger_ll));
		
		// The start city row is added first, so it sits at index 0 of routeContainer.
		View startCityView = LayoutInflater.from(this).inflate(R.layout.one_item_style1, null);
		startCityView.findViewById(R.id.item_lls).setVisibility(View.GONE);
		startCityView.findViewById(R.id.item_img1).setBackgroundResource(R.drawable.icon_daily_005);
		((TextView)startCityView.findViewById(R.id.item_textview1)).setText(getString(R.string.start_city));
		((TextView)startCityView.findViewById(R.id.item_textview2)).setText("泸州市");
		((TextView)startCityView.findViewById(R.id.item_textview2)).setTextColor(Color.BLACK);
		// The start city text set above is read back by the ticket response handler as the
		// START_CITY extra.
		routeContainer.addView(startCityView);
		
		// The destination row is added second, at index 1. It shows a hint until a city is set,
		// and tapping it opens the picker.
		View endCityView = LayoutInflater.from(this).inflate(R.layout.one_item_style1, null);
		endCityView.findViewById(R.id.item_lls).setVisibility(View.GONE);
		endCityView.findViewById(R.id.item_img1).setBackgroundResource(R.drawable.icon_daily_006);
		((TextView)endCityView.findViewById(R.id.item_textview1)).setText(getString(R.string.end_city));
		((TextView)endCityView.findViewById(R.id.item_textview2)).setHint(getString(R.string.click_select));
		endCityView.findViewById(R.id.item_guide_img).setVisibility(View.VISIBLE);
		endCityView.setOnClickListener(new OpenEndCityClickListener(this));
		routeContainer.addView(endCityView);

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
	 * Does nothing when the panel is already closed. Otherwise it resets the tag and icon and
	 * removes the grid at child index 1.
	 */
	final void collapseHistory(){

        if(((Boolean)this.historyRoute.getTag()).booleanValue()){
            this.historyRoute.setTag(Boolean.valueOf(false));
        	this.historyTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_passenger_add),null,null,null);
            this.historyRoute.removeViewAt(1);
        }
       
	}

	/**
	 * Index 0 gives the start city text and index 1 the destination text, because those are the
	 * only two rows added.
	 */
	TextView getCityTextView(int i)
	{
		return ((TextView)this.routeContainer.getChildAt(i).findViewById(R.id.item_textview2));
	}

	/**
	 * Inflates a fresh history panel, wires its taps to fill the destination, and fills it from
	 * the database.
	 */
	private View createHistoryView()
	{
		View v = LayoutInflater.from(this).inflate(R.layout.passenger_history_route, null);
		this.historyGrid = ((MyGridView)v.findViewById(R.id.passenger_search_history_route));
		this.historyGrid.setOnItemClickListener(new HistoryRouteItemClickListener(this));
		loadHistoryRoutes();
		return v;
	}

	private void loadHistoryRoutes()
	{
		// A null result leaves the grid without an adapter, so it shows nothing. An empty list
		// gives an empty grid.
		ArrayList<String> lastSearch = DatabaseManager.getInstance().getPassengerRouteDao().loadPassengerRoutes();
		if (lastSearch != null){
			ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, R.layout.passenger_history_route_list_item, R.id.history_route_item_text, lastSearch);
			this.historyGrid.setAdapter(stringArrayAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		default:
			break;
		case R.id.passenger_search_btn:{
			// A destination must be set before searching. If its text is empty, an alert is shown
			// instead of sending a request.
			if (getCityTextView(1).length() != 0 && !"".equals(getCityTextView(1).getText().toString()))
				searchTickets(null, getCityTextView(1).getText().toString(), null);
			else
				DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.select_end_city), getString(R.string.sure));
			break;
		}
			
		case R.id.passenger_history_route:{
			// The tag records whether the panel is open. Closing reverses the opening branch
			// below: it resets the tag, swaps the icon back and removes child 1.
			if (((Boolean)v.getTag()).booleanValue()) {
				v.setTag(Boolean.valueOf(false));
            	this.historyTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_passenger_add),null,null,null);
                this.historyRoute.removeViewAt(1);
				break;
			}else{
				v.setTag(Boolean.valueOf(true));
            	this.historyTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_passenger_delete),null,null,null);
            	// A new history view is built on every open, so routes saved by the last search
            	// appear.
            	View child = createHistoryView();
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.historyRoute.addView(child, llParams);
			}
			
			break;
		}
		case R.id.app_left_textview:{
			finish();
			break;
		}
		case R.id.app_right_textview:{
			startActivity(new Intent(this, PassengerMoreActivity.class));
			break;
		}
	}
}

	/**
	 * Shows progress before the asynchronous query. PassengerTicketResponseHandler hides it on
	 * both success and failure.
	 */
	public void searchTickets(String startCity, String endCity, String stationsName) 	{
		
		showProgress();
		
		// The search button passes null for the start city and station name, so only the
		// destination is sent.
		ApiClient.queryPassengerTicket(new PassengerTicketRequestParameters(startCity, endCity, stationsName), new PassengerTicketResponseHandler(this));
		
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode){
		// result of the destination city picker
		case 34:{
			if ((resultCode == RESULT_OK) && (data != null))
				getCityTextView(1).setText(data.getStringExtra("city_name"));
			break;
		}
	}
}
}

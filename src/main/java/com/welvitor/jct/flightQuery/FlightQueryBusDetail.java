/*
 * Shows one bus line's details: the line name on top, then a vertical stack of rows built from a
 * FlightBusInfo parcelable passed under "bus_info". Each row comes from addItem, which inflates a
 * row layout, colours its title and sets its two connector segments white or grey.
 */
package com.welvitor.jct.flightQuery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.FlightBusInfo;

public class FlightQueryBusDetail extends BaseActivity{
	
	private TextView lineNameView;
	private LinearLayout itemContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.flightquery_bus_detail_layout);
		
		// Views are looked up before the extras are read, because addItem appends to
		// itemContainer.
		initViews();
		
		Bundle b = getIntent().getExtras();
		if(b != null){
			FlightBusInfo info = b.getParcelable("bus_info");
			
			lineNameView.setText(info.getlineName());
			
			String strTicketPrice;
			// A non-empty price gets the 元 suffix, so "15" becomes "15元". A null or empty price is
			// passed on as null content.
			if(info.getticketPrice() !=null && !"".equals(info.getticketPrice()))
				strTicketPrice = info.getticketPrice() + "元";
			else
				strTicketPrice = null;
			
			// Rows appear in call order. Only the first row passes topColorUp true and only the
			// last passes bottomColorUp true, so those two outer segments are white and every
			// inner one is grey.
			addItem(R.string.flightqueryinfo_start2, info.getstartSta(), R.drawable.icon_flight_010, "#1eabec", true, false);
			addItem(R.string.highway_end, info.getdestSta(), R.drawable.icon_flight_007, "#fc8843", false, false);
			addItem(R.string.flightqueryinfo_ticket_price, strTicketPrice, R.drawable.icon_flight_008, "#000000", false, false);
			addItem(R.string.flightqueryinfo_start_time, info.getstartTime(), R.drawable.icon_flight_011, "#000000", false, false);
			addItem(R.string.flightqueryinfo_stop_stations, info.getstopSta(), R.drawable.icon_flight_011, "#000000", false, false);
			addItem(R.string.flightqueryinfo_importent_comment, info.getcomments(), R.drawable.icon_flight_012, "#000000", false, true);
		}
	}
	
	public void initLayout() {
		
	}

	public void initViews() {
		lineNameView = (TextView)findViewById(R.id.flight_bus_detail_linename_textview);
		itemContainer = (LinearLayout)findViewById(R.id.flight_bus_detail_ll);
		
		TextView titleView = (TextView)findViewById(R.id.app_title_textview);
		titleView.setText(R.string.busquery_line_detail);
		View leftView = findViewById(R.id.app_left_textview);
		leftView.setOnClickListener(new BusDetailFinishListener(this));
	}

	@Override
	public void initView(View view) {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
	
	}

	public void initExtras() {
		
	}
	
	/**
	 * color must be a string Color.parseColor accepts, such as "#1eabec", or it throws
	 * IllegalArgumentException. content may be null, which setText shows as empty text.
	 */
	private void addItem(int titleId, String content, int imgId, String color, boolean topColorUp, boolean bottomColorUp){
		View view = LayoutInflater.from(this).inflate(R.layout.flightquery_bus_detail_item, null);
		
		TextView titleView = (TextView)view.findViewById(R.id.flight_bus_item_title);
		titleView.setText(titleId);
		titleView.setTextColor(Color.parseColor(color));
		
		TextView contentView = (TextView)view.findViewById(R.id.flight_bus_item_content);
		contentView.setText(content);
		
		View imgView = view.findViewById(R.id.flight_bus_item_img);
		imgView.setBackgroundResource(imgId);
		
		if(topColorUp)
			view.findViewById(R.id.flight_bus_item_view1).setBackgroundColor(Color.parseColor("#ffffff"));
		else
			view.findViewById(R.id.flight_bus_item_view1).setBackgroundColor(Color.parseColor("#bebebe"));

		if(bottomColorUp)
			view.findViewById(R.id.flight_bus_item_view2).setBackgroundColor(Color.parseColor("#ffffff"));
		else
			view.findViewById(R.id.flight_bus_item_view2).setBackgroundColor(Color.parseColor("#bebebe"));
		
		view.findViewById(R.id.flight_bus_item_divider).setBackgroundColor(Color.parseColor("#e9e9e9"));
		
		itemContainer.addView(view);
	}
}

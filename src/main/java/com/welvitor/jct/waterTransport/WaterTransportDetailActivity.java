/*
 * Builds a detail screen for one water-transport line or station from the Parcelable passed in the
 * starting Intent. The "flag" extra picks which object is read and which builder runs. Each
 * builder sets the title, then appends text rows and dividers in order to one vertical
 * LinearLayout through addTextItem and addDivider.
 */
package com.welvitor.jct.waterTransport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.WaterTransportLineInfo;
import com.welvitor.jct.util.http.resultobj.WaterTransportStationInfo;

public class WaterTransportDetailActivity extends BaseActivity {

	private WaterTransportLineInfo line; // 线路
	private WaterTransportStationInfo station; // 站点

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_transport_detail);
		// Only the exact string "line" selects the line view; every other flag value is treated as
		// a station.
		if (getIntent().getStringExtra("flag").equals("line")) {
			line = getIntent().getParcelableExtra("line_info");
			showLineDetail();
		} else {
			station = getIntent().getParcelableExtra("station_info");
			showStationDetail();
		}
		// Wires the back view after the content view is set, since findViewById needs the inflated
		// layout.
		setupViews();
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initData() {

	}

	public void setupViews() {
		findViewById(R.id.app_left_textview).setOnClickListener(
				new BackClickListener(this));
	}

	@Override
	public void loadData() {

	}

	public void refreshView() {

	}

	@Override
	public void clearData() {

	}

	private void showStationDetail() {
		TextView name = (TextView) findViewById(R.id.app_title_textview);
		name.setText(station.getstaName());
		LinearLayout ll = (LinearLayout) findViewById(R.id.water_transport_detail_ll);
		// The station name row has no title, so it is shown alone in the larger text size.
		addTextItem(ll, null, station.getstaName(), 15, 15, 15, 15);
		addDivider(ll, Color.parseColor("#f1f1f1"), 0);
		addTextItem(ll, getString(R.string.telephone) + "：",
				station.getphoneNum(), 10, 10, 10, 0);
		// Missing district or road parts become empty strings, so city "X", district null and road
		// "Y" give the address "XY".
		String districtName = station.getdistrictName() != null ? station
				.getdistrictName() : "";
		String roadName = station.getroadName() != null ? station.getroadName()
				: "";
		addTextItem(ll, getString(R.string.bicycle_address) + "：",
				station.getcityName() + districtName + roadName, 10, 10, 10, 0);
		addTextItem(ll, getString(R.string.summary) + "：",
				station.getcoomments(), 10, 10, 15, 15);
	}

	private void showLineDetail() {
		TextView name = (TextView) findViewById(R.id.app_title_textview);
		name.setText(line.getlineName());
		LinearLayout ll = (LinearLayout) findViewById(R.id.water_transport_detail_ll);
		addTextItem(ll, null, line.getlineName(), 20, 10, 20, 20);
		addDivider(ll, Color.parseColor("#f1f1f1"), 0);
		// A missing price leaves the row blank instead of showing a lone currency unit.
		String price = line.getprice() != null ? line.getprice() + "元" : "";
		addTextItem(ll, getString(R.string.flightqueryinfo_ticket_price) + "：",
				price, 20, 10, 10, 0);
		addTextItem(ll, getString(R.string.sail_place) + "：",
				line.getstartSta(), 20, 10, 10, 0);
		addTextItem(ll, getString(R.string.arrival_place) + "：",
				line.getendSta(), 20, 10, 10, 0);
		addTextItem(ll, getString(R.string.departure_time) + "：",
				line.getstartTime(), 20, 10, 10, 0);
		addTextItem(ll, getString(R.string.last_time) + "：", line.getendTime(),
				20, 10, 10, 0);
		addTextItem(ll, getString(R.string.interval_time) + "：",
				line.getitvTime(), 20, 10, 10, 0);
		addTextItem(ll, getString(R.string.ship_type) + "：",
				line.getshipType(), 20, 10, 10, 0);
		addTextItem(ll, getString(R.string.inquiries_phone) + "：",
				line.getservTime(), 20, 10, 10, 0);
		addTextItem(ll, getString(R.string.complaint_phone) + "：",
				line.getcptTime(), 20, 10, 10, 10);
		// This divider uses a drawable, so its color argument is 0 to skip setting a color.
		addDivider(ll, 0, R.drawable.xuxian_repeat_horizontal_bg);
		addTextItem(ll, getString(R.string.flightqueryinfo_comment),
				line.getcomments(), 20, 10, 20, 20);
	}

	/**
	 * 添加分割线
	 * 
	 * @param ll
	 * @param color 背景色，为0时不设置
	 * @param res 背景资源，为0时不设置
	 */
	private void addDivider(LinearLayout ll, int color, int res) {
		// Makes a full-width view one pixel tall; when both arguments are non-zero, the resource
		// is applied last and replaces the color.
		View divider = new View(this);
		if (color != 0) {
			divider.setBackgroundColor(color);
		}
		if (res != 0) {
			divider.setBackgroundResource(res);
		}
		divider.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		ll.addView(divider);
	}

	/**
	 * 向父LinearLayout中添加一条信息
	 * 
	 * @param parentView
	 */
	private void addTextItem(LinearLayout parentView, String title,
			String content, int leftItemID, int rightItemID, int topValue,
			int bottomValue) {
		// Inflated without a parent, so the margins come only from the params passed to addView
		// below.
		View item = LayoutInflater.from(this).inflate(
				R.layout.one_textview_type, null);
		TextView textView1 = (TextView) item
				.findViewById(R.id.text_view_title1);
		TextView textView2 = (TextView) item
				.findViewById(R.id.text_view_title2);
		// A null title hides the label and raises the content text to size 19.
		if (title == null) {
			textView1.setVisibility(View.GONE);
			textView2.setTextSize(19);
		} else {
			textView1.setText(title);
		}
		textView2.setText(content);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The fourth to seventh arguments become the left, right, top and bottom margins in
		// pixels, e.g. 20, 10, 10, 0 gives a 20 px left inset and no bottom gap.
		param.leftMargin = leftItemID;
		param.rightMargin = rightItemID;
		param.topMargin = topValue;
		param.bottomMargin = bottomValue;
		parentView.addView(item, param);
	}

}

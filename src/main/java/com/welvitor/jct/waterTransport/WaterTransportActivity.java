/*
 * Shows water-transport lines or stations in two list views, switched by a two-option chooser,
 * with a search box that filters through the server. Each tab change or non-empty search sends a
 * request whose handler fills the adapter. The last unfiltered reply is kept in lineList or
 * stationList, so clearing the search restores it without a request. Chooser index 1 means
 * stations and any other index means lines.
 */
package com.welvitor.jct.waterTransport;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.WaterTransportLineInfo;
import com.welvitor.jct.util.http.resultobj.WaterTransportStationInfo;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.view.EditTextBlueWithDel;
import com.welvitor.jct.util.view.MyChoose;
import com.welvitor.jct.util.view.OnTextChangedListener;
import com.welvitor.jct.waterTransport.adapter.LineListAdapter;
import com.welvitor.jct.waterTransport.adapter.StationListAdapter;

import java.util.ArrayList;

public class WaterTransportActivity extends BaseActivity implements
		View.OnClickListener, MyChoose.ChooseListener, OnTextChangedListener {

	private ListView linesListView, stationsListView;

	/**
	 * Package-visible so LineResponseHandler can set its data.
	 */
	LineListAdapter lineAdapter;

	StationListAdapter stationAdapter;

	private TextView hintTextView;

	private MyChoose chooser;

	/**
	 * Read by both response handlers to tell whether a reply was unfiltered.
	 */
	EditTextBlueWithDel searchEditText;

	/**
	 * Last unfiltered line reply; LineResponseHandler fills it only while the search box is empty.
	 */
	ArrayList<WaterTransportLineInfo> lineList = new ArrayList<WaterTransportLineInfo>();

	/**
	 * The same cache for stations, filled by StationResponseHandler.
	 */
	ArrayList<WaterTransportStationInfo> stationList = new ArrayList<WaterTransportStationInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_transport);
		initProgressView();
		setupViews();
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void initData() {
	}

	public void setupViews() {
		this.findViewById(R.id.water_transport_left_textview)
				.setOnClickListener(this);
		// The chooser must be set before updateHint, which reads its selected index.
		chooser = (MyChoose) this
				.findViewById(R.id.water_transport_selected_list);
		chooser.setItemTexts(getString(R.string.water_transport_line),
				getString(R.string.water_transport_station));
		chooser.setChooseListener(this, 0);
		chooser.setBackgroundImg(R.drawable.white_rectangular_checked_bg);
		chooser.refresh();
		// Both caches start empty, so clearing the search before any unfiltered reply restores an
		// empty list.
		lineList.clear();
		stationList.clear();
		// 线路列表
		linesListView = ((ListView) this
				.findViewById(R.id.water_transport_lines_listview));
		lineAdapter = new LineListAdapter(this, null);
		linesListView.setAdapter(lineAdapter);
		linesListView.setOnItemClickListener(new LineItemClickListener(this));
		// 站点列表
		stationsListView = ((ListView) this
				.findViewById(R.id.water_transport_stations_listview));
		// Lines are shown first, so the station list starts hidden.
		stationsListView.setVisibility(View.GONE);
		stationAdapter = new StationListAdapter(this, null);
		stationsListView.setAdapter(stationAdapter);
		stationsListView
				.setOnItemClickListener(new StationItemClickListener(this));
		hintTextView = (TextView) this
				.findViewById(R.id.water_transport_hint_textview);
		searchEditText = ((EditTextBlueWithDel) this
				.findViewById(R.id.water_transport_search_editText));
		searchEditText
				.setEditTextAttribute(getResources().getColor(
						android.R.color.transparent));
		// Needs hintTextView and chooser, both found above.
		updateHint();
		searchEditText.setOnTextChangedListener(this);
		// Initial load with no search word.
		loadLines(null);
	}

	@Override
	public void loadData() {
	}

	public void refreshView() {
	}

	@Override
	public void clearData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.water_transport_left_textview:
			finish();
			break;
		}
	}

	/**
	 * 线路
	 */
	@Override
	public void onFirstOptionChecked(int index) {
		linesListView.setVisibility(View.VISIBLE);
		stationsListView.setVisibility(View.GONE);
		// Clearing the box keeps a previous search from carrying over to the other tab.
		searchEditText.setText("");
		updateHint();
		loadLines(null);
	}

	/**
	 * 站点
	 */
	@Override
	public void onSecondOptionChecked(int index) {
		linesListView.setVisibility(View.GONE);
		stationsListView.setVisibility(View.VISIBLE);
		searchEditText.setText("");
		updateHint();
		loadStations(null);
	}

	/**
	 * 获取水运线路数据
	 */
	private void loadLines(String searchWord) {
		// LineResponseHandler hides this progress view again on success or failure.
		showProgress();
		ApiClient.queryWaterTransportLine(this, "api/findWaterShip/WaterShipIno.json", searchWord,
				new LineResponseHandler(this));
	}

	/**
	 * 获取水运站点数据
	 */
	private void loadStations(String searchWord) {
		// StationResponseHandler hides this progress view when the reply arrives.
		showProgress();
		ApiClient.queryWaterTransportStation(this,
				"api/findPispTransportSta/PispTransportStaByStaType.json",
				searchWord, new StationResponseHandler(this));
	}

	public void onTextCleared() {
	}

	private void updateHint() {
		hintTextView.setVisibility(View.VISIBLE);
		if (chooser.getSelectedIndex() == 1) {
			hintTextView.setHint(R.string.water_transport_search_hint2);
		} else {
			hintTextView.setHint(R.string.water_transport_search_hint1);
		}
	}

	@Override
	public void onTextChanged(EditTextBlueWithDel view, int start, int count) {
		// An empty box becomes null, which selects the restore branch.
		String text = view.isEmpty() ? null : view.getEditTextString();
		if (text == null) {
			updateHint();
			if (chooser.getSelectedIndex() == 1) {
				// Restores the cached unfiltered list with no network request; the cache stays
				// empty until an unfiltered reply has arrived.
				stationAdapter.setData(stationList);
			} else {
				lineAdapter.setData(lineList);
			}

		} else {
			// Each non-empty change sends a new request, so typing "ab" queries first with "a" and
			// then with "ab".
			hintTextView.setVisibility(View.INVISIBLE);
			if (text != null && text.length() > 0) {
				if (chooser.getSelectedIndex() == 1) {
					loadStations(text);
				} else {
					loadLines(text);
				}
			}
		}
	}

}

/*
 * Shows the bus lines that serve one station, named by the "stationname" extra. onCreate binds the
 * views, builds the adapter over the lines list and wires the title-bar and row listeners, and
 * then loadStationDetail starts a request. StationDetailHandler later fills that same list,
 * updates the name and count views and refreshes the adapter. Tapping a row opens live bus data
 * for that line, and addStopInfo is the helper the handler uses to attach first or last stop
 * records to a line.
 */
package com.welvitor.jct.bus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.BusLineDetailAdapter;
import com.welvitor.jct.bus.model.BusRouteInfo;
import com.welvitor.jct.bus.model.BusRouteStop;
import com.welvitor.jct.util.ActivityInitializer;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.BusStationDetailParameters;

import java.util.ArrayList;

/**
 * 公交站点详情界面
 */
public class BusQuery_StationDetail extends BaseActivity implements ActivityInitializer {
  private TextView            leftTextView, rightTextView;
  private ListView            stationListView;
  private ProgressDialog      progressDialog;

  private BusRouteInfo        lineEntry;                // 线路
  TextView                    lineNameView;
  TextView                    lineCountView;
  BusLineDetailAdapter        adapter;
  String                      stationName;
  ArrayList<BusRouteInfo>     lines;

  private View.OnClickListener   clickListener     = new DetailClickListener(this);
  private AdapterView.OnItemClickListener itemClickListener = new LiveBusItemClickListener(this);


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.busquery_line_list_layout);
    
    this.leftTextView = (TextView) this.findViewById(R.id.app_left_textview);
    this.rightTextView = (TextView) this.findViewById(R.id.app_right_textview);

    TextView titleTextView = (TextView) this.findViewById(R.id.app_title_textview);
    titleTextView.setText(this.getString(R.string.busquery_station_detail_title));
    stationListView = (ListView) findViewById(R.id.busquery_station_list);
    stationListView.setOnItemClickListener(itemClickListener);
    
    lineNameView = (TextView) findViewById(R.id.tv_line_name);
    lineCountView = (TextView) findViewById(R.id.tv_line_count);
    
    // The views are looked up first because initAdapter needs stationListView and initListeners
    // needs the left and right title-bar views.
    this.initData();
    this.initAdapter();
    this.initListeners();
    this.initProgressView(); // 初始化显示对话框
    
    //加载子项列表
    Bundle bundle = this.getIntent().getExtras();
    // Without extras no station name is known and no request is sent, so the list stays empty.
    if(bundle!=null){
      stationName = bundle.getString("stationname");
      loadStationDetail();
    }
  }
  /**
   * 查询公交站点详情
   */
  private void loadStationDetail(){
    // The progress dialog stays up until StationDetailHandler hides it on success or on failure.
    showProgress();
    BusStationDetailParameters parameter = new BusStationDetailParameters(stationName);
    ApiClient.queryBusStationDetail(parameter,new StationDetailHandler(this));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public void onPause() {
    super.onPause();

  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onStart() {
    super.onStart();

  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {
    leftTextView.setOnClickListener(new StationDetailBusQueryListener(this));
    rightTextView.setOnClickListener(new StationDetailNoOpListener(this));
  }

  public void initAdapter() {
    // The adapter shares this list, and StationDetailHandler clears and refills it in place, so it
    // must not be replaced after this point; changes reach the screen only through
    // notifyDataSetChanged.
    lines = new ArrayList<BusRouteInfo>();
    adapter = new BusLineDetailAdapter(this, lines);
    stationListView.setAdapter(adapter);
  }

  @Override
  public void initView(View view) {

  }

  public void onDataLoaded() {

  }

  public void onDataError() {

  }

  /**
   * 站点信息，按标志记为线路的首站或末站
   */
  final void addStopInfo(BusRouteInfo busRouteInfo, String flag, String startStation, String endStation, int minutes, final int stationCount, final int rank) {

    // Builds one stop record from the parsed row; each setter receives the value as given, for
    // example minutes goes into stopIndex and endStation into stopId.
    BusRouteStop stopInfo = new BusRouteStop();
    stopInfo.setStopAddress(flag);
    stopInfo.setStopName(startStation);
    stopInfo.setStopIndex(minutes);
    stopInfo.setStopId(endStation);
    stopInfo.setLineIndex(stationCount);
    stopInfo.setDistance(rank);

    // Flags "1" and "3" store the record as the first stop, and "2" and "4" store it as the last
    // stop; any other flag, including null, leaves the route unchanged and the record is dropped.
    if ("1".equals(flag)) {
      busRouteInfo.setFirstStop(stopInfo);
    } else if ("2".equals(flag)) {
      busRouteInfo.setLastStop(stopInfo);
    } else if ("3".equals(flag)) {
      busRouteInfo.setFirstStop(stopInfo);
    } else if ("4".equals(flag)) {
      busRouteInfo.setLastStop(stopInfo);
    }
  }
}

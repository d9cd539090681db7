/*
 * Lists the bus lines that stop at a station picked from the nearby list. onCreate first binds the
 * title bar and views, then attaches an adapter over nearbyInfos. When extras are present, it
 * shows the station name and distance and asks the server for the lines at that station, and
 * StationNearbyResponseHandler receives the reply.
 */
package com.welvitor.jct.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.NearbyBusAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.BusStationListParameters;
import com.welvitor.jct.util.http.resultobj.BusStationNearbyInfo;

import java.util.ArrayList;

/**
 * 查询公交站点行车路线信息
 */
public class BusStationLineInfoActivity extends BaseActivity {
  private ListView                      stationListView;
  private TextView                      titleView, distanceView;
  ArrayList<BusStationNearbyInfo>       nearbyInfos;
  NearbyBusAdapter                      adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comprehensivetravel_businfo);
    
    // This must run before initData, because it looks up stationListView, which initData gives the
    // adapter to.
    initListeners();//设置TitleBar和初始化成员
    initData();
    initProgressView(); // 初始化显示对话框

    // 加载子项列表
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      String stationName = bundle.getString("stationname");
      String distance = bundle.getString("distance");
      // 显示当前公交车站点名和距离
      titleView.setText(stationName);
      // The distance extra is shown with a metre suffix, so "350" becomes "350m"; a missing extra
      // is concatenated as "nullm".
      distanceView.setText(distance + "m");

      // 根据名称加载子项列表
      this.loadLinesByStation(stationName);
    }
  }

  /**
   * 从web端加载子项列表
   */
  private void loadLinesByStation(String stationName) {
    showProgress(); // 显示进度对话框
    BusStationListParameters parameter = new BusStationListParameters(stationName);
    // Overrides the endpoint path so that the station-name request asks for the lines that serve
    // this station.
    parameter.setInterfaceAddress("api/ComprehensiveController/queryBusLinesByStationName.json");
    
    ApiClient.queryBusStationByName(parameter, new StationNearbyResponseHandler(this));
  }
  @Override
  public void initData(){
    // The adapter is built over this list, so later changes to it appear once the adapter is told
    // that the data changed.
    nearbyInfos = new ArrayList<BusStationNearbyInfo>();
    adapter = new NearbyBusAdapter(BusStationLineInfoActivity.this, nearbyInfos);
    stationListView.setAdapter(adapter);
  }
  @Override
  public void initListeners(){
    TextView leftTextView = (TextView) this.findViewById(R.id.app_left_textview);
    leftTextView.setOnClickListener(new StationInfoBackClickListener(this));
    TextView titleTextView = (TextView) this.findViewById(R.id.app_title_textview);
    titleTextView.setText(this.getString(R.string.busquery_station_detail_title));
    stationListView = (ListView) this.findViewById(R.id.activity_comprehensivetravel_businfo_list);
    titleView = (TextView) this.findViewById(R.id.activity_comprehensivetravel_businfo_title);
    distanceView = (TextView) this.findViewById(R.id.activity_comprehensivetravel_businfo_distance);
  }

  public void initAdapter(){
  }

  public void onDataLoaded() {
  }

  public void onDataError() {
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void initView(View view) {
  }

}

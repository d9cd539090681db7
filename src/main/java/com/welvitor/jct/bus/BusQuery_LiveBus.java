/*
 * Shows one bus line's stops with live vehicle positions. It lets the user switch direction, open
 * a stop's next-bus details, collect or uncollect a stop, and open the line on the map. The line
 * comes from intent extras or from a one-shot request held in BusStore. loadBusLine asks the
 * server for the line, and showLineInfo fills the header and the shared stations list that
 * LiveBusAdapter renders. Live positions are requested by requestRealTimeInfo and applied to the
 * stops by updateBusPositions. Message 2 on the LiveBusHandler drives the periodic refresh; it is
 * stopped in onPause and restarted in onResume and after each new line.
 */
package com.welvitor.jct.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.LiveBusAdapter;
import com.welvitor.jct.bus.model.LiveBusQueryInfo;
import com.welvitor.jct.config.BusStore;
import com.welvitor.jct.util.ActivityInitializer;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.CollectBusStationsParameters;
import com.welvitor.jct.util.http.requestobj.QueryUserStationsParameters;
import com.welvitor.jct.util.http.requestobj.RealTimeBusLineListParameters;
import com.welvitor.jct.util.http.requestobj.RealTimeDuraInfoParameters;
import com.welvitor.jct.util.http.requestobj.RealTimeInfoParameters;
import com.welvitor.jct.util.http.resultobj.RealTimeBusAdInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeBusInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeBusInfoResult;
import com.welvitor.jct.util.http.resultobj.RealTimeBusLineInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.jct.util.http.resultobj.RealTimeBusTipAdvInfo;

import java.util.ArrayList;

/**
 * 实时公交线路停靠信息查询
 */
public class BusQuery_LiveBus extends BaseActivity implements
		ActivityInitializer {

	/**
	 * 返回
	 */
	private TextView backText;

	/**
	 * 刷新
	 */
	private TextView rightText;

	/**
	 * 方向变换
	 */
	private ImageButton directionButton;

	/**
	 * 站点列表展示
	 */
	private ListView stationList;

	/**
	 * 线路名称
	 */
	private TextView lineNameView;

	/**
	 * 运营时间
	 */
	private TextView timeView;

	/**
	 * 起始站
	 */
	private TextView startView;

	/**
	 * 终点站
	 */
	private TextView endView;

	/**
	 * 地图显示
	 */
	private Button mapButton;

	/**
	 * 反馈
	 */
	private Button feedbackButton;

	/**
	 * 线路停靠站点信息
	 */
	ArrayList<RealTimeBusStationsInfo> stations;

	/**
	 * 停靠站点信息展示adapter
	 */
	LiveBusAdapter adapter;

	/**
	 * 公交线路详细信息
	 */
	RealTimeBusLineInfo lineInfo;

	/**
	 * 广告位
	 */
	private RealTimeBusAdInfo advInfo;

	/**
	 * 刷新
	 */
	private ImageButton refreshButton;

	/**
	 * 线路名称
	 */
	private String lineName;

	/**
	 * 线路ID
	 */
	private String lineId;

	private String TAG = "BusQuery_LiveBus";

	/**
	 * Delay before the next message 2 is delivered after a line is shown.
	 */
	private static final int REFRESH_DELAY_MS = 10000; // 10 seconds

	private static final int MSG_ADV_ROTATE = 3;

	private static final int DIRECTION_FORWARD = 1;

	private static final int DIRECTION_BACKWARD = 2;

	/**
	 * 1 is the forward direction and 2 the backward one. Every value read from outside is
	 * normalised to one of these, defaulting to 1.
	 */
	private int direction = DIRECTION_FORWARD;

	private boolean dataReady = false;

	private ArrayList<RealTimeBusTipAdvInfo> lineTipAdv;

	private ArrayList<RealTimeBusTipAdvInfo> commonTipAdv;

	private ArrayList<RealTimeBusTipAdvInfo> unusedTipAdv;
	
	private LiveBusQueryInfo pendingRequest;

	/**
	 * 消息处理
	 */
	Handler handler = new LiveBusHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupLayout();
		initViews();

		initListeners();
	}

	public void setupLayout() {
		setContentView(R.layout.busquery_livebus_layout);
		initProgressView();
		
		// 接收传入的参数
		Bundle extras = getIntent().getExtras();
		// The list is created once and handed to the adapter in initViews, so later updates must
		// change its contents rather than replace it.
		stations = new ArrayList<RealTimeBusStationsInfo>();

		// 根据传入的参数进行查询
		if (extras != null) {
			lineName = extras.getString("line_name");
			lineId = extras.getString("line_id");
			
			// Any flagsx value other than 1 or 2, including a missing key, which reads as 0, falls
			// back to forward.
			int direction = extras.getInt("flagsx");
			if (direction == DIRECTION_FORWARD
					|| direction == DIRECTION_BACKWARD) {
				this.direction = direction;
			} else {
				this.direction = DIRECTION_FORWARD;
			}
			loadBusLine(lineName, lineId, this.direction);
		}

		// 根据缓存的数据进行查询
		if (BusStore.getCurrentBus() != null) {
			// A cached request in BusStore is consumed once because it is cleared below. If extras
			// were also present, it triggers a second load that overrides the line name, id and
			// direction taken from them.
			pendingRequest = BusStore.getCurrentBus();
			
			lineName = pendingRequest.getLineNo();
			lineId = pendingRequest.getRouteCode();
			
			BusStore.setCurrentBus(null);

			int direction = pendingRequest.getFlags();
			if (direction == DIRECTION_FORWARD
					|| direction == DIRECTION_BACKWARD) {
				this.direction = direction;
			} else {
				this.direction = DIRECTION_FORWARD;
			}
			loadBusLine(lineName, lineId, this.direction);
		}
	}

	/**
	 * 加载车次详细信息
	 */
	private void loadBusLine(String lineName, String lineId, int direction) {
		showProgress();
		ApiClient.queryRealTimeBusLineList(
				new RealTimeBusLineListParameters("", lineName, lineId,
						direction), new BusLineHandler(this));
	}

	/**
	 * 刷新公交停靠站实时信息
	 */
	final void requestRealTimeInfo() {
		// Does nothing until a line has been shown, and again after clearLineInfo while a
		// direction change is loading.
		if (lineInfo != null) {
			ApiClient.queryRealTimeInfo(BusQuery_LiveBus.this,
					new RealTimeInfoParameters(lineInfo.getBusLineId(),
							lineInfo.getBusLineName(), lineInfo.getFlag()),
					new BusInfoHandler(this));
		}
	}

	public void initViews() {
		backText = (TextView) findViewById(R.id.app_left_textview);
		refreshButton = (ImageButton) findViewById(R.id.busquery_live_line_refresh);

		rightText = (TextView) findViewById(R.id.app_right_textview);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(getString(R.string.busquery_return));

		((TextView) findViewById(R.id.app_title_textview))
				.setText(getString(R.string.busquery_live_title));

		directionButton = (ImageButton) findViewById(R.id.busquery_live_button_change);

		stationList = (ListView) findViewById(R.id.busquery_live_lv);

		lineNameView = (TextView) findViewById(R.id.busquery_live_line_name);
		timeView = (TextView) findViewById(R.id.busquery_live_line_time);
		startView = (TextView) findViewById(R.id.busquery_live_line_start);
		endView = (TextView) findViewById(R.id.busquery_live_line_end);

		adapter = new LiveBusAdapter(this, stations);
		stationList.setAdapter(adapter);

		feedbackButton = (Button) findViewById(R.id.busquery_live_button_feedback);
		mapButton = (Button) findViewById(R.id.busquery_live_button_map);
	}

	public void afterInitViews() {

	}

	@Override
	public void initListeners() {
		feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		mapButton.setOnClickListener(new RouteClickListener(this));
		backText.setOnClickListener(new CloseClickListener(this));
		rightText.setOnClickListener(new RefreshClickListener(this));
		refreshButton
				.setOnClickListener(new ScheduleRefreshClickListener(this));
		directionButton.setOnClickListener(new ReloadClickListener(this));
		
		stationList.setOnItemClickListener(new LiveBusStationClickListener(this));
	}

	/**
	 * 切换上下行
	 * 
	 */
	final void toggleDirection() {
		// Cancel the pending refresh; showLineInfo schedules it again once the new direction
		// arrives.
		handler.removeMessages(2);
		if (direction == DIRECTION_FORWARD) {
			// 由上行变为下行
			this.direction = DIRECTION_BACKWARD;
			directionButton
					.setImageResource(R.drawable.busquery_live_back);

			// -1 clears both the selected and the expanded row, since row positions refer to the
			// old direction's stops.
			adapter.toggleSelected(-1);
			adapter.setExpandedPosition(-1);
		} else {
			// 由下行变为上行
			this.direction = DIRECTION_FORWARD;
			directionButton
					.setImageResource(R.drawable.busquery_live_go);

			adapter.toggleSelected(-1);
			adapter.setExpandedPosition(-1);
		}
		showProgress();
		clearLineInfo();
		loadBusLine(lineName, lineId, this.direction);
	}

	public void afterInitListeners() {

	}

	@Override
	protected void onResume() {
		// 消息2：定时刷新实时信息
		handler.removeMessages(2);
		// Remove first so that resuming never leaves two refresh messages queued, then refresh at
		// once.
		handler.sendEmptyMessage(2);

		super.onResume();
	}

	@Override
	protected void onPause() {
		// Stop the refresh cycle while the screen is not in the foreground.
		handler.removeMessages(2);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 重置站点位置信息
	 * 
	 */
	final void resetStationStates() {
		// Blank every stop's state and vehicle count so the next set of positions starts from zero
		// instead of adding to the last refresh.
		for (RealTimeBusStationsInfo station : stations) {
			station.setState("");
			station.setStationCount(0);
		}
	}

	/**
	 * 更新线路车辆停靠位置信息
	 */
	void updateBusPositions(RealTimeBusInfoResult result) {
		ArrayList<RealTimeBusInfo> busInfoList = result.getvehiclePos();
		if (busInfoList != null) {
			// Each vehicle is matched to the first stop with its rank. updateStationState marks
			// that stop, and the vehicle's distance to the next stop is copied onto it, even when
			// the position code set no state.
			for (int i = 0; i < busInfoList.size(); i++) {
				RealTimeBusInfo busInfo = busInfoList.get(i);
				for (RealTimeBusStationsInfo station : stations) {
					if (updateStationState(busInfo.getStrank(), station,
							busInfo.getPosition())) {
						station.setnextDistance(busInfo.getnextDistance());
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示从服务器获取的线路信息并刷新页面
	 */
	void showLineInfo(RealTimeBusLineInfo info) {
		lineInfo = info;

		// Common ads come before line ads, and one of them is picked at random as the default for
		// stops without their own.
		ArrayList<RealTimeBusAdInfo> combinedAdv = new ArrayList<RealTimeBusAdInfo>();
		if (lineInfo.getADV_COMMON() != null) {
			combinedAdv.addAll(lineInfo.getADV_COMMON());
		}
		if (lineInfo.getADV_LINE() != null) {
			combinedAdv.addAll(lineInfo.getADV_LINE());
		}
		if (combinedAdv.size() != 0) {
			// round(random * (n - 1)) spans 0 to n - 1. With n = 3, random * 2 lies in [0, 2), so
			// index 1 comes up half the time and indexes 0 and 2 a quarter each. An empty combined
			// list leaves advInfo at its earlier pick.
			advInfo = combinedAdv.get((int) Math.round(Math.random()
					* (combinedAdv.size() - 1)));
		}

		if (lineInfo != null) {
			// 线路
			lineNameView.setText(lineInfo.getBusLineName());
			// 上行
			if (direction == DIRECTION_FORWARD) {
				directionButton
						.setImageResource(R.drawable.busquery_live_go);

				// 起始站-终点站
				startView.setText(lineInfo.getStartStation());
				endView.setText(lineInfo.getEndStation());
				// 下行
			} else if (direction == DIRECTION_BACKWARD) {
				// Backward swaps the two terminal stations in the header.
				directionButton
						.setImageResource(R.drawable.busquery_live_back);
				// 起始站-终点站
				startView.setText(lineInfo.getEndStation());
				endView.setText(lineInfo.getStartStation());
			}
			// 营运时间从哪里到哪里
			StringBuilder builder = new StringBuilder();
			builder.append(getString(R.string.busquery_time));
			// A time that is null or the literal text "null" is left out. With 06:00 and 22:00,
			// the label is followed by 06:00-22:00.
			if (lineInfo.getStartTime() != null
					&& !lineInfo.getStartTime().equals("null")) {
				builder.append(lineInfo.getStartTime());
			}
			if (lineInfo.getEndTime() != null
					&& !lineInfo.getEndTime().equals("null")) {
				builder.append('-' + lineInfo.getEndTime());
			}
			timeView.setText(builder.toString());

			// 线路结构
			if (lineInfo.getStations() != null) {
				// Stops get ads only when a default exists. A stop with its own list gets a random
				// entry from it, chosen by the same rounding as above; otherwise it gets the
				// default.
				if (advInfo != null) {
					for (RealTimeBusStationsInfo station : lineInfo
							.getStations()) {
						if (station.getADV_STATION() == null
								|| station.getADV_STATION().size() == 0) {
							station.setADV(advInfo);
						} else {
							int advCount = station.getADV_STATION().size();
							int randomIndex = (int) Math.round(Math.random()
									* (advCount - 1));
							station.setADV(station.getADV_STATION().get(
									randomIndex));
						}
					}
				}
				stations.clear();
				stations.addAll(lineInfo.getStations());
			} else {
				// A direction without stops empties the list and tells the user to try the return
				// direction.
				stations.clear();
				Toast.makeText(this, "该线路此方向无数据，请点击返程查看",
						Toast.LENGTH_LONG).show();
			}

			adapter.notifyDataSetChanged();

			if (pendingRequest != null) {
				pendingRequest = null;
			}
			// Fetch positions right away, then restart the refresh delay from now and post
			// MSG_ADV_ROTATE.
			requestRealTimeInfo();
			handler.removeMessages(2);
			handler.sendEmptyMessageDelayed(2, REFRESH_DELAY_MS);
			handler.sendEmptyMessage(MSG_ADV_ROTATE);
		}
	}

	/**
	 * 清除当前展示的线路结构信息，换向时操作
	 */
	private void clearLineInfo() {
		// A null lineInfo keeps requestRealTimeInfo, toggleCollect and loadStationDetail idle
		// until the next line arrives.
		lineInfo = null;
		lineNameView.setText("");
		startView.setText("");
		endView.setText("");
		timeView.setText("");
		stations.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 处理单个站点的显示发生变化的情况
	 */
	public boolean updateStationState(int stationRank,
			RealTimeBusStationsInfo station, int position) {
		boolean change = false;
		// Returns true whenever the rank matches. Position 0 marks the stop as on the way and 2 as
		// arrived, each adding one to its count, and other codes change nothing; two arrived
		// vehicles at one stop give a count of 2.
		if (station.getStrank() == stationRank) {
			change = true;
			// 运行中
			if (position == 0) {
				station.setState(getString(R.string.bus_on_the_way));
				station.addCount();
			}

			// 到站
			if (position == 2) {
				station.setState(getString(R.string.bus_arrived));
				station.addCount();
			}
		}

		return change;
	}

	void onStationSelected(final int position) {
		// Opening an unselected stop clears every stop's next and next-next station, requests this
		// stop's details and binds the collect button to this position. An already selected stop
		// goes straight to toggleSelected.
		if (!adapter.isPositionSelected(position)) {
			RealTimeBusStationsInfo station = stations.get(position);
			// 还原下一、下下站
			for (RealTimeBusStationsInfo stationsInfo : stations) {
				stationsInfo.setNextStation(null);
				stationsInfo.setNnextStation(null);
			}

			if (station != null) {
				loadStationDetail(position);
				adapter.setCollectClickListener(new StationActionClickListener(this, position));
			}
		}
		adapter.toggleSelected(position);
	}

	/**
	 * 收藏或取消收藏站点
	 */
	final void toggleCollect(final int position) {
		if (lineInfo != null) {
			RealTimeBusStationsInfo station = stations.get(position);
			// The collect request sends the direction flag and stop rank as strings, while
			// uncollecting needs the stop's coltStaId instead.
			if (!station.isCollect()) {// 未收藏,进行收藏
				showProgress();
				ApiClient.collectBusStations(
						new CollectBusStationsParameters(
								lineInfo.getBusLineId(), station
										.getStationId(), lineInfo
										.getFlag() + "", station.getStrank()
										+ "", station.getStationName(),
								lineInfo.getBusLineName(), lineInfo
										.getStartStation(), lineInfo
										.getEndStation()),
						new CollectStationResponseHandler(this, position));
			} else {// 已收藏,取消收藏
				showProgress();
				ApiClient.queryByColtStaId("api/collect/deleteBusSta.json",
						station.getcoltStaId(),
						new UncollectStationResponseHandler(this, position));
			}
		}
	}

	/**
	 * 获取到某站点的详细信息
	 */
	private void loadStationDetail(final int position) {
		if (lineInfo != null) {
			// Reads the stop from lineInfo's own list, which after showLineInfo holds the same
			// stops in the same order as stations.
			RealTimeBusStationsInfo station = lineInfo.getStations().get(
					position);
			ApiClient.queryRealTimeDuraInfo(new RealTimeDuraInfoParameters(
					lineInfo.getBusLineName(), lineInfo.getBusLineId(),
					station.getStationId(), station.getStationName(), station
							.getStrank(), lineInfo.getFlag()),
					new NextBusHandler(this, station));
		}
	}

	/**
	 * 获取收藏站点信息
	 * 
	 */
	final void loadUserStations() {
		// Requires a shown line, because lineInfo is dereferenced without a null check.
		ApiClient.queryUserStations(new QueryUserStationsParameters(lineInfo
				.getBusLineId(), lineInfo.getFlag()),
				new StationCollectHandler(this));
	}

	/**
	 * 在地图中打开当前线路
	 */
	final void openMap() {
		Bundle bundle = new Bundle();
		// Passes the city_name and line_name extras that BusPathMap reads for its POI search; the
		// city is fixed.
		bundle.putString("city_name", "泸州市");
		if (lineInfo != null) {
			bundle.putString("line_name", lineInfo.getBusLineName());
			Intent mapIntent = new Intent(BusQuery_LiveBus.this,
					BusPathMap.class);
			mapIntent.putExtras(bundle);
			startActivity(mapIntent);
		} else {
			Toast.makeText(BusQuery_LiveBus.this, "线路还未获取，请稍等",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void initView(View view) {
	}

}

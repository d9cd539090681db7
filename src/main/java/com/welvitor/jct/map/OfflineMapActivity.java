/*
 * Manages the offline map package for the user's current city and lists the packages already
 * downloaded. onCreate binds the views, initializes MKOfflineMap, imports local packages and
 * starts location tracking. reverseLocation turns a location fix into a reverse geocode request,
 * and its result picks the city's offline record and sets cityId, which updateButtons, onResume
 * (start download) and onPause (pause download) all use. Download progress arrives in
 * onGetOfflineMapState, and LocalMapAdapter renders updateElements straight from the activity.
 */
package com.welvitor.jct.map;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;

import java.util.ArrayList;
import java.util.Iterator;

/** 离线地图界面类 */
public class OfflineMapActivity extends BaseActivity implements MKOfflineMapListener, OnGetGeoCoderResultListener {
	/**离线地图对象*/
	MKOfflineMap offlineMap = null;
	/**查询记录*/
	private MKOLSearchRecord searchRecord = null;
	/**下载记录*/
	private ArrayList<MKOLUpdateElement> updateElements = null;
	/**地图列表适配器*/
	private LocalMapAdapter localMapAdapter = null;
	
	/**下载按钮*/
	Button downloadButton;
	/**刷新按钮*/
	Button refreshButton;
	/**当前状态*/
	TextView currentStateText;
	/**进度条布局*/
	LinearLayout progressLayout;
	/**进度条*/
	private ProgressBar progressBar;
	/**进度文本*/
	private TextView progressText;
	/**当前城市*/
	private TextView currentCityText;
	/**当前城市ID*/
	int cityId = -1;
	/**地址识别*/
	private GeoCoder geoCoder;
	/**地址描述信息*/
	private ReverseGeoCodeResult.AddressComponent addressDetail;
	
	/**
	 * Passed to MapManager.setHandler in initOfflineMap before location starts.
	 */
	private Handler handler = new SearchResultHandler(this);
	
	/**下载文字响应事件*/
	View.OnClickListener downloadClickListener = new OfflineDownloadClickListener(this);
	/**暂停下载文字响应事件*/
	View.OnClickListener pauseClickListener = new OfflinePauseClickListener(this);
	/**刷新下载文字响应事件*/
	private View.OnClickListener refreshClickListener = new OfflineRestartClickListener(this);
	
	/** 逆地址定位代码
	 * @param location*/
	void reverseLocation(BDLocation location) {
		// The returned flag only reports whether the request went out, and it is only printed. The
		// address itself arrives in onGetReverseGeoCodeResult.
		boolean isReversed = geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(new LatLng(location.getLatitude(), location.getLongitude())));
		System.out.println("isReversed" + isReversed);
	}
	
	/**显示逆编码结果
	 * @param result*/
	private void handleReverseResult(ReverseGeoCodeResult result) {
		// addressDetail must be stored before findCityRecord runs, because that method matches on
		// its province and city.
		addressDetail = result.getAddressDetail();
		searchRecord = findCityRecord();
		if (searchRecord != null) {
			currentCityText.setText(searchRecord.cityName + "      "
					+ formatSize(searchRecord.size));
			cityId = searchRecord.cityID;
		} else {
			// When no offline record matches, a fixed label and city id 180 are used instead, and
			// a toast tells the user.
			currentCityText.setText("宁波市      7.7M");
			cityId = 180;
			Toast.makeText(this, getResources().getString(R.string.setting_offline_new), Toast.LENGTH_LONG).show();
		}
		// Runs after cityId is set, so the buttons reflect the chosen city.
		updateButtons();
	}
	
	/**按钮变化*/
	private void updateButtons() {
		// Looks up cityId in the full update info from the offline map, which includes unfinished
		// downloads. updateElements is only checked for null. A finished package hides both
		// buttons and shows the state text. A partial one shows the buttons and its progress, and
		// no entry shows the download and refresh buttons.
		MKOLUpdateElement updateElement = null;
		boolean isUpdate = false;
		if (updateElements != null) {
			ArrayList<MKOLUpdateElement> allUpdateInfo = offlineMap
					.getAllUpdateInfo();
			if (allUpdateInfo != null) {
				for (MKOLUpdateElement temp : allUpdateInfo) {
					if (cityId == temp.cityID) {
						updateElement = temp;
						isUpdate = true;
						break;
					}
				}
			}
		}

		if (isUpdate) {
			if (updateElement.ratio == 100) {
				downloadButton.setOnClickListener(downloadClickListener);
				downloadButton.setVisibility(View.GONE);
				refreshButton.setVisibility(View.GONE);
				currentStateText.setVisibility(View.VISIBLE);
			} else {
				downloadButton.setOnClickListener(downloadClickListener);
				downloadButton.setVisibility(View.VISIBLE);
				refreshButton.setVisibility(View.VISIBLE);
				currentStateText.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				progressBar.setProgress(updateElement.ratio);
				// %% prints a literal percent sign, so city "X" at ratio 45 shows "X : 45%".
				progressText.setText(String.format("%s : %d%%",
						updateElement.cityName, updateElement.ratio));
			}
		} else {
			downloadButton.setOnClickListener(downloadClickListener);
			downloadButton.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.VISIBLE);
		}
		// The refresh listener is attached in every state.
		refreshButton.setOnClickListener(refreshClickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on so a running download is not cut off when the display sleeps.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_offline);
		
		// Views come first because initOfflineMap starts location and geocoding whose callbacks
		// write to them. The local list comes after initOfflineMap because it reads offlineMap.
		initViews();
		initOfflineMap();
		initLocalMapList();
	}

	
	/** 初始化地图列表 */
	private void initLocalMapList() {
		// 获取所有下载过的地图列表
		updateElements = new ArrayList<MKOLUpdateElement>();
		// At this point only fully downloaded entries (ratio 100) go into the list.
		// refreshUpdateInfo later replaces it with every entry.
		ArrayList<MKOLUpdateElement> allUpdateInfo = offlineMap.getAllUpdateInfo();
		if (allUpdateInfo != null) {
			for (MKOLUpdateElement temp : allUpdateInfo) {
				// 仅仅显示下载完成的地图
				if (temp.ratio == 100) {
					updateElements.add(temp);
				}
			}
		}
		// 将所有下载过的地图显示在本地离线地图列表
		ListView localMapListView = (ListView) findViewById(R.id.localmaplist);
		localMapAdapter = new LocalMapAdapter();
		localMapListView.setAdapter(localMapAdapter);
	}

	/** 查找城市 
	 * @return */
	private MKOLSearchRecord findCityRecord() {
		// Matches the province name against the top-level records. A type 1 record is a province
		// package, so its child cities are searched for the city name, while a type 2 record is
		// taken directly. The method returns null when the list is null or nothing matches.
		MKOLSearchRecord searchRecord = null;
		ArrayList<MKOLSearchRecord> OLRecordList = offlineMap
				.getOfflineCityList();
		if (OLRecordList == null) {
			searchRecord = null;
		} else {
			for (MKOLSearchRecord temp : OLRecordList) {
				if (addressDetail.province.equals(temp.cityName)) {
					// 省级离线地图，查找其中的城市
					if (temp.cityType == 1) {
						for (MKOLSearchRecord record : temp.childCities) {
							if (addressDetail.city.equals(record.cityName)) {
								searchRecord = record;
								break;
							}
						}
					// 有城市级的离线地图
					} else if (temp.cityType == 2) {
						searchRecord = temp;
						break;
					}
				}
			}
		}
		return searchRecord;
	}
	
	/** 初始化离线地图 */
	private void initOfflineMap() {
		offlineMap = new MKOfflineMap();
		// Registers this activity as the listener for onGetOfflineMapState.
		offlineMap.init(this);
		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		MapManager.setHandler(handler);
		MapManager.startLocation();
		// Imports local packages once the offline map has been initialized.
		importOfflineData();
	}

	/**
	 * 离线地图回调
	 * 
	 * @param type
	 * @param state
	 * 
	 */
	@Override
	public void onGetOfflineMapState(int type, int state) {
		// For download updates, state is passed to getUpdateInfo as a city id. At 100% the
		// progress panel and buttons are hidden, the button text is reset and the local list is
		// refreshed. New-offline events only log the count.
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
			MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
			if (update != null) {
				progressText.setText(String.format("%s : %d%%", update.cityName,
						update.ratio));
				progressBar.setProgress(update.ratio);
				if (update.ratio == 100) {
					progressLayout.setVisibility(View.GONE);
					currentStateText.setVisibility(View.VISIBLE);
					downloadButton
							.setText(getResources().getString(R.string.setting_offline_startdownload));
					downloadButton.setVisibility(View.GONE);
					refreshButton.setVisibility(View.GONE);
					refreshUpdateInfo();
				}
			}
			break;
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (offlineMap != null) {
			offlineMap.destroy();
		}
		// geoCoder is created in initOfflineMap during onCreate, so it exists here.
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// 暂停当前城市的下载
		offlineMap.pause(cityId);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// On the first resume cityId is still -1, so nothing starts until handleReverseResult has
		// set it. After that, any city without a finished entry in updateElements is started (or
		// resumed) and the button switches to pause.
		boolean isComplete = false;
		if (updateElements != null) {
			for (MKOLUpdateElement temp : updateElements) {
				if (temp.cityID == cityId && temp.ratio == 100) {
					isComplete = true;
					break;
				}
			}
		}
		/**如果城市离线包没有下载完成*/
		if (cityId != -1 && isComplete == false) {
			offlineMap.start(cityId);
			downloadButton.setText(getResources().getString(R.string.setting_offline_pausedownload));
			progressLayout.setVisibility(View.VISIBLE);
			downloadButton.setOnClickListener(pauseClickListener);

		}
		super.onResume();
	}

	/**格式化离线包大小*/
	public String formatSize(int size) {
		// Integer division truncates below 1 MiB, so 524288 gives "512K" and 1000 gives "0K".
		// Larger sizes use one decimal place, so 8074035 gives "7.7M".
		if (size < 1024 * 1024) {
			return String.format("%dK", size / 1024);
		} else {
			return String.format("%.1fM", size / (1024 * 1024.0));
		}
	}

	/**更新离线包信息*/
	public void refreshUpdateInfo() {
		// A null result is replaced with an empty list so that getCount on the adapter keeps
		// working.
		updateElements = offlineMap.getAllUpdateInfo();
		if (updateElements == null) {
			updateElements = new ArrayList<MKOLUpdateElement>();
		}
		localMapAdapter.notifyDataSetChanged();
	}

	/**
	 * 导入离线地图数据
	 */
	public void importOfflineData() {
		// num is the count of packages imported. Either way, a short toast reports the outcome.
		int num = offlineMap.importOfflineData();
		String msg = "";
		if (num == 0) {
			msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
		} else {
			msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
		}
		Toast.makeText(OfflineMapActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	

	/**离线地图列表显示内部类*/
	public class LocalMapAdapter extends BaseAdapter {
		final OfflineMapActivity activity = OfflineMapActivity.this;

		@Override
		public int getCount() {
			// Reads the activity's current updateElements each time, so replacing that list and
			// calling notifyDataSetChanged refreshes the rows.
			return updateElements.size();
		}

		@Override
		public Object getItem(int position) {
			return updateElements.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MKOLUpdateElement element = (MKOLUpdateElement) getItem(position);
			// A new row is inflated for every position, and convertView is not reused.
			View view = View.inflate(OfflineMapActivity.this,
					R.layout.offline_localmap_list, null);
			bindItem(view, element);
			return view;
		}

		void bindItem(View view, MKOLUpdateElement element) {
			Button remove = (Button) view.findViewById(R.id.remove);
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView update = (TextView) view.findViewById(R.id.update);
			title.setText(element.cityName);
			// The element's update flag chooses between the "可更新" label and the "最新" label.
			if (element.update) {
				update.setText("可更新");
			} else {
				update.setText("最新");
			}
			// The remove button gets a listener built from this adapter and the row's element.
			remove.setOnClickListener(new OfflineRemoveCityClickListener(this, element));
		}
	}

	/**地址逆编码结果回调*/
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On a null or failed result only a toast is shown, and cityId keeps its previous value.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			handleReverseResult(result);
		} else {
			Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
		}
	}

	/**地理编码结果回调*/
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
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

	public void initViews() {
		currentCityText = (TextView) findViewById(R.id.offline_map_currentcity);
		downloadButton = (Button) findViewById(R.id.offline_map_download);
		refreshButton = (Button) findViewById(R.id.offline_map_refresh_download);
		currentStateText = (TextView) findViewById(R.id.offline_map_currentstate);
		progressLayout = (LinearLayout) findViewById(R.id.progressmodule);
		progressBar = (ProgressBar) findViewById(R.id.offline_progress);
		progressText = (TextView) findViewById(R.id.offline_progresstext);
		
		// Both buttons stay hidden until updateButtons runs after the first successful reverse
		// geocode.
		downloadButton.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
		
        findViewById(R.id.app_left_textview).setOnClickListener(new OfflineCloseClickListener(this));
        ((TextView) findViewById(R.id.app_title_textview)).setText(getString(R.string.setting_offline_map));
	}

	/**
	 * These hooks are left empty, and setup runs from onCreate.
	 */
	@Override
	public void loadData() {
		
	}

	public void refreshData() {
		
	}

}

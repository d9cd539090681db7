/*
 * Builds the commute settings screen: start and destination rows (company to home when routeType
 * is ROAD_TYPE_CODE_B2, home to company otherwise), then rows for weekdays, start time and usual
 * roads, prefilled from intent extras. A transit route search between the saved home and company
 * coordinates gives a JSON list of points. Each point is then reverse-geocoded in turn, each
 * result asking for the next, to collect street names into pathObjects. These are merged with
 * roadList and shown in a popup for selection. saveSettings turns the row texts into a
 * seven-character weekday mask and posts the selected roads.
 */
package com.welvitor.jct.dailyRoutine;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption.TransitPolicy;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.transfersearch.RoutePlanList;
import com.welvitor.jct.bus.transfersearch.route.RouteBuilder;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.dailyRoutine.adapter.RouteListAdapter;
import com.welvitor.jct.util.VerifyUtils;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.SaveWorkDayInfoParameters;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.PathObj;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.ItemPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyRoutineSettingActivity extends BaseActivity implements View.OnClickListener,
OnGetGeoCoderResultListener, OnGetRoutePlanResultListener, DailyRoutineCallback {

	private String 	  TAG = "DailyRoutineSettingActivity";
	/**
	 * Index i matches character i of repeatMask, so the first label pairs with the first mask
	 * character.
	 */
	private String[]  weekDayNames = {"周一", "周二", "周三", "周四",
			"周五", "周六", "周日"};
	/**
	 * Shown instead of the label list when all seven days are set, and mapped back to "1111111" on
	 * save.
	 */
	private String    everyDayLabel = "每天";
	private RoutePlanSearch routeSearch = null;
	private GeoCoder  geoCoder;
	private String    cityName;
	/**
	 * JSON text from RouteBuilder for the first transit line; nextRouteObject parses it into
	 * routeArray.
	 */
	private String    routeJson;
	private JSONArray routeArray;
	/**
	 * Position of the next route point to reverse-geocode; nextRouteObject advances it and
	 * applyRouteResults resets it to 0.
	 */
	private int       routeIndex;
	LinearLayout listLayout;
	private String    routeType = AppConfig.ROAD_TYPE_CODE_B2;
	private String    startTime = "08:00";
	/**
	 * Seven '0'/'1' characters, one per weekday label; for example "1111100" selects the first
	 * five days.
	 */
	private String    repeatMask = "1111111";
	private PopupWindow popupWindow;
	private ListView popupListView;
	private TransitRoutePlanOption transitOption = new TransitRoutePlanOption();
	/**
	 * Values stored as view tags on the weekday, time and road rows and handed to
	 * SettingClickListener with this activity.
	 */
	int workdayTag = 17;
	int timeTag = 34;
	int routeTag = 68;
	String isEnabled = "true";
	/**
	 * Candidate roads for the popup; state "1" means selected and "0" unselected. It stays null
	 * until a reverse-geocode result arrives, and continueRouteSearch uses that null to decide
	 * whether to search or just reshow the popup.
	 */
	ArrayList<PathObj> pathObjects;
	/**
	 * Roads already saved for this routine, read from the "roads" extra; they are merged into
	 * pathObjects as selected.
	 */
	private ArrayList<HomeCompanyObj> roadList;
	private RouteListAdapter routeAdapter;
	ItemPickerDialog viewHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "下班回家设置");
		setContentView(R.layout.activity_daily_setting);

		routeType = AppConfig.ROAD_TYPE_CODE_B2;
		startTime = "08:00";
		repeatMask = "1111111";

		// When extras are present they replace the defaults just set; the defaults only apply when
		// the activity starts with no extras.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			startTime   = extras.getString("ACTION_TIME");
			repeatMask = extras.getString("UPDATE_TS");
			routeType      = extras.getString("TYPE");  
			roadList  = (ArrayList<HomeCompanyObj>)extras.getSerializable("roads");
		}

		initViews();
		initProgressView();

		// The search objects are created after initViews but before any route search can start;
		// onDestroy releases both.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		// The adapter exists before showPopup first attaches it to the popup list.
		routeAdapter =  new RouteListAdapter(this, null, this);
	}

	/**
	 * Appends rows to listLayout in a fixed order: start (0), destination (1), weekdays (2), time
	 * (3), roads (4). getItemTextView callers throughout the class rely on those indexes.
	 */
	private void initViews() {

		listLayout = (LinearLayout)findViewById(R.id.daily_routine_linearlayout);

		if (routeType.equals(AppConfig.ROAD_TYPE_CODE_B2)) {
			((TextView)findViewById(R.id.app_title_textview)).setText(R.string.go_home_setting);
			((TextView)findViewById(R.id.daily_routine_prompt_textview)).setText(R.string.go_home_setting_prompt);
			addRouteItems(listLayout, getString(R.string.my_company), getString(R.string.my_home));
		}
		else {
			((TextView)findViewById(R.id.app_title_textview)).setText(R.string.go_to_work_setting);
			((TextView)findViewById(R.id.daily_routine_prompt_textview)).setText(R.string.go_to_work_setting_prompt);
			addRouteItems(listLayout, getString(R.string.my_home), getString(R.string.my_company));
		}

		findViewById(R.id.app_left_textview).setOnClickListener(this);
		findViewById(R.id.daily_routine_setting_btn).setOnClickListener(this);

		// The place records are attached as tags only when both home and company are saved;
		// searchTransitRoute treats a missing tag as "place not set".
		HomeCompanyObj company = DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany(AppConfig.ROAD_TYPE_CODE_B);
		HomeCompanyObj home    = DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany(AppConfig.ROAD_TYPE_CODE_A);
		if (company != null && home != null) {
			if (routeType.equals(AppConfig.ROAD_TYPE_CODE_B2)) {
				getItemTextView(0).setTag(company);
				getItemTextView(1).setTag(home);
			}
			else {
				getItemTextView(0).setTag(home);
				getItemTextView(1).setTag(company);
			}
			// The transit search runs in the home record's city.
			cityName = home.getcityName();			
		}

		// Turns the mask into comma-joined labels; for example "1010000" gives the first and third
		// labels joined by one comma.
		StringBuffer workDays = new StringBuffer();
		if (repeatMask != null && repeatMask.length() > 0) {
			char[] chars = repeatMask.toCharArray();
			for (int m=0; m<chars.length; m++) {
				if (chars[m] == '1') {				
					if (workDays.length() > 0) {
						workDays.append(",");
					}
					workDays.append(weekDayNames[m]);
				}
			}
		}

		//7天全选时（7个名称加6个逗号）显示"每天"
		if (workDays.length() == 20) {
			addSettingItem(listLayout, R.drawable.icon_daily_008, getString(R.string.time_interval), everyDayLabel, workdayTag);				
		}
		else {
			addSettingItem(listLayout, R.drawable.icon_daily_008, getString(R.string.time_interval), workDays.toString(), workdayTag);
		}

		// Only the time row's title depends on the direction; its value is always startTime.
		if (routeType.equals(AppConfig.ROAD_TYPE_CODE_B2)) {				
			addSettingItem(listLayout, R.drawable.icon_daily_009, getString(R.string.setting_xbsj), startTime, timeTag);
		}
		else {				
			addSettingItem(listLayout, R.drawable.icon_daily_009, getString(R.string.setting_cmsj), startTime, timeTag);
		}

		// Each road name is followed by a comma, so "A" and "B" give "A,B,". onPathSelected and
		// onPathDeselected keep this trailing-comma form.
		StringBuilder roads = new StringBuilder();
		if (roadList != null) {
			for (HomeCompanyObj road : roadList) {
				roads.append(road.getroadName() + ",");
			}
		}
		addSettingItem(listLayout, R.drawable.icon_daily_007, getString(R.string.route_name), roads.toString(), routeTag);
	}

	/**
	 * Inflates one row with icon, title and value, and tags it with the int passed as what so the
	 * shared click listener can tell rows apart.
	 */
	private void addSettingItem(LinearLayout parent, int drawableID, String title, String value, int what) {
		View item = LayoutInflater.from(this).inflate(R.layout.one_item_style1, null);

		View icon = item.findViewById(R.id.item_img1);
		icon.setBackgroundResource(drawableID);

		TextView titleView = (TextView)item.findViewById(R.id.item_textview1);
		titleView.setText(title);

		TextView valueView = (TextView)item.findViewById(R.id.item_textview2);
		valueView.setText(value);

		parent.addView(item);
		item.setTag(what);
		item.setOnClickListener(new SettingClickListener(this));
	}
	
	/**
	 * The popup and its list are built once and reused; the width is reset on every call so the
	 * popup lines up with the current anchor row.
	 */
	void showPopup(View anchor) {
		if (popupWindow == null) {			
			View popupView = LayoutInflater.from(this).inflate(R.layout.bus_custom_new_line_recruit, null);
			popupListView = (ListView)popupView.findViewById(R.id.new_line_recruit_listview);
			popupListView.setBackgroundResource(R.drawable.rounded_corners_white);
			popupWindow = DialogUtil.createPopupWindow(this, popupView);
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			popupListView.setAdapter(routeAdapter);
		}
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(anchor.getWidth());
		popupWindow.showAsDropDown(anchor, 0, 0);
	}
	
	/**
	 * The start and destination rows hide their item_lls part and show a place label as their
	 * value.
	 */
	private void addRouteItems(LinearLayout parent, String fromStr, String toStr) {
		View startItem = LayoutInflater.from(this).inflate(R.layout.one_item_style1, null);
		View layout    = startItem.findViewById(R.id.item_lls);
		layout.setVisibility(View.GONE);
		View fromImage = startItem.findViewById(R.id.item_img1); 
		fromImage.setBackgroundResource(R.drawable.icon_daily_005);
		TextView doLable   = (TextView)startItem.findViewById(R.id.item_textview1);
		doLable.setText(getString(R.string.start_place));

		TextView doLabel2 = (TextView)startItem.findViewById(R.id.item_textview2);
		doLabel2.setText(fromStr);
		parent.addView(startItem);

		View endItem 	 = LayoutInflater.from(this).inflate(R.layout.one_item_style1, null);
		View fromImage2  = endItem.findViewById(R.id.item_img1); 
		fromImage2.setBackgroundResource(R.drawable.icon_daily_006);
		TextView whoLable = (TextView)endItem.findViewById(R.id.item_textview1);
		whoLable.setText(getString(R.string.dest_place));
		TextView whereLabel = (TextView)endItem.findViewById(R.id.item_textview2);
		whereLabel.setText(toStr);
		parent.addView(endItem);
	}

	/**
	 * Returns the value text (item_textview2) of the row at the given child index of listLayout.
	 */
	TextView getItemTextView(int position) {
		View item = listLayout.getChildAt(position);
		return (TextView)item.findViewById(R.id.item_textview2);
	}

	/**
	 * Validates the time, weekday and road rows in that order and stops at the first empty one
	 * with a message.
	 */
	protected void saveSettings( ) {

		TextView startTimeView = getItemTextView(3);
		TextView workdayTextView = getItemTextView(2);
		TextView routesTextView  = getItemTextView(4);

		if (startTimeView.getText() == null || "".equals(startTimeView.getText().toString())) {
			DialogUtil.showMessage(this, getString(R.string.time_is_required));
			return;
		}

		if (workdayTextView.getText() == null || "".equals(workdayTextView.getText().toString())) {
			DialogUtil.showMessage(this, getString(R.string.workday_is_required));
			return;
		}

		if (routesTextView.getText() == null || "".equals(routesTextView.getText().toString())) {
			DialogUtil.showMessage(this, getString(R.string.route_is_required));
			return;
		}

		startTime = startTimeView.getText().toString();
		String workday = workdayTextView.getText().toString();
		int m = 0;
		int n = weekDayNames.length;

		//生成星期标记（7个0或者1,0表示未选，1表示选中）
		if (everyDayLabel.equals(workday)) {
			for (; m<n; m++) {
				repeatMask = "1111111";
			}
		} 
		else {
			StringBuffer buff = new StringBuffer();
			String[] workdays = workday.split(",");
			for (int i=0; i<n; i++) {
				String compareWorkday = weekDayNames[i];
				boolean exit = false;
				for (int j=0; j<workdays.length; j++) {							
					if (workdays[j].equals(compareWorkday)) {
						exit = true;
						break;
					}
				}
				if (exit) {
					buff.append("1");
				}
				else {
					buff.append("0");
				}
			}
			repeatMask = buff.toString();
		}

		Log.d("Test", "updateTs=" + repeatMask);
		// The progress indicator is shown before the request; SaveResponseHandler receives the
		// response.
		showProgress();
		ArrayList<PathObj> routes = new ArrayList<PathObj>();
		// Without a route search, every saved road from roadList is sent as selected.
		if (pathObjects == null) {
			// 未重新选择路线时保存已有的常走路线
			pathObjects = new ArrayList<PathObj>();
			for (HomeCompanyObj road : roadList) {
				pathObjects.add(new PathObj(road.getprovinceName(), road.getcityName(), road.getdistrictName(), road.getroadName(), "1"));
			}
		}
		// Only entries with state "1" are sent, so unselected candidates and the trailing "more"
		// entry (state "0") are left out.
		for (PathObj pathObj : pathObjects) {
			if (pathObj.getstate().equals("1")) {
				routes.add(pathObj);
			}
		}
		SaveWorkDayInfoParameters params = new SaveWorkDayInfoParameters(null, routeType, repeatMask, startTime, "add", routes);
		ApiClient.saveWorkDayRoutes(params, new SaveResponseHandler(this));
	}

	/**
	 * Opens a 24-hour picker seeded from the time row's "HH:mm" text, or from the current time
	 * when the row is empty, and passes that row's text view to TimeSetListener.
	 */
	protected void showTimePicker() {

		TextView textView = getItemTextView(3);

		String textValue = textView.getText().toString();
		int hour;
		int minute;        

		if (textValue.length() > 0) {
			String[] strings = textValue.split(":");
			hour   = Integer.valueOf(strings[0]);
			minute = Integer.valueOf(strings[1]);
		} 
		else {
			Calendar c = Calendar.getInstance();
			hour = c.get(Calendar.HOUR_OF_DAY);
			minute = c.get(Calendar.MINUTE);
		}
		TimePickerDialog dialog = new TimePickerDialog(this, new TimeSetListener(this, textView), hour, minute, true);
		dialog.show();
	}

	/**
	 * Starts road discovery with a transit search from the start row's place to the destination
	 * row's place.
	 */
	void searchTransitRoute(TransitPolicy transitPolicy) {

		TextView fromTextView = getItemTextView(0);
		if (fromTextView.getTag() == null) {
			// The company row gets daily_prompt2 and the home row gets daily_prompt1, so the
			// ternary swaps them with the direction.
			String message = routeType.equals(AppConfig.ROAD_TYPE_CODE_B2) ? getString(R.string.daily_prompt2) : getString(R.string.daily_prompt1);
			DialogUtil.showAlertDialog(this, getString(R.string.title2), message, getString(R.string.sure));
			return;
		}

		TextView toTextView = getItemTextView(1);
		if (toTextView.getTag() == null) {
			String message = routeType.equals(AppConfig.ROAD_TYPE_CODE_B2) ? getString(R.string.daily_prompt1) : getString(R.string.daily_prompt2);
			DialogUtil.showAlertDialog(this, getString(R.string.title2), message, getString(R.string.sure));
			return;
		}

		if (routeSearch == null) {
			return;
		}

		HomeCompanyObj fromPlace = (HomeCompanyObj)fromTextView.getTag();
		HomeCompanyObj toPlace   = (HomeCompanyObj)toTextView.getTag();

		// transitOption is one shared instance; every call overwrites its city, policy and both
		// endpoints. The coordinates come from the place records' latitude and longitude strings.
		boolean success = routeSearch.transitSearch((transitOption
				.city(cityName)
				.policy(transitPolicy)
				.from(PlanNode.withLocation(new LatLng(Double.valueOf(fromPlace.getgeoLat()), Double.valueOf(fromPlace.getgeoLon()))))
				.to(PlanNode.withLocation(new LatLng(Double.valueOf(toPlace.getgeoLat()), Double.valueOf(toPlace.getgeoLon()))))));

		// A false return means the request was not sent, so no callback will come; otherwise
		// progress shows until onGetTransitRouteResult.
		if (!success) {
			onRouteFailed();
		}
		else {
			showProgress();
		}
	}

	private void onRouteFailed() {
		DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.route_failed), getString(R.string.sure));
		hideProgress();
	}

	/**
	 * With no route JSON nothing happens. If roads were already collected, the popup is reshown
	 * under the road row (child 4). Otherwise reverse-geocoding starts with the first route point.
	 */
	private void continueRouteSearch() {

		if (routeJson == null || routeJson.length() == 0) {
			return;
		}

		if (pathObjects != null) {
			showPopup(listLayout.getChildAt(4));
		}
		else {
			JSONObject route = nextRouteObject();
			if (route != null) {
				if (reverseGeocodeRoute(route) < 0) {
					DialogUtil.showAlertDialog(this, getString(R.string.title2), getString(R.string.z_search_failed), getString(R.string.sure));
				}
				else {
					showProgress();
				}
			}
		}
	}

	/**
	 * Reads "lat" and "lng" from one route point and sends a reverse-geocode request. It returns 1
	 * when the request was sent and -1 for a null point or a refused request.
	 */
	private int reverseGeocodeRoute(JSONObject geoCode) {

		if (geoCode != null) {
			LatLng latlng = null;
			try {
				double latitude = Double.valueOf(geoCode.get("lat").toString());
				double longitude = Double.valueOf(geoCode.get("lng").toString());
				latlng = new LatLng(latitude, longitude);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (geoCoder != null) {
				boolean reverse = geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
				if (!reverse) {
					return -1;
				}
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Parses routeJson into routeArray on first use, then returns the point at routeIndex and
	 * advances the index. It returns null once the index passes the last element; for example,
	 * with 3 points the fourth call returns null.
	 */
	private JSONObject nextRouteObject() {

		if (routeArray == null) {
			try {
				routeArray = new JSONArray(routeJson);	
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		JSONObject object = null;
		try {

			if (routeIndex > (routeArray.length()-1)) {
				return null;
			}
			object = routeArray.getJSONObject(routeIndex);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		routeIndex++;
		return object;
	}
	
	/**
	 * Merges the saved roads into the candidates. A candidate with the same province, city,
	 * district and road name is marked selected; a saved road with no match is appended as
	 * selected.
	 */
	private void applyRouteResults() {
		if (roadList != null) {
			ArrayList<PathObj> add = new ArrayList<PathObj>();	
			boolean isExit = false;
			for (HomeCompanyObj road : roadList) {
				for (PathObj pathObj : pathObjects) {
					if (pathObj.getcityName().equals(road.getcityName())
							&& pathObj.getdistrictName().equals(road.getdistrictName())
							&& pathObj.getprovinceName().equals(road.getprovinceName())
							&& pathObj.getroadName().equals(road.getroadName())) {
						isExit = true;
						pathObj.setstate("1");
						break;
					}
					else {
						isExit = false;
					}
				}
				
				if (!isExit) {
					add.add(new PathObj(road.getprovinceName(), road.getcityName(), road.getdistrictName(), road.getroadName(), "1"));
				}
			}
			
			for (PathObj pathObj : add) {
				pathObjects.add(pathObj);
			}
		}
		
		// Adds a "more" entry with state "0" at the end, unless the last entry already is one, so
		// repeated calls do not stack them.
		if (pathObjects.isEmpty() || !pathObjects.get(pathObjects.size()-1).getroadName().equals(getString(R.string.more))) {
			PathObj otherObj = new PathObj(null, null, null, getString(R.string.more), "0");
			pathObjects.add(otherObj);
		}
		
		routeAdapter.setPaths(pathObjects);
		showPopup(listLayout.getChildAt(4));
		// Resets routeIndex so a later walk over the route points starts again from the first
		// point.
		routeIndex = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Releases the route search and geocoder created in onCreate before the activity goes away.
	 */
	@Override
	public void onDestroy() {
		routeSearch.destroy();
		geoCoder.destroy();
		super.onDestroy();
	}

	public void initTitleBar() {
	}

	@Override
	public void initView(View view) {
	}

	public void onDataRefreshed() {
	}

	public void onEmptyState() {
	}

	public void onLoadError() {
	}

	public void onItemsCleared() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daily_routine_setting_btn:
			saveSettings();
			break;

		case R.id.app_left_textview:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			onRouteFailed();
		}
		else if (result.error == SearchResult.ERRORNO.NO_ERROR) {

			// Only the first returned route line is turned into points.
			TransitRouteLine firstLine = result.getRouteLines().get(0);

			RouteBuilder builder = new RouteBuilder();
			builder.addLine(firstLine);

			routeJson = builder.build();
			continueRouteSearch();
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	/**
	 * Each successful result records a street and asks for the next route point, so the requests
	 * run one at a time. An error ends the walk early and shows whatever has been collected.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			if (pathObjects != null) {
				applyRouteResults();
			}
			hideProgress();
			return;
		}

		AddressComponent component = result.getAddressDetail();

		if (pathObjects == null) {
			pathObjects = new ArrayList<PathObj>();
		}
		// A street is added only when VerifyUtils.containsNonAlphanumeric accepts it and no
		// candidate has the same road name; new streets start unselected ("0").
		if (VerifyUtils.containsNonAlphanumeric(component.street)) {
			boolean isExist = false;
			for (int i = 0; i < pathObjects.size(); i++) {
				if (pathObjects.get(i).getroadName().equals(component.street)) {
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				PathObj pathObj = new PathObj(component.province, component.city, component.district, component.street, "0");
				pathObjects.add(pathObj);
			}
		}

		// After the last point, the results are merged and shown, and the progress indicator is
		// hidden.
		JSONObject route = nextRouteObject();
		if (route == null) {
			applyRouteResults();
			hideProgress();
			return;
		}
		reverseGeocodeRoute(route);
	}

	@Override
	public void onCompanySelected(HomeCompanyObj homeCompnay) {
	}

	@Override
	public void onCompanyDeleted(HomeCompanyObj homeCompnay) {
	}

	/**
	 * Appends "path," to the road row; for example "" becomes "A," and "A," becomes "A,B,".
	 */
	@Override
	public void onPathSelected(String path, int position) {
		TextView textView = getItemTextView(4);
		if (textView.length() == 0) {
			textView.setText(path + ",");
		}
		else {
			textView.append(path + ",");
		}
	}

	/**
	 * Rebuilds the road row without every entry equal to path, keeping the trailing commas; for
	 * example "A,B," minus "A" gives "B,".
	 */
	@Override
	public void onPathDeselected(String path, int position) {
		TextView textView = getItemTextView(4);
		String[] paths = textView.getText().toString().split(",");
		String result = "";
		for (String path2 : paths) {
			if (!path2.equals(path)) {
				result = result + path2 + ",";
			}
		}
		textView.setText(result);		
	}

	/**
	 * Opens RoutePlanList with the start and destination names, their coordinates when the place
	 * tags are set, the city and a daily-routine flag, using request code 85. It then closes the
	 * popup.
	 */
	@Override
	public void onMoreClicked() {
		
		Intent intent = new Intent(this, RoutePlanList.class);
		Bundle bundle = new Bundle();

		bundle.putString("start", getItemTextView(0).getText().toString());
		bundle.putString("end",   getItemTextView(1).getText().toString());
		
		HomeCompanyObj start = (HomeCompanyObj)getItemTextView(0).getTag();
		HomeCompanyObj end   = (HomeCompanyObj)getItemTextView(1).getTag();
		if (start != null) {
			bundle.putDouble("startLng", Double.parseDouble(start.getgeoLon()));
			bundle.putDouble("startLat", Double.parseDouble(start.getgeoLat()));
		}
		if (end != null) {
			bundle.putDouble("endLng", Double.parseDouble(end.getgeoLon()));
			bundle.putDouble("endLat", Double.parseDouble(end.getgeoLat()));
		}

		if (cityName != null && cityName.length() != 0) {
			bundle.putString("cityName", cityName);
		}
		
		bundle.putBoolean("daily_routine_set", true);
		
		intent.putExtras(bundle);
		startActivityForResult(intent, 85);
		popupWindow.dismiss();
	}

	/**
	 * Expects pathObjects to be filled by an earlier route search. For each returned road with
	 * state "1", a candidate with the same name is marked selected and added to the road row if it
	 * was unselected.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			ArrayList<PathObj> paths = (ArrayList<PathObj>)bundle.getSerializable("route_data");
			if (paths == null) {
				return;
			}
			boolean isExist = false;
			for (PathObj path : paths) {
				if (path.getstate().equals("1")) {
					for (PathObj pathObj : pathObjects) {
						if (!pathObj.getroadName().equals(path.getroadName())) {
							isExist = false;
							continue;
						}
						else {
							if (pathObj.getstate().equals("0")) {
								pathObj.setstate("1");
								onPathSelected(pathObj.getroadName(), 4);
							}
							isExist = true;
							break;
						}
					}
					// A road not already among the candidates is inserted two places before the
					// end of the list (index size()-2, so index 3 of 5 entries) and added to the
					// road row.
					if (!isExist) {
						pathObjects.add(pathObjects.size()-2, path);
						onPathSelected(path.getroadName(), 4);
					}
				}
			}
		}
	}
}

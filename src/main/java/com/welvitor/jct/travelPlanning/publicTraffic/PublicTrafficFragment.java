/*
 * Screen for planning a public-transport trip from a start place to a station in a chosen
 * destination city. The user sets the start by typing (POI suggestions), by picking from the
 * history list, or through the popup picker. The start's LatLng is kept as the departure field's
 * tag, which the pick paths set and startRoutePlanning reads. validateAndSearch checks the inputs,
 * then shows cached stations for the chosen mode or fetches them through TravelStationCallback.
 * Picking a station in the dialog starts RoutePlanList and records the start in history. The
 * listener classes in this package read and write the package-private fields directly.
 */
package com.welvitor.jct.travelPlanning.publicTraffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.transfersearch.RoutePlanList;
import com.welvitor.jct.citylist.CityList;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.travelPlanning.adapter.SimpleHistoryAdapter;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.PublicTrafficHistoryDao;
import com.welvitor.jct.util.entity.NamedPoint;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.MapPopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicTrafficFragment extends Fragment implements  OnGetPoiSearchResultListener{

	private String tag = "PublicTrafficFragment";

	/**
	 * Package-private so the listener classes can read its text and set its tag, the LatLng of the
	 * chosen start.
	 */
	EditText departureInput;
	private TextView destinationView;
	private Spinner travelModeSpinner;

	private AlertDialog stationDialog;
	private ArrayList<NamedPoint> routeCollections;
	private ListView stationListView;
	private TextView stationListTitle;
	PublicTrafficHost host;
	SimpleHistoryAdapter suggestionAdapter = null;
	/**
	 * Current POI suggestions, each a map with key (name), pt (LatLng) and address;
	 * showPoiSuggestions reuses this list, and StationItemClickListener takes its first entry as a
	 * fallback start.
	 */
	ArrayList<Map<String, Object>> suggestions = new ArrayList<Map<String, Object>>();

	/**
	 * Set together with endName by StationItemClickListener when a station is picked; it stays
	 * null if the station had no location.
	 */
	LatLng endPoint;
	/**
	 * pendingPoint carries the start coordinate across pause and resume: onPause copies the tag
	 * into it and onResume writes it back, and map-pick results also set it.
	 */
	private LatLng startPoint, pendingPoint;
	PopupWindow startPointPopup;
	/**
	 * Per-mode station lists filled lazily by TravelStationCallback; null means not yet fetched,
	 * which makes showStations return false so searchStations fetches them.
	 */
	ArrayList<Map<String, Object>> busStations, trainStations, airplaneStations;
	PoiSearch poiSearch = null;
	PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
	/**
	 * homeCity and companyCity are set only when those entries are picked in the popup; startCity
	 * is filled from the host on demand.
	 */
	String homeCity, companyCity, startCity, endName;
	ListView suggestionList;
	private LinearLayout startStationLayout;
	ImageView startPointIcon;
	ProgressViewListener  loader;
	ViewClickHandler clickHandler;
	private PublicTrafficHistoryDao collectionStore;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host activity must implement both PublicTrafficHost and ProgressViewListener; a
		// failed cast is rethrown with the activity's description.
		try
		{
			host = (PublicTrafficHost) activity;
			loader = (ProgressViewListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString()
					+ "must implement LocationListener");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_travel_planning_public_traffic_fragment, container, false);
		// Created before bindViews, so the text watcher attached there, and the text set by
		// initStartPoint, already have a search object; onDestroy destroys it.
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		bindViews(rootView);
		// The dialog and its list and title views must exist before showStations writes to them.
		initStationDialog(); 
		return rootView;
	}
	
	private void bindViews(View rootView){
		clickHandler = new ViewClickHandler();
		departureInput = (EditText) rootView.findViewById(R.id.travel_planning_departure);
		departureInput.addTextChangedListener(departureWatcher);//输入框文字修改时联想
		rootView.findViewById(R.id.travel_planning_departure_btn).setOnClickListener(clickHandler);
		rootView.findViewById(R.id.travel_planning_endCity_layout).setOnClickListener(clickHandler);
		destinationView = (TextView) rootView.findViewById(R.id.travel_planning_destination);

		travelModeSpinner = (Spinner)rootView.findViewById(R.id.travel_planning_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.trip_mode_array,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		travelModeSpinner.setAdapter(adapter);
		travelModeSpinner.setSelection(0, true);

		suggestionList = (ListView) rootView.findViewById(R.id.travel_public_traffic_list);//监听该事件
		suggestionList.setOnItemClickListener(clickHandler);
		
		startPointIcon = (ImageView) rootView.findViewById(R.id.travel_public_traffic_startPoint_img);
		startStationLayout = (LinearLayout) rootView.findViewById(R.id.travel_planning_start_station_layout);
		// Runs after the watcher is attached, so setting the current-location label triggers it;
		// that label is excluded from search but still fills startCity from the host.
		initStartPoint();
		
	}

	/**
	 * Builds the RoutePlanList extras: start text, end name, end and start coordinates only when
	 * known, the fixed departure city, the travel-mode label and the destination city. Then it
	 * records the start in history.
	 */
	final void startRoutePlanning(){
		//启动路线规划

		if(stationDialog!=null) stationDialog.dismiss();
		Intent intent = new Intent(getActivity(),RoutePlanList.class);
		Bundle bundle = new Bundle();
		bundle.putString("start", departureInput.getText().toString());
		
		bundle.putString("end", endName);
		
		if(endPoint!=null){
			bundle.putDouble("endLat", endPoint.latitude);
			bundle.putDouble("endLng", endPoint.longitude);
		}
		// Reads the coordinate from the field's tag, not from the startPoint field.
		LatLng startPoint = (LatLng) departureInput.getTag();
		if(startPoint!=null){
			bundle.putDouble("startLat", startPoint.latitude);
			bundle.putDouble("startLng", startPoint.longitude);
		}
		
		bundle.putString("cityName", "泸州市");//出发城市名称

		bundle.putString("travelType", travelModeSpinner.getSelectedItem().toString());
		//传城市名称
		bundle.putString("endCity", this.destinationView.getText().toString());
		
		intent.putExtras(bundle);
		this.startActivity(intent);//启动对应的界面
		//保存记录
		saveRecentPlace(departureInput.getText().toString(),(LatLng) departureInput.getTag());

	}

	//起点输入联想结果列表，显示出来
	public void showPoiSuggestions(List<PoiInfo> infos) {
		// The adapter is cleared first, so if the field has lost focus the method returns with an
		// empty list.
		suggestionList.setAdapter(null); //1、清空适配器

		ArrayList<Map<String, Object>> results = null; //2、声明一个重要变量

		if (departureInput.hasFocus()) { //3、判断起点输入框是否有焦点
			suggestions.clear();   //4、
			results = suggestions;

		}
		if (results == null)
			return;
		int size = infos.size();
		for (int i = 0; i < size; i++) { //5、循环显示联想词
			Map<String, Object> map = new HashMap<String, Object>();
			// key and address are shown in the row; pt is kept only for the click handler.
			map.put("key", infos.get(i).name);
			map.put("pt", infos.get(i).location);
			map.put("address", infos.get(i).address);
			results.add(map);
		}
		SimpleAdapter sa = new SimpleAdapter(this.getActivity(), results, //6、新建一个适配器
				R.layout.transfer_input_list_item, new String[] { "key",
				"address" }, new int[] { R.id.transfer_input_listText1,
				R.id.transfer_input_listText2 }); //7、数据的绑定
				suggestionList.setAdapter(sa); //8、设置适配器
				// Swaps in the suggestion click handler; SuggestionClickListener and
				// ViewClickHandler set clickHandler back once a choice is made.
				suggestionList.setOnItemClickListener(suggestionClickListener);//设置监听器
	}
	
	private AdapterView.OnItemClickListener suggestionClickListener = new SuggestionClickListener(this);
	
	private void initStationDialog(){
		// Built once; later calls reuse the same dialog and list views.
		if(stationDialog==null){
			LayoutInflater inflator =(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflator.inflate(R.layout.route_collection_list, null);
			stationListView = (ListView) dialogView.findViewById(R.id.route_collection_listView);
			stationListTitle =  (TextView) dialogView.findViewById(R.id.route_collection_list_title);
			stationListView.setOnItemClickListener(new StationItemClickListener(this));
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setView(dialogView);

			stationDialog = builder.create();
		}
	}
	
	//终点搜索，选择地铁、公交、航站楼以后
	boolean showStations(String stationType) {
		// Returns false when the mode's list is still null so the caller fetches it; otherwise it
		// titles the dialog (prompt + mode + suffix), binds each map's title and shows the dialog.
		ArrayList<Map<String, Object>> stations = null;
		if(stationType.equals(getString(R.string.train))){//地铁
			if(trainStations==null) return false;
			stationListTitle.setText(getString(R.string.title7)+getString(R.string.train)+"站");
			stations = trainStations;
		}
		else if(stationType.equals(getString(R.string.bus))){
			if(busStations==null) return false;
			stationListTitle.setText(getString(R.string.title7)+getString(R.string.bus)+"站");
			stations = busStations;
		}
		else if(stationType.equals(getString(R.string.airplane))){
			if(airplaneStations==null) return false;
			stationListTitle.setText(getString(R.string.title7)+getString(R.string.airplane)+"场");
			stations = airplaneStations;
		}
		
		SimpleAdapter adapter = new SimpleAdapter(getActivity(),
				stations, R.layout.public_traffic_station_list_item, new String[] { "title" },
				new int[] { R.id.public_traffic_station_item });
	
		stationListView.setAdapter(adapter);
		stationDialog.show();
		return true;
	}
	
	private void initStartPoint(){
		// Runs only while the popup is null; the host's start point, when present, becomes the
		// current-location label, and its coordinate goes into the tag and pendingPoint.
		if(startPointPopup==null){
			if(host!=null){
				startPoint = host.getStartPoint();// 如果没有传播点名称，使用当前位置作为起点
				if(startPoint!=null){
					departureInput.setText(getString(R.string.hint_info1));
					departureInput.setTag(startPoint);
					pendingPoint = startPoint;// onResume 以 pendingPoint 更新坐标
				}
 			}
			MapPopupHelper.getInstance().setLocation(startPoint);
			startPointPopup = MapPopupHelper.getInstance().showPopup(getActivity(),new StationPickListener(this));
		}
	}
	
	//启动搜索
	public void validateAndSearch(){
		String stationType = travelModeSpinner.getSelectedItem().toString();

		// Checks run in order: empty start, empty destination, then the city of a named start.
		// Example: with the current-location label and host.getCity() returning null, only the
		// prompt alert shows; a city other than the fixed one shows the out-of-area alert. Either
		// way no search runs.
		if(departureInput.length()<=0){
			DialogUtil.showAlertDialog(getActivity(),getString(R.string.title2), getString(R.string.err_msg1), getString(R.string.sure));
		}
		else if(destinationView.length()<=0){
			DialogUtil.showAlertDialog(getActivity(),getString(R.string.title2), getString(R.string.err_msg5), getString(R.string.sure));
		}
		else{
			//检查以下命名位置所在城市：当前位置，我的家，我的公司
			String st = departureInput.getText().toString();
			if (st.equals(getString(R.string.hint_info1))){
				//当前位置
				if(startCity==null){
					startCity = host.getCity();
					
					if(startCity == null){
						//弹出提示
						DialogUtil.showAlertDialog(getActivity(),getString(R.string.title2), getString(R.string.travel_prompt19), getString(R.string.sure));
						
						return;
					}
				}
				if("泸州市".equals(startCity)== false){
					DialogUtil.showAlertDialog(getActivity(),getString(R.string.title2), getString(R.string.travel_prompt6), getString(R.string.sure));
					return;
				}
			}else if (st.equals(getString(R.string.my_home))){
				//我的家
				if("泸州市".equals(homeCity)== false){
					DialogUtil.showAlertDialog(getActivity(),getString(R.string.title2), getString(R.string.travel_prompt6), getString(R.string.sure));
					return;
				}
			}else if (st.equals(getString(R.string.my_company))){
				//我的公司
				if("泸州市".equals(companyCity)== false){
					DialogUtil.showAlertDialog(getActivity(),getString(R.string.title2), getString(R.string.travel_prompt6), getString(R.string.sure));
					return;
				}
			}
			searchStations(stationType);
		}
	}
	//入口
	private void searchStations(String stationType){
		// Cache first: the network is queried only when showStations finds no list for this mode.
		if(!showStations(stationType)){
			// Despite its name, this holds the station-type code sent to the server; a mode
			// matching none of the labels keeps the default "A".
			String city = "A";//条件：A代表地铁站
			if(stationType.equals(getString(R.string.train))){
				city = "A";
			}
			else if(stationType.equals(getString(R.string.bus))){
				city = "B";//条件：B代表公交站
			}
			else if(stationType.equals(getString(R.string.airplane))){
				city = "C";//条件：C代表航站楼
			}
			
			// Shown here and hidden by TravelStationCallback on both success and failure.
			loader.showProgress();
			ApiClient.queryByStaType("api/transportSta/getTransportStaList.json",city,
					new TravelStationCallback(this,stationType));
		}
	}
	
	private void refreshCollections() {

		// Called from onResume, so the history list and its adapter are rebuilt each time the
		// screen returns.
		collectionStore = DatabaseManager.getInstance().getPublicTrafficHistoryDao();
		routeCollections = collectionStore.loadPublicTrafficHistory();
			// Load the collections
		if(routeCollections!=null){
			// Kept as suggestionAdapter because the other paths restore this adapter after showing
			// suggestions.
			suggestionAdapter = new SimpleHistoryAdapter(
				routeCollections, getActivity(), host);
			suggestionList.setAdapter(suggestionAdapter);
			suggestionList.setOnItemClickListener(clickHandler);
		}
		else{
			suggestionList.setAdapter(null);
		}
	}

	class ViewClickHandler implements View.OnClickListener,AdapterView.OnItemClickListener{
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.travel_planning_departure_btn:
				// The departure button toggles: with text it clears text, tag and icon; when empty
				// it opens the start-point popup below the start layout.
				if(departureInput.length()>0){
					departureInput.setText(null);
					departureInput.setTag(null);
					startPointIcon.setBackgroundResource(R.drawable.icon_bus_009);
				}else{
					if (startPointPopup != null) {
						startPointPopup.setWidth(startStationLayout.getWidth());
						startPointPopup.setHeight(departureInput.getWidth());
						startPointPopup.showAsDropDown(startStationLayout,0,0);
					}
				}
				break;
			case R.id.travel_planning_endCity_layout:
				Intent intent=new Intent(getActivity(),CityList.class);
				// Request code 34 is matched in onActivityResult to read the chosen city.
				startActivityForResult(intent, 34);
				break;

			default:
				break;
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// History rows hold NamedPoint objects, unlike suggestion rows, which are maps.
			NamedPoint np = (NamedPoint) parent.getItemAtPosition(position);
			// The watcher is removed so setting the chosen name doesn't start a POI search; it is
			// added back afterwards.
			departureInput.removeTextChangedListener(departureWatcher);
			departureInput.setText(np.getName());
			departureInput.setTag(np.getLocation());
			departureInput.setSelection(departureInput.length());
			startPointIcon.setBackgroundResource(R.drawable.icon_bus_008);
			departureInput.addTextChangedListener(departureWatcher);

			suggestions.clear();
			suggestionList.setAdapter(suggestionAdapter);
			suggestionList.setOnItemClickListener(clickHandler);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		//判断是否是从城市列表返回的
		if (requestCode == 34) {

			// 判断返回结果
			if (resultCode == Activity.RESULT_OK && data != null) {
				// The returned city_name becomes the destination city text.
				String firstname = data.getStringExtra("city_name");
				destinationView.setText(firstname);
			}
		}else if (requestCode == 16) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String latitude = data.getStringExtra("latitude");
				String longtitude = data.getStringExtra("longtitude");
				
				// Coordinates arrive as string extras and are parsed to doubles; pendingPoint is
				// set too, so onResume keeps this pick.
				pendingPoint = new LatLng(Double.valueOf(latitude),Double.valueOf(longtitude));
				
				// This setText runs the watcher, which searches for the street name; the tag is
				// set afterwards and the watcher does not touch it for non-empty text.
				departureInput.setText(data.getStringExtra("street"));
				
				departureInput.setTag(pendingPoint);
				// A pick outside the fixed city only shows an alert; the chosen point is still
				// kept.
				if(data.getStringExtra("city").equals("泸州市")==false) {
					DialogUtil.showAlertDialog(getActivity(),getString(R.string.title2), getString(R.string.travel_prompt6), getString(R.string.sure));
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		// Order: reload history, refresh the popup, then restore the start tag from pendingPoint.
		refreshCollections();
		if(startPointPopup!=null) MapPopupHelper.getInstance().refresh();
		//若地图取点后的坐标信息未更新，则强制更新
		departureInput.setTag(this.pendingPoint);
		
		super.onResume();
	}
	
	/**
	 * Field initializers run in the constructor, so the watcher exists before bindViews attaches
	 * it.
	 */
	TextWatcher departureWatcher =new DepartureTextWatcher(this);


	@Override
	public void onDestroy() {
		poiSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onPause() { 
		// Saves the current start coordinate so onResume can put it back.
		this.pendingPoint=(LatLng) departureInput.getTag();
		
		
		super.onPause();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	//获取搜索结果
	@Override
	public void onGetPoiResult(PoiResult result) {
		// An error result shows a toast; a successful result with no POIs changes nothing.
		if (result != null
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
			// 搜索成功

			if (result != null && result.getTotalPoiNum() > 0) {
				if(result.getAllPoi().size()==0) return;//无数据时，退出
				
				//联想结果显示
				showPoiSuggestions(result.getAllPoi());
				
			}

		} else{
			// 提示出错
			Toast.makeText(getActivity(), R.string.travel_prompt16, Toast.LENGTH_LONG).show();

		}
	}
	
	/**
	 * Removes the entry from the in-memory list and, if the store is loaded, deletes it from the
	 * database by name, then refreshes the history adapter.
	 */
	public void removeCollection(NamedPoint collection){
		if(collection!=null){
			routeCollections.remove(collection);
			if(collectionStore!=null){
				collectionStore.deleteTrafficRecord(collection.getName());
			}

			if(suggestionAdapter!=null) suggestionAdapter.notifyDataSetChanged();
		}
	}
	
	private void saveRecentPlace(String name,LatLng location){
		// Named-place labels are not recorded; a start with no coordinate is stored with latitude
		// and longitude 0.
		if(!(name.equals(getString(R.string.hint_info1))
				||name.equals(getString(R.string.my_home))
				||name.equals(getString(R.string.my_company)))){
			if(collectionStore==null) return;
			if(location!=null) collectionStore.addTrafficRecord(name, location.latitude,location.longitude);
			else collectionStore.addTrafficRecord(name, 0, 0);
		}
	}
	
	private void closeCollections(){
		// Clears all stored history records once the store has been loaded.
		if(collectionStore!=null) collectionStore.clearPublicTrafficHistory();
	}
}

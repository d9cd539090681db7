/*
 * Runs a parking-finder screen on a Baidu map: it locates the user, searches for parks near a
 * point, draws a marker per park and lists them in a popup. A nearby search first queries a
 * geo-search URL through ApiClient; if that returns nothing it falls back to a Baidu POI nearby
 * search. POI and route results arrive through the SDK listener methods. The flags searching,
 * showParkList, routing, pendingSearchType and fromIntent are shared across these callbacks and
 * steer which path a result takes. Selecting a park fills a sliding info panel and records the
 * marker, which the route and favorite actions then use.
 */
package com.welvitor.jct.park;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapActionCallback;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.map.MapPointCallback;
import com.welvitor.jct.map.ParkMarkerManager;
import com.welvitor.jct.park.adapter.ParkListAdapter;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.ParkInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.PointCollectionRequestParameters;
import com.welvitor.jct.util.http.resultobj.BicycleObj;
import com.welvitor.jct.util.http.resultobj.ParkObj;
import com.welvitor.jct.util.http.resultobj.ParkObjEx;
import com.welvitor.jct.util.http.resultobj.ParkResultInfo;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.DropDownPopup;
import com.welvitor.jct.util.view.MyAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ParkMainActivity
        extends BaseActivity
        implements View.OnClickListener, OnGetPoiSearchResultListener, OnGetRoutePlanResultListener, MapActionCallback, MapPointCallback {
    /**
     * PARKING_TYPE and TAG are not read anywhere in this class; APP_DIR_NAME names the folder
     * under external storage that the navigation engine is initialised with.
     */
    private static final String PARKING_TYPE = "PARKING";
    private static final String APP_DIR_NAME = "jct";
    private static final String TAG = "ParkMainActivity";

    /**
     * Watches connectivity changes so that a progress indicator left up by a request cannot stay
     * on screen once every network is down.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any network in the CONNECTED state counts as connected; progress is hidden only when
            // none is, so regaining a connection changes nothing here.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo[] networkInfos;
                boolean isConnected = false;
                if(connectivityManager != null) {
                    networkInfos = connectivityManager.getAllNetworkInfo();
                    if(networkInfos != null) {
                        for(int i = 0; i < networkInfos.length; i++) {
                            if(networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                        }
                    }
                }

                if(!isConnected) {
                    hideProgress();
                }
            }
        }
    }

    /**
     * Registered at most once, in onResume, and unregistered in onDestroy; the null check in
     * onResume keeps repeated resumes from registering a second receiver.
     */
    private NetworkChangeReceiver networkReceiver;

    /**
     * Route-plan listener for the navigation engine that opens the guide screen with the plan node
     * passed to its constructor.
     */
    public class NavigatorListener implements BaiduNaviManager.RoutePlanListener {
        private BNRoutePlanNode routePlanNode = null;

        public NavigatorListener(BNRoutePlanNode route) {
            routePlanNode = route;
        }

        @Override
        public void onJumpToNavigator() {
            // The node travels in the extras Bundle under ROUTE_PLAN_NODE_KEY, so the guide screen
            // must read it back with that same key.
            Intent intent = new Intent(ParkMainActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE_KEY, routePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {

        }
    }

    /**
     * True when the launching intent carried a point; initMap then centres on that point instead
     * of the default city centre, and showParkResults clears the flag.
     */
    boolean fromIntent = false;
    private String pointName;
    private double latitude;
    private double longitude;
    private String pointType;

    /**
     * Guards searchNearby against overlapping requests; it is set there and has to be cleared
     * before another nearby search can start.
     */
    boolean searching = false;

    MyAutoCompleteTextView searchInput = null;
    private Timer refreshTimer;

    private DropDownPopup slidingPanel = null;

    MapView mapView = null;
    BaiduMap baiduMap = null;
    PopupWindow parkListPopup = null;
    ParkMainActivity self = this;
    ListView parkListView = null;

    private TextView parkNameView = null;
    private TextView parkDistanceView = null;
    private LinearLayout parkInfoLayout = null;
    private TextView parkSpaceView = null;
    private TextView parkTotalView = null;
    private TextView parkAddressView = null;

    private PopupWindow suggestionPopup = null;
    private ListView suggestionListView = null;

    LatLng myLocation = null;
    LatLng selectedPoint = null;
    private LatLng searchCenter = null;
    private String currentCity = null;

    Button inputButton = null;
    /**
     * When true the input button opens the address popup; when false the same button resets the
     * search box and sets the flag back to true.
     */
    boolean ready = false;
    Context context;

    PopupWindow addressPopup = null;

    /**
     * Set when location starts in initMap and cleared when a POI result is handled or a search or
     * route request fails.
     */
    boolean routing = false;
    /**
     * One-shot switch read by showParkListPopup: setting it false suppresses the next showing of
     * the list popup, after which that method sets it back to true.
     */
    boolean showParkList = true;

    private DrivingRouteOverlay drivingOverlay = null;

    /**
     * Parks currently on the map, in marker order; each search result clears and refills it, and
     * the list adapter is rebuilt over it.
     */
    private ArrayList<ParkObj> parkObjs = new ArrayList<ParkObj>();
    ParkMarkerManager markerFactory = null;

    private View popupSelectView = null;
    private PoiSearch poiSearch = null;
    private PoiCitySearchOption cityPoiOption = new PoiCitySearchOption();
    private PoiNearbySearchOption nearbyPoiOption = new PoiNearbySearchOption();
    private RoutePlanSearch routeSearch = null;

    /**
     * Handed to MapManager in initMap before location is started, so location messages are
     * delivered through this handler.
     */
    private Handler mapHandler = new LocationMessageHandler(this);

    /**
     * Marker of the park last chosen through onParkSelected; routeToSelectedPark and
     * favoriteSelectedPark refuse to act while it is null.
     */
    Marker selectedMarker;
    /**
     * Holds AppConfig.POI_SEARCH_TYPE while a fallback park search is pending; onGetPoiResult uses
     * it to tell park results from keyword suggestions and resets it to 0.
     */
    private int pendingSearchType;

    TextWatcher searchTextWatcher = new SearchTextWatcher(this);

    /* For navigation */
    public static final String ROUTE_PLAN_NODE_KEY = "routePlanNode";
    /**
     * External storage root found by getSdCardPath; stays null when storage is not mounted, and in
     * that case navigation is never initialised.
     */
    private String sdCardPath = null;

    String lastKeyword = null;

    /**
     * Call order matters: searchInput must exist before initMap, because initMap may show the
     * park-list popup anchored to it, and the popup creates parkListView before the adapter is
     * set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.parking_main);
        popupSelectView = LayoutInflater.from(this).inflate(R.layout.taxi_map_popup_select_site, null);

        // Extras are optional; when present they give the name, coordinates and type of a point to
        // show in place of a search, and fromIntent records that they came in.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            pointName = bundle.getString("POINTNAME");
            latitude = bundle.getDouble("LATITUDE");
            longitude = bundle.getDouble("LONGITUDE");
            pointType = bundle.getString("TYPE");
            fromIntent = true;
        }

        findViewById(R.id.app_left_textview).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.app_title_textview);
        titleView.setText(getString(R.string.title4));
        // Show instruction button.
        TextView rightTextView = (TextView) findViewById(R.id.app_right_textview);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(getString(R.string.instructions));
        rightTextView.setOnClickListener(new NoticeClickListener(this));

        ((Button) findViewById(R.id.search_btn2)).setOnClickListener(this);
        ((Button) findViewById(R.id.park_list_btn)).setOnClickListener(this);
        ((Button) findViewById(R.id.location)).setOnClickListener(this);

        inputButton = (Button) findViewById(R.id.park_input_button);
        inputButton.setOnClickListener(this);

        // Navigation is only initialised when the app directory on external storage exists or can
        // be created.
        if(ensureAppDirectory()) {
            initNavigation();
        }

        // initSearchBox sets ready to false; it is forced to true a few lines below, so the input
        // button opens the address popup from the first tap.
        initSearchBox();

        onSearchCleared();

        hideProgress();
        ready = true;

        initMap();
        initSlidingPanel();

        initProgressView();
    }

    @Override
    protected void onDestroy() {
        // Cache re-enabling and marker cleanup run before the map view is destroyed, while the map
        // is still usable.
        ApiClient.enableCache(this);

        markerFactory.recycleIcons();
        markerFactory.clearMarkers();

        baiduMap.setMyLocationEnabled(false);
        poiSearch.destroy();
        routeSearch.destroy();

        mapView.onDestroy();
        mapView = null;

        // Pairs with the registration in onResume; the field is nulled so a later resume would
        // register a fresh receiver.
        if(networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        super.onDestroy();
    }

    /**
     * Stops location updates and the minute-by-minute refresh while the screen is hidden; onResume
     * does not restart the timer, it starts again only after the next successful park search.
     */
    @Override
    protected void onPause() {
        MapManager.stopLocation();
        if (refreshTimer != null)
            refreshTimer.cancel();

        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();

        // onResume runs on every return to the screen, so the null check makes the receiver
        // registration happen only once.
        if(networkReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new NetworkChangeReceiver();
            registerReceiver(networkReceiver, filter);
        }

        super.onResume();
    }

    /**
     * Collects the park codes of every row in the list adapter and requests their current details
     * in one call; ParkSpaceCallback handles the reply.
     */
    final void queryParkDetails() {
        ParkListAdapter adapter = (ParkListAdapter) parkListView.getAdapter();
        int total = adapter.getCount();
        StringBuffer objString = new StringBuffer();
        for(int i = 0; i < total; i++) {
            ParkObj obj = (ParkObj) adapter.getItem(i);

            String id = obj.getpark_code();
            // Rows without a code (for example parks built from POI results, which get no code
            // here) are skipped, so the request lists only coded parks.
            if (id != null)
                objString.append(id).append(",");
        }

        // The joined string keeps a trailing comma: codes "A1" and "B2" give "A1,B2,". With no
        // codes at all no request is sent.
        if (objString.length() != 0) {
            ParkInfoRequestParameters params = new ParkInfoRequestParameters();
            params.setPARK_ID_STR(objString.toString());
            ApiClient.queryParkInfo(params, new ParkSpaceCallback(this));
        }
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so any old timer is cancelled and a new
     * one created each time.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        refreshTimer = new Timer();
        TimerTask refreshTask = new RefreshTimerTask(this);
        final long RATE = 60 * 1000; // Refresh time in every 60 seconds.
        // The first run comes 1000 ms after scheduling, then one every 60000 ms; the task runs on
        // the timer's own background thread, not the UI thread.
        refreshTimer.schedule(refreshTask, 1000, RATE);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v.getId());
    }

    /**
     * Dispatches clicks by view id; unknown ids do nothing.
     */
    protected void onViewClick(int id) {
        if(id == R.id.app_left_textview) {
            closeScreen();
        } else if(id == R.id.search_btn2) {
            String keyword = searchInput.getText().toString().trim();
            // Text is trimmed first, so a box holding only spaces counts as empty and only a toast
            // is shown.
            if (keyword.length() == 0) {
                Toast.makeText(context, getString(R.string.toast_message1), Toast.LENGTH_LONG).show();
                return;
            }

            // Search nearby, the keyword is shown with default hint.
            if (keyword.equals(getString(R.string.hint_info1))) {
                // When the box still holds the default hint text, a nearby search around the user
                // runs only if the map has no park markers and a location is known; otherwise a
                // toast is shown.
                if(markerFactory.hasNoItems()) {
                    if(myLocation == null) {
                        return;
                    }
                    searchParksAround(myLocation);
                    // Set after the request is issued so that, when its results are shown,
                    // showParkListPopup builds the list without popping it up.
                    showParkList = false;
                    return;
                }
                Toast.makeText(context, getString(R.string.toast_message3), Toast.LENGTH_LONG).show();
                return;
            }

            // Keyword searches need a network; without one a message is shown and neither progress
            // nor a search starts.
            if(!isNetworkAvailable()) {
                DialogUtil.showMessage(self, getString(R.string.no_network_message2));
                return;
            }

            showProgress();

            // The city search result arrives in onGetPoiResult; because pendingSearchType is not
            // the POI type then, it is shown as suggestions. A fixed city name is used when
            // currentCity is null.
            if (currentCity != null)
                poiSearch.searchInCity(cityPoiOption.keyword(keyword).city(currentCity));
            else
                poiSearch.searchInCity(cityPoiOption.keyword(keyword).city("泸州市"));
        } else if(id == R.id.park_list_btn) {
            // parkListPopup exists only after a search has shown results, so a null popup means no
            // search has been done yet; an existing but empty list gets an alert instead.
            if (parkListPopup != null) {
                if (parkListView.getAdapter().getCount() > 0) {
                    parkListPopup.showAtLocation(searchInput, Gravity.CENTER_VERTICAL, 0, 0);
                } else {
                    DialogUtil.showAlertDialog(context, context.getString(R.string.title2), 
                                getString(R.string.toast_message5), 
                                context.getString(R.string.sure));
                }
            } else {
                Toast.makeText(context, getString(R.string.toast_message2), Toast.LENGTH_LONG).show();
            }
        } else if(id == R.id.park_input_button) {
            // Normally true after onCreate, so the address popup opens; the other branch resets
            // the box to its second hint and icon.
            if (ready) {
                showAddressPopup(inputButton);
            } else {
                // The watcher is removed while the text is cleared and re-added afterwards, so
                // clearing the box does not fire it.
                searchInput.removeTextChangedListener(searchTextWatcher);
                searchInput.setText(null);
                searchInput.setHint(R.string.hint_info2);
                inputButton.setBackgroundResource(R.drawable.icon_bus_009);
                ready = true;
                searchInput.addTextChangedListener(searchTextWatcher);
            }
        } else if (id == R.id.location) {
            // Does nothing until a location fix or intent point has set myLocation.
            if(myLocation != null)
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLocation));
        }
    }

    private void closeScreen() {
        finish();
    }

    /**
     * Builds the search objects, the map and the marker manager, then centres on either the intent
     * point or the configured city centre.
     */
    private void initMap() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

        mapView = (MapView) findViewById(R.id.parking_bmapsView);
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        // The handler is set before location starts so the first fix is not lost; zoom level 16 is
        // applied before any centring.
        MapManager.setHandler(mapHandler);
        baiduMap.setMyLocationEnabled(true);
        MapManager.startLocation();
        routing = true;


        TextView popupView = (TextView) popupSelectView.findViewById(R.id.taxi_popup_select_site_textview);
        popupView.setText(getString(R.string.convenience_str7));

        // The drawable set gives the marker manager its icons, and this activity is passed twice,
        // as both callback types it implements.
        markerFactory = new ParkMarkerManager(
                R.drawable.icon_bus_014,
                R.drawable.icon_park_005,
                R.drawable.icon_park_006,
                R.drawable.park_green,
                R.drawable.park_green_2,
                R.drawable.park_yellow,
                R.drawable.park_yellow_2,
                R.drawable.park_red,
                R.drawable.park_red_2,
                baiduMap, popupSelectView, this, this);

        // Launch with a point: the list popup is built but kept hidden through showParkList, and
        // the point becomes myLocation.
        if (fromIntent) {
            showParkList = false;
            showParkListPopup(this.searchInput);

            // Treating the intent point as myLocation makes later distance figures and driving
            // routes start from it rather than from the device fix.
            myLocation = new LatLng(latitude, longitude);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLocation));

            ParkObj parkObj = new ParkObj();
            parkObj.setaddress(pointName);
            parkObj.setcity("");
            parkObj.settitle(pointName);
            parkObj.setParkPt(myLocation);
            Marker m = markerFactory.addParkMarker(parkObj);
            parkObj.setMapMarker(m);
            // The adapter is built over parkObjs; the marker's park object is not added to that
            // list here.
            ParkListAdapter adapter = new ParkListAdapter(this, parkObjs);
            parkListView.setAdapter(adapter);
        } else {
            LatLng cp = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(cp));
        }
    }

    /**
     * Turns a keyword POI search into a drop-down of place names and records the keyword in the
     * parking search history.
     */
    private void showSuggestions(PoiResult result) {
        showSuggestionPopup(searchInput);

        int count = result.getAllPoi().size();
        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < count; i++) {
            // Only plain point POIs are kept; other POI types returned by the search are dropped
            // from the drop-down.
            if(PoiInfo.POITYPE.POINT == result.getAllPoi().get(i).type) {
                Map<String, Object> map = new HashMap<String, Object>();
                // Each row map holds "name" and "pt"; only "name" is bound to the row view, while
                // "pt" stays in the row data.
                map.put("name", result.getAllPoi().get(i).name);
                map.put("pt", result.getAllPoi().get(i).location);
                listMap.add(map);
            }
        }

        // 创建一个SimpleAdapter  
        SimpleAdapter adapter = new SimpleAdapter(this, listMap,
                R.layout.suggestion_item_view, new String[]{"name"},
                new int[]{R.id.groupItem});
        suggestionListView.setAdapter(adapter);

        // The default hint text is not saved, so a nearby search triggered from it leaves no
        // history entry.
        String keyword = searchInput.getText().toString().trim();
        if(!keyword.equals(getString(R.string.hint_info1))) {
            DatabaseManager.getInstance().getParkingHistoryDao().addParkingHistory(keyword);
            this.searchInput.refreshHistory();
        }
    }

    /**
     * Puts the chosen title into the box with the cursor at its end; nothing changes if the
     * suggestion popup was never created.
     */
    private void applySuggestion(String keyword, LatLng pt) {
        if (suggestionPopup != null) {
            suggestionPopup.dismiss();
            searchInput.setText(keyword);
            searchInput.setSelection(searchInput.length());
        }
    }

    /**
     * Empties the box and closes the suggestion popup, again only when that popup exists.
     */
    private void clearSearchText(LatLng pt) {
        if (suggestionPopup != null) {
            suggestionPopup.dismiss();
            searchInput.setText(null);
            searchInput.setSelection(searchInput.length());
        }
    }

    /* Location listener callback methods ============================= */

    void updateMyLocation(BDLocation location) {
        // Outside the configured city the fix is replaced by the default centre and neither the
        // location dot nor the camera is updated; inside it, the dot is drawn with the fix's
        // accuracy radius and the camera follows.
        String cityName = location.getCity();
        if (!"泸州市".equals(cityName)) {
            myLocation = new LatLng(AppConfig.CITY_LATITUDE, AppConfig.CITY_LONGITUDE); // Use the default center if out of the city.
        } else {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myLocation));
        }
    }

    /* UI rendering code start here ============================= */

    private void initSlidingPanel() {
        // Looks up the info-panel views and wraps the contents in a DropDownPopup that fills the
        // screen height minus a 66 px title allowance.
        LinearLayout contents = (LinearLayout) findViewById(R.id.slidingView);
        LinearLayout view = (LinearLayout) findViewById(R.id.slidingContext);

        parkNameView = (TextView) findViewById(R.id.parkInfoName);
        parkDistanceView = (TextView) findViewById(R.id.parkInfoDistance);
        parkInfoLayout = (LinearLayout) findViewById(R.id.widget71);
        parkSpaceView = (TextView) findViewById(R.id.parkInfoSpace);
        parkTotalView = (TextView) findViewById(R.id.parkInfoTotole);
        parkAddressView = (TextView) findViewById(R.id.parkInfoAddress);

        ((Button) findViewById(R.id.parkInfo_favorite)).setOnClickListener(new SearchClickListener(this));
        ((Button) findViewById(R.id.parkInfo_route)).setOnClickListener(new ToggleClickListener(this));
        ((Button) findViewById(R.id.parkInfo_navigation)).setOnClickListener(new RouteNaviClickListener(this));

        DisplayMetrics metric = getResources().getDisplayMetrics();
        int titleHeigh = 66;

        // Panel height example: on a 1920 px tall screen it gets 1920 - 66 = 1854 px, at full
        // width.
        slidingPanel = new DropDownPopup(this, contents, LayoutParams.MATCH_PARENT, metric.heightPixels - titleHeigh, null, R.drawable.icon_dropdown_001, R.drawable.icon_dropdown_002, false);
        view.addView(slidingPanel);
    }

    private void initSearchBox() {
        // Starts false; onCreate sets it to true once the rest of setup is done.
        ready = false;
        searchInput = (MyAutoCompleteTextView) findViewById(R.id.edit_text_search);
        searchInput.setDataType("PARKING");
        searchInput.setSelection(searchInput.length());
        searchInput.setThreshold(1);
        searchInput.setOnItemClickListener(new ClearHistoryItemListener(this));
        // The watcher added here is the same instance onViewClick removes and re-adds, which is
        // why it is kept in a field.
        searchInput.addTextChangedListener(searchTextWatcher);
    }

    private void showAddressPopup(View view) {
        DisplayMetrics metric = getResources().getDisplayMetrics();

        // Built once at full-screen size and reused; the size is overwritten below on every
        // showing.
        if (addressPopup == null) {
            View popView = LayoutInflater.from(self).inflate(R.layout.address_list, null);
            TextView address = (TextView) popView
                    .findViewById(R.id.address_name);
            address.setOnClickListener(new LocateButtonClickListener(this));
            addressPopup = new PopupWindow(popView, metric.widthPixels,
                    metric.heightPixels);
        }

        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // dismisses it.
        addressPopup.setFocusable(true);
        addressPopup.setOutsideTouchable(true);
        addressPopup.setBackgroundDrawable(new BitmapDrawable());
        // Fixed 200 px width; height is 100 px on screens up to 850 px tall and 150 px above, e.g.
        // 800 gives 100, 1280 gives 150.
        addressPopup.setWidth(200);
        if (metric.heightPixels <= 850) {
            addressPopup.setHeight(100);
        } else {
            addressPopup.setHeight(150);
        }
        // Dropped below the anchor button and shifted 80 px to the left.
        addressPopup.showAsDropDown(view, -80, 0);
    }

    /**
     * Creates the suggestion popup once, then on every call sizes it to the anchor's current width
     * and drops it below.
     */
    private void showSuggestionPopup(View view) {
        if (suggestionPopup == null) {
            View popView = LayoutInflater.from(self).inflate(R.layout.suggestion_list, null);
            suggestionListView = (ListView) popView.findViewById(R.id.postionListView);
            suggestionListView.setOnItemClickListener(new PoiItemClickListener(this));
            suggestionPopup = DialogUtil.createPopupWindow(this, popView);
        }

        suggestionPopup.setWidth(view.getWidth());
        suggestionPopup.setHeight(LayoutParams.WRAP_CONTENT);
        suggestionPopup.showAsDropDown(view, 0, 0);
    }

    /**
     * Fills the search box with the picked title and then starts a 2000 m park search around the
     * picked point.
     */
    public void onSuggestionPicked(String title, LatLng pt) {
        applySuggestion(title, pt);
        searchParksAround(pt);
    }

    /**
     * Lazily builds the park-list popup and its ListView; parkListView is null until this first
     * runs, so anything that sets its adapter must run after it.
     */
    private void showParkListPopup(View view) {
        if (parkListPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.park_list, null);

            parkListView = (ListView) popView.findViewById(R.id.parkListView2);
            parkListView.setOnItemClickListener(new ParkItemClickListener(this));

            parkListPopup = DialogUtil.createPopupWindow(this, popView);
        }

        // Shows the popup unless a caller cleared showParkList; the flag is then restored, so
        // suppression lasts for exactly one call.
        if (showParkList)
            parkListPopup.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);

        showParkList = true;
    }

    /**
     * Fills the sliding panel for one park, opens it and centres the map on the park.
     */
    private void showParkInfo(ParkObj park) {
        String name = park.gettitle();
        String address = park.getaddress();

        selectedPoint = park.getLatLng();
        // DistanceUtil returns metres; this needs myLocation, which is set by a location fix, the
        // intent point or the outside-city default.
        double distance = DistanceUtil.getDistance(selectedPoint, myLocation);

        parkNameView.setText(name);
        // Two decimals with a fixed unit suffix: 1234.5678 is shown as "1234.57" plus the suffix.
        parkDistanceView.setText(String.format("%.2f", distance) + " 米");
        String s = park.getspace();
        int t = park.gettotal_num();
        // The space/total row is shown only when the total is non-zero and the space string is
        // present, e.g. POI-based parks without counts keep it hidden.
        if (t != 0 && s != null) {
            parkSpaceView.setText(s);
            parkTotalView.setText(String.valueOf(t));
            parkInfoLayout.setVisibility(View.VISIBLE);
        } else {
            parkInfoLayout.setVisibility(View.GONE);
        }
        parkAddressView.setText(address);

        slidingPanel.open();

        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(selectedPoint));
    }

    /**
     * Hides the space row and blanks name, distance and address; the space and total texts keep
     * their old values but stay hidden until showParkInfo sets them.
     */
    private void clearParkInfo() {
        parkInfoLayout.setVisibility(View.GONE);
        parkNameView.setText("");
        parkDistanceView.setText("");
        parkAddressView.setText("");
    }

    /* UI rendering code end here ============================= */

    final void searchParksAround(LatLng pt) {
        // Radius is in metres and matches the radius of the POI fallback in showParkResults.
        int radius = 2000;

        searchNearby(pt, radius);
    }

    /**
     * Builds a geo-search request for parks within radius of pt and hands the reply to
     * ParkRequestCallback.
     */
    private void searchNearby(LatLng pt, int radius) {
        // While one search is in flight any further call returns at once without a toast or
        // progress change.
        if(searching) {
            return;
        }

        searching = true;

        showProgress();

        // The refresh timer is stopped so no detail refresh runs against the list being replaced;
        // showParkResults starts a new one.
        if (refreshTimer != null)
            refreshTimer.cancel();

        // Clears everything drawn on the map, including markers and any route overlay, before the
        // new results arrive.
        baiduMap.clear();

        clearParkInfo();

        // Kept so that an empty reply can be retried as a POI search around the same point.
        searchCenter = pt;
        String lat = pt.latitude + "";
        String lon = pt.longitude + "";

        StringBuffer url = new StringBuffer();
        url.append(AppConfig.BAIDU_GEOSEARCH_URL);
        url.append("ak=" + AppConfig.getUserName());
        url.append("&geotable_id=" + AppConfig.getUserCardNo());
        // The geo-search location is longitude first: lat 28.9 and lon 105.4 give
        // "&location=105.4,28.9". Results are capped at 50 per page.
        url.append("&location=").append(lon).append(",").append(lat);
        url.append("&radius=").append(radius);
        url.append("&page_size=50");

        // The reply, whether empty or not, comes back through ParkRequestCallback.
        ApiClient.fetch(url.toString(), 
                null, new ParkRequestCallback(this));
    }

    /**
     * Shows geo-search results as markers and list rows, or when there are none, falls back to a
     * POI nearby search for parks.
     */
    void showParkResults(ParkResultInfo result) {
        slidingPanel.close();

        // The list is emptied before either branch, so the POI fallback in showPoiParks appends to
        // an empty list.
        parkObjs.clear();

        // Show the new markers
        if (result.getcontents() == null || result.getcontents().size() <= 0) {
            // Without a network the method returns early: no fallback runs and fromIntent is left
            // as it was.
            if(!isNetworkAvailable()) {
                DialogUtil.showMessage(self, getString(R.string.no_network_message2));
                return;
            }

            showProgress();

            // Marks the next POI result as park data so onGetPoiResult sends it to showPoiParks
            // instead of the suggestion list.
            pendingSearchType = AppConfig.POI_SEARCH_TYPE;

            // Fallback uses a fixed keyword, 50 results per page and a 2000 m radius around the
            // last search centre; with no centre no search is sent.
            if(searchCenter != null) {
                nearbyPoiOption.pageCapacity(50);
                poiSearch.searchNearby(nearbyPoiOption.keyword("停车场").location(searchCenter).radius(2000));
            }
        } else {
            hideProgress();
            // Old markers go before new ones are added, so the map and parkObjs describe the same
            // set of parks.
            markerFactory.clearMarkers();

            showParkListPopup(this.searchInput);

            for (ParkObjEx obj : result.getcontents()) {
                // location() is [longitude, latitude], so it is swapped into LatLng: [105.4, 28.9]
                // becomes LatLng(28.9, 105.4).
                LatLng pt = new LatLng(obj.getlocation()[1], obj.getlocation()[0]);

                ParkObj parkObj = new ParkObj();
                parkObj.setaddress(obj.getaddress());
                parkObj.setcity(obj.getcity());
                parkObj.setlocation(obj.getlocation());

                parkObj.settitle(obj.gettitle());
                parkObj.settotal_num(obj.gettotal_num());
                parkObj.setpark_code(obj.getpark_code());
                parkObj.setParkPt(pt);

                // Each park keeps its own marker so selecting a list row can reach the marker, and
                // the marker manager gets the park for its click callback.
                Marker m = markerFactory.addParkMarker(parkObj);
                parkObj.setMapMarker(m);

                this.parkObjs.add(parkObj);
            }

            // A new adapter replaces the old one, which is how queryParkDetails later sees the new
            // set of parks.
            ParkListAdapter adapter = new ParkListAdapter(this, parkObjs);
            parkListView.setAdapter(adapter);

            // Only geo-search results start the refresh; POI fallback results are shown without
            // it.
            startRefreshTimer();
        }

        // After any result handling the screen stops treating the current view as an intent
        // launch.
        fromIntent = false;
    }

    /**
     * Builds park entries from a POI result with address, name, city and position only; no park
     * code or totals are set.
     */
    private void showPoiParks(PoiResult result) {
        hideProgress();

        markerFactory.clearMarkers();

        showParkListPopup(this.searchInput);

        // One marker and one list row per POI, in the order the search returned them.
        for (int i = 0; i < (result.getAllPoi().size()); i++) {

            ParkObj parkObj = new ParkObj();
            parkObj.setaddress(result.getAllPoi().get(i).address);
            parkObj.settitle(result.getAllPoi().get(i).name);
            parkObj.setcity(result.getAllPoi().get(i).city);
            parkObj.setParkPt(result.getAllPoi().get(i).location);

            Marker m = markerFactory.addParkMarker(parkObj);
            parkObj.setMapMarker(m);

            this.parkObjs.add(parkObj);
        }

        ParkListAdapter adapter = new ParkListAdapter(this, parkObjs);
        parkListView.setAdapter(adapter);
    }

    /**
     * Asks for a driving route from myLocation to the selected marker; the route is drawn in
     * onGetDrivingRouteResult.
     */
    final void routeToSelectedPark() {
        if (selectedMarker != null) {
            Toast.makeText(context, getString(R.string.driving_search), Toast.LENGTH_LONG).show();

            DrivingRoutePlanOption option = new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(myLocation))
                .to(PlanNode.withLocation(selectedMarker.getPosition()));
            routeSearch.drivingSearch(option);
        } else {
            DialogUtil.showMessage(this, "没有选中相应的停车场");
        }
    }

    /**
     * Submits the selected park as a saved point through ApiClient; ServerRequestCallback handles
     * the reply.
     */
    protected void favoriteSelectedPark() {
        if (selectedMarker == null) {
            DialogUtil.showMessage(this, "没有选中相应的停车场");
        } else {
            LatLng pt = selectedMarker.getPosition();
            double lat = pt.latitude;
            double lon = pt.longitude;
            // The name comes from the info panel, i.e. the park last shown by showParkInfo, while
            // the coordinates come from selectedMarker.
            String name = parkNameView.getText().toString();
            showProgress();
            // Coordinates are sent as decimal strings, and the type value "105" is passed as it
            // stands.
            ApiClient.submitPointCollection(new PointCollectionRequestParameters(name, lat+"", lon+"", "105", null, null),
                    new ServerRequestCallback(this));
        }
    }

    /**
     * Receives both keyword city searches and fallback park searches; pendingSearchType tells them
     * apart.
     */
    @Override
    public void onGetPoiResult(PoiResult resultObj) {
        // On a null result or an error code the flags are reset and progress hidden, so the next
        // search starts from a clean state.
        if (resultObj == null
            || resultObj.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, R.string.travel_prompt16,
                    Toast.LENGTH_LONG).show();
            routing = false;
            showParkList = true;
            hideProgress();
            pendingSearchType = 0;
            return;
        }

        hideProgress();

        // A pending POI-type search means the result is park data; anything else is treated as
        // keyword suggestions.
        boolean isPoi = pendingSearchType == AppConfig.POI_SEARCH_TYPE;
        if (isPoi) {
            routing = false;
            showPoiParks(resultObj);
            pendingSearchType = 0;
        } else {
            showSuggestions(resultObj);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        //Do nothing.
    }

    /**
     * Draws the first route line of a successful driving search on the map.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_SHORT).show();
            routing = false;
            showParkList = true;
            hideProgress();
            return;
        }

        // Only one route overlay is kept: any previous one is removed before the new one is added.
        if (drivingOverlay != null) {
            drivingOverlay.removeFromMap();
            drivingOverlay = null;
        }

        drivingOverlay = new DrivingRouteOverlay(baiduMap);
        drivingOverlay.setData(result.getRouteLines().get(0));
        drivingOverlay.addToMap();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    /**
     * Tapping the marker popup clears the search text and starts a park search around the tapped
     * point.
     */
    @Override
    public void onPopupClick(LatLng point) {
        clearSearchText(point);

        searchParksAround(point);
    }

    @Override
    public void onPointChosen(LatLng poi) {
    }

    @Override
    public void onPlaceDetailClick(LatLng point, String uid, String resultType, String resultTags) {
    }

    @Override
    public void onPlaceDetailShown(LatLng point, String uid, String resultType, String resultTags) {
    }
    
    @Override
    public void onPointMarked(LatLng point) {
    }
    
    @Override
    public void onPointLongPress(LatLng point) {
    }
    
    @Override
    public void onPointSelected(LatLng point) {
    }

    /**
     * Records the park's marker for route and favorite actions, then shows its details.
     */
    @Override
    public void onParkSelected(ParkObj park) {
        selectedMarker = park.getParkMarker();
        showParkInfo(park);
    }

    @Override
    public void requestDetail(LatLng point) {
    }

    @Override
    public void onDetailClick(LatLng point, String uid) {
    }
    
    public void onSelectionCleared() {
    }

    public void onSearchCleared() {
    }

    @Override
    public void initView(View view) {
    }

    public void onOverlayCleared() {
    }

    public void onRouteCleared() {
    }

    public void onInfoWindowClosed() {
    }

    @Override
    public void onBicycleSelected(BicycleObj daobici) {
    }

    /* For navigation start here ===================*/

    /**
     * 确保应用程序目录存在
     */
    private boolean ensureAppDirectory() {
        // Returns false when external storage is not mounted; otherwise false only if creating the
        // folder throws.
        sdCardPath = getSdCardPath();
        if(sdCardPath == null) {
            return false;
        }

        boolean result = true;

        // The folder is created directly under the storage root with APP_DIR_NAME, and only when
        // it does not already exist.
        File f = new File(sdCardPath, APP_DIR_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    /**
     * Points the navigation engine at its native library folder inside app storage, then
     * initialises it with the storage root and app folder.
     */
    private void initNavigation() {
        BaiduNaviManager.getInstance().setNativeLibraryPath(new File(getFilesDir(), "BaiduNaviSDK_SO").getAbsolutePath());
        // Initialisation reports back asynchronously: auth status 0 shows a success toast, any
        // other status shows the engine's message, and a failure shows a fixed toast.
        BaiduNaviManager.getInstance().init(this, sdCardPath, APP_DIR_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                if (0 == status) {
                    Toast.makeText(ParkMainActivity.this, "百度导航引擎鉴权成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ParkMainActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void initSuccess() {
                // The TTS callback is only attached after a successful init.
                BaiduNaviManager.getInstance().setTTSPlayCallback(naviTtsCallback);
            }

            @Override
            public void initStart() {
            }

            @Override
            public void initFailed() {
                Toast.makeText(ParkMainActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_LONG).show();
            }
        }, null);
    }

    /**
     * TTS player handed to the navigation engine; each method does nothing and each int method
     * returns 0.
     */
    private BNOuterTTSPlayerCallback naviTtsCallback = new BNOuterTTSPlayerCallback() {
        @Override
        public void stopTTS() {
        }

        @Override
        public void resumeTTS() {
        }

        @Override
        public void releaseTTSPlayer() {
        }

        @Override
        public int playTTSText(String speech, int preempt) {
            return 0;
        }

        @Override
        public int pauseTTS() {
            return 0;
        }

        @Override
        public void phoneHangUp() {
        }

        @Override
        public void phoneCalling() {
        }

        @Override
        public int getTTSState() {
            return 0;
        }

        @Override
        public void initTTSPlayer() {
        }
    };

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED; any other state leaves the path null.
     */
    private String getSdCardPath() {
        String path = null;

        String status = Environment.getExternalStorageState();
        if (status.equalsIgnoreCase("mounted")) {
            path = Environment.getExternalStorageDirectory().toString();
        }

        return path;
    }
}

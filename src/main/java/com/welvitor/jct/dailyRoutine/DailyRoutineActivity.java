/*
 * Screen that shows the user's daily routine as four list rows: two trip schedules (to work, going
 * home) and two saved places (home, company). On creation it builds the rows, then sends two place
 * queries and two trip-schedule queries; handleDailyWork and handleTripSchedule copy server
 * results into the shared routineItems rows and push them back to the adapter. Adapter callbacks
 * either delete a row's data on the server or open the map picker or the schedule settings screen,
 * whose results come back through onActivityResult. A login-timeout dialog is shown once, and the
 * next onResume clears that flag and reloads everything.
 */
package com.welvitor.jct.dailyRoutine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.dailyRoutine.adapter.DailyRoutineAdapter;
import com.welvitor.jct.map.MapCommonActivity;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.MyLifeInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.SaveWorkDayInfoParameters;
import com.welvitor.jct.util.http.resultobj.DailyWorkResultInfo;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;
import com.welvitor.jct.util.http.resultobj.PathObj;
import com.welvitor.jct.util.http.resultobj.TripScheObj;
import com.welvitor.jct.util.http.resultobj.TripScheResultInfo;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

public class DailyRoutineActivity extends BaseActivity implements DailyRoutineCallback {

    /**
     * Request code for DailyRoutineSettingActivity; a RESULT_OK reply reloads the trip schedules.
     * The map picker uses the literal 1112 instead.
     */
    private static int REQUEST_CODE_SETTING = 189;

    private String TAG = DailyRoutineActivity.class.getSimpleName();

    private ExpandableListView expandableList;
    /**
     * 自定义数据适配器
     */
    private DailyRoutineAdapter adapter;

    /**
     * Set to this in onCreate and used as the Context for dialogs and intents.
     */
    Context context3;

    /**
     * homeRoads and companyRoads hold the road lists from the last successful trip-schedule reply
     * and are passed on to the settings screen; each is null before that reply arrives or when the
     * reply held no roads.
     */
    private ArrayList<HomeCompanyObj> homeRoads; //家的所有路线
    private ArrayList<HomeCompanyObj> companyRoads; //公司的所有路线

    String enabled  = "true" ;

    // 行程安排
    private ArrayList<HomeCompanyObj> routineItems = new ArrayList<HomeCompanyObj>();

    boolean initialized = false;
    /**
     * Set when the login-timeout dialog is shown; it stops a second dialog when both place queries
     * time out, and makes the next onResume reload all data.
     */
    private boolean loginPrompted = false;

    class RoutineItemHolder {
        public View itemView;
        public ImageView iconView;

        public RoutineItemHolder(View itemView, ImageView sysIcon) {
            this.itemView = itemView;
            this.iconView = sysIcon;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitleBar must run before the four requests: it calls initList, which creates the
        // adapter and fills routineItems, and handleDailyWork and handleTripSchedule use both.
        super.onCreate(savedInstanceState);
        context3 = this;
        setContentView(R.layout.activity_daily_routine);
        initProgressView();
        initTitleBar();

        reloadSchedules();
        refreshRoutines();
    }

    @Override
    protected void onResume() {
        // Reloads only after a login prompt; otherwise returning to this screen sends no requests.
        if (loginPrompted) {
            loginPrompted = false;
            reloadSchedules();
            refreshRoutines();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 检查用户有无设置家、公司的地点
     */
    private boolean hasRequiredLocations() {
        // Checks the local database, not the server: home (code A) first, then company (code B).
        // If both are missing only the home dialog appears, and the method returns false after
        // showing either dialog.
        if (DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany(AppConfig.ROAD_TYPE_CODE_A) == null) {
            DialogUtil.showDialog(context3, context3.getString(R.string.title2),
                    context3.getString(R.string.travel_prompt2),
                    new HomeSelectListener(this), null,
                    context3.getString(R.string.sure), context3.getString(R.string.cancel));
            return false;
        }
        if (DatabaseManager.getInstance().getHomeCompanyDao().queryHomeCompany(AppConfig.ROAD_TYPE_CODE_B) == null) {
            DialogUtil.showDialog(context3, context3.getString(R.string.title2),
                    context3.getString(R.string.travel_prompt3),
                    new CompanySelectListener(this), null,
                    context3.getString(R.string.sure), context3.getString(R.string.cancel));
            return false;
        }
        return true;
    }

    private void openSettings(HomeCompanyObj main) {
        // Stops at the prompt dialog unless both places are saved. With a row given, the intent
        // carries its start time, the value from gettripSche under UPDATE_TS, its road type, and
        // one road list: road type B sends homeRoads, any other value sends companyRoads, and
        // either may be null.
        if (!hasRequiredLocations()) return;

        Intent intent =new Intent(DailyRoutineActivity.this,DailyRoutineSettingActivity.class);

        if (main != null) {
            Bundle bundle = new Bundle();

            String actionTime = main.getstartTime();
            String tripScheId = main.gettripSche();

            bundle.putString("ACTION_TIME", actionTime);
            bundle.putString("UPDATE_TS", tripScheId);

            bundle.putString("TYPE", main.getroadType());

            if (main.getroadType().equals(AppConfig.ROAD_TYPE_CODE_B2)) {
                bundle.putParcelableArrayList("roads", homeRoads);
            } else {
                bundle.putParcelableArrayList("roads", companyRoads);
            }
            intent.putExtras(bundle);

        }
        startActivityForResult(intent, REQUEST_CODE_SETTING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Test", "daily activity result=" + requestCode);
        // Settings saved: re-fetch both trip schedules. Map picker (1112): copy the chosen place
        // into the first non-trip row with the same road type, e.g. a returned road type B updates
        // the company row; only the in-memory row changes, and nothing is saved to the database
        // here.
        if (requestCode == REQUEST_CODE_SETTING && resultCode == RESULT_OK) {
            refreshRoutines();
        } else if (requestCode == 1112 && resultCode == RESULT_OK) {
            HomeCompanyObj home = data.getParcelableExtra("home_company_data");
            for (HomeCompanyObj obj : routineItems) {
                if (obj.getCTYPE().equals(AppConfig.ROAD_TYPE_CODE_C)) {
                    continue;
                }
                if (obj.getroadType().equals(home.getroadType())) {
                    obj.setcityName(home.getcityName());
                    obj.setcoltRoadId(home.getcoltRoadId());
                    obj.setdistrictName(home.getdistrictName());
                    obj.setgeoLat(home.getgeoLat());
                    obj.setgeoLon(home.getgeoLon());
                    obj.setprovinceName(home.getprovinceName());
                    obj.setpubUserId(home.getpubUserId());
                    obj.setroadName(home.getroadName());
                    break;
                }
            }
            adapter.setCompanies(routineItems);
        }
    }

    public void reloadSchedules() {
        // Queries the saved home (A) and company (B) places with one request each, showing
        // progress for each request.
        loadLifeInfo(AppConfig.ROAD_TYPE_CODE_A);
        loadLifeInfo(AppConfig.ROAD_TYPE_CODE_B);
    }

    private void loadLifeInfo(String roadType) {
        showProgress();
        MyLifeInfoRequestParameters parameters = new MyLifeInfoRequestParameters(roadType, null, null, null, null);
        ApiClient.queryMyLifeRoadType(parameters, new DailyWorkResponseHandler(this, roadType));
    }

    /**
     * Synchronized with handleDailyWork, so the two never edit routineItems at the same time. On
     * success the reply's tripType picks the list: B goes into homeRoads, any other value into
     * companyRoads, and an empty list is stored as null. On failure there is no result to read, so
     * the roadType argument picks the trip row whose schedule fields are cleared; e.g. a failed A
     * request empties the go-to-work row.
     */
    synchronized void handleTripSchedule(TripScheResultInfo response, String roadType) {
        if (response.getsuccess().equals("true")) {
            TripScheObj tripScheObj = response.getresult();
            if (tripScheObj.gettripType().equals(AppConfig.ROAD_TYPE_CODE_B2)) {//家
                if (tripScheObj.getcoltroads().isEmpty()) {
                    homeRoads = null;
                } else {
                    homeRoads = tripScheObj.getcoltroads();
                }
            } else {//公司
                if (tripScheObj.getcoltroads().isEmpty()) {
                    companyRoads = null;
                } else {
                    companyRoads = tripScheObj.getcoltroads();
                }
            }
            for (HomeCompanyObj obj : routineItems) {
                // Place rows share the road codes A and B, so the CTYPE C check is what selects
                // the trip row.
                if (tripScheObj.gettripType().equals(obj.getroadType())) {
                    if (obj.getCTYPE().equals(AppConfig.ROAD_TYPE_CODE_C)) {
                        obj.setstartTime(tripScheObj.getstartTime());
                        obj.settripSche(tripScheObj.gettripSche());
                        obj.settripScheId(tripScheObj.gettripScheId());
                        break;
                    }
                }
            }
            adapter.setCompanies(routineItems);
        } else {
            for (HomeCompanyObj obj : routineItems) {
                if (roadType.equals(obj.getroadType())) {
                    if (obj.getCTYPE().equals(AppConfig.ROAD_TYPE_CODE_C)) {
                        obj.setstartTime(null);
                        obj.settripSche(null);
                        obj.settripScheId(null);
                        break;
                    }
                }
            }
            adapter.setCompanies(routineItems);
        }
    }

    synchronized void handleDailyWork(DailyWorkResultInfo response, String roadType) {
        // A non-null top-level success is handled without reading any data: any value other than
        // "false" is ignored, and "false" with timeout "true" shows the sign-in dialog once,
        // guarded by loginPrompted. Only a reply whose top-level success is null is read as data,
        // through getjson().
        if (response.getsuccess() != null) {
            if (!response.getsuccess().equals("false")) {
                return;
            }
            if (response.gettimeout().equals("true")) {
                if (!loginPrompted) {
                    loginPrompted = true;
                    DialogUtil.showDialog(this, getString(R.string.title9), getString(R.string.confirm_login),
                            new SignInNavigationListener(this),
                            new FinishActivityListener(this),
                            getString(R.string.sure), getString(R.string.cancel));
                }
            }
            return;
        }
        if (response.getjson().getsuccess().equals("true")) {
            // Each returned place is copied into the first non-trip row of the same road type and
            // saved through the home/company DAO, which is what hasRequiredLocations reads later.
            ArrayList<HomeCompanyObj> retdata = response.getRETDATA();
            for (HomeCompanyObj obj : retdata) {
                for (HomeCompanyObj home : routineItems) {
                    if (obj.getroadType().equals(home.getroadType())) {
                        if (!home.getCTYPE().equals(AppConfig.ROAD_TYPE_CODE_C)) {
                            home.setcityName(obj.getcityName());
                            home.setcoltRoadId(obj.getcoltRoadId());
                            home.setdistrictName(obj.getdistrictName());
                            home.setgeoLat(obj.getgeoLat());
                            home.setgeoLon(obj.getgeoLon());
                            home.setprovinceName(obj.getprovinceName());
                            home.setroadName(obj.getroadName());
                            home.setpubUserId(obj.getpubUserId());

                            DatabaseManager.getInstance().getHomeCompanyDao().saveHomeCompany(home);
                            break;
                        }
                    }
                }
            }

            // With no places returned, the row whose CTYPE equals roadType is blanked; only place
            // rows have CTYPE A or B, so an empty reply for B clears the company row. The database
            // is not touched in this case.
            if (retdata.isEmpty()) {
                for (HomeCompanyObj home : routineItems) {
                    if (home.getCTYPE().equals(roadType)) {
                        home.setcityName("");
                        home.setcoltRoadId("");
                        home.setdistrictName("");
                        home.setgeoLat("");
                        home.setgeoLon("");
                        home.setprovinceName("");
                        home.setpubUserId("");
                        home.setroadName("");
                        break;
                    }
                }
            }

            adapter.setCompanies(routineItems);

        }
    }

    final void refreshRoutines() {
        // Requests the B then the A trip schedule from the trip-schedule data endpoint; called on
        // creation, after the settings screen returns OK, and on resume after a login prompt.
        loadTripSchedule(AppConfig.ROAD_TYPE_CODE_B2);
        loadTripSchedule(AppConfig.ROAD_TYPE_CODE_A2);
    }

    private void loadTripSchedule(String roadType) {
        showProgress();
        MyLifeInfoRequestParameters parameters = new MyLifeInfoRequestParameters(roadType, null, null, null, null);
        parameters.setInterfaceAddress("api/collect/tripsche/data.json");
        ApiClient.queryMyLifeRoadType(parameters, new TripScheResponseHandler(this, roadType));
    }

    private void deleteRoutine(String roadType, String scheId) {
        // Sends a "del" action for one trip schedule id; the reply goes to
        // TripCheckResponseHandler, and nothing in this method refreshes the rows.
        showProgress();
        SaveWorkDayInfoParameters parameters = new SaveWorkDayInfoParameters(scheId, roadType, null, null, "del", null);
        parameters.setInterfaceAddress("api/collect/tripsche.json");
        ApiClient.saveWorkDayInfo(parameters, new TripCheckResponseHandler(this));
    }

    void openMap(String title, String type) {
        // Opens the map picker with the row title and road type; the chosen place comes back under
        // request code 1112 as the home_company_data extra.
        Intent intent = new Intent(context3, MapCommonActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("type", type);

        intent.putExtras(bundle);
        startActivityForResult(intent, 1112);
    }

    /**
     * 初始化列表控件
     */
    private void initList() {
        // The adapter and its rows are built only on the first call, so a repeat call rebinds the
        // same adapter without adding duplicate rows.
        expandableList = (ExpandableListView)findViewById(R.id.daily_routine_expandableList);

        // 初始化数据适配器
        if (adapter == null) {
            ArrayList<HomeCompanyObj> items = buildRoutineItems();
            adapter = new DailyRoutineAdapter(this,items);
            adapter.setCallback(this);
        }
        //去指示按钮
        expandableList.setGroupIndicator(null);
        // 数据绑定
        expandableList.setAdapter(adapter);
    }

    private ArrayList<HomeCompanyObj> buildRoutineItems() {
        // Appends to and returns the routineItems field itself, so the adapter is built on the
        // same list that the reply handlers later edit and pass to setCompanies. Row order:
        // go-to-work trip (CTYPE C, road A), go-home trip (C, B), home place (A, A), company place
        // (B, B).
        HomeCompanyObj item = new HomeCompanyObj("", "", "", "", "", "", "", "", "");
        item.setCTYPE(AppConfig.ROAD_TYPE_CODE_C);
        item.setroadType(AppConfig.ROAD_TYPE_CODE_A2);
        item.setTITLE(getString(R.string.go_to_work));
        routineItems.add(item);

        item = new HomeCompanyObj("", "", "", "", "", "", "", "", "");
        item.setCTYPE(AppConfig.ROAD_TYPE_CODE_C);
        item.setroadType(AppConfig.ROAD_TYPE_CODE_B2);
        item.setTITLE(getString(R.string.go_home));
        routineItems.add(item);

        item = new HomeCompanyObj("", "", "", "", "", "", "", "", "");
        item.setCTYPE(AppConfig.ROAD_TYPE_CODE_A);
        item.setroadType(AppConfig.ROAD_TYPE_CODE_A);
        item.setTITLE(getString(R.string.my_home));
        routineItems.add(item);

        item = new HomeCompanyObj("", "", "", "", "", "", "", "", "");
        item.setCTYPE(AppConfig.ROAD_TYPE_CODE_B);
        item.setroadType(AppConfig.ROAD_TYPE_CODE_B);
        item.setTITLE(getString(R.string.my_company));
        routineItems.add(item);

        return routineItems;
    }

    public void onEmptyState() {

    }

    public void initTitleBar() {
        // Also calls initList, which is why onCreate runs this before sending any request.
        TextView title = (TextView) findViewById(R.id.app_title_textview);
        title.setText(R.string.left_list_item6);
        findViewById(R.id.app_left_textview).setOnClickListener(
                new FinishOnClickListener(this));

        //初始化列表控件
        initList();
    }

    public void onDataRefreshed() {

    }

    public void onItemsCleared() {

    }

    @Override
    public void initView(View view) {

    }

    public void onLoadError() {

    }

    @Override
    public void onCompanySelected(HomeCompanyObj main) {
        // Sends a delete for the tapped row. Place rows (CTYPE A or B) cancel the saved road by
        // its coltRoadId and road name through the coltroad endpoint, and the CTYPE is passed to
        // ServerResponseHandler. Every other row deletes its trip schedule by tripScheId.
        String type = main.getCTYPE();
        if (type.equals(AppConfig.ROAD_TYPE_CODE_B) || type.equals(AppConfig.ROAD_TYPE_CODE_A)) {
            showProgress();
            PathObj path = new PathObj(null, null, null, main.getroadName(), null);
            MyLifeInfoRequestParameters parameters
                    = new MyLifeInfoRequestParameters(main.getroadType(),
                    null, null, path, "del");
            parameters.setcoltRoadId(main.getcoltRoadId());
            parameters.setInterfaceAddress("api/collect/coltroad.json");
            ApiClient.cancelMyLifeRoad(parameters, new ServerResponseHandler(this, type));
        } else {
            deleteRoutine(main.getroadType(), main.gettripScheId());
        }
    }

    @Override
    public void onCompanyDeleted(HomeCompanyObj main) {
        // Opens an editor for the tapped row: place rows go to the map picker, and trip rows
        // (CTYPE C) go to the settings screen, which first requires both places to exist; rows of
        // any other CTYPE are ignored.
        if (main.getCTYPE().equals(AppConfig.ROAD_TYPE_CODE_B)
                || main.getCTYPE().equals(AppConfig.ROAD_TYPE_CODE_A)) {
            openMap(main.getTITLE(), main.getroadType());
        } else if (main.getCTYPE().equals(AppConfig.ROAD_TYPE_CODE_C)) {
            openSettings(main);
        }
    }

    @Override
    public void onPathSelected(String path, int position) {

    }

    @Override
    public void onPathDeselected(String path, int position) {

    }

    @Override
    public void onMoreClicked() {

    }

}

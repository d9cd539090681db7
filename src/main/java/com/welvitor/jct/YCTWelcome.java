/*
 * Splash screen that shows the app version and checks connectivity on each resume. When online, it
 * resets the session and requests app information with WelcomeAppInfoHandler; when offline, it
 * shows a dialog whose callbacks open network settings or exit. scheduleNextPage posts a delayed
 * message to WelcomeHandler, which calls goToGuide on first launch and goToMain otherwise; each
 * starts the next activity and finishes this one. initChildApps and updateChildApps seed or
 * refresh the stored function records from string-array resources and a server app list.
 */
package com.welvitor.jct;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.BicycleResponseParser;
import com.welvitor.jct.util.LbsTableLoader;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.FunctionsDao;
import com.welvitor.jct.util.entity.EightFieldRecord;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.resultobj.AppObj;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;

public class YCTWelcome extends BaseActivity {
    private static final String TAG = "YCTWelcome";

    /**
     * These codes must match the cases in WelcomeHandler: 1 leads to goToMain and 2 to goToGuide.
     */
    private final static int ACTION_MAIN = 1;
    private final static int ACTION_GUIDE = 2;
    private final static int DELAY_MILLIS = 1000;
    private final String flag = "N";
    
    /**
     * Alias of this, used by the navigation methods.
     */
    YCTWelcome activity = this;
    private TextView versionText;
    /**
     * Created in a field initializer, so it binds to the looper of the thread constructing the
     * activity, which is the main thread.
     */
    private Handler handler = new WelcomeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        initProgressView();
        // findViews must run before initData, which writes to versionText.
        findViews();
        initData();
    }

    protected boolean isNetworkAvailable2() {
        // The literal is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
        boolean bool = false;
        // True only when an active network exists and reports itself available; otherwise the
        // dialog is shown and false is returned.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                bool = networkInfo.isAvailable();
            }
        }
        if (!bool) {
            String title = getString(R.string.no_network_title);
            String message = getString(R.string.no_network_message);
            ResultCallback cancelCallback = new NetworkSettingsCallback(this);
            ResultCallback confirmCallback = new WelcomeExitCallback(this);
            // The callbacks are passed in the same order as the labels: NetworkSettingsCallback
            // with "setting", then WelcomeExitCallback with "cancel".
            DialogUtil.showDialog(YCTWelcome.this, title, message, cancelCallback, confirmCallback, getString(R.string.setting), getString(R.string.cancel));
        }
        
        return bool;
    }

    protected void scheduleNextPage() {
        // First launch opens the guide and later launches open the main page, each after
        // DELAY_MILLIS milliseconds.
        if(AppPreferences.getInstance().isFirstLaunch()){
            handler.sendEmptyMessageDelayed(ACTION_GUIDE, DELAY_MILLIS);
        } else{
            handler.sendEmptyMessageDelayed(ACTION_MAIN, DELAY_MILLIS);
        }
    }
    
    final void goToMain() {
        Intent intent = new Intent(activity, YCTMainpage.class);
        activity.startActivity(intent);
        // Finishing removes the splash screen, so Back from the next screen does not return to it.
        activity.finish(); 
    }
    
    final void goToGuide() {
        Intent intent = new Intent(activity, YCTGuidepage.class);
        activity.startActivity(intent);
        activity.finish(); 
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen rechecks connectivity and, if
        // now online, sends the request.
        if (isNetworkAvailable2()) {
            showProgress();
            BicycleResponseParser.resetSession();
            // 获取应用信息
            ApiClient.queryAppResult("api/find/appNatureServe.json", new WelcomeAppInfoHandler(this));
        }
    }
    
    @Override
    public void initData() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, the trace is printed and the label keeps its layout
            // text.
            versionText.setText(getString(R.string.version_no) + "  " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Tables load only when getUserName returns an empty string; a null name does not match.
        if ("".equals(AppConfig.getUserName())) {
            LbsTableLoader.loadTables();
        }
    }

    @Override
    public void findViews() {
        versionText = ((TextView)findViewById(R.id.index_verno_textView));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void clearData() {
    }

    @Override
    public void initView(View parentView) {
    }

    /**
     * Seeds the function table only when it is empty, with one record per entry in four parallel
     * arrays. The first and seventh fields hold the 1-based position and the eighth holds "A"; for
     * example, the third entry gets "3" and "3". The loop runs over the name array's length, so
     * the other arrays need at least that many entries.
     */
    final void initChildApps() {
        FunctionsDao functionsDao = DatabaseManager.getInstance().getFunctionsDao();
        if (functionsDao.countFunctions() == 0) {
            String childAppNames[] = getResources().getStringArray(R.array.child_app_name);
            String childAppPkgs[] = getResources().getStringArray(R.array.child_app_package);
            String childAppClss[] = getResources().getStringArray(R.array.child_app_class);
            String childAppIds[] = getResources().getStringArray(R.array.child_app_id);
            for (int i = 0; i < childAppNames.length; i++) {
                EightFieldRecord record = new EightFieldRecord(i + 1 + "", childAppNames[i], childAppPkgs[i], childAppClss[i],
                                childAppIds[i], "", i + 1 + "", "A");
                functionsDao.insertFunction(record);
            }
        }
    }

    void updateChildApps(ArrayList<AppObj> apps) {

        FunctionsDao functionsDao = DatabaseManager.getInstance().getFunctionsDao();
        // An empty table is built from resources plus the server list; otherwise the existing
        // records are updated in place.
        if (functionsDao.countFunctions() == 0) {
            String childAppNames[] = getResources().getStringArray(R.array.child_app_name);
            String childAppPkgs[] = getResources().getStringArray(R.array.child_app_package);
            String childAppClss[] = getResources().getStringArray(R.array.child_app_class);
            String childAppIds[] = getResources().getStringArray(R.array.child_app_id);
            ArrayList<EightFieldRecord> records = new ArrayList<EightFieldRecord>();
            int i = 0;
            for (String appId : childAppIds) {
                // Each record starts hidden, with seventh field "0" and eighth "X". The loop runs
                // over the id array and indexes the other arrays by position.
                EightFieldRecord record = new EightFieldRecord(i + 1 + "", childAppNames[i], childAppPkgs[i], childAppClss[i], appId,
                                "", 0 + "", "X");
                records.add(record);
                i++;
            }

            // j counts matched server apps in server order, and an app with isLoad "N" still uses
            // up a number. For example, apps A (N), B and C give A "0", B "2" and C "3"; apps with
            // no matching record do not advance j.
            int j = 1;
            for (AppObj app : apps) {
                for (EightFieldRecord record : records) {
                    // Only the first record whose fifth field equals the app id is changed.
                    if (record.getFifth().equals(app.getid())) {
                        if ("N".equalsIgnoreCase(app.getisLoad())) {
                            record.setSeventh("0");
                        } else {
                            record.setSeventh(j + "");
                        }
                        record.setEighth(app.getfolderState());
                        j++;
                        break;
                    }
                }
            }

            for (EightFieldRecord record : records) {
                functionsDao.insertFunction(record);
            }
        } else {
            // Every existing record is first marked "X", then apps in the server list restore
            // their folder state.
            ArrayList<EightFieldRecord> records = functionsDao.loadAllFunctions();
            for (EightFieldRecord record : records) {
                record.setEighth("X");
            }
            for (AppObj app : apps) {
                for (EightFieldRecord record : records) {
                    if (record.getFifth().equals(app.getid())) {
                        record.setEighth(app.getfolderState());
                        break;
                    }
                }
            }
            for (EightFieldRecord record : records) {
                // Records that no server app matched are hidden by setting the seventh field to
                // "0"; matched ones keep their stored seventh field.
                if (record.getEighth().equals("X")) {
                    record.setSeventh("0");
                }
                // Each record is written back by app id, whether or not it changed.
                functionsDao.updateFunctionVisibilityByAppId(record);
            }
        }
    }
}

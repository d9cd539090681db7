/*
 * Process-wide application object that sets up shared services before any activity runs and
 * exposes itself through static accessors. onCreate stores the static instance first. It then
 * reads manifest metadata to pick the environment, opens the database for the database manager,
 * configures push, initializes the map SDK and location, sets up the HTTP client and registers a
 * location listener. The listener turns each location fix into a text report, writes it to
 * infoView when that view is set, and logs it. onTerminate closes the database.
 */
package com.welvitor.jct;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.message.PushAgent;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.util.Logger;
import com.welvitor.jct.util.database.DatabaseHelper;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.ApiClient;

import java.util.List;

public class YCTApplication extends Application {

    private static final String TAG = "YCTApplication";
    /**
     * Assigned at the start of onCreate; until then getContext returns null and getAppResources
     * fails with a null reference.
     */
    private static YCTApplication instance;

    // for push service
    private PushAgent mPushAgent;

    // for baidu map
    public TextView statusView;
    public TextView detailView;
    public TextView resultView;
    public TextView infoView;
    public Vibrator vibrator;

    /**
     * Built in onCreate on the application context, with locationListener registered on it.
     */
    public LocationClient locationClient;
    public BaiduLocationListener locationListener;

    public static Context getContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the init calls: initHttp passes this static instance to ApiClient.init,
        // which would otherwise receive null.
        instance = this;
        // Runs first so AppConfig reflects the manifest ENVIRONMENT value before the remaining
        // services are set up.
        initEnvironment();
        initDatabase();
        initPush();
        initMap();
        initHttp();

        // baidu location
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new BaiduLocationListener();
        locationClient.registerLocationListener(locationListener);
        vibrator = (Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void initHttp() {
        ApiClient.init(instance);
    }

    private void initMap() {
        SDKInitializer.initialize(this);
        MapManager.initLocation(this);
    }

    private void initPush() {
        mPushAgent = PushAgent.getInstance(YCTApplication.this);
        mPushAgent.setDebugMode(AppConfig.testMode);
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // If the package lookup fails, the trace is printed and no database is opened, leaving
        // DatabaseManager without one.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            DatabaseManager dbManager = DatabaseManager.getInstance();
            // DATABASE_VERSION comes from manifest meta-data; Bundle.getInt returns 0 when the key
            // is absent.
            DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext(), "YCT.db", metaData.getInt("DATABASE_VERSION"));
            // The writable connection is handed to DatabaseManager, which onTerminate closes.
            dbManager.setDatabase(dbHelper.getWritableDatabase());
            dbManager.setContext(getApplicationContext());
        }
    }

    private void initEnvironment() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            // Bundle.getString returns null when ENVIRONMENT is absent, and that null is passed on
            // unchanged.
            AppConfig.switchEnvironment(metaData.getString("ENVIRONMENT"));
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on a device this close is
        // normally not reached.
        Logger.log(TAG, "onTerminate");
        DatabaseManager dbManager = DatabaseManager.getInstance();
        dbManager.close();
        super.onTerminate();
    }

    /**
     * Writes only when some code has assigned the public infoView field. Any exception from
     * setText, such as a call from a thread other than the UI thread, is printed and swallowed.
     */
    public void showMessage(final String msg) {
        try {
            if (infoView != null) {
                infoView.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a multi-line report for each fix: common fields first, then fields or a description
     * chosen by the location type, then the semantic description and the POI list.
     */
    public class BaiduLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 256 is only the starting capacity; the buffer grows as text is appended.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // GPS fixes add speed, satellites, altitude, heading and address. Network fixes add
            // address and carrier. Offline and the three error types add only a description. Any
            // other type adds nothing in this chain.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                // 运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            // The POI list may be null, so its size and entries are appended only when it is
            // present.
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }

            // The same text goes to infoView and to the log under tag BaiduLocationApiDem.
            showMessage(sb.toString());
            Log.i("BaiduLocationApiDem", sb.toString());
        }

    }

}

// Stand-in for Baidu Navi's BaiduNaviManager: there is no navigation engine. init() succeeds (the
// listener hears initStart, onAuthResult(0) and initSuccess through the main looper, after which
// isNaviInited() is true); launchNavigator() with an initialised engine and at least two nodes jumps
// straight to the app's guide screen (the listener's onJumpToNavigator), else onRoutePlanFailed.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static boolean inited;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    public void setNativeLibraryPath(String path) {
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName,
            final NaviInitListener listener, BNOuterTTSPlayerCallback ttsCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initStart();
                    listener.onAuthResult(0, "");
                }
                inited = true;
                if (listener != null) {
                    listener.initSuccess();
                }
            }
        });
    }

    public void setTTSPlayCallback(BNOuterTTSPlayerCallback callback) {
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean isGPSNav, final RoutePlanListener listener) {
        final boolean planned = inited && nodes != null && nodes.size() >= 2;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return planned;
    }
}

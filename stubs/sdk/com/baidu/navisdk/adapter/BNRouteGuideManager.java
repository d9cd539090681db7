// Stand-in for Baidu Navi's BNRouteGuideManager: the guide screen is a plain empty View; pressing back
// ends the guidance (the listener's onNaviGuideEnd); the customised layer is not drawn; destroying the
// guide screen forgets its listener.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private OnNavigationListener listener;

    private BNRouteGuideManager() {
    }

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        return new View(activity);
    }

    public void onBackPressed(boolean isLandscape) {
        OnNavigationListener current = listener;
        listener = null;
        if (current != null) {
            current.onNaviGuideEnd();
        }
    }

    public void showCustomizedLayer(boolean show) {
    }

    public void onDestroy() {
        listener = null;
    }
}

/*
 * Main screen that hosts three fragments in a sliding FlipperLayout: a left menu, a right panel
 * and the master fragment in the centre. onCreate builds the containers and attaches the
 * fragments. It then applies the stored push setting, checks for a version update, resets the
 * session when no token exists, posts a task delayed by 1.5 seconds and queries the current user.
 * The master fragment drives the layout through the button, touch, edit-mode and logout callbacks
 * implemented here. A receiver registered in onResume and removed in onDestroy reacts to
 * connectivity and reload broadcasts. Back either leaves edit mode or asks the user to confirm
 * exiting.
 */
package com.welvitor.jct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.home.LeftMenuFragment;
import com.welvitor.jct.home.MasterFragment;
import com.welvitor.jct.home.MasterFragment.OnButtonClickListener;
import com.welvitor.jct.home.MasterFragment.OnEditModeListener;
import com.welvitor.jct.home.RightFragment;
import com.welvitor.jct.push.MyPushIntentService;
import com.welvitor.jct.util.BicycleResponseParser;
import com.welvitor.jct.util.Logger;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.FlipperLayout;

public class YCTMainpage extends BaseActivity implements OnButtonClickListener, OnEditModeListener,
                MasterFragment.OnTouchDownListener, com.welvitor.jct.home.ProgressViewListener, com.welvitor.jct.home.LogoutListener {

    private static final String TAG = "YCTMainpage";

    private FlipperLayout flipperLayout;
    private LeftMenuFragment leftFragment;
    private RightFragment rightFragment;
    /**
     * Package-visible so ExitConfirmListener can save its items before the process exits.
     */
    MasterFragment mainFragment;
    private NetworkStateReceiver networkReceiver;
    String pendingMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        flipperLayout = new FlipperLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flipperLayout.setLayoutParams(params);

        FrameLayout leftView = new FrameLayout(this);
        // These ids are the container ids the fragment transaction below uses to place each
        // fragment.
        leftView.setId(R.id.flipper_left);
        FrameLayout rightView = new FrameLayout(this);
        rightView.setId(R.id.flipper_right);
        FrameLayout masterView = new FrameLayout(this);
        masterView.setId(R.id.flipper_master);
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flipperLayout.addLeftView(leftView, params);
        flipperLayout.addRightView(rightView, params);
        flipperLayout.addMasterView(masterView, params);

        leftFragment = new LeftMenuFragment();
        rightFragment = new RightFragment();
        mainFragment = new MasterFragment();
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flipper_left, leftFragment);
        fragmentTransaction.replace(R.id.flipper_right, rightFragment);
        fragmentTransaction.replace(R.id.flipper_master, mainFragment);
        fragmentTransaction.commit();

        // 所有view加入完成后
        setContentView(flipperLayout);
        flipperLayout.setOnOpenLeftViewListener(new LeftMenuOpenListener(this));
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Push is switched on or off each time this screen is created, following the stored
        // preference.
        if (AppPreferences.getInstance().isPushEnabled()) {
            mPushAgent.enable();
        } else {
            mPushAgent.disable();
        }
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        AnalyticsConfig.enableEncrypt(AppConfig.encryptAnalytics);

        checkVersionUpdate();
        // Without a session token, BicycleResponseParser.resetSession is called; with a token, the
        // current session is left alone.
        if (AppConfig.getSessionToken() == null) {
            BicycleResponseParser.resetSession();
        }
        // SplashDelayTask runs on the main thread 1500 ms later and holds a reference to this
        // activity.
        new Handler().postDelayed(new SplashDelayTask(this), 1500);
        loadCurrentUser();
    }

    private void checkVersionUpdate() {
        String url = "api/verUpdateInterval.json";
        ApiClient.queryVerUpdate(url, new VersionUpdateHandler(this));
    }

    private void loadCurrentUser() {
        // The query runs only for a stored, non-empty user id. ServerResponseHandler clears the
        // stored login if the server reports failure.
        if (AppPreferences.getInstance().getUserId() != null && !"".equals(AppPreferences.getInstance().getUserId())) {
            ApiClient.queryServerResult("api/currentUser.json", new ServerResponseHandler(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the exit dialog is shown. The edit-mode branch and every other
        // key return false without calling super.
        boolean bRet = false;
        Logger.log(TAG, "onKeyDown");
        // While the master fragment is in edit mode, any key press, not just Back, leaves edit
        // mode.
        if (mainFragment.isEditMode()) {
            mainFragment.exitEditMode();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            String title = getString(R.string.sure_title);
            String message = getString(R.string.sure_exit_message);
            // On confirm, the listener saves items, cancels the update alarm and ends the process.
            ResultCallback exitCallback = new ExitConfirmListener(this);
            DialogUtil.showConfirmDialog(this, title, message, exitCallback);
            bRet = true;
        }
        return bRet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The push registration id is stored once. Until the push agent returns a non-null id,
        // each resume tries again.
        if (!AppPreferences.getInstance().hasChannelId()) {
            PushAgent mPushAgent = PushAgent.getInstance(this);
            String channelId = mPushAgent.getRegistrationId();
            if (channelId != null) {
                AppPreferences.getInstance().setChannelId(channelId);
            }
        }
        // The null check keeps later resumes from registering a second receiver; onDestroy
        // unregisters it and clears the field.
        if (networkReceiver == null) {
            IntentFilter networkfilter = new IntentFilter();
            // Besides the system connectivity change, two app-level actions are handled: a grid
            // reload and a network error notice.
            networkfilter.addAction("com.welvitor.nbt.reloadgridview");
            networkfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkfilter.addAction("network error");
            networkReceiver = new NetworkStateReceiver();
            registerReceiver(networkReceiver, networkfilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(View parentView) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void findViews() {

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

    /**
     * Inner class so it can reach mainFragment and the activity's system services.
     */
    class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents delivered through the filter carry one of its three actions, so the action
            // is non-null here.
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean networkAvailable = false;
                if (null != connectivityManager) {
                    // The network counts as available when any listed network is CONNECTED. For
                    // example, Wi-Fi down with mobile connected shows no toast.
                    NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
                    if (networkInfo != null) {
                        for (int i = 0; i < networkInfo.length; i++) {
                            if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                networkAvailable = true;
                                break;
                            }
                        }
                    }
                }
                if (!networkAvailable) {
                    Toast.makeText(YCTMainpage.this, getString(R.string.no_network_message2), Toast.LENGTH_LONG).show();
                }
            } else if (action.equals("com.welvitor.nbt.reloadgridview")) {
                mainFragment.reload();
            } else if (action.equals("network error")) {
                // Shows the same message as the connectivity branch, but through the receiver's
                // context.
                Toast.makeText(context, context.getString(R.string.no_network_message2), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onButtonClick(int id) {
        switch (id) {
            // Toggles the left page: it is hidden when getScreenState() is 1 and shown for any
            // other state. The more button does the same for the right page with state 2.
            case R.id.person:
                if (flipperLayout.getScreenState() == 1) {
                    flipperLayout.hideLeftPage();
                } else {
                    flipperLayout.showLeftPage();
                }
                break;
            case R.id.more:
                if (flipperLayout.getScreenState() == 2) {
                    flipperLayout.hideRightPage();
                } else {
                    flipperLayout.showRightPage();
                }
                break;
        }
    }

    @Override
    public void onTouchDown(boolean bScrollOpen) {
        // Passes the master fragment's touch-down flag to the layout's scroll state.
        flipperLayout.setFlipperScrollState(bScrollOpen);
    }

    @Override
    public void onEditModeChanged(boolean inEditMode) {
        // Keeps the layout's edit mode in step with the master fragment.
        flipperLayout.setEditMode(inEditMode);
    }

    @Override
    public void onLogout() {
        mainFragment.refreshData();
    }
}

/*
 * Base for the app's screens: on create it records a push start, inflates a swipe-back layout and
 * attaches it only for a fixed list of bus-query class names. Resume and pause report to analytics
 * and keep a paused flag, while destroyed is reset on create and set on destroy. Every launch and
 * back press gets slide animations, activity results go to the social login handler and the share
 * manager, and subclasses get helpers for a progress overlay, network checks, a time string and a
 * login prompt.
 */
package com.welvitor.jct;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.welvitor.jct.util.ActivityInitializer;
import com.welvitor.jct.util.SocialLoginHelper;
import com.welvitor.jct.util.ShareManager;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.SwipeBackLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class BaseActivity extends FragmentActivity
    implements ActivityInitializer {
	
  private static final String TAG = "BaseActivity";
  protected Context context;

  protected ShareManager userManager = ShareManager.getInstance();
  protected AppPreferences appConfig = AppPreferences.getInstance();
  protected String pageTitle;
  protected SwipeBackLayout swipeBackLayout;

  /**
   * True between onPause and the next onResume.
   */
  public boolean paused = false;
  protected boolean destroyed = false;
  protected ImageView progressImage;
  protected RelativeLayout progressView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so context is ready for the push call below.
    context = this;
    super.onCreate(savedInstanceState);
    PushAgent.getInstance(context).onAppStart();
    // Always inflated, but attached only when the runtime class name matches one of the names
    // below.
    swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
        R.layout.app_base_layout, null);
    
    String className = getClass().getName();
    // 公交查询相关页面挂接到滑动布局
    if ("com.welvitor.nbt.apps.bus.BusQuery_Line".equals(className)
    		|| "com.welvitor.nbt.apps.bus.BusQuery_LineActivity".equals(className)
        || "com.welvitor.nbt.apps.bus.BusQuery_LiveBus".equals(className)
        || "com.welvitor.nbt.apps.bus.BusQuery_Station".equals(className)
        || "com.welvitor.nbt.apps.bus.BusQuery_Transfer".equals(className)
        || "com.welvitor.nbt.apps.bus.BusQueryActivity".equals(className)
        || "com.welvitor.nbt.apps.bus.transfersearch.PlanList".equals(className)
        || "com.welvitor.nbt.apps.bus.transfersearch.RoutePlanDetail".equals(className)) {
      swipeBackLayout.attachActivity(this);
    }

    destroyed = false;
  }

  public String getCurrentTimeText() {
    // "hh" is the 12-hour field with no AM/PM marker, so 14:05 prints as 02:05.
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm");
    String date = sDateFormat.format(Calendar.getInstance().getTime());
    return date;
  }

  public boolean isNetworkAvailable() {
    ConnectivityManager cm =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

    // Returns false when there is no active network; otherwise returns whether that network is
    // available.
    if (cm.getActiveNetworkInfo() != null) {
      NetworkInfo info = cm.getActiveNetworkInfo();
      if (info != null) {
        return info.isAvailable();
      }
    }
    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    paused = false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    paused = true;
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    destroyed = true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d("Test", "BaseActivity requestCode=" + requestCode);
    super.onActivityResult(requestCode, resultCode, data);
    // A result whose request code has no SSO handler skips the callback; the share manager gets
    // every result regardless.
    UMSsoHandler ssoHandler = SocialLoginHelper.getInstance().getSocialService().getConfig()
        .getSsoHandler(
            requestCode);
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
    ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    // Applies to every launch made through this class, subclass launches included.
    overridePendingTransition(R.anim.base_slide_right_in,
        R.anim.base_slide_remain);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(0, R.anim.base_slide_right_out);
  }

  /**
   * Must run after setContentView because the overlay views are looked up by id; the loading
   * animation starts at once even though the overlay begins hidden.
   */
  protected void initProgressView() {
    progressView = (RelativeLayout) findViewById(R.id.progress_view);
    progressView.setVisibility(View.GONE);
    ((ImageView) findViewById(R.id.progress_img)).startAnimation(AnimationUtils.loadAnimation(this,
        R.anim.loading_animation));
  }

  public void showProgress() {
    // The null check lets screens that never call initProgressView use showProgress and
    // hideProgress safely.
    if (progressView != null) {
      progressView.setVisibility(View.VISIBLE);
    }
  }

  public void hideProgress() {
    if (progressView != null) {
      progressView.setVisibility(View.GONE);
    }
  }

  public void showLoginPrompt() {
    // Confirm runs BaseSignInCallback; cancel passes null as its callback.
    DialogUtil.showDialog(this, getString(R.string.title9),
        getString(R.string.confirm_login), new BaseSignInCallback(this), null,
        getString(R.string.sure), getString(R.string.cancel));
  }

}

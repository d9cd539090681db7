/*
 * Handles the three buttons of the update prompt: toggling the never-prompt checkbox, starting the
 * update, and cancelling. Cancelling decides whether the update check alarm is armed again before
 * the activity closes. It reads the activity's fields directly, so it relies on onCreate having
 * given neverPromptButton a Boolean tag.
 */
package com.welvitor.jct.popwindow;

import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.alarm.AlarmReceiver;
import com.welvitor.jct.alarm.AlarmScheduler;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.AppUpdater;

/**
 * 应用更新对话框点击监听
 */
class AppUpdateClickListener implements View.OnClickListener {
    final AppUpdateActivity activity;
    AppUpdateClickListener(AppUpdateActivity app) {
        activity = app;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_never_prompt:
                // The Boolean tag is the checkbox state, and the drawable is swapped to match it:
                // check_box_001 when ticked, check_box_000 when not.
                if(  (Boolean)v.getTag()){
                    v.setTag(false);
                    v.setBackgroundResource(R.drawable.check_box_000);
                }else{
                    v.setTag(true);
                    v.setBackgroundResource(R.drawable.check_box_001);
                }
                break;
            // The update is started with a second session value from preferences, and the prompt
            // stays open.
            case R.id.update_app_sure_btn:
                //确定
                AppUpdater.getInstance().startUpdate(activity,activity.updateConfig.getSessionValue2());
                break;
            case R.id.update_app_cancel_btn:
                //取消
                if( (Boolean) activity.neverPromptButton.getTag()){
                    activity.updateConfig.setTimingUpdate(false);
                    //取消定时检测
                    AlarmScheduler.getInstance()
                            .cancelAlarm(activity.getApplicationContext(), AlarmReceiver.class,
                                    AppConfig.UPDATE_ALARM_REQUEST_CODE,
                                    "com.welvitor.yct.timing_update");
                }else{
                    activity.updateConfig.setTimingUpdate(true);
                    //设置闹钟
                    if(activity.updateConfig.getSessionIntValue()!=0){
                        AlarmScheduler.getInstance()
                                .setAlarm(activity.getApplicationContext(),
                                        activity.updateConfig.getSessionIntValue(),
                                        AlarmReceiver.class,
                                        AppConfig.UPDATE_ALARM_REQUEST_CODE,
                                        "com.welvitor.yct.timing_update");
                    }
                }
                // Both cancel branches close the prompt.
                activity.finish();
                break;
            default:
                break;
        }
    }
}

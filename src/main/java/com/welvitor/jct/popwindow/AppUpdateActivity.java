/*
 * Shows the app update prompt as a dialog-style activity. The prompt text comes from
 * AppPreferences. When the IS_FORCE extra is present and not "N", the never-prompt row and the
 * cancel button are hidden. The periodic update check alarm is cancelled while the prompt is open.
 * Button taps go to AppUpdateClickListener, which reads the package-private updateConfig and
 * neverPromptButton fields of this class directly.
 */
package com.welvitor.jct.popwindow;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.alarm.AlarmReceiver;
import com.welvitor.jct.alarm.AlarmScheduler;
import com.welvitor.jct.config.AppConfig;

/**
 * 应用更新提示
 */
public class AppUpdateActivity extends BaseActivity {

    //配置类
    AppPreferences updateConfig = AppPreferences.getInstance();

    //不再提醒按钮
    Button neverPromptButton = null;
    private String isForce = "N";//是否强制更新标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_app_pop_window_layout);
        TextView content = (TextView) findViewById(R.id.app_update_content);
        content.setText(updateConfig.getSessionValue());
        isForce = "N";
        if(this.getIntent()!=null){
            // getStringExtra returns null when IS_FORCE is absent, and the visibility check below
            // treats null like "N", so only a present value other than "N" forces the update.
            isForce = getIntent().getStringExtra("IS_FORCE");
        }
        LinearLayout app_update_prompt_ll = (LinearLayout)findViewById(R.id.app_update_prompt_ll);

        //取消更新按钮
        Button cancel_btn = (Button) findViewById(R.id.update_app_cancel_btn);

        //数据状态初始化
        if(isForce!=null && !isForce.equals("N")){
            app_update_prompt_ll.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.GONE);
        }

        //不再提醒按钮
        neverPromptButton = (Button) findViewById(R.id.update_never_prompt);
        // The listener casts this tag to Boolean on every click, so it has to be set before any
        // click can arrive; false means the box is unticked.
        neverPromptButton.setTag(false);
        neverPromptButton.setOnClickListener(clickListener);

        //确定按钮
        View sure_btn = findViewById(R.id.update_app_sure_btn);
        sure_btn.setOnClickListener(clickListener);

        //取消按钮
        cancel_btn.setOnClickListener(clickListener);

        //按下弹出activity的外部分，activity不关闭
        this.setFinishOnTouchOutside(false);

        //取消定时检测
        AlarmScheduler.getInstance()
                .cancelAlarm(this.getApplicationContext(), AlarmReceiver.class,
                        AppConfig.UPDATE_ALARM_REQUEST_CODE,
                        "com.welvitor.yct.timing_update");
    }

    /**
     * Built as a field initializer during construction, so it already exists when onCreate
     * attaches it; this one instance serves all three buttons.
     */
    View.OnClickListener clickListener = new AppUpdateClickListener(this);

    /**
     * Left empty: this screen does all its setup in onCreate.
     */
    @Override
    public void initData() {
        

    }

    public void initViews() {
        
        
    }

    @Override
    public void initView(View convertView) {
        

    }

    public void onNoData() {
        
        
    }

    public void onDataLoaded() {
        
        
    }

    public void onLoadFailed() {
        
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent keyEvent){ 
        // A back press with no repeat is consumed and never reaches super, so the back key does
        // not close the prompt.
        if (keyCode== KeyEvent.KEYCODE_BACK&&keyEvent.getRepeatCount() == 0) { 
            return  true;
        } 
         return  false;

    }

}

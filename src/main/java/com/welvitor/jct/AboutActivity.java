/*
 * Shows the app's About screen. onCreate sets the layout, makes the left title-bar view close the
 * screen, and sets the title, then findViews fills in the version and description text. The
 * version line combines a string resource with the installed package's versionName.
 */
package com.welvitor.jct;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        findViewById(R.id.app_left_textview).setOnClickListener(new FinishOnClickListener(this));
        TextView titleText = (TextView) findViewById(R.id.app_title_textview);
        titleText.setText(R.string.right_list_item4);
        findViews();
    }

    @Override
    public void findViews() {
        TextView versionText = (TextView) findViewById(R.id.about_version_title);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Two spaces separate the label from the version, for example "label  2.1". If the
            // package lookup fails, the text keeps whatever the layout gave it.
            versionText.setText(getString(R.string.version_no) + "  " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView descriptionText = (TextView) findViewById(R.id.about_description_tv);
        descriptionText.setText(R.string.right_list_about_1);
    }
}

/*
 * Click handler for the guide's start button: it records that the first launch is over, then asks
 * the adapter to open the main page.
 */
package com.welvitor.jct.adapter;

import android.view.View;

import com.welvitor.jct.AppPreferences;

class GuideStartListener implements View.OnClickListener {

    final GuidePagerAdapter guide;

    GuideStartListener(GuidePagerAdapter guidePagerAdapter) {
        guide = guidePagerAdapter;
    }

    public void onClick(View v) {
        AppPreferences.getInstance().setFirstLaunch(false);
        guide.goToMain();
    }
}

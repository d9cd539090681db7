/*
 * Guide screen: onCreate inflates three page layouts and shows them in a ViewPager through
 * GuidePagerAdapter. The adapter also receives this activity and the UMENG_CHANNEL value read from
 * manifest meta-data. The activity registers itself as the page-change listener, but those
 * callbacks, like the base-class hooks, have empty bodies.
 */
package com.welvitor.jct;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.welvitor.jct.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YCTGuidepage extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Inflated pages in display order; this list is handed to the adapter.
     */
    private List<View> pageViews = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);

        initPages();
    }

    private void initPages() {
        ViewPager guideViewPager = (ViewPager)findViewById(R.id.viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);

        pageViews = new ArrayList<View>();
        // Inflated with a null parent, so layout params on each page's root element are not
        // applied at inflation time.
        pageViews.add(inflater.inflate(R.layout.guide_page_one, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_two, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_three, null));

        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(pageViews, this, getChannel());
        guideViewPager.setAdapter(guidePagerAdapter);
        guideViewPager.setOnPageChangeListener(this);
    }

    /**
     * 获取渠道
     */
    private String getChannel() {
        // Returns null when the package lookup fails or UMENG_CHANNEL is not set, and the adapter
        // receives that null as is.
        String channel = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            channel = metaData.getString("UMENG_CHANNEL");
        }
        return channel;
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

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}

package com.welvitor.jct.roadReport;

import android.view.View;

class ReportZoomAnimatorListener extends com.b.a.c {
    final ReportPhotoTapListener tapListener;

    ReportZoomAnimatorListener(ReportPhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public void b(com.b.a.a_2 animation) {
        tapListener.holder.activity.imageViewPager.clearAnimation();
        tapListener.holder.activity.imageViewPager.setVisibility(View.GONE);
        tapListener.holder.activity.zoomAnimator = null;
    }

    @Override
    public void c(com.b.a.a_2 animation) {
        tapListener.holder.activity.imageViewPager.clearAnimation();
        tapListener.holder.activity.imageViewPager.setVisibility(View.GONE);
        tapListener.holder.activity.zoomAnimator = null;
    }
}

package com.welvitor.jct.roadReport;

import android.view.View;

class PublishZoomAnimatorListener extends com.b.a.c {
    final PublishPhotoTapListener tapListener;

    PublishZoomAnimatorListener(PublishPhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public void b(com.b.a.a_2 animation) {
        tapListener.adapter.activity.imagePager.clearAnimation();
        tapListener.adapter.activity.imagePager.setVisibility(View.GONE);
        tapListener.adapter.activity.zoomAnimator = null;
        tapListener.adapter.activity.removeDeletedItems();
    }

    @Override
    public void c(com.b.a.a_2 animation) {
        tapListener.adapter.activity.imagePager.clearAnimation();
        tapListener.adapter.activity.imagePager.setVisibility(View.GONE);
        tapListener.adapter.activity.zoomAnimator = null;
    }
}

package com.welvitor.jct.roadReport;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import uk.co.senab.photoview.PhotoView;

class PublishPhotoTapListener implements uk.co.senab.photoview.d.d_2 {
    final RoadInfoPublishActivity.ImagePagerAdapter adapter;

    private final PhotoView photoView;
    private final int position;

    PublishPhotoTapListener(RoadInfoPublishActivity.ImagePagerAdapter adapter, PhotoView photoView, int position) {
        this.adapter = adapter;
        this.photoView = photoView;
        this.position = position;
    }

    @Override
    public void a(View view, float x, float y) {
        if (adapter.activity.zoomAnimator != null) {
            adapter.activity.zoomAnimator.b();
        }

        adapter.activity.titleLayout.setVisibility(View.VISIBLE);
        photoView.b();
        boolean canZoomFrom = adapter.activity.prepareZoomFrom(position);
        com.b.a.d set = new com.b.a.d();

        com.b.a.m fadeGrid = com.b.a.m.a(adapter.activity.imageGridView, "alpha", 0f, 1f);
        if (canZoomFrom) {
            // Shrink the pager back onto the thumbnail it was opened from
            com.b.a.m left = com.b.a.m.a(adapter.activity.imagePager, "x", adapter.activity.zoomStartRect.left);
            com.b.a.m top = com.b.a.m.a(adapter.activity.imagePager, "y", adapter.activity.zoomStartRect.top);
            com.b.a.m ratioX = com.b.a.m.a(adapter.activity.imagePager, "scaleX", adapter.activity.zoomRatio);
            com.b.a.m ratioY = com.b.a.m.a(adapter.activity.imagePager, "scaleY", adapter.activity.zoomRatio);
            set.a(fadeGrid).a(left).a(top).a(ratioX).a(ratioY);
        } else {
            com.b.a.m fadeOutImage = com.b.a.m.a(adapter.activity.imagePager, "alpha", 0.1f);
            set.a(fadeOutImage).a(fadeGrid);
        }

        set.c(adapter.activity.zoomDuration);
        set.a(new DecelerateInterpolator());
        set.a(new PublishZoomAnimatorListener(this));
        set.a();
        adapter.activity.zoomAnimator = set;
    }
}

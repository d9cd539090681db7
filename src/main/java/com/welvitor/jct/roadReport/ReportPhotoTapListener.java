package com.welvitor.jct.roadReport;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import uk.co.senab.photoview.PhotoView;

class ReportPhotoTapListener implements uk.co.senab.photoview.d.d_2 {
    final RoadReportActivity.PhotoPagerAdapter holder;

    private final PhotoView photoView;
    private final int position;

    ReportPhotoTapListener(RoadReportActivity.PhotoPagerAdapter holder, PhotoView photoView, int position) {
        this.holder = holder;
        this.photoView = photoView;
        this.position = position;
    }

    @Override
    public void a(View view, float x, float y) {
        if (holder.activity.zoomAnimator != null) {
            holder.activity.zoomAnimator.b();
        }

        holder.activity.overlayView.setVisibility(View.VISIBLE);
        photoView.b();
        boolean canZoomFrom = holder.activity.computeStartBounds(position);
        com.b.a.d set = new com.b.a.d();

        com.b.a.m fadeOutGrid = com.b.a.m.a(holder.activity.gridView, "alpha", 0f, 1f);
        if (canZoomFrom) {
            com.b.a.m left = com.b.a.m.a(holder.activity.imageViewPager, "x",
                    holder.activity.startBounds.left);
            com.b.a.m top = com.b.a.m.a(holder.activity.imageViewPager, "y",
                    holder.activity.startBounds.top);
            com.b.a.m ratioX = com.b.a.m.a(holder.activity.imageViewPager, "scaleX",
                    holder.activity.savedScale);
            com.b.a.m ratioY = com.b.a.m.a(holder.activity.imageViewPager, "scaleY",
                    holder.activity.savedScale);

            set.a(fadeOutGrid).a(left).a(top).a(ratioX).a(ratioY);
        } else {
            com.b.a.m fadeOutImage = com.b.a.m.a(holder.activity.imageViewPager, "alpha", 0.1f);

            set.a(fadeOutImage).a(fadeOutGrid);
        }

        set.c(holder.activity.animDuration);
        set.a(new DecelerateInterpolator());
        set.a(new ReportZoomAnimatorListener(this));
        set.a();
        holder.activity.zoomAnimator = set;
    }
}

/*
 * Closes RoadReportActivity's full-screen photo pager when a photo is tapped. Any running zoom
 * animation is cancelled and the title bar is shown. An AnimatorSet then fades the grid in from
 * alpha 0 to 1. Alongside that it either moves and scales imageViewPager back to the start bounds
 * from computeStartBounds or, when that returns false, fades the pager down.
 * ReportZoomAnimatorListener hides the pager after the set ends or is cancelled.
 */
package com.welvitor.jct.roadReport;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import uk.co.senab.photoview.PhotoView;

class ReportPhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final RoadReportActivity.PhotoPagerAdapter holder;

    private final PhotoView photoView;
    private final int position;

    ReportPhotoTapListener(RoadReportActivity.PhotoPagerAdapter holder, PhotoView photoView, int position) {
        this.holder = holder;
        this.photoView = photoView;
        this.position = position;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Keeps a single zoom animation alive. The previous one is cancelled before this set takes
        // its place in zoomAnimator.
        if (holder.activity.zoomAnimator != null) {
            holder.activity.zoomAnimator.cancel();
        }

        holder.activity.titleLayout.setVisibility(View.VISIBLE);
        photoView.getDisplayRect();
        // The true branch reads startBounds and savedScale, so a true result means they hold
        // values for this position.
        boolean canZoomFrom = holder.activity.computeStartBounds(position);
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();

        // The grid animates from alpha 0 to 1 in both branches, fading it back in while the pager
        // leaves.
        com.nineoldandroids.animation.ObjectAnimator fadeOutGrid = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.activity.gridView, "alpha", 0f, 1f);
        if (canZoomFrom) {
            com.nineoldandroids.animation.ObjectAnimator left = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.activity.imageViewPager, "x",
                    holder.activity.startBounds.left);
            com.nineoldandroids.animation.ObjectAnimator top = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.activity.imageViewPager, "y",
                    holder.activity.startBounds.top);
            com.nineoldandroids.animation.ObjectAnimator ratioX = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.activity.imageViewPager, "scaleX",
                    holder.activity.savedScale);
            com.nineoldandroids.animation.ObjectAnimator ratioY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.activity.imageViewPager, "scaleY",
                    holder.activity.savedScale);

            set.play(fadeOutGrid).with(left).with(top).with(ratioX).with(ratioY);
        } else {
            // With no start bounds the pager only fades to 0.1 alpha. The listener then sets it to
            // GONE.
            com.nineoldandroids.animation.ObjectAnimator fadeOutImage = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.activity.imageViewPager, "alpha", 0.1f);

            set.play(fadeOutImage).with(fadeOutGrid);
        }

        // animDuration and a decelerating curve apply to every animator in the set.
        set.setDuration(holder.activity.animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new ReportZoomAnimatorListener(this));
        set.start();
        // Stored after start so the next tap can cancel it.
        holder.activity.zoomAnimator = set;
    }
}

/*
 * Closes RoadInfoPublishActivity's full-screen image pager when a photo is tapped. A running zoom
 * animation is cancelled first and the title bar is shown. An AnimatorSet then fades the image
 * grid in from alpha 0 to 1. At the same time it either shrinks the pager onto the bounds that
 * prepareZoomFrom prepared or, when it returns false, fades the pager down.
 * PublishZoomAnimatorListener hides the pager once the set finishes.
 */
package com.welvitor.jct.roadReport;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import uk.co.senab.photoview.PhotoView;

class PublishPhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final RoadInfoPublishActivity.ImagePagerAdapter adapter;

    private final PhotoView photoView;
    private final int position;

    PublishPhotoTapListener(RoadInfoPublishActivity.ImagePagerAdapter adapter, PhotoView photoView, int position) {
        this.adapter = adapter;
        this.photoView = photoView;
        this.position = position;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Only one zoom animation is kept. A running one is cancelled before the new set replaces
        // it in zoomAnimator.
        if (adapter.activity.zoomAnimator != null) {
            adapter.activity.zoomAnimator.cancel();
        }

        adapter.activity.titleLayout.setVisibility(View.VISIBLE);
        photoView.getDisplayRect();
        // The true branch reads zoomStartRect and zoomRatio from the activity, so a true result
        // means those hold values for this position.
        boolean canZoomFrom = adapter.activity.prepareZoomFrom(position);
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();

        com.nineoldandroids.animation.ObjectAnimator fadeGrid = com.nineoldandroids.animation.ObjectAnimator.ofFloat(adapter.activity.imageGridView, "alpha", 0f, 1f);
        if (canZoomFrom) {
            // Shrink the pager back onto the thumbnail it was opened from
            com.nineoldandroids.animation.ObjectAnimator left = com.nineoldandroids.animation.ObjectAnimator.ofFloat(adapter.activity.imagePager, "x", adapter.activity.zoomStartRect.left);
            com.nineoldandroids.animation.ObjectAnimator top = com.nineoldandroids.animation.ObjectAnimator.ofFloat(adapter.activity.imagePager, "y", adapter.activity.zoomStartRect.top);
            com.nineoldandroids.animation.ObjectAnimator ratioX = com.nineoldandroids.animation.ObjectAnimator.ofFloat(adapter.activity.imagePager, "scaleX", adapter.activity.zoomRatio);
            com.nineoldandroids.animation.ObjectAnimator ratioY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(adapter.activity.imagePager, "scaleY", adapter.activity.zoomRatio);
            set.play(fadeGrid).with(left).with(top).with(ratioX).with(ratioY);
        } else {
            // Without start bounds the pager only fades to 0.1 alpha. Hiding it is left to the
            // listener.
            com.nineoldandroids.animation.ObjectAnimator fadeOutImage = com.nineoldandroids.animation.ObjectAnimator.ofFloat(adapter.activity.imagePager, "alpha", 0.1f);
            set.play(fadeOutImage).with(fadeGrid);
        }

        // Both branches share the activity's zoomDuration and a decelerating curve.
        set.setDuration(adapter.activity.zoomDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new PublishZoomAnimatorListener(this));
        set.start();
        // Stored after start so a later tap can cancel this set.
        adapter.activity.zoomAnimator = set;
    }
}

/*
 * Ends the publish screen's close-zoom animation. On end or cancel it clears the pager's
 * animation, hides the pager and resets zoomAnimator to null so the next tap has nothing to
 * cancel.
 */
package com.welvitor.jct.roadReport;

import android.view.View;

class PublishZoomAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final PublishPhotoTapListener tapListener;

    PublishZoomAnimatorListener(PublishPhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        tapListener.adapter.activity.imagePager.clearAnimation();
        tapListener.adapter.activity.imagePager.setVisibility(View.GONE);
        tapListener.adapter.activity.zoomAnimator = null;
        // Only a completed animation calls removeDeletedItems. A cancelled one skips it.
        tapListener.adapter.activity.removeDeletedItems();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        tapListener.adapter.activity.imagePager.clearAnimation();
        tapListener.adapter.activity.imagePager.setVisibility(View.GONE);
        tapListener.adapter.activity.zoomAnimator = null;
    }
}

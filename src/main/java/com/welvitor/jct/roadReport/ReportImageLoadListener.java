/*
 * Puts a loaded bitmap into a PhotoView of RoadReportActivity's photo pager and hides that view's
 * loading spinner. A null view or bitmap is ignored.
 */
package com.welvitor.jct.roadReport;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

class ReportImageLoadListener implements ImageDisplayCallback {
    final RoadReportActivity.PhotoPagerAdapter holder;

    ReportImageLoadListener(RoadReportActivity.PhotoPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onPhotoLoaded(PhotoView photoView, ProgressBar loading, Bitmap bitmap, Object... data) {
        if (photoView != null && bitmap != null) {
            // Only apply the bitmap if the view still shows the requested image
            String caller = (String) data[0];
            if (caller != null && caller.equals((String) photoView.getTag())) {
                // loading is not null-checked, so callers must pass it whenever the tag can match.
                loading.setVisibility(View.GONE);
                photoView.setImageBitmap(bitmap);
            }
        }
    }
}

/*
 * Re-requests live data for up to three strip items around the highlighted one. Each item goes to
 * the bus or bicycle loader according to its type tag.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

/**
 * Refreshes the data of the highlighted entry and its neighbours
 * (current +/- 1) when tapped.
 */
class HighlightRefreshClickListener implements View.OnClickListener {
    final MasterFragment owner;

    HighlightRefreshClickListener(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int index = owner.busTimingScrollView.getCurrentHighlightIndex();
        int start = index - 1;
        int end = index + 1;
        // Bounds are clamped to the child range. For example, in a 5-item strip, highlight 0 gives
        // items 0 to 1 and highlight 4 gives items 3 to 4.
        if (start < 0)
            start = 0;
        // With one child, start and end both become 0; with no children, end is -1 and the loop
        // does not run.
        if (end > owner.busTimingContainer.getChildCount() - 1)
            end = owner.busTimingContainer.getChildCount() - 1;
        for (; start <= end; start++) {
            BusAndBikeCollectionInfo tag = (BusAndBikeCollectionInfo) owner.busTimingContainer
                    .getChildAt(start).getTag();
            // Items whose type matches neither tag are skipped.
            if (tag.getTYPE().equals(owner.busTypeTag)) {
                owner.loadRealTimeBus(tag);
            } else if (tag.getTYPE().equals(owner.bicycleTypeTag)) {
                owner.loadBicycleTime(tag);
            }
        }

    }
}

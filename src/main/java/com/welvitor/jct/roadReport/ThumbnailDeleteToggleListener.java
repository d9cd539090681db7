/*
 * Toggles a publish-screen thumbnail between kept and marked for deletion when it is clicked. The
 * view's tag must be an ImageState whose position indexes adapter.items. The state's selected flag
 * and the item's delFlag are always set opposite, and the background icon is switched to match.
 */
package com.welvitor.jct.roadReport;

import android.view.View;

import com.welvitor.jct.R;

class ThumbnailDeleteToggleListener implements View.OnClickListener {
    final RoadInfoPublishActivity.ImagePagerAdapter adapter;

    ThumbnailDeleteToggleListener(RoadInfoPublishActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        RoadInfoPublishActivity.ImagePagerAdapter.ImageState state = (RoadInfoPublishActivity.ImagePagerAdapter.ImageState) view.getTag();
        // Tapping a selected thumbnail deselects it and marks its item for deletion. Tapping again
        // restores it.
        if (state.isSelected()) {
            view.setBackgroundResource(R.drawable.icon_information_false);
            state.setSelected(false);
            adapter.items.get(state.getPosition()).setdelFlag(true);
        } else {
            view.setBackgroundResource(R.drawable.icon_information_ture);
            state.setSelected(true);
            adapter.items.get(state.getPosition()).setdelFlag(false);
        }
    }
}

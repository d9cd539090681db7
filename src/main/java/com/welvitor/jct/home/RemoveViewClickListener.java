/*
 * Grid remove-icon handler. The icon's tag holds its grid item, which is removed from the owner's
 * grid; the item's own Integer tag is then passed to resetItemOrder.
 */
package com.welvitor.jct.home;

import android.view.View;

/**
 * Listener for pressing the remove icon of a grid item.
 */
class RemoveViewClickListener implements View.OnClickListener {
    final MasterFragment.GridListener owner;

    RemoveViewClickListener(MasterFragment.GridListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View clicked) {
        View parent = (View) clicked.getTag();
        // Nothing happens when the grid is null or the icon has no tagged parent.
        if (owner.master.gridView != null && parent != null) {
            parent.clearAnimation();
            owner.master.gridView.removeView(parent);
            // The grid item's tag must be an Integer, or the cast throws.
            owner.resetItemOrder((Integer) parent.getTag());
        }
    }
}

/*
 * Long-press handler for strip items that dismisses the delete explanation and switches the owner
 * into delete mode.
 */
package com.welvitor.jct.home;

import android.view.View;

/**
 * Hides the delete hint and enables edit mode on long press.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final MasterFragment owner;

    ItemLongClickListener(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.deleteExplainLayout.getVisibility() == View.VISIBLE) {
            owner.deleteExplainLayout.setVisibility(View.GONE);
        }
        // The check means repeated long presses do not call setDeleteMode again.
        if (!owner.busTimingEditing) {
            owner.busTimingEditing = true;
            owner.setDeleteMode(true);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

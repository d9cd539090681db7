/*
 * Long-press handler that hides the delete explanation if visible and enters delete mode unless
 * editing is already on.
 */
package com.welvitor.jct.home;

import android.view.View;

class SelectionLongClickListener implements View.OnLongClickListener {
    final MasterFragment owner;

    SelectionLongClickListener(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.deleteExplainLayout.getVisibility() == View.VISIBLE) {
            owner.deleteExplainLayout.setVisibility(View.GONE);
        }
        if (!owner.busTimingEditing) {
            owner.busTimingEditing = true;
            owner.setDeleteMode(true);
        }
        // Returning true marks the long press handled, so no click fires after it.
        return true;
    }
}

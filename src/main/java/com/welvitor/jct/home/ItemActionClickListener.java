/*
 * Delete-button click handler. It passes the entry from the tapped button's tag, together with the
 * item view given at construction, to the owner's deleteCollected.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.welvitor.jct.util.http.resultobj.BusAndBikeCollectionInfo;

/**
 * Asks the owner to delete the tapped collection entry.
 */
class ItemActionClickListener implements View.OnClickListener {
    final MasterFragment owner;
    private final View itemView;

    ItemActionClickListener(MasterFragment owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The entry comes from the clicked button's tag, not from itemView.
        BusAndBikeCollectionInfo b = (BusAndBikeCollectionInfo) v.getTag();
        owner.deleteCollected(b, itemView);
    }
}

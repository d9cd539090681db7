/*
 * Click listener that sets the tapped view itself to GONE, so it disappears and gives up its
 * layout space.
 */
package com.welvitor.jct.home;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final MasterFragment owner;

    HideViewClickListener(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}

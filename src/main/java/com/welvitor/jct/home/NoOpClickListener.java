/*
 * Click listener whose onClick does nothing; a view given it consumes taps with no effect.
 */
package com.welvitor.jct.home;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {
    final MasterFragment owner;

    NoOpClickListener(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Click listener that closes the GoodWineActivity it was built with; the activity attaches it to
 * the title bar's left text view.
 */
package com.welvitor.jct.goodwine;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final GoodWineActivity activity;

    FinishOnClickListener(GoodWineActivity goodWineActivity) {
        this.activity = goodWineActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

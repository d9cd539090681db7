/*
 * Turns a radio-group tab change into the index of the checked button, which
 * GoodWineActivity.showFragment receives.
 */
package com.welvitor.jct.goodwine;

import android.widget.RadioGroup;

class WineTabListener implements RadioGroup.OnCheckedChangeListener {
    final GoodWineActivity activity;

    WineTabListener(GoodWineActivity goodWineActivity) {
        this.activity = goodWineActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index counts only direct children; for example, the third button gives 2.
        activity.showFragment(group.indexOfChild(group.findViewById(checkedId)));
    }
}

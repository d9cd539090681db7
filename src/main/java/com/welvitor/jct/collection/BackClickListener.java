package com.welvitor.jct.collection;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    BackClickListener( final MyCollectionActivity paramActivity ) { activity = paramActivity; }

    public void onClick(View view){
        activity.finish();
    }
}

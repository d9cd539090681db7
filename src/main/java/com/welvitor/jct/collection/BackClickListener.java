/*
 * Closes the collection screen when its back view is tapped, by finishing the owning activity.
 */
package com.welvitor.jct.collection;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    BackClickListener( final MyCollectionActivity activity ) { this.activity = activity; }

    public void onClick(View view){
        activity.finish();
    }
}

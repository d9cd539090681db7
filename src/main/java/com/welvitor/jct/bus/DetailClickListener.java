/*
 * Click listener tied to a BusQuery_StationDetail screen; its onClick does nothing, so clicks it
 * receives have no effect.
 */
package com.welvitor.jct.bus;

import android.view.View;

class DetailClickListener implements View.OnClickListener{
  final BusQuery_StationDetail activity;
  
  DetailClickListener(BusQuery_StationDetail activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
  }

}

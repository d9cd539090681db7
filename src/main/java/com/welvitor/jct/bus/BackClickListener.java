/*
 * Closes the BusPathMap screen it was built with by calling finish on it when the attached view is
 * clicked.
 */
package com.welvitor.jct.bus;

import android.view.View;

/**
 * Back按钮
 *
 */
class BackClickListener implements View.OnClickListener {
  final BusPathMap activity;

  BackClickListener(final BusPathMap activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	  activity.finish();
  }

}

/*
 * Closes the destination picker without setting a result, so the caller receives the default
 * cancelled result and leaves its destination field unchanged.
 */
package com.welvitor.jct.passenger;

import android.view.View;

class PassengerEndCityBackListener
  implements View.OnClickListener
{
  final PassengerEndCityActivity activity;

  PassengerEndCityBackListener(PassengerEndCityActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}

/*
 * Opens the destination city picker for a result under request code 34.
 * PassengerSearchActivity.onActivityResult matches that code to fill in the destination field.
 */
package com.welvitor.jct.passenger;

import android.content.Intent;
import android.view.View;

class OpenEndCityClickListener
  implements View.OnClickListener
{
  final PassengerSearchActivity activity;

  OpenEndCityClickListener(PassengerSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.startActivityForResult(new Intent(this.activity, PassengerEndCityActivity.class), 34);
  }
}

package com.welvitor.jct.passenger;

import android.view.View;

class PassengerEndCityBackListener
  implements View.OnClickListener
{
  final PassengerEndCityActivity activity;

  PassengerEndCityBackListener(PassengerEndCityActivity paramNoticePage)
  {
    this.activity = paramNoticePage;
  }

  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}

package com.welvitor.jct.passenger;

import android.view.View;
import android.widget.AdapterView;

class HistoryRouteItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PassengerSearchActivity activity;

  HistoryRouteItemClickListener(PassengerSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    String cityName = (String)paramAdapterView.getItemAtPosition(paramInt);
    this.activity.getCityTextView(1).setText(cityName);
    activity.collapseHistory();
  }
}

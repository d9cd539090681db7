/*
 * Copies a tapped search-history entry into the destination city field, which is route row 1, and
 * then collapses the history panel.
 */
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

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    String cityName = (String)parent.getItemAtPosition(position);
    this.activity.getCityTextView(1).setText(cityName);
    activity.collapseHistory();
  }
}

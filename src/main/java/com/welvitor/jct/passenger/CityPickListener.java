/*
 * Handles a tap in the destination city list. It returns the tapped city name to the calling
 * screen as the "city_name" extra with RESULT_OK, then closes the picker.
 */
package com.welvitor.jct.passenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CityPickListener implements OnItemClickListener {

    final PassengerEndCityActivity activity;
   
    CityPickListener(PassengerEndCityActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The list's adapter is built over a list of strings, so each item is a city name.
        String result = (String)adapterview.getItemAtPosition(i);
        
        Intent intent = new Intent();
        intent.putExtra("city_name", result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

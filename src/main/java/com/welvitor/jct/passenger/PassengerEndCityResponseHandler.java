/*
 * Handles the destination city query. It parses the JSON body into a result object and hides the
 * progress view in both outcomes. On success it rebuilds the activity's city list without
 * duplicates and refreshes the adapter. A service-reported failure shows the returned message, and
 * a failed request shows a generic network message.
 */
package com.welvitor.jct.passenger;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.PassengerEndCityInfo;
import com.welvitor.jct.util.http.resultobj.PassengerEndCityInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class PassengerEndCityResponseHandler extends BaseJsonHttpResponseHandler<PassengerEndCityInfoResult>
{

  final PassengerEndCityActivity activity;
  
  PassengerEndCityResponseHandler(PassengerEndCityActivity activity)
  {
      this.activity = activity;
  }
  
  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, PassengerEndCityInfoResult object)
  {
    activity.hideProgress();
    DialogUtil.showMessage(this.activity, this.activity.getString(R.string.no_network_message2));
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseBody, PassengerEndCityInfoResult object)
  {
    activity.hideProgress();
    
    if (object.getsuccess()){
    	activity.cities.clear();
        // The contains check keeps only the first occurrence of each name, in order. For example,
        // stations in cities A, A and B give the list [A, B].
        for (PassengerEndCityInfo passengerEndCityInfo : object.getdestStation()){
            if (!activity.cities.contains(passengerEndCityInfo.getdCityName()))
            	activity.cities.add(passengerEndCityInfo.getdCityName());
        }
        // The adapter reads the same list object, so this call is what makes the refilled list
        // appear on screen.
        activity.cityAdapter.notifyDataSetChanged();
    }else{
        DialogUtil.showMessage(this.activity, object.getmessage());
      }
  }

  @Override
  protected PassengerEndCityInfoResult parseResponse(String responseString, boolean isFailure)
    throws Throwable
  {
    // The body is parsed here for both success and failure responses, and the result is passed as
    // the object argument of the callbacks above.
    return JsonParser.parse(responseString, PassengerEndCityInfoResult.class);
  }
}

/*
 * Handles the ticket query response. It parses the JSON body and hides the progress view in both
 * outcomes. On success it records the destination in route history and opens
 * PassengerTicketActivity, passing the start city, the end city and the returned transport lines.
 * A service-reported failure shows the returned message, and a failed request shows a generic
 * network message.
 */
package com.welvitor.jct.passenger;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.http.resultobj.PassengerTicketInfoResult;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class PassengerTicketResponseHandler extends BaseJsonHttpResponseHandler<PassengerTicketInfoResult>
{

  final PassengerSearchActivity activity;
  
  PassengerTicketResponseHandler(PassengerSearchActivity activity)
  {
      this.activity = activity;
  }
  
  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, PassengerTicketInfoResult object)
  {
    activity.hideProgress();
    DialogUtil.showMessage(this.activity, this.activity.getString(R.string.no_network_message2));
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseBody, PassengerTicketInfoResult object)
  {
    activity.hideProgress();
    
    if (object.getsuccess()){
      // The destination is read from the search screen when the response arrives, so it records
      // the field's value at that moment.
      DatabaseManager.getInstance().getPassengerRouteDao()
      .addPassengerRoute(this.activity.getCityTextView(1).getText().toString());
      
      Intent intent = new Intent(activity, PassengerTicketActivity.class);
      
      Bundle bundle = new Bundle();
      bundle.putString("START_CITY", activity.getCityTextView(0).getText().toString());
      bundle.putString("END_CITY", activity.getCityTextView(1).getText().toString());
      // "ticket_info", "START_CITY" and "END_CITY" are the keys PassengerTicketActivity reads in
      // onCreate.
      bundle.putParcelableArrayList("ticket_info", object.gettransportLines());
      intent.putExtras(bundle);
      
      this.activity.startActivity(intent);
    }

    else{
        DialogUtil.showMessage(this.activity, object.getmessage());
      }
  }

  @Override
  protected PassengerTicketInfoResult parseResponse(String responseString, boolean isFailure)
    
    throws Throwable
  {
    // The body is parsed here for both success and failure responses, and the result is passed as
    // the object argument of the callbacks above.
    return JsonParser.parse(responseString, PassengerTicketInfoResult.class);
  }
}

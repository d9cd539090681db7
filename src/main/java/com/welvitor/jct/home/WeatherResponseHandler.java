/*
 * Reads a main-page reminder response and shows or hides the weather block inside the owner's
 * secretaryView. When the weather part exists and reports success, the block is shown and its
 * result goes to updateWeather. Otherwise the block is hidden.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.MainPageReminderInfoResult;

import org.apache.http.Header;

/**
 * Handler for weather response.
 */
class WeatherResponseHandler extends BaseJsonHttpResponseHandler<MainPageReminderInfoResult> {
    final MasterFragment owner;

    WeatherResponseHandler(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    protected MainPageReminderInfoResult parseResponse(String response, boolean async) throws Throwable {
        return JsonParser.parse(response, MainPageReminderInfoResult.class);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response, MainPageReminderInfoResult result) {
        // The weather block is looked up by id inside secretaryView on each response.
        View v = owner.secretaryView.findViewById(R.id.sec_weather_relativelayout);

        // A missing weather part is handled the same as a failed one: the block is hidden.
        if (result.getweather() != null && result.getweather().getsuccess()) {
            v.setVisibility(View.VISIBLE);
            owner.updateWeather(result.getweather().getresult());
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * On failure the weather block keeps whatever visibility it had.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String response, MainPageReminderInfoResult result) {

    }
}

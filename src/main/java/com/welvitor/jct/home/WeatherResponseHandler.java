package com.welvitor.jct.home;

import android.view.View;

import com.a.a.a.k;
import com.welvitor.jct.R;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.MainPageReminderInfoResult;

import org.apache.http.Header;

/**
 * Handler for weather response.
 */
class WeatherResponseHandler extends k<MainPageReminderInfoResult> {
    final MasterFragment owner;

    WeatherResponseHandler(MasterFragment owner) {
        this.owner = owner;
    }

    @Override
    protected MainPageReminderInfoResult a(String response, boolean async) throws Throwable {
        return JsonParser.parse(response, MainPageReminderInfoResult.class);
    }

    @Override
    public void a(int statusCode, Header[] headers, String response, MainPageReminderInfoResult result) {
        View v = owner.secretaryView.findViewById(R.id.sec_weather_relativelayout);

        if (result.getweather() != null && result.getweather().getsuccess()) {
            v.setVisibility(View.VISIBLE);
            owner.updateWeather(result.getweather().getresult());
        } else {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable error, String response, MainPageReminderInfoResult result) {

    }
}

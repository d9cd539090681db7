// Stand-in for Baidu's GeoCoder: reverse geocoding answers with the address (province, city, district,
// street, number) of the place-table entry nearest the point; a point farther than 30 km from every
// place gives RESULT_NOT_FOUND. The answer reaches the listener through the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {

    private static final double MAX_DISTANCE = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        PlaceTable.Place place = PlaceTable.nearest(option.location);
        final ReverseGeoCodeResult result;
        if (place == null || DistanceUtil.getDistance(option.location, place.location) > MAX_DISTANCE) {
            result = new ReverseGeoCodeResult(null, null, option.location);
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = PlaceTable.PROVINCE;
            detail.city = PlaceTable.CITY;
            detail.district = place.district;
            detail.street = place.street;
            detail.streetNumber = place.streetNumber;
            result = new ReverseGeoCodeResult(PlaceTable.PROVINCE + PlaceTable.CITY + place.address(),
                    detail, option.location);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

// Stand-in for Baidu's LocationClient: there is no positioning. Each start() reports one fix to the
// registered listeners through the main looper: the point in the system property "jct.location"
// ("lat,lng", read at start()) as a network fix (TypeNetWorkLocation, radius 40 m, city 泸州市, the
// address and description of the nearest place-table entry); without that property (or with an
// unreadable one) a fix of type TypeCriteriaException, positioned like the SDK's failures.
// stop() drops a report not yet delivered. Coordinates are not converted.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        final BDLocation location = locate(System.getProperty("jct.location"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public static BDLocation getBDLocationInCoorType(BDLocation location, String coorType) {
        return location;
    }

    private static BDLocation locate(String property) {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        LatLng point = parse(property);
        if (point == null) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        PlaceTable.Place place = PlaceTable.nearest(point);
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = point.latitude;
        location.longitude = point.longitude;
        location.radius = 40f;
        location.city = PlaceTable.CITY;
        location.addrStr = PlaceTable.PROVINCE + PlaceTable.CITY + place.address();
        location.locationDescribe = "在" + place.name + "附近";
        return location;
    }

    private static LatLng parse(String property) {
        if (property == null) {
            return null;
        }
        String[] parts = property.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

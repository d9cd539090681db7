// Stand-in for Baidu's PoiSearch: answers from the place table (PlaceTable) instead of Baidu's server.
// A city search returns the bus lines whose name contains the keyword, then the places whose name,
// street or kind contains it: the place of that name first, then those whose name holds it, then the
// street and kind matches; a nearby search returns the matching places within the radius, nearest first.
// The answer reaches the listener through the main looper, as the SDK's would; nothing found gives
// RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        // A city other than the table's own finds nothing, where Baidu would search that city.
        if (PlaceTable.isCity(option.city)) {
            String keyword = option.keyword.trim();
            for (PlaceTable.BusLine line : PlaceTable.lines()) {
                if (!keyword.isEmpty() && line.name.contains(keyword)) {
                    PoiInfo info = lineInfo(line);
                    boolean exact = line.name.equals(keyword) || line.name.equals(keyword + "路");
                    found.add(exact ? 0 : found.size(), info);
                }
            }
            int namedEnd = found.size();
            int containingEnd = namedEnd;
            for (PlaceTable.Place place : PlaceTable.places()) {
                if (!place.matches(keyword)) {
                    continue;
                }
                if (place.name.equals(keyword)) {
                    found.add(namedEnd++, placeInfo(place));
                    containingEnd++;
                } else if (place.name.contains(keyword)) {
                    found.add(containingEnd++, placeInfo(place));
                } else {
                    found.add(placeInfo(place));
                }
            }
        }
        deliver(found, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.keyword == null || option.location == null) {
            return false;
        }
        final LatLng centre = option.location;
        List<PlaceTable.Place> places = new ArrayList<PlaceTable.Place>();
        for (PlaceTable.Place place : PlaceTable.places()) {
            if (place.matches(option.keyword)
                    && DistanceUtil.getDistance(centre, place.location) <= option.radius) {
                places.add(place);
            }
        }
        Collections.sort(places, new Comparator<PlaceTable.Place>() {
            @Override
            public int compare(PlaceTable.Place a, PlaceTable.Place b) {
                return Double.compare(DistanceUtil.getDistance(centre, a.location),
                        DistanceUtil.getDistance(centre, b.location));
            }
        });
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PlaceTable.Place place : places) {
            found.add(placeInfo(place));
        }
        deliver(found, option.pageCapacity);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Builds only the first page, since no page number reaches this method, whereas Baidu returns
     * the page that the option asks for.
     */
    private void deliver(List<PoiInfo> found, int pageCapacity) {
        int total = found.size();
        List<PoiInfo> page = total == 0 ? null
                : new ArrayList<PoiInfo>(found.subList(0, Math.min(total, Math.max(1, pageCapacity))));
        final PoiResult result = new PoiResult(page, total);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    private static PoiInfo placeInfo(PlaceTable.Place place) {
        PoiInfo info = new PoiInfo();
        info.uid = place.uid;
        info.name = place.name;
        info.address = place.address();
        info.city = PlaceTable.CITY;
        info.location = place.location;
        info.type = PoiInfo.POITYPE.POINT;
        return info;
    }

    private static PoiInfo lineInfo(PlaceTable.BusLine line) {
        StringBuilder stops = new StringBuilder();
        for (PlaceTable.Place stop : line.stops) {
            if (stops.length() > 0) {
                stops.append(';');
            }
            stops.append(stop.name);
        }
        PoiInfo info = new PoiInfo();
        info.uid = line.uid;
        info.name = line.name;
        info.address = stops.toString();
        info.city = PlaceTable.CITY;
        info.type = PoiInfo.POITYPE.BUS_LINE;
        return info;
    }
}

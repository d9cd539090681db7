// Stand-in for Baidu's BusLineSearch: finds the place-table bus line with the given uid in 泸州 and
// answers with its stops (in reverse for the uid of its way back); an unknown uid or another city gives
// RESULT_NOT_FOUND. The answer reaches the listener through the main looper.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusLineSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetBusLineSearchResultListener listener;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        if (option == null || option.uid == null) {
            return false;
        }
        List<BusLineResult.BusStation> stations = null;
        if (PlaceTable.isCity(option.city)) {
            for (PlaceTable.BusLine line : PlaceTable.lines()) {
                if (line.uid.equals(option.uid) || line.backUid.equals(option.uid)) {
                    stations = new ArrayList<BusLineResult.BusStation>();
                    for (PlaceTable.Place stop : line.stops) {
                        stations.add(new BusLineResult.BusStation(stop.name, stop.location));
                    }
                    if (line.backUid.equals(option.uid)) {
                        Collections.reverse(stations);
                    }
                }
            }
        }
        final BusLineResult result = new BusLineResult(stations);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBusLineResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

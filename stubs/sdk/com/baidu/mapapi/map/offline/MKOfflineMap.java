// Stand-in for Baidu's MKOfflineMap: nothing is fetched. It offers a fixed city list (四川省 with
// 泸州市 and two neighbours). start(cityID) downloads that city's package a quarter at a time (one step
// every STEP_MS on the main looper), telling the listener (TYPE_DOWNLOAD_UPDATE with the city id) at each
// step; pause stops the steps, remove forgets the package. The packages are kept for the process (as on
// the device's storage), the steps belong to the instance (destroy stops them); there are none to import.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {

    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;

    static final long STEP_MS = 500;
    private static final Map<Integer, MKOLUpdateElement> downloads = new LinkedHashMap<Integer, MKOLUpdateElement>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Runnable> steps = new HashMap<Integer, Runnable>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        MKOLSearchRecord province = record(32, PlaceTable.PROVINCE, 1, 0);
        province.childCities = new ArrayList<MKOLSearchRecord>();
        province.childCities.add(record(75, "成都市", 2, 41523200));
        province.childCities.add(record(331, PlaceTable.CITY, 2, 8074240));
        province.childCities.add(record(186, "宜宾市", 2, 7235584));
        for (MKOLSearchRecord city : province.childCities) {
            province.size += city.size;
        }
        ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
        list.add(province);
        return list;
    }

    public boolean start(final int cityID) {
        MKOLSearchRecord city = findCity(cityID);
        if (city == null) {
            return false;
        }
        if (!downloads.containsKey(cityID)) {
            MKOLUpdateElement element = new MKOLUpdateElement();
            element.cityID = cityID;
            element.cityName = city.cityName;
            element.update = false;
            downloads.put(cityID, element);
        }
        if (downloads.get(cityID).ratio < 100 && !steps.containsKey(cityID)) {
            Runnable step = new Runnable() {
                @Override
                public void run() {
                    MKOLUpdateElement element = downloads.get(cityID);
                    element.ratio = Math.min(100, element.ratio + 25);
                    if (element.ratio < 100) {
                        handler.postDelayed(this, STEP_MS);
                    } else {
                        steps.remove(cityID);
                    }
                    if (listener != null) {
                        listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
                    }
                }
            };
            steps.put(cityID, step);
            handler.postDelayed(step, STEP_MS);
        }
        return true;
    }

    public boolean pause(int cityID) {
        Runnable step = steps.remove(cityID);
        handler.removeCallbacks(step);
        return step != null;
    }

    public boolean remove(int cityID) {
        pause(cityID);
        return downloads.remove(cityID) != null;
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return downloads.get(cityID);
    }

    /** The downloaded packages, or null when there is none (as the SDK answers). */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return downloads.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(downloads.values());
    }

    public int importOfflineData() {
        return 0;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        steps.clear();
        listener = null;
    }

    private MKOLSearchRecord findCity(int cityID) {
        for (MKOLSearchRecord province : getOfflineCityList()) {
            for (MKOLSearchRecord city : province.childCities) {
                if (city.cityID == cityID) {
                    return city;
                }
            }
        }
        return null;
    }

    private static MKOLSearchRecord record(int cityID, String cityName, int cityType, int size) {
        MKOLSearchRecord record = new MKOLSearchRecord();
        record.cityID = cityID;
        record.cityName = cityName;
        record.cityType = cityType;
        record.size = size;
        return record;
    }
}

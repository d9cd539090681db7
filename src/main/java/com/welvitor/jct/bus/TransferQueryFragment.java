/*
 * Drives the bus-transfer query screen: two address fields, a list showing either search history
 * or POI suggestions, and a search that launches RoutePlanList. On attach it creates a GeoCoder
 * and a PoiSearch, registers itself for both and starts location through MapManager; the
 * reverse-geocoded fix sets currentCity and fills the start field. Each field keeps its resolved
 * coordinate as a LatLng view tag. The listener classes in this package read and write these tags
 * through package-private fields, along with startEmpty and endEmpty. Tags are saved on pause and
 * stop and restored on resume.
 */
package com.welvitor.jct.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.bus.adapter.TransferHistoryAdapter;
import com.welvitor.jct.bus.transfersearch.RoutePlanList;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.util.database.BusTransferHistoryDao;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.view.MapPopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferQueryFragment extends BaseFragment implements
        OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {
    static String TAG = "TransferQuery";

    /** 出发点，目的地输入框 */
    EditText startEdit = null, endEdit = null;
    /** 输入提示下拉列表 */
    ListView inputList = null;

    /** 从POI检索返回出发点信息 */
    ArrayList<Map<String, Object>> startResults = new ArrayList<Map<String, Object>>();
    /** 从POI检索返回目的地信息 */
    ArrayList<Map<String, Object>> endResults = new ArrayList<Map<String, Object>>();
    /**
     * Adapter over historyList. The watcher and the search handler put it back into inputList, so
     * it is reused rather than rebuilt; it is null when loading history returned null.
     */
    TransferHistoryAdapter historyAdapter = null;
    /**
     * City for POI searches and the route's fallback city; set to a fixed value in onCreateView
     * and replaced by the reverse-geocoded city.
     */
    String currentCity;
    /** 历史记录管理对象 */
    private BusTransferHistoryDao historyManager;
    /** 历史记录列表，内保存起点、终点和所在城市信息 */
    private ArrayList<Map<String, Object>> historyList;
    /**
     * City returned by the place picker in onActivityResult. It takes precedence over currentCity
     * in startRoutePlan and is cleared whenever a field is cleared.
     */
    String selectedCity;
    Context context = null;

    LinearLayout startBackLayout, endBackLayout;
    ImageView startIcon, endIcon;
    PopupWindow popup = null;

    /**
     * True while the matching field is empty. It decides whether tapping the field's row opens the
     * drop-down or clears the field, and it gates the icon swap in InputTextWatcher.
     */
    boolean startEmpty = false, endEmpty = false;
    private boolean attached = false;
    /**
     * Precise location from the last successful reverse geocode, passed to the place-picker popup.
     */
    private LatLng reverseLocation = null;
    GeoCoder geoCoder = null;
    PoiSearch poiSearch = null;
    /**
     * One option object is reused for every city search; its city and keyword are overwritten each
     * time.
     */
    PoiCitySearchOption cityOption = new PoiCitySearchOption();
    /**
     * Copies of the field tags kept across pause and stop, which onResume writes back into the
     * fields.
     */
    private LatLng savedStartPt, savedEndPt;

    /**
     * Created with the fragment so that onAttach can register it with MapManager before location
     * starts.
     */
    private Handler locationHandler = new TransferLocationHandler(this);

    /**
     * Shared by both fields; code that sets text programmatically detaches it from both first.
     */
    TextWatcher inputWatcher = new InputTextWatcher(this);

    View.OnClickListener clickListener = new TransferClickListener(this);

    AdapterView.OnItemClickListener historyClickListener = new HistoryItemClickListener(this);

    AdapterView.OnItemClickListener resultClickListener = new TransferSuggestionClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The GeoCoder listener and the MapManager handler are set before startLocation, so the
        // fix can be turned into a reverse geocode.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        MapManager.setHandler(locationHandler);
        MapManager.startLocation();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        attached = true;
        context = activity;
        // Start is treated as empty until the reverse geocode fills it; onResume later recomputes
        // both flags from the field text.
        startEmpty = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.busquery_transfer_layout, container,
                false);
        // Reset on each view creation; the reverse geocode result may overwrite it.
        currentCity = "泸州市";
        this.initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** 显示消息提示 */
    private void showPromptToast() {
        if (context != null) {
            Toast.makeText(context, R.string.travel_prompt16, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /** 下拉列表显示 */
    void showDropDown(View alignView) {
        // The popup is created once and reused; location is passed to the helper only at creation.
        if (popup == null) {
            if (reverseLocation != null) {
                MapPopupHelper.getInstance().setLocation(reverseLocation);
            } else {
                MapPopupHelper.getInstance().setLocation(null);
            }
            popup = MapPopupHelper.getInstance().showPopup(getActivity(), new TransferPlaceSelectCallback(this, alignView));
        }
        // 获取弹出popup宽度
        popup.setWidth(alignView.getWidth());
        // Height wraps the content, while the width is taken from the given row on each show.
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(alignView, 0, 0);
    }

    /** 跳转到公交换乘结果界面，传递起点终点文字及经纬度 */
    final void startRoutePlan() {
        Intent intent = new Intent(context, RoutePlanList.class);
        Bundle extras = new Bundle();
        extras.putString("start", startEdit.getText().toString());
        extras.putString("end", endEdit.getText().toString());
        // An untagged field sends only its text, so RoutePlanList receives no longitude or
        // latitude for it.
        if (startEdit.getTag() != null) {
            Log.d("Test", "startRoutePlan startPt="
                    + ((LatLng) startEdit.getTag()).toString());
            extras.putDouble("startLng", ((LatLng) startEdit.getTag())
                    .longitude);
            extras.putDouble("startLat", ((LatLng) startEdit.getTag()).latitude);
        }
        if (endEdit.getTag() != null) {
            Log.d("Test", "startRoutePlan endPt="
                    + ((LatLng) endEdit.getTag()).toString());
            extras.putDouble("endLng", ((LatLng) endEdit.getTag()).longitude);
            extras.putDouble("endLat", ((LatLng) endEdit.getTag()).latitude);
        }
        // The picker's city wins over the located city; if both are empty, no cityName is sent and
        // history records null.
        if (selectedCity != null && selectedCity.length() != 0) {
            extras.putString("cityName", selectedCity);
        } else if (currentCity != null && currentCity.length() != 0) {
            extras.putString("cityName", currentCity);
        }
        intent.putExtras(extras);
        startActivity(intent);
        // History is written after the activity is launched, using the same values that were sent.
        recordHistory(startEdit.getText().toString(),
                (LatLng) startEdit.getTag(), endEdit.getText().toString(),
                (LatLng) endEdit.getTag(), extras.getString("cityName"));
    }

    /**
     * 显示POI检索结果到输入提示列表
     **/
    private void showPoiResults(List<PoiInfo> allPoi) {
        ArrayList<Map<String, Object>> result = null;
        // Callbacks can arrive after the views are gone, so missing views end the call.
        if (inputList == null || startEdit == null || endEdit == null) {
            return;
        }
        inputList.setAdapter(null);
        // Results go to whichever field has focus; with neither focused they are dropped. The
        // chosen list is cleared first, so it holds only the latest search.
        if (startEdit.hasFocus()) {
            startResults.clear();
            result = startResults;
        } else {
            if (endEdit.hasFocus()) {
                endResults.clear();
                result = endResults;
            }
        }
        if (result == null) {
            return;
        }
        // Each row keeps key as the name, pt as the location and address; TransferClickListener
        // reads key and pt from the first row.
        for (int i = 0, size = allPoi.size(); i < size; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("key", allPoi.get(i).name);
            item.put("pt", allPoi.get(i).location);
            item.put("address", allPoi.get(i).address);
            result.add(item);
        }
        // The adapter is backed directly by startResults or endResults.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), result,
                R.layout.transfer_input_list_item, new String[] { "key",
                        "address" }, new int[] { R.id.transfer_input_listText1,
                        R.id.transfer_input_listText2 });
        inputList.setAdapter(adapter);
        inputList.setOnItemClickListener(resultClickListener);
    }

    /** 加载搜索历史 */
    private void loadHistory() {
        historyManager = DatabaseManager.getInstance().getBusTransferHistoryDao();
        historyList = historyManager.loadAll();
        // A null from the DAO leaves historyAdapter null, so later setAdapter calls from the
        // listeners show an empty list.
        if (historyList != null) {
            historyAdapter = new TransferHistoryAdapter(historyList, context, this);
            inputList.setAdapter(historyAdapter);
            inputList.setOnItemClickListener(historyClickListener);
        } else {
            inputList.setAdapter(null);
            historyList = null;
            historyAdapter = null;
        }
    }

    /**
     * Removes the row from the in-memory list, deletes the matching start/end pair from storage
     * and refreshes the list; a null map does nothing.
     */
    public void removeHistoryItem(Map<String, Object> map) {
        if (map != null) {
            historyList.remove(map);
            if (historyManager != null) {
                historyManager.deleteRecord(map.get("startKey").toString(), map.get(
                        "endKey").toString());
            }
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /** 记录搜索历史 */
    private void recordHistory(String startKey, LatLng startPt, String endKey,
            LatLng endPt, String city) {
        // 地图当前城市搜索的关键字保存为历史记录
        if (!startKey.equals(getString(R.string.hint_info1))
                && !endKey.equals(getString(R.string.hint_info1))
                && historyManager != null) {
            // Entries whose start or end text equals the hint_info1 string are not stored. A
            // missing point is written as 0, 0: startPt null with endPt (28.9, 105.4) stores start
            // as 0, 0 and end as 28.9, 105.4.
            if (startPt != null && endPt != null) {
                historyManager.insertRecord(startKey, startPt.latitude,
                        startPt.longitude, endKey, endPt.latitude, endPt.longitude,
                        city);
            } else if (startPt != null && endPt == null) {
                historyManager.insertRecord(startKey, startPt.latitude,
                        startPt.longitude, endKey, 0, 0, city);
            } else if (startPt == null && endPt != null) {
                historyManager.insertRecord(startKey, 0, 0, endKey, endPt.latitude,
                        endPt.longitude, city);
            } else {
                historyManager.insertRecord(startKey, 0, 0, endKey, 0, 0, city);
            }
        }

    }

    /** 清空历史记录 */
    @SuppressWarnings("unused")
    private void clearHistory() {
        if (historyManager != null) {
            historyManager.deleteAll();
        }
    }

    @Override
    public void onResume() {
        // Relies on initView having run, since loadHistory and the tag restores use the views.
        Log.d(TAG, "onResume");
        // 加载历史搜索记录
        loadHistory();
        // Restores the tags saved on pause or stop (both null on first resume), then derives each
        // field's empty flag and icon from its text.
        startEdit.setTag(savedStartPt);
        if (startEdit.length() != 0) {
            startIcon.setBackgroundResource(R.drawable.icon_bus_008);
            startEmpty = false;
        } else {
            startIcon.setBackgroundResource(R.drawable.icon_bus_009);
            startEmpty = true;
        }
        endEdit.setTag(savedEndPt);
        if (endEdit.length() != 0) {
            endIcon.setBackgroundResource(R.drawable.icon_bus_008);
            endEmpty = false;
        } else {
            endIcon.setBackgroundResource(R.drawable.icon_bus_009);
            endEmpty = true;
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Location stops while the fragment is not visible; in this code it is started again only
        // in onAttach.
        MapManager.stopLocation();
        savedStartPt = (LatLng) startEdit.getTag();
        savedEndPt = (LatLng) endEdit.getTag();
        super.onStop();
    }

    @Override
    public void onPause() {

        savedStartPt = (LatLng) startEdit.getTag();
        savedEndPt = (LatLng) endEdit.getTag();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        startEdit = null;
        poiSearch.destroy();
        poiSearch = null;
        geoCoder.destroy();
        geoCoder = null;
        currentCity = null;
        context = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 16 with RESULT_OK and data is handled, and results without a street
        // are ignored.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            String str = data.getStringExtra("street");
            if (str == null) {
                return;
            }
            String latitude = data.getStringExtra("latitude");
            String longtitude = data.getStringExtra("longtitude");
            // Latitude and longitude arrive as strings under the keys latitude and longtitude;
            // Double.valueOf throws if either is missing or not numeric.
            LatLng latlng = new LatLng(Double.valueOf(latitude),
                    Double.valueOf(longtitude));
            // The saved copy is set too because onActivityResult runs before onResume, which would
            // otherwise restore the tag saved when the picker was opened.
            if (startEdit.isFocused()) {
                startEdit.setText(str);
                startEdit.setSelection(startEdit.length());
                savedStartPt = latlng;
                startEdit.setTag(latlng);
            }
            if (endEdit.isFocused()) {
                endEdit.setText(str);
                endEdit.setSelection(endEdit.length());
                savedEndPt = latlng;
                endEdit.setTag(latlng);
            }
            // Overwritten even when the result carries no city, which leaves selectedCity null.
            selectedCity = data.getStringExtra("city");
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * 回调返回当前位置的反geo检索结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On success, currentCity becomes the geocoded city, and the start field gets the
        // hint_info1 text with the precise point as its tag. The watcher is detached meanwhile, so
        // no POI search runs for that text. On failure a prompt toast is shown.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            currentCity = result.getAddressDetail().city;
            // 取到精确位置
            reverseLocation = result.getLocation();
            // startEdit is set to null in onDestroy, so a late result skips the field update.
            if (startEdit != null) {
                startEdit.removeTextChangedListener(inputWatcher);
                startEdit.setTag(reverseLocation);
                startEdit.setText(getString(R.string.hint_info1));
                startEdit.setSelection(startEdit.length());
                startIcon.setBackgroundResource(R.drawable.icon_bus_008);
                startEmpty = false;
                startEdit.addTextChangedListener(inputWatcher);
            }
            Log.d(TAG, "myCityName=" + currentCity);
        } else {
            Toast.makeText(getActivity(), R.string.travel_prompt16,
                    Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0) {

    }

    /**
     * 获取POI检索结果监听器 回调返回检索结果
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A failed or null result clears the list and the focused field's results, so a later
        // search finds nothing to fall back on; a prompt is then shown.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            inputList.setAdapter(null);
            if (startEdit.hasFocus()) {
                startResults.clear();
            } else if (endEdit.hasFocus()) {
                endResults.clear();
            }
            showPromptToast();
            return;
        }
        // A successful result with no POIs leaves the list and the stored results unchanged.
        if (result != null && result.getTotalPoiNum() > 0
                && result.getAllPoi().size() != 0) {
            showPoiResults(result.getAllPoi());
            return;
        }
    }

    public void onSearchStart() {

    }

    public void onSearchFinish() {

    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.app_left_textview))
                .setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.app_title_textview))
                .setText(getString(R.string.function_realtimebus_name));

        ImageButton exchangeBtn = (ImageButton) view
                .findViewById(R.id.exchangeBtn);
        exchangeBtn.setOnClickListener(clickListener);
        ((Button) view.findViewById(R.id.searchBtn))
                .setOnClickListener(clickListener);

        startBackLayout = (LinearLayout) view.findViewById(R.id.startBack);
        endBackLayout = (LinearLayout) view.findViewById(R.id.endBack);

        startIcon = (ImageView) view.findViewById(R.id.start_address_button);
        endIcon = (ImageView) view.findViewById(R.id.end_address_button);

        view.findViewById(R.id.start_address_relativelayout)
                .setOnClickListener(clickListener);

        view.findViewById(R.id.end_address_relativelayout)
                .setOnClickListener(clickListener);

        startEdit = (EditText) view.findViewById(R.id.startEdit);
        startEdit.setSelection(startEdit.length());
        startEdit.addTextChangedListener(inputWatcher);
        startEdit.setOnFocusChangeListener(new StartFocusChangeListener(this));

        endEdit = (EditText) view.findViewById(R.id.endEdit);
        endEdit.setSelection(endEdit.length());
        endEdit.addTextChangedListener(inputWatcher);
        endEdit.setOnFocusChangeListener(new EndFocusChangeListener(this));

        // inputList gets its adapter later, from loadHistory in onResume or from POI results.
        inputList = (ListView) view.findViewById(R.id.transfer_input_list);
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    public void onRefresh() {
    }
}

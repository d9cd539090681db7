/*
 * City picker screen. onCreate builds one list from stored recent cities, hot cities and all
 * cities, in that order, and groups the rows by sort key. A letter bar jumps to the first row of
 * each group. A second list, filtered from the search box by SearchTextWatcher, holds unique city
 * names. Picking a city from either list goes through saveRecentCity, which updates and saves the
 * recent list and returns the chosen name as the result; back saves and closes.
 */
package com.welvitor.jct.citylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.database.CityDao;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityList extends BaseActivity {
    private BaseAdapter cityAdapter;// 城市列表适配器
    private ListView cityListView;// 城市列表
    private MyLetterListView letterListView;// 右侧字母条列表
    private EditText searchEditText = null;
    /**
     * Maps each sort key to the first row index of its group; every CityAdapter constructor
     * rebuilds it.
     */
    private HashMap<String, Integer> letterPositions;// 指示字母对应的城市列表项位置
    /**
     * One slot per row; a slot holds the sort key only where a new group starts and stays null
     * elsewhere.
     */
    private String[] letterLabels;
    /**
     * Row source for both the main list and the scroll overlay, so their indexes must stay
     * aligned.
     */
    ArrayList<CityItem> allCities;
    /**
     * Backing list of searchAdapter; SearchTextWatcher clears and refills this same list before
     * notifying the adapter.
     */
    ArrayList<String> searchResults;
    /**
     * Recently chosen cities, newest first; once the list holds five or more, each new pick drops
     * the entry at index 4.
     */
    ArrayList<CityItem> recentCities;
    ListView searchListView;
    ArrayAdapter<String> searchAdapter;
    TextView alphaOverlay;
    CityDao cityManager;
    /**
     * Row index at which the scroll overlay last switched to a new group header.
     */
    int currentAlphaIndex;

    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    public void initListener() {
    }

    public void registerReceivers() {
    }

    public void unregisterReceivers() {
    }

    public void releaseResources() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list);
        cityManager = DatabaseManager.getInstance().getCityDao();
        cityManager.historyInserted = false;
        searchEditText = (EditText) findViewById(R.id.city_editText);
        searchEditText.addTextChangedListener(searchWatcher);
        TextView backButton = (TextView) findViewById(R.id.app_left_textview);
        TextView titleText = (TextView) findViewById(R.id.app_title_textview);
        titleText.setText(getString(R.string.title6));
        alphaOverlay = (TextView) findViewById(R.id.city_alpha);
        searchListView = (ListView) findViewById(R.id.cityList_searchlist);
        backButton.setOnClickListener(new CityBackListener(this));

        cityListView = (ListView) findViewById(R.id.city_list);
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        letterPositions = new HashMap<String, Integer>();
        cityListView.setOnItemClickListener(new ItemClickListener());

        // loadHistoryCities may return null; an empty list is then used so that saveRecentCity can
        // still add to it.
        recentCities = cityManager.loadHistoryCities();
        allCities = new ArrayList<CityItem>();

        if (recentCities != null) {
            allCities.addAll(recentCities);
        } else {
            recentCities = new ArrayList<CityItem>();
        }
        // Called only after the history is in memory; recentCities is written back through
        // saveHistory when a city is chosen or the user goes back.
        cityManager.clearHistory();
        // Order matters: recent, then hot, then all cities, so the group headers appear in that
        // order and allCities indexes match the list rows.
        allCities.addAll(cityManager.hotCities());
        allCities.addAll(cityManager.loadAllCities());
        setupCityAdapter(allCities);

        searchResults = new ArrayList<String>();
        // A name can appear in more than one source, so only its first occurrence is kept; a
        // recent city that is also a hot city is listed once.
        for (CityItem c : allCities) {
            if (!searchResults.contains(c.getName())) {
                searchResults.add(c.getName());
            }
        }
        searchAdapter = new ArrayAdapter<String>(this, R.layout.activity_city_search_list_item, searchResults);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(new SearchItemClickListener(this));
        // The scroll listener indexes allCities by row, which works because the adapter was built
        // from that same list.
        cityListView.setOnScrollListener(new ScrollAlphaListener(this));
    }

    private void setupCityAdapter(List<CityItem> cities) {
        if (cities != null) {
            cityAdapter = new CityAdapter(this, cities);
            cityListView.setAdapter(cityAdapter);
        }
    }

    /**
     * 城市列表适配器
     */
    private class CityAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityItem> cities;

        public CityAdapter(Context context, List<CityItem> list) {
            this.inflater = LayoutInflater.from(context);
            this.cities = list;

            // Replaces the activity's index data, so the letter bar and headers always follow the
            // list of the most recently built adapter.
            CityList.this.letterPositions = new HashMap<String, Integer>();
            CityList.this.letterLabels = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getSortKey();
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr;
                previewStr = (i - 1) >= 0 ? list.get(i - 1).getSortKey() : " ";
                // A group starts wherever the sort key differs from the previous row's; row 0 is
                // compared with " ", so it starts a group unless its own key is " ".
                if (!previewStr.equals(currentStr)) {
                    // For keys 历, 热, 热, A this records 历 at 0, 热 at 1 and A at 3.
                    CityList.this.letterPositions.put(currentStr, i);
                    CityList.this.letterLabels[i] = currentStr;
                }
            }
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        public int getCount() {
            return this.cities.size();
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        public Object getItem(int position) {
            return this.cities.get(position);
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            CityHolder holder = null;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.activity_city_list_item, null);
                holder = new CityHolder();
                holder.alphaLabel = (TextView) convertView.findViewById(R.id.alpha);
                holder.nameLabel = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (CityHolder) convertView.getTag();
            }
            holder.nameLabel.setText(cities.get(position).getName());
            // 当前汉语拼音首字母
            String currentStr = cities.get(position).getSortKey();
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewStr;
            previewStr = (position - 1) >= 0 ? cities.get(position - 1).getSortKey() : " ";
            // Uses the same group-start test as the constructor, so a header shows only on the
            // first row of each group and is hidden again on reused rows.
            if (!previewStr.equals(currentStr)) {
                holder.alphaLabel.setVisibility(View.VISIBLE);
                // Two special keys get readable headers, hot cities for "热" and history selection
                // for "历"; any other key is shown as it is.
                if ("热".equals(currentStr)) {
                    holder.alphaLabel.setText("热门城市");
                } else {
                    if ("历".equals(currentStr)) {
                        holder.alphaLabel.setText("历史选择");
                    } else {
                        holder.alphaLabel.setText(currentStr);
                    }
                }
            } else {
                holder.alphaLabel.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * ViewHolder
         */
        private class CityHolder {
            TextView alphaLabel;// 首字母标志
            TextView nameLabel;// 城市名称
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        /*
         * (non-Javadoc)
         * @see android.widget.AdapterView.OnItemClickListener#onItemClick(
         * android.widget.AdapterView, android.view.View, int, long)
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 点击具体城市时的事件
            CityItem city = (CityItem) CityList.this.cityListView.getAdapter().getItem(position);
            saveRecentCity(city);
        }
    }

    private class LetterTouchListener implements MyLetterListView.LetterChangeListener {
        /**
         * Jumps to the first row of the touched letter's group; letters with no group in the list
         * are ignored.
         */
        public void onTouchingLetterChanged(String s) {
            // 该字母首次出现的位置
            if (CityList.this.letterPositions.get(s) != null) {
                int position = CityList.this.letterPositions.get(s);
                CityList.this.cityListView.setSelection(position);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Saves the recent list and finishes on back, but still passes the event on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recentCities != null) {
                cityManager.saveHistory(recentCities);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True for character codes 0 to 255; SearchTextWatcher uses it to choose between sort-key
     * matching and name matching.
     */
    boolean isLatin1(char c) {
        return c >= 0 && c <= 255;
    }

    void saveRecentCity(CityItem city) {
        boolean m = false;
        int i = 0;
        // After the loop, i is the index of the match when m is true; otherwise i equals the list
        // size.
        for (; i < recentCities.size(); i++) {
            if ((recentCities.get(i).getName()).equals(city.getName())) {
                m = true;
                break;
            }
        }
        // Below five entries a new city is only prepended; in both branches a repeated city is
        // moved to the front.
        if (recentCities.size() < 5) {
            if (m) {
                recentCities.remove(i);
                recentCities.add(0, city);
            } else {
                recentCities.add(0, city);
            }
        } else {
            if (m) {
                recentCities.remove(i);
                recentCities.add(0, city);
            } else {
                // At five or more entries a new city displaces index 4: [A,B,C,D,E] plus F becomes
                // [F,A,B,C,D].
                recentCities.remove(4);
                recentCities.add(0, city);
            }
        }
        cityManager.saveHistory(recentCities);
        Intent intent = new Intent();
        // The caller receives the chosen name under "city_name" together with RESULT_OK.
        intent.putExtra("city_name", city.getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

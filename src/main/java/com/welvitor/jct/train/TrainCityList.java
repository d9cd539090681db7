/*
 * Lets the user pick a train city from one long list made of recent picks, hot cities and all
 * stored cities. A letter bar jumps through the list, and a search box swaps in a filtered name
 * list. The activity owns the shared state (allCities, searchResults, historyCities, cityManager)
 * that its helper listeners read and change. selectCity moves the chosen city to the front of a
 * recent list capped at five, saves that list, and returns the city's first and third fields as
 * "city_name" and "city_code" with RESULT_OK. Back and the title-bar button save the recent list
 * without setting a result.
 */
package com.welvitor.jct.train;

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
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.TrainCityDao;
import com.welvitor.jct.util.entity.FourPartRecord;
import com.welvitor.jct.util.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrainCityList extends BaseActivity {
	private ListView cityListView;
	private MyLetterListView letterListView;// 右侧字母
	TextView alphaText;
	private String[] sectionLetters;
	private HashMap<String, Integer> letterPositions;
	private BaseAdapter cityAdapter;
	private EditText searchEditText = null;
	private TextWatcher searchWatcher = new CityListTextWatcher(this);
	ListView searchListView;

	ArrayList<FourPartRecord> allCities;
	ArrayList<String> searchResults;
	ArrayList<FourPartRecord> historyCities;
	TrainCityDao cityManager;
	ArrayAdapter<String> searchAdapter;
	int alphaIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);

		cityManager = DatabaseManager.getInstance().getTrainCityDao();
		cityManager.historyInserted = false;

		searchEditText = (EditText) findViewById(R.id.city_editText);
		searchEditText.addTextChangedListener(searchWatcher);
		// 返回键
		TextView appLeftView = (TextView) findViewById(R.id.app_left_textview);
		TextView titleView = (TextView) findViewById(R.id.app_title_textview);
		titleView.setText(getString(R.string.title6));
		alphaText = (TextView) findViewById(R.id.city_alpha);
		searchListView = (ListView) findViewById(R.id.cityList_searchlist);
		appLeftView.setOnClickListener(new CityListBackListener(this));
		cityListView = (ListView) findViewById(R.id.city_list);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener());
		letterPositions = new HashMap<String, Integer>();
		cityListView.setOnItemClickListener(new CityItemClickListener());
		// clearHistory runs right after the stored history is copied into memory. Each exit
		// (selectCity, onKeyDown, CityListBackListener) then calls saveHistory with the in-memory
		// list.
		historyCities = cityManager.loadHistory();
		allCities = new ArrayList<FourPartRecord>();
		if (historyCities != null) {
			allCities.addAll(historyCities);
		} else {
			// A null history becomes an empty list so that selectCity can insert into it.
			historyCities = new ArrayList<FourPartRecord>();
		}
		cityManager.clearHistory();
		// The order of the three parts matters: history first, then hot cities, then all cities.
		// Section headers and jump positions come from runs of equal second fields in this exact
		// order.
		allCities.addAll(cityManager.hotCities());
		allCities.addAll(cityManager.loadAll());
		showCityList(allCities);

		searchResults = new ArrayList<String>();

		// The search list starts as every distinct first-field name in allCities order.
		for (FourPartRecord r : allCities) {
			if (!searchResults.contains(r.getFirst())) {
				searchResults.add(r.getFirst());

			}
		}

		searchAdapter = new ArrayAdapter<String>(this,
				R.layout.activity_city_search_list_item, searchResults);
		searchListView.setAdapter(searchAdapter);
		searchListView
				.setOnItemClickListener(new TrainCityItemClickListener(this));
		cityListView.setOnScrollListener(new TrainCityScrollListener(this));
	}

	private void showCityList(List<FourPartRecord> cities) {
		if (cities != null) {
			cityAdapter = new CityListAdapter(this, cities);
			cityListView.setAdapter(cityAdapter);
		}
	}

	private class CityListAdapter extends BaseAdapter {
		private List<FourPartRecord> cities;
		private LayoutInflater inflater;

		public CityListAdapter(Context context, List<FourPartRecord> allCities) {

			inflater = LayoutInflater.from(context);
			this.cities = allCities;
			// The constructor rewrites the activity's letterPositions and sectionLetters, so each
			// new adapter replaces the jump table that LetterTouchListener reads.
			letterPositions = new HashMap<String, Integer>();
			sectionLetters = new String[allCities.size()];

			for (int i = 0; i < allCities.size(); i++) {
				String currentStr = allCities.get(i).getSecond();

				// A key is recorded wherever the second field differs from the previous one, and
				// index 0 compares against a single space. For second fields A, A, B the map gets
				// A→0 and B→2. A key that reappears in a later run is overwritten with the later
				// index.
				String previewStr = (i - 1) >= 0 ? allCities.get(i - 1)
						.getSecond() : " ";
				if (!previewStr.equals(currentStr)) {
					String str = allCities.get(i).getSecond();
					letterPositions.put(str, i);
					sectionLetters[i] = str;
				}
			}

		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_city_list_item,
						null);
				holder = new CityViewHolder();
				holder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.name);
				
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			holder.nameText.setText(cities.get(position).getFirst());
			String s = cities.get(position).getSecond();

			String previewStr = (position - 1) >= 0 ? cities.get(position - 1)
					.getSecond() : " ";
			// The header shows on the first row of each run, by the same rule as the constructor.
			// The two literal markers checked below get string resources instead of the raw value.
			if (!previewStr.equals(s)) {
				holder.alphaText.setVisibility(View.VISIBLE);
				if ("热".equals(s)) {
					holder.alphaText.setText(getString(R.string.hot_city));
				} else if("历".equals(s)) {
					holder.alphaText.setText(getString(R.string.train_history_record));
				}else{
				holder.alphaText.setText(s);
				}
			} else {
				// The header must be hidden explicitly because a recycled row may still show one
				// from an earlier position.
				holder.alphaText.setVisibility(View.GONE);
			}

			return convertView;
		}
		
		private class CityViewHolder {
			TextView alphaText;
			TextView nameText;
		}

	}

	private class LetterTouchListener implements MyLetterListView.LetterChangeListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no section in the list are ignored.
			if (letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				cityListView.setSelection(position);
			}
		}

	}

	class CityItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			FourPartRecord record = (FourPartRecord) cityListView.getAdapter().getItem(position);

			selectCity(record);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back saves the recent list and finishes, then still passes the key event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (historyCities != null) {
				cityManager.saveHistory(historyCities);
			}
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	boolean isLatinChar(char c) {
		// Any char from 0 to 255 counts, so a leading digit or punctuation mark also selects the
		// fourth-field search.
		return (c >= 0 && c <= 255);
	}

	void selectCity(FourPartRecord record) {
		boolean found = false;
		int foundIndex = 0;
		// History entries are matched by first field only, so a same-named record replaces the old
		// entry.
		for (int i = 0; i < historyCities.size(); i++) {
			if (historyCities.get(i).getFirst().equals(record.getFirst())) {
				found = true;
				foundIndex = i;
				break;
			}
		}
		// The list stays at five entries at most. If history is [A,B,C,D,E], picking F drops index
		// 4 and gives [F,A,B,C,D]; picking C moves it to give [C,A,B,D,E].
		if (historyCities.size() < 5) {
			if (found) {
				historyCities.remove(foundIndex);
				historyCities.add(0, record);
			} else {
				historyCities.add(0, record);
			}
		} else {
			if (found) {
				historyCities.remove(foundIndex);
				historyCities.add(0, record);
			} else {
				historyCities.remove(4);
				historyCities.add(0, record);
			}
		}
		// The list is saved here too, because this path finishes the activity directly.
		cityManager.saveHistory(historyCities);
		Intent intent = new Intent();
		intent.putExtra("city_name", record.getFirst());
		intent.putExtra("city_code", record.getThird());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void initViews() {

	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void loadData() {

	}

	public void refreshViews() {

	}

	@Override
	public void initListeners() {

	}
}

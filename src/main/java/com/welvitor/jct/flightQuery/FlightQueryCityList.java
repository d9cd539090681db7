/*
 * Lets the user pick a city from one list that starts with recently chosen cities, then hot
 * cities, then all cities. Each row is a StringQuad whose first value is the name, second the
 * section letter and third the code. The chosen city moves to the front of the history list, which
 * selectCity lets grow only while it holds fewer than five entries. That history is saved, and the
 * name and code go back as the activity result. A letter bar jumps to the first row of a section
 * through letterIndex, and a separate search list offers each distinct city name once.
 */
package com.welvitor.jct.flightQuery;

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
import com.welvitor.jct.util.database.AirQueryCityDao;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.entity.StringQuad;
import com.welvitor.jct.util.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightQueryCityList extends BaseActivity {

	private ListView cityListView;

	private MyLetterListView letterListView;

	/**
	 * Maps a section letter to the row index where that section starts. Every CityListAdapter
	 * constructor rebuilds it.
	 */
	private HashMap<String, Integer> letterIndex;

	private String[] sectionTitles;

	ArrayList<String> cityNames;// 搜索页面使用

	TextView alphaHintView;// 字母提示框
	int hintPosition;

	AirQueryCityDao cityDataManager;

	ArrayList<StringQuad> allCities;
	ArrayList<StringQuad> recentCities;

	private EditText searchEditText = null;
	private TextWatcher searchWatcher = new CityFilterWatcher(this);

	ListView searchListView;// 搜索列表list
	ArrayAdapter<String> searchAdapter;
	private BaseAdapter cityAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);

		cityDataManager = DatabaseManager.getInstance().getAirQueryCityDao();
		cityDataManager.historyInserted = false;

		searchEditText = (EditText) findViewById(R.id.city_editText);
		searchEditText.addTextChangedListener(searchWatcher);

		TextView left = (TextView) findViewById(R.id.app_left_textview);
		TextView title = (TextView) findViewById(R.id.app_title_textview);
		title.setText(getString(R.string.title6));
		alphaHintView = (TextView) findViewById(R.id.city_alpha);

		searchListView = (ListView) findViewById(R.id.cityList_searchlist);

		left.setOnClickListener(new CityConfirmListener(this));

		cityListView = (ListView) findViewById(R.id.city_list);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

		letterIndex = new HashMap<String, Integer>();
		cityListView.setOnItemClickListener(new CityListItemClickListener());

		// History is loaded before clearHistoryCities, so it survives in recentCities until
		// onKeyDown or selectCity writes it back. A null result becomes an empty list so
		// selectCity can scan it.
		recentCities = cityDataManager.loadHistoryCities();
		allCities = new ArrayList<StringQuad>();
		if (recentCities != null) {
			allCities.addAll(recentCities);// 首先显示最近选择
		} else {
			recentCities = new ArrayList<StringQuad>();
		}
		cityDataManager.clearHistoryCities();
		allCities.addAll(cityDataManager.getHotCities());
		allCities.addAll(cityDataManager.loadAllCities());

		showCities(allCities);

		// 搜索页面使用
		cityNames = new ArrayList<String>();
		// The contains check keeps each name once, so a city that appears in the history, hot and
		// full lists shows once in the search list.
		for (StringQuad stringQuad : allCities) {
			if (!cityNames.contains(stringQuad.getFirst()))
				cityNames.add(stringQuad.getFirst());
		}

		searchAdapter = new ArrayAdapter<String>(this, R.layout.activity_city_search_list_item, cityNames);
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(new com.welvitor.jct.flightQuery.CityItemClickListener(this));

		cityListView.setOnScrollListener(new CityScrollListener(this));

	}

	/**
	 * A null list leaves the current adapter in place.
	 */
	private void showCities(List<StringQuad> cities) {
		if (cities != null) {
			cityAdapter = new CityListAdapter(this, cities);
			cityListView.setAdapter(cityAdapter);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the possibly reordered history before finishing, and super still receives the
		// key afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (recentCities != null) {
				cityDataManager.saveHistoryCities(recentCities);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * True for any char from 0 to 255, such as 'A' (0x41); false for a CJK character such as 热.
	 */
	boolean isSingleByte(char c) {
		if (c >= 0x00 && c <= 0xFF)
			return true;
		else
			return false;
	}

	class CityListItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> av, View view, int index, long id) {
			// Reads from the list's current adapter, so index refers to the combined history, hot
			// and full list.
			StringQuad city = (StringQuad) cityListView.getAdapter().getItem(index);
			selectCity(city);
		}

	}

	private class LetterTouchListener implements com.welvitor.jct.util.view.MyLetterListView.LetterChangeListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no section in the list are ignored.
			if (letterIndex.get(s) != null) {
				int position = letterIndex.get(s);
				cityListView.setSelection(position);
			}
		}

	}

	private class CityListAdapter extends BaseAdapter {

		private List<StringQuad> cities;

		private LayoutInflater inflater;

		public CityListAdapter(Context context, List<StringQuad> cities) {
			this.inflater = LayoutInflater.from(context);
			this.cities = cities;

			letterIndex = new HashMap<String, Integer>();
			// sectionTitles has one slot per row and stays null except where a section begins.
			sectionTitles = new String[cities.size()];

			// 剥开list，最主要目的是找出索引的位置
			for (int index = 0; index < cities.size(); index++) {// 遍历是同时找出第一个字母相同的位置
				String currentStr = cities.get(index).getSecond();// 当前项的字母
				// A section starts wherever the second value differs from the previous row's; row
				// 0 is compared with a single space. For seconds "历","历","热","A" the map gets 历→0,
				// 热→2, A→3. If a letter starts a run again later, its later index overwrites the
				// earlier one.
				String previewStr = (index - 1) >= 0 ? cities.get(index - 1).getSecond() : " ";// 前一位的字母

				if (!previewStr.equals(currentStr)) {// 当前字母和前面的字母不等，说明是另一个字母开始了
					String currentLetter = cities.get(index).getSecond();
					letterIndex.put(currentLetter, index);
					sectionTitles[index] = currentLetter;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			CityItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_city_list_item, null);
				holder = new CityItemHolder();
				holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (CityItemHolder) convertView.getTag();
			}

			holder.nameView.setText(cities.get(position).getFirst());

			String currentStr = cities.get(position).getSecond();

			// Uses the same previous-row test as the constructor, so a header shows only at
			// section starts. Visibility is set in both branches because rows are recycled.
			String previewStr = (position - 1) >= 0 ? cities.get(position - 1).getSecond() : " ";

			if (!previewStr.equals(currentStr)) {
				holder.alphaView.setVisibility(View.VISIBLE);

				// The two marker letters get longer header labels; any other letter is shown as it
				// is.
				if ("热".equals(currentStr)) {
					holder.alphaView.setText("热门城市");
				} else if ("历".equals(currentStr)) {
					holder.alphaView.setText("历史选择");
				} else {
					holder.alphaView.setText(currentStr);
				}
			} else {
				holder.alphaView.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class CityItemHolder {
			TextView alphaView;
			TextView nameView;
		}

	}

	void selectCity(StringQuad city) {
		boolean flag = false;
		int index = 0;

		// Matches by name only, so a city with the same name but a different code counts as
		// already chosen.
		for (int i = 0; i < recentCities.size(); ++i) {
			if (recentCities.get(i).getFirst().equals(city.getFirst())) {
				flag = true;
				index = i;
				break;
			}
		}

		// Example with history [A,B,C,D,E]: choosing C gives [C,A,B,D,E], and choosing F drops E
		// to give [F,A,B,C,D]. Below five entries, a new city is simply inserted at the front.
		if (recentCities.size() < 5) {
			if (flag) {
				recentCities.remove(index);
				recentCities.add(0, city);
			} else {
				recentCities.add(0, city);
			}
		} else {
			if (flag) {
				recentCities.remove(index);
				recentCities.add(0, city);
			} else {
				recentCities.remove(4);
				recentCities.add(0, city);
			}
		}

		cityDataManager.saveHistoryCities(recentCities);

		// The result carries the name under "city_name" and the third value, the code, under
		// "city_code".
		Intent intent = new Intent();
		intent.putExtra("city_name", city.getFirst());
		intent.putExtra("city_code", city.getThird());
		setResult(RESULT_OK, intent);
		finish();
	}

	public void initLayout() {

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
	public void initListeners() {

	}

	public void initExtras() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}

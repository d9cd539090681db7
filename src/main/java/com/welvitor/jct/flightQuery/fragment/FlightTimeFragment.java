/*
 * Collects a departure city, an arrival city and a date for a flight search, then opens
 * FlightQueryContent with them. initView builds three tappable rows: two in cityLayout and one in
 * dateLayout. Each row is tagged so that a shared kind of CityClickListener can tell them apart. A
 * picked city comes back through onActivityResult, which writes its name into the row and keeps
 * its code in departCode or arrivalCode. initAdapter creates the DatePickerHelper for the date
 * row, which must exist by then. The search button validates the three texts and puts them, the
 * codes and the dates into the launched activity's extras.
 */
package com.welvitor.jct.flightQuery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.flightQuery.FlightQueryContent;
import com.welvitor.jct.util.view.date.DatePickerHelper;

public class FlightTimeFragment extends BaseFragment implements
		View.OnClickListener {
	DatePickerHelper dateHelper;
	/**
	 * Row tags compared by CityClickListener. The three values only need to differ from one
	 * another.
	 */
	int startCityTag = 17;
	int endCityTag = 34;
	int dateTag = 51;
	/**
	 * Must equal the codes that CityClickListener passes to startActivityForResult: 1 for the
	 * start city and 2 for the end city.
	 */
	private final int startRequestCode = 1;
	private final int endRequestCode = 2;
	private LinearLayout cityLayout;
	private LinearLayout dateLayout;

	/**
	 * Paired with the start row's preset text in initView, and replaced when a start city is
	 * picked.
	 */
	private String departCode = "LZO";
	/**
	 * Stays null until an end city is picked.
	 */
	private String arrivalCode = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightquery_time_fragment,
				container, false);
		initView(view);
		initAdapter();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initData() {
	}

	public void initListener() {
	}

	public void refreshView() {
	}

	/**
	 * The date row is the only child of dateLayout, so index 0 reaches its value TextView.
	 */
	final TextView getDateTextView() {
		return (TextView) dateLayout.getChildAt(0).findViewById(
				R.id.item_textview2);
	}

	/**
	 * Index 0 is the start city row and 1 is the end city row, in the order initView adds them.
	 */
	private TextView getItemTextView(int index) {
		return (TextView) cityLayout.getChildAt(index).findViewById(
				R.id.item_textview2);
	}

	public void initAdapter() {
		dateHelper = new DatePickerHelper(getActivity(), getDateTextView());
	}

	public void releaseView() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == startRequestCode) {
			// A cancelled pick or missing data leaves both the shown name and the stored code
			// unchanged.
			if (resultCode == Activity.RESULT_OK && data != null) {
				getItemTextView(0).setText(
						data.getStringExtra("city_name"));
				departCode = data.getStringExtra("city_code");
			}
		} else if (requestCode == endRequestCode && resultCode == Activity.RESULT_OK
				&& data != null) {
			getItemTextView(1).setText(
					data.getStringExtra("city_name"));
			arrivalCode = data.getStringExtra("city_code");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public boolean validateInput(String startCity, String endCity,
			String startDate) {
		boolean flag = true;
		// Any single empty field fails. For example, an empty end city with a filled start city
		// and date returns false. The same select_end_city toast is shown in all three cases.
		if ("".equals(startCity) || "".equals(endCity)
				|| "".equals(startDate)) {
			flag = false;
			Toast.makeText(getActivity(), R.string.select_end_city, Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

	@Override
	public void initView(View view) {
		View searchBtn = view
				.findViewById(R.id.flightquery_time_search_btn);
		searchBtn.setOnClickListener(this);
		View layout1 = view.findViewById(R.id.flightquery_time_ll1);
		cityLayout = ((LinearLayout) layout1);
		View layout2 = view.findViewById(R.id.flightquery_time_ll2);
		dateLayout = ((LinearLayout) layout2);
		// The start row gets preset text and a hint, and the end row gets only a hint. The date
		// row gets neither, since a hintId of 0 skips setHint.
		addItem(cityLayout, R.drawable.icon_daily_005,
				R.string.start_city, "泸州", R.string.click_select,
				startCityTag);
		addItem(cityLayout, R.drawable.icon_daily_006, R.string.end_city,
				null, R.string.click_select, endCityTag);
		addItem(dateLayout, R.drawable.icon_daily_009, R.string.start_date,
				null, 0, dateTag);
	}

	private void addItem(LinearLayout layout, int iconId,
			int titleId, String text, int hintId, int tag) {
		View itemView = LayoutInflater.from(getActivity()).inflate(
				R.layout.one_item_style1, null);
		itemView.findViewById(R.id.item_lls).setVisibility(View.GONE);
		itemView.findViewById(R.id.item_img1).setBackgroundResource(
				iconId);
		((TextView) itemView.findViewById(R.id.item_textview1))
				.setText(titleId);
		// Text and hint both go to item_textview2, the view that getItemTextView and
		// getDateTextView read later.
		if (text != null)
			((TextView) itemView.findViewById(R.id.item_textview2))
					.setText(text);
		if (hintId != 0)
			((TextView) itemView.findViewById(R.id.item_textview2))
					.setHint(hintId);
		((TextView) itemView.findViewById(R.id.item_textview2))
				.setTextColor(Color.BLACK);
		itemView.findViewById(R.id.item_guide_img).setVisibility(
				View.VISIBLE);
		// Boxed as an Integer because CityClickListener reads the tag back with an Integer cast.
		itemView.setTag(Integer.valueOf(tag));
		itemView.setOnClickListener(new CityClickListener(this));
		layout.addView(itemView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.flightquery_time_search_btn:
			String departCity = getItemTextView(0).getText().toString();
			String date = getDateTextView().getText().toString();
			String arrivalCity = getItemTextView(1).getText().toString();
			if (validateInput(departCity, arrivalCity, date)) {
				Bundle bundle = new Bundle();
				bundle.putString("departcity", departCity);
				bundle.putString("arrivalcity", arrivalCity);
				bundle.putString("departcode", departCode);
				bundle.putString("arrivalcode", arrivalCode);
				// Only the first ten characters of the date row's text are sent. The text must be
				// at least that long for substring to succeed.
				bundle.putString("selected_date", getDateTextView().getText()
						.toString().substring(0, 10));
				bundle.putString("now_date", dateHelper.getCurrentDate());
				Intent intent = new Intent(getActivity(),
						FlightQueryContent.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
}

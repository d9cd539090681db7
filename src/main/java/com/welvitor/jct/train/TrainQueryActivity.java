/*
 * Train ticket query form with three tappable rows for start city, end city and date, plus a
 * search button. An incoming "endCity" extra loses a trailing 市 and is looked up among stored
 * cities to prefill the end code. If no city matches, the name is blanked and an error dialog is
 * shown. City picks come back through onActivityResult with request code 11, and isSelectingStart
 * decides which row and code get filled. Rows are reached by child index 0 to 2 in the order
 * initViews adds them. Each row is tagged with startCityTag, endCityTag or dateTag.
 */
package com.welvitor.jct.train;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.database.DatabaseManager;
import com.welvitor.jct.util.database.TrainCityDao;
import com.welvitor.jct.util.entity.FourPartRecord;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.date.DatePickerHelper;

import java.util.ArrayList;

/**
 * 车票查询
 * 
 */
public class TrainQueryActivity extends BaseActivity {
	private String endCityName;
	
	private LinearLayout itemsLayout;
	
	DatePickerHelper datePicker;
	
	private TrainCityDao cityManager;
	String selectedStartCode, selectedEndCode;
	int startCityTag = 17;
	int endCityTag = 34;
	int dateTag = 51;
	int preSellTag = 10;
	boolean isSelectingStart = false;
	TrainQueryActivity self = this;
	private String startCityCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_query);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// cityManager is assigned only when the intent carries extras.
			cityManager = DatabaseManager.getInstance().getTrainCityDao();
			endCityName = bundle.getString("endCity");
			if (endCityName != null && endCityName.length() > 0) {
				// One trailing 市 is removed before matching, so a three-character name ending in 市
				// becomes its first two characters.
				if (endCityName.endsWith("市")) {
					endCityName = endCityName.substring(0, endCityName.length() - 1);
				}
				Log.d("endCity", endCityName);
				/**
				 * 搜索城市名，查出城市代码
				 */
				ArrayList<FourPartRecord> allCities = cityManager.loadAll();
				FourPartRecord city = null;
				// The scan stops at the first record whose first field ends with the trimmed name.
				// city is reset on each miss, so it is non-null after the loop only on a match.
				for(int i = 0, len = allCities.size(); i<len; i++) {
					city = allCities.get(i);
					if (city.getFirst().endsWith(endCityName)) {
						break;
					}
					else {
						city = null;
					}
				}
				if (city != null) {
					selectedEndCode = city.getThird();
				}
				else {
					// Blanking the name triggers the dialog below and leaves the end row showing
					// its hint.
					endCityName = "";
				}
			}
			// Both a failed lookup and an empty extra reach the dialog; a null name skips it.
			if (endCityName != null && endCityName.length() == 0) {
				DialogUtil.showMessage(this, getString(R.string.z_a_end_city_error));
			}
		}

		initViews();
		initProgressView();
		loadTrainDays();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void addItem(
			LinearLayout layout, 
			int imgResId, 
			int titleStringId, 
			String hint, 
			int hintStringId,
			int tag) {
		View itemView = LayoutInflater.from(this).inflate(R.layout.one_item_style1, null);

		View itemImg = itemView.findViewById(R.id.item_img1);
		itemImg.setBackgroundResource(imgResId);

		TextView itemTitle = (TextView) itemView.findViewById(R.id.item_textview1);
		itemTitle.setText(titleStringId);

		TextView itemHint = (TextView) itemView.findViewById(R.id.item_textview2);
		itemHint.setTextColor(Color.BLACK);
		itemHint.setText(hint);
		// 255 serves as the "no hint" value, and the date row passes it.
		if (hintStringId != 255) {
			itemHint.setHint(hintStringId);
		}
		View guideImgView = itemView.findViewById(R.id.item_guide_img);
		guideImgView.setVisibility(View.VISIBLE);

		layout.addView(itemView);
		// Every row shares the same listener type, so the tag is what identifies the tapped row.
		itemView.setTag(tag);
		itemView.setOnClickListener(new TrainQueryFieldClickListener(this));
	}

	/**
	 * index is the child position in itemsLayout: 0 is start, 1 is end and 2 is date, matching the
	 * addItem order.
	 */
	TextView getItemText(int index) {
		View itemView = itemsLayout.getChildAt(index);
		return (TextView) itemView.findViewById(R.id.item_textview2);
	}
	public void initViews() {
		itemsLayout = (LinearLayout) this.findViewById(R.id.train_query_linearlayout);
		
		// startCityCode has no assignment in this class, so the start row opens with its hint.
		// endCityName is either the matched name or blank after a failed lookup.
		addItem(itemsLayout, R.drawable.icon_daily_005, R.string.start_city, startCityCode, R.string.select_start_city, startCityTag);
		addItem(itemsLayout, R.drawable.icon_daily_006, R.string.end_city, endCityName, R.string.select_end_city, endCityTag);
		addItem(itemsLayout, R.drawable.icon_daily_009, R.string.start_date, null, 255, dateTag);
		// The date helper writes into the third row's value text, so the rows must stay added in
		// the order start, end, date.
		datePicker = new DatePickerHelper(this, getItemText(2));
		
		View backBtn = this.findViewById(R.id.app_left_textview);
		backBtn.setOnClickListener(new TrainQueryBackClickListener(this));
		TextView title = (TextView) this.findViewById(R.id.app_title_textview);
		title.setText(getString(R.string.function_train));
		
		View queryBtn = this.findViewById(R.id.train_query_searchBtn);
		queryBtn.setOnClickListener(new TrainQuerySearchClickListener(this));
		
	}
	@Override
	public void initData() {
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void loadData() {
	}

	public void refreshViews() {
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 11 with RESULT_OK and non-null data is handled. The keys match those
		// TrainCityList.selectCity puts into its result.
		if (requestCode == 11
				&& resultCode == RESULT_OK
				&& data != null) {
			if (isSelectingStart) {
				selectedStartCode = data.getStringExtra("city_code");
				getItemText(0).setText(data.getStringExtra("city_name"));
			}
			else {
				selectedEndCode = data.getStringExtra("city_code");
				getItemText(1).setText(data.getStringExtra("city_name"));
			}
		}
	}
	private void loadTrainDays() {
		showProgress();
		// Fetches train day data from this JSON path; the handler holding this activity receives
		// the reply.
		ApiClient.queryTrainDays("api/transportSta/getTrainDay.json", new TrainDaysResponseHandler(this));
	}
}

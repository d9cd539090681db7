/*
 * Shows details of one tourist site: opening time, suggested visit time, ticket, phone, image,
 * address, a summary and a traffic guide. onCreate reads the id and title from the intent, sets
 * the title and requests the detail with TourismDetailHandler. bindDetail fills the screen from
 * tourismInfo, and onClick toggles the summary and guide between short and full text or opens
 * TourismMapActivity for the site's coordinates.
 */
package com.welvitor.jct.tourism;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.roadReport.ImageAndAudioManager;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.resultobj.TourismInfo;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.NoUnderlineSpan;

public class TourismDetailActivity extends BaseActivity implements View.OnClickListener{	
	private String titleText;
	private LinearLayout summaryLayout;
	private LinearLayout guideLayout;
	/**
	 * Never assigned in this class; bindDetail and onClick read it, so it must be set before
	 * bindDetail runs.
	 */
	TourismInfo tourismInfo;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.tourism_detail_layout);
		
		Intent intent = getIntent();
		String id = null;
		// With no intent, id stays null and is still passed on to loadDetail.
		if(intent!=null) {
			id = intent.getStringExtra("id");
			titleText = intent.getStringExtra("title");
		}
		// setupViews runs after the intent is read because it sets the title from titleText.
		initProgressView();
		setupViews();
		loadDetail(id);
	}
	
	@Override
	public void initData() {
		;
	}

	public void setupViews() {
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.app_title_textview))
		.setText(titleText);
	}
	
	final void bindDetail() {
		//景区图片
		ImageView imgView = (ImageView) findViewById(R.id.tourism_detail_img);
		// The image URL is the server URL with the servlet path appended directly, with no
		// separator added.
		StringBuilder builder = new StringBuilder(String.valueOf(AppConfig.serverUrl));
		builder.append(tourismInfo.getservletPath());
		String tourismImageUrl = builder.toString();
		ImageAndAudioManager.getInstance(this).displayImage(tourismImageUrl, imgView,null);
		
		//景区信息
		LinearLayout detailRow = (LinearLayout) findViewById(R.id.tourism_detail_price_ll);
		
		// Rows are appended in this order: opening time, suggested time, ticket, phone.
		addInfoRow(detailRow,getString(R.string.tourism_open_time),tourismInfo.getopeningTime());
		addInfoRow(detailRow,getString(R.string.tourism_suggestion),tourismInfo.gettourTime());
		addInfoRow(detailRow,getString(R.string.tourism_price),tourismInfo.getticket());
		addInfoRow(detailRow,getString(R.string.inquiries_phone),tourismInfo.getservPhone());
		
		//景区简介
		summaryLayout = (LinearLayout) findViewById(R.id.tourism_summay_ll);
		Button summaryButton = (Button) findViewById(R.id.tourism_summary_extend_btn);
		// The tag stores whether the text is expanded; it starts as false because the short
		// summary is shown next, and onClick casts it back to Boolean.
		summaryButton.setTag(false);
		showShortSummary();
		summaryButton.setOnClickListener(this);
		
		//景区位置
		findViewById(R.id.tourism_location_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.tourism_address_textview)).setText(tourismInfo.getscenicAddr());
		
		//交通指南
		guideLayout = (LinearLayout) findViewById(R.id.tourism_detail_ll);
		Button guideButton = (Button) findViewById(R.id.tourism_guide_extend_btn);
		guideButton.setTag(false);
		showShortGuide();
		guideButton.setOnClickListener(this);
	}
	
    private void addInfoRow(LinearLayout ll,String strTitle, String strInfo) {
    	View oneLine = LayoutInflater.from(this).inflate(R.layout.one_textview_type, null);
		TextView txtTile = (TextView) oneLine.findViewById(R.id.text_view_title1);
		txtTile.setText(strTitle+"：");
		txtTile.setTextColor(Color.parseColor("#898989"));
		
		TextView txtLine = (TextView) oneLine.findViewById(R.id.text_view_title2);
		// The phone row is found by comparing its title with the phone string; only a non-empty
		// number gets the icon, black text and phone auto-linking.
		if (strTitle.equals(getString(R.string.inquiries_phone)) && (!"".equals(strInfo))) {
			txtLine.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tel, 0);
			txtLine.setCompoundDrawablePadding(5);
			txtLine.setTextColor(Color.BLACK);
			txtLine.setAutoLinkMask(Linkify.PHONE_NUMBERS);
			txtLine.setText(strInfo);
			NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
			// 未识别出电话号码时文本不是Spannable
			if (txtLine.getText() instanceof Spannable) {
				Spannable spannable = (Spannable) txtLine.getText();
				// One span across the whole text removes the underline that auto-linking adds to
				// the number.
				spannable.setSpan(noUnderlineSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		} else {
			// Every other row, and an empty phone row, is shown as plain grey text.
			txtLine.setTextColor(Color.parseColor("#898989"));
			txtLine.setText(strInfo);
		}
		ll.addView(oneLine);    	
	}
	
	private void showFullSummary() {
		TextView textView = new TextView(this);
		textView.setTextColor(Color.parseColor("#656565"));
		textView.setTextSize(15);
		textView.setText(tourismInfo.getscenicDesc());
		// Old views are removed first so that toggling replaces the text instead of stacking
		// views.
		summaryLayout.removeAllViews();
    	LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		summaryLayout.addView(textView,fillParams);
	}
	
	private void showShortSummary() {
		TextView textView = new TextView(this);
		textView.setTextColor(Color.parseColor("#656565"));
		textView.setTextSize(15);
		// The collapsed summary keeps three lines and ends with an ellipsis; the collapsed guide
		// keeps one.
		textView.setMaxLines(3);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(tourismInfo.getscenicDesc());
		summaryLayout.removeAllViews();
    	LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		summaryLayout.addView(textView,fillParams);
	}

	private void showFullGuide() {
		TextView textView = new TextView(this);
		textView.setTextColor(Color.parseColor("#656565"));
		textView.setTextSize(15);
		textView.setText(tourismInfo.gettraffic());
		guideLayout.removeAllViews();
		LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		guideLayout.addView(textView,fillParams);
	}

	private void showShortGuide() {
		TextView textView = new TextView(this);
		textView.setTextColor(Color.parseColor("#656565"));
		textView.setTextSize(15);
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(tourismInfo.gettraffic());
		guideLayout.removeAllViews();
    	LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		guideLayout.addView(textView,fillParams);
	}
	
	@Override
	public void initView(View view) {
	}

	public void setupListeners() {
		;
	}

	@Override
	public void loadData() {
		;
	}

	@Override
	public void clearData() {
		;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		boolean isExtended;
		switch (v.getId()) {
		case R.id.app_left_textview:
			finish();
			break;
		case R.id.tourism_summary_extend_btn:
			// True means the text is expanded, so the tap collapses it, stores false and sets the
			// expand icon; false does the reverse.
			isExtended = (Boolean) v.getTag();
			if (isExtended) {
				showShortSummary();
				v.setTag(false);
				v.setBackgroundResource(R.drawable.icon_bus_009);
			} else {
				showFullSummary();
				v.setTag(true);
				v.setBackgroundResource(R.drawable.arrow_up);
			}
			break;
		case R.id.tourism_location_btn:
			// A zero in either coordinate counts as no location, e.g. a latitude of 28.9 with a
			// longitude of 0 shows the failure message.
			if ((tourismInfo.getgeoLat() == 0) || (tourismInfo.getgeoLon() == 0))
				DialogUtil.showMessage(this, getString(R.string.tourism_location_failed));
			else {
				intent = new Intent(this, TourismMapActivity.class);
				// The map screen gets the coordinates under "geo_lat" and "geo_lng" and the site
				// name under "title".
				intent.putExtra("geo_lat", tourismInfo.getgeoLat());
				intent.putExtra("geo_lng", tourismInfo.getgeoLon());
				intent.putExtra("title", tourismInfo.getscenicName());
				startActivity(intent);
			}
			break;
		case R.id.tourism_guide_extend_btn:
			isExtended = (Boolean) v.getTag();
			if (isExtended) {
				showShortGuide();
				v.setTag(false);
				v.setBackgroundResource(R.drawable.icon_bus_009);
			} else {
				showFullGuide();
				v.setTag(true);
				v.setBackgroundResource(R.drawable.arrow_up);
			}
			break;
		}
	}
	
	private void loadDetail(String id) {
		showProgress();
		// The id may be null here if the intent carried none.
		ApiClient.queryTourismDetail(this, id, "api/touristAttractions/getTouristAttractions.json",new TourismDetailHandler(this));
	}
}

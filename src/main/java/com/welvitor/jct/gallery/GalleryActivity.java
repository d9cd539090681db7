/*
 * Shows one album's images in a grid and lets the user pick some for a road report. The image list
 * and title arrive as intent extras, and GalleryItemClickListener updates selectedItems,
 * selectedCount, the count label and the confirm button, which this activity reads back on click.
 * Confirm passes the selection on only when something is picked.
 */
package com.welvitor.jct.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.album.GalleryImage;
import com.welvitor.jct.gallery.adapter.GalleryAdapter;
import com.welvitor.jct.roadReport.RoadInfoPublishActivity;

import java.util.ArrayList;

/**
 * 显示某一个相册下的所有图片
 */
public class GalleryActivity extends BaseActivity implements View.OnClickListener {

	// 已选项的显示
	TextView countTextView;
	/**
	 * Restyled by the item click listener to show the current selection count.
	 */
	Button sureButton;
	/**
	 * 已选择的原图地址
	 */
	ArrayList<GalleryImage> selectedItems = new ArrayList<GalleryImage>();
	/**
	 * 所有缓存图片数据显示
	 */
	private ArrayList<GalleryImage> selectedImages;
	/**
	 * 已选择的项数
	 */
	int selectedCount;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// 获得intent传入的数据
		selectedImages = (ArrayList<GalleryImage>) this.getIntent()
				.getSerializableExtra("image_list");
		title = this.getIntent().getStringExtra("title");
		// Must run after the extras are read, since the grid adapter and title label use them.
		initViews();
	}

	public void initParams() {

	}

	public void initViews() {
		TextView leftLabel = (TextView) findViewById(R.id.app_left_textview);
		leftLabel.setText(R.string.album);
		leftLabel.setOnClickListener(this);
		TextView titleLabel = (TextView) findViewById(R.id.app_title_textview);
		titleLabel.setText(title);
		TextView rightLabel = (TextView) findViewById(R.id.app_right_textview);
		rightLabel.setVisibility(View.VISIBLE);
		rightLabel.setText(getString(R.string.cancel));
		rightLabel.setOnClickListener(this);
		countTextView = (TextView) findViewById(R.id.gallery_textview);

		sureButton = (Button) findViewById(R.id.gallery_sure_btn);
		sureButton.setOnClickListener(this);

		GridView gridView = (GridView) findViewById(R.id.gallery_gridView);
		GalleryAdapter adapter = new GalleryAdapter(GalleryActivity.this,
				selectedImages);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GalleryItemClickListener(this));

	}

	@Override
	public void initView(View rootView) {

	}

	@Override
	public void loadData() {

	}
	
	@Override
	public void initListeners() {

	}

	public void initSettings() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery_sure_btn:
			// Nothing is selected, so the tap is ignored rather than opening the publish screen
			// with an empty list.
			if (selectedCount == 0) {
				return;
			}
			Intent intent = new Intent(GalleryActivity.this,
					RoadInfoPublishActivity.class);
			intent.putExtra("Gallery_Data",
					selectedItems);
			startActivity(intent);
			break;
		case R.id.app_left_textview:
			// Returns to the screen that started this one, the album list when opened from
			// ImageBucketItemClickListener.
			finish();
			break;
		case R.id.app_right_textview:
			// Cancel opens the publish screen without any gallery data.
			startActivity(new Intent(this, RoadInfoPublishActivity.class));
			break;
		}
	}

}

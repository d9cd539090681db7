/*
 * Lists the device's image albums for picking. onCreate initializes the ImageManager instance with
 * the application context, loads the buckets, then builds the list; loadData must run before
 * initViews because the adapter receives the buckets list at construction. Tapping an album opens
 * its images; the right header label cancels.
 */
package com.welvitor.jct.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.album.ImageBucket;
import com.welvitor.jct.album.ImageManager;
import com.welvitor.jct.gallery.adapter.AlbumAdapter;

import java.util.List;

/**
 * 这里是显示系统相册角
 */
public class ImageBucketActivity extends BaseActivity implements View.OnClickListener {

	private ListView bucketListView;
	private List<ImageBucket> buckets;
	private ImageManager imageManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagebucket);
		imageManager = ImageManager.getInstance();
		// Initialized on each creation, before loadData calls loadBuckets on it.
		imageManager.init(getApplicationContext());
		loadData();
		initViews();
	}

	public void initParams() {

	}

	public void initViews() {
		TextView leftLabel = (TextView) findViewById(R.id.app_left_textview);
		// No left header action here; the right label's cancel is the only header way out.
		leftLabel.setVisibility(View.INVISIBLE);
		TextView titleLabel = (TextView) findViewById(R.id.app_title_textview);
		titleLabel.setText(getString(R.string.select_album));
		TextView rightLabel = (TextView) findViewById(R.id.app_right_textview);
		rightLabel.setVisibility(View.VISIBLE);
		rightLabel.setText(getString(R.string.cancel));
		rightLabel.setOnClickListener(this);

		bucketListView = (ListView) findViewById(R.id.gallery_listview);
		AlbumAdapter adapter = new AlbumAdapter(ImageBucketActivity.this,
				buckets);
		bucketListView.setAdapter(adapter);
		bucketListView.setOnItemClickListener(new ImageBucketItemClickListener(
				this));

	}

	@Override
	public void initView(View rootView) {

	}

	@Override
	public void loadData() {
		// Runs on the main thread during onCreate, so the list is filled before initViews reads
		// it.
		buckets = imageManager.loadBuckets(false);
	}

	@Override
	public void initListeners() {

	}

	public void initSettings() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_right_textview:
			finish();
			break;
		}
	}

}

/*
 * Composes a road report from text, photos taken with the camera or picked from albums, and at
 * most one voice clip. Publishing runs in two stages. Attachments are uploaded first, the returned
 * ids are joined into attachmentIds, and PublishStepHandler is signalled to submit the text with
 * the location and ids. The thumbnails list is the one model shared by the grid, the photo pager
 * and the upload, with photos kept ahead of the clip. Nested helpers and the named handlers
 * receive this activity and act on its package-private fields.
 */
package com.welvitor.jct.roadReport;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.blocker.photo.HackyViewPager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.album.GalleryImage;
import com.welvitor.jct.common.BitmapUtil;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.gallery.ImageBucketActivity;
import com.welvitor.jct.map.MapManager;
import com.welvitor.jct.roadReport.adapter.ThumbnailAdapter;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.RoadReportParameters;
import com.welvitor.jct.util.http.requestobj.ThumbnailInfo;
import com.welvitor.jct.util.http.resultobj.MultimediaUploadInfoResult.MultimediaIdInfo;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.EditTextWithDel;
import com.welvitor.jct.util.view.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 路况上报：文字、照片（拍照或相册）、一段语音，先上传附件再提交路况
 */
public class RoadInfoPublishActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, MediaCallback {

	private static final int REQUEST_CAMERA = 1;
	// 附件上传接口
	private static final String UPLOAD_URL = "api/uploadAppAtch.json";

	// 待上传的照片及语音缩略图，照片在前，语音在最后
	ArrayList<ThumbnailInfo> thumbnails = new ArrayList<ThumbnailInfo>();
	ThumbnailAdapter thumbnailAdapter;
	// 服务器返回的附件ID，以逗号分隔
	StringBuilder attachmentIds = new StringBuilder();

	String audioPath;
	AudioRecorder audioRecorder;
	MediaPlayer mediaPlayer;
	// 录音状态：0未录音，1录音中，2已录音
	volatile int recordState = 0;
	// 已录音的秒数
	volatile float startScale;
	/**
	 * Receives message 0 to stop recording, and the runnable that SavePhotoThread posts after
	 * saving a photo.
	 */
	Handler messageHandler = new UploadProgressHandler(this);
	/**
	 * Receives message 3 once uploaded attachment ids have been appended.
	 */
	Handler publishHandler = new PublishStepHandler(this);

	View recordLayout;
	ProgressBar recordProgressBar;
	TextView recordTimeView;
	EditTextWithDel contentEdit;
	TextView addressView;
	/**
	 * Stays null until a GPS or network fix arrives; submitReport then sends null coordinates and
	 * a null address.
	 */
	BDLocation location;

	// 相机拍摄的原图，及压缩后待上传的照片
	File cameraFile;
	/**
	 * Written by SavePhotoThread on its own thread and read after its post reaches messageHandler;
	 * addBigImageThumbnail clears it after use.
	 */
	String photoPath;

	View titleLayout;
	MyGridView imageGridView;
	HackyViewPager imagePager;
	/**
	 * Kept so a new zoom can cancel one that is still running; otherwise two sets would move the
	 * pager at once.
	 */
	Animator zoomAnimator;
	int zoomDuration = 200;
	/**
	 * Both are filled by prepareZoomFrom and read right after it in zoomIntoImage.
	 */
	float zoomRatio;
	Rect zoomStartRect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_report_publish_layout);
		initProgressView();
		initViews();
		// Album picks can arrive with the launch intent; onNewIntent handles later ones the same
		// way.
		addGalleryImages(getIntent());
		// PublishLocationHandler fills location and addressView when a fix arrives.
		MapManager.setHandler(new PublishLocationHandler(this));
		MapManager.startLocation();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		addGalleryImages(intent);
	}

	public void initViews() {
		titleLayout = findViewById(R.id.app_title_ll);
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.app_title_textview)).setText(R.string.road_info_report);
		TextView publishView = (TextView) findViewById(R.id.app_right_textview);
		publishView.setVisibility(View.VISIBLE);
		publishView.setText(R.string.publish);
		publishView.setOnClickListener(this);

		contentEdit = (EditTextWithDel) findViewById(R.id.road_editwithdel);
		contentEdit.setEditTextHint(R.string.input_road_info);
		addressView = (TextView) findViewById(R.id.road_address_view);

		imageGridView = (MyGridView) findViewById(R.id.imgs_gridView);
		thumbnailAdapter = new ThumbnailAdapter(this, thumbnails, this);
		imageGridView.setAdapter(thumbnailAdapter);
		imageGridView.setOnItemClickListener(this);
		imagePager = (HackyViewPager) findViewById(R.id.expanded_image);

		findViewById(R.id.picture).setOnClickListener(this);
		findViewById(R.id.camera).setOnClickListener(this);
		findViewById(R.id.record).setOnClickListener(this);
		recordLayout = findViewById(R.id.road_record_ll);
		recordProgressBar = (ProgressBar) findViewById(R.id.road_report_record_progressbar);
		recordTimeView = (TextView) findViewById(R.id.record_time);
		findViewById(R.id.record_ok).setOnClickListener(this);
		findViewById(R.id.record_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_left_textview:
			finish();
			break;
		case R.id.app_right_textview:
			publish();
			break;
		case R.id.picture:
			startActivity(new Intent(this, ImageBucketActivity.class));
			break;
		case R.id.camera:
			// The directory is created before the file is named by current milliseconds; the
			// camera app writes the full-size photo there.
			AppConfig.CAMERA_CACHE_DIR.mkdirs();
			cameraFile = new File(AppConfig.CAMERA_CACHE_DIR, System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, REQUEST_CAMERA);
			break;
		case R.id.record:
			startRecord();
			break;
		case R.id.record_ok:
			// 停止录音，添加语音缩略图
			messageHandler.sendEmptyMessage(0);
			break;
		case R.id.record_cancel:
			// Cancel applies only while recording; once a clip exists, it is removed through its
			// thumbnail instead.
			if (recordState != 1) {
				break;
			}
			recordState = 0;
			releaseRecorder();
			// releaseRecorder has already stopped the recorder, so the partial file can be deleted
			// and its path cleared.
			new File(audioPath).delete();
			audioPath = null;
			recordLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera result carries no data here; the photo is read from cameraFile and
		// recompressed on a background thread.
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			showProgress();
			new SavePhotoThread(this).start();
		}
	}

	/** 相册选择的照片 */
	private void addGalleryImages(Intent intent) {
		// Unchecked cast; a missing extra yields null and nothing is added.
		ArrayList<GalleryImage> images = (ArrayList<GalleryImage>) intent.getSerializableExtra("Gallery_Data");
		if (images != null) {
			for (GalleryImage image : images) {
				addImageThumbnail(image.imagePath, image.thumbnailPath);
			}
		}
	}

	/** 拍摄的照片压缩保存之后，作为大图缩略图显示 */
	void addBigImageThumbnail() {
		// Null when decoding or saving failed, so a failed capture adds nothing; clearing it keeps
		// a repeated call from adding the same photo twice.
		if (photoPath != null) {
			addImageThumbnail(photoPath, null);
			photoPath = null;
		}
	}

	private void addImageThumbnail(String path, String thumbPath) {
		ThumbnailInfo info = new ThumbnailInfo();
		info.setbigImgPath(path);
		info.setimgBitmap(ImageAndAudioManager.getInstance(this).loadBitmap(path, thumbPath));
		// Photos go before the clip. With recordState 2 the insert index is size-1, otherwise it
		// is the end. Example: [p1, p2, audio] inserts at 2, giving [p1, p2, new, audio].
		thumbnails.add(recordState == 2 ? thumbnails.size() - 1 : thumbnails.size(), info);
		thumbnailAdapter.setThumbnails(thumbnails);
	}

	void addAudioThumbnail(int playState, String path) {
		ThumbnailInfo info = new ThumbnailInfo();
		info.setaudioPath(path);
		info.setplayState(playState);
		// The clip is appended last; startRecord allows only one.
		thumbnails.add(info);
		thumbnailAdapter.setThumbnails(thumbnails);
	}

	private void startRecord() {
		// One clip only: a tap while recording is ignored, and state 2 shows a message instead of
		// starting again.
		if (recordState == 1) {
			return;
		}
		if (recordState == 2) {
			DialogUtil.showMessage(this, getString(R.string.audio_only_one));
			return;
		}
		// Named by current milliseconds under the app data directory, with .amr to match
		// AudioRecorder's AMR format.
		audioPath = AppConfig.APP_DATA_DIR_SLASH + AppConfig.APP_DIR_NAME + File.separator
				+ System.currentTimeMillis() + ".amr";
		try {
			// The constructor prepares and starts recording; if it throws, recordState stays 0 and
			// no UI changes.
			audioRecorder = new AudioRecorder(audioPath);
		} catch (IOException e) {
			DialogUtil.showMessage(this, getString(R.string.folder_failed));
			return;
		}
		recordState = 1;
		recordProgressBar.setProgress(0);
		recordTimeView.setText("0″");
		recordLayout.setVisibility(View.VISIBLE);
		// Recording state is set before the timer thread starts, so the thread sees state 1 from
		// its first tick.
		new Thread(new ProgressTimerRunnable(this)).start();
	}

	private void releaseRecorder() {
		try {
			// Failures from stop are caught inside AudioRecorder, so release still runs.
			audioRecorder.releasePlayer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 发布：先上传照片和语音，成功后再提交文字 */
	private void publish() {
		// Text is required; content made only of whitespace is rejected.
		if (contentEdit.getEditTextString().trim().length() == 0) {
			DialogUtil.showMessage(this, getString(R.string.road_report_content_is_required));
			return;
		}
		// Cleared so ids from an earlier attempt are not sent again.
		attachmentIds.setLength(0);
		// With no attachments the upload stage is skipped and the report is submitted directly.
		if (thumbnails.isEmpty()) {
			submitReport();
			return;
		}
		StringBuilder files = new StringBuilder();
		for (ThumbnailInfo info : thumbnails) {
			// Each item gives its audio path or, for a photo, its big image path, and a comma
			// follows every entry, for example "a.jpg,b.amr,".
			files.append(info.getaudioPath() != null ? info.getaudioPath() : info.getbigImgPath()).append(",");
		}
		showProgress();
		ApiClient.uploadMultimediaList(this, UPLOAD_URL, files.toString(), new UploadResultHandler(this));
	}

	void appendAttachmentIds(ArrayList<MultimediaIdInfo> ids) {
		if (ids != null) {
			for (MultimediaIdInfo id : ids) {
				// A comma is added only before later ids, so ids 7 and 9 give "7,9"; a null list
				// still moves on to the next step.
				attachmentIds.append(attachmentIds.length() > 0 ? "," : "").append(id.getid());
			}
		}
		publishHandler.sendEmptyMessage(3);
	}

	void submitReport() {
		showProgress();
		// Coordinates and address are null when no fix was stored, and the fifth argument is
		// always null here.
		RoadReportParameters params = new RoadReportParameters(contentEdit.getEditTextString().trim(),
				location == null ? null : String.valueOf(location.getLatitude()),
				location == null ? null : String.valueOf(location.getLongitude()),
				attachmentIds.toString(), null, location == null ? null : location.getAddrStr());
		ApiClient.submitRoadReport(this, params, new ServerResultHandler(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ThumbnailInfo info = thumbnails.get(position);
		// A photo opens the pager. For the clip, state 1 means it is playing, so it is stopped and
		// marked 3; any other state starts a fresh player.
		if (info.getaudioPath() == null) {
			zoomIntoImage(position);
		} else if (info.getplayState() == 1) {
			mediaPlayer.stop();
			info.setplayState(3);
			thumbnailAdapter.setThumbnails(thumbnails);
		} else {
			try {
				// The old player is released before a new one is made, so one player exists at a
				// time.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(info.getaudioPath());
				mediaPlayer.prepare();
				// The listener receives the grid position of the clip being played.
				mediaPlayer.setOnCompletionListener(new ThumbnailPlaybackListener(this, position));
				mediaPlayer.start();
				info.setplayState(1);
				thumbnailAdapter.setThumbnails(thumbnails);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 缩略图上的删除：语音 */
	@Override
	public void onProgressChanged(String path, int position) {
		// Called from the thumbnail adapter to delete the clip. It stops any playback, deletes the
		// file and resets recordState to 0 so a new clip can be recorded.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		new File(path).delete();
		audioPath = null;
		recordState = 0;
		thumbnails.remove(position);
		thumbnailAdapter.setThumbnails(thumbnails);
	}

	/** 缩略图上的删除：照片 */
	@Override
	public void onLoadFailed(String path, int position) {
		// Photo removal drops only the list entry; no file is deleted here.
		thumbnails.remove(position);
		thumbnailAdapter.setThumbnails(thumbnails);
	}

	@Override
	public void onPlayStateChanged(Button btnPlay, String playing, String stopped) {
	}

	/** 从缩略图放大显示照片浏览 */
	private void zoomIntoImage(int position) {
		if (zoomAnimator != null) {
			// Cancels a running zoom so its end state does not overwrite the new one.
			zoomAnimator.cancel();
		}
		// Only photos are paged; because photos are kept ahead of the clip, a photo's grid
		// position equals its index in this list.
		ArrayList<ThumbnailInfo> images = new ArrayList<ThumbnailInfo>();
		for (ThumbnailInfo info : thumbnails) {
			if (info.getaudioPath() == null) {
				images.add(info);
			}
		}
		titleLayout.setVisibility(View.GONE);
		imagePager.setAdapter(new ImagePagerAdapter(this, images));
		imagePager.setCurrentItem(position);
		imagePager.setVisibility(View.VISIBLE);
		// Pivot at the top-left corner so the scaling lines up with the x and y start values taken
		// from the thumbnail's rectangle.
		imagePager.setPivotX(0f);
		imagePager.setPivotY(0f);
		imagePager.setAlpha(1f);

		AnimatorSet set = new AnimatorSet();
		// The grid always fades out; the pager moves and scales only when the thumbnail view is
		// found.
		AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(imageGridView, "alpha", 1f, 0f));
		if (prepareZoomFrom(position)) {
			builder.with(ObjectAnimator.ofFloat(imagePager, "x", zoomStartRect.left, 0f))
					.with(ObjectAnimator.ofFloat(imagePager, "y", zoomStartRect.top, 0f))
					.with(ObjectAnimator.ofFloat(imagePager, "scaleX", zoomRatio, 1f))
					.with(ObjectAnimator.ofFloat(imagePager, "scaleY", zoomRatio, 1f));
		}
		set.setDuration(zoomDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new PopupCloseListener(this));
		set.start();
		zoomAnimator = set;
	}

	/**
	 * 计算第position个缩略图在容器中的位置（与容器同宽高比）及缩放比例
	 */
	boolean prepareZoomFrom(int position) {
		// A null child skips the zoom motion, and the pager just appears at full size.
		View view = imageGridView.getChildAt(position);
		if (view == null) {
			return false;
		}
		zoomStartRect = new Rect();
		Rect finalRect = new Rect();
		Point offset = new Point();
		view.getGlobalVisibleRect(zoomStartRect);
		findViewById(R.id.container).getGlobalVisibleRect(finalRect, offset);
		// Both rectangles are shifted into the container's coordinates, which is where the pager's
		// x and y values are measured.
		zoomStartRect.offset(-offset.x, -offset.y);
		finalRect.offset(-offset.x, -offset.y);
		// The start rectangle is stretched to the container's aspect ratio so one uniform scale
		// maps it onto the container. Example: container 1000x2000 and thumbnail 200x200; 0.5 is
		// not above 1, so zoomRatio = 200/1000 = 0.2, the scaled height is 0.2*2000 = 400, delta =
		// (400-200)/2 = 100, and top and bottom each move out by 100.
		if ((float) finalRect.width() / finalRect.height() > (float) zoomStartRect.width() / zoomStartRect.height()) {
			zoomRatio = (float) zoomStartRect.height() / finalRect.height();
			float delta = (zoomRatio * finalRect.width() - zoomStartRect.width()) / 2;
			zoomStartRect.left -= delta;
			zoomStartRect.right += delta;
		} else {
			zoomRatio = (float) zoomStartRect.width() / finalRect.width();
			float delta = (zoomRatio * finalRect.height() - zoomStartRect.height()) / 2;
			zoomStartRect.top -= delta;
			zoomStartRect.bottom += delta;
		}
		return true;
	}

	/** 照片浏览中取消选择的照片，退出浏览时移除 */
	void removeDeletedItems() {
		// Goes backwards so each removal does not shift items that are still to be checked.
		for (int i = thumbnails.size() - 1; i >= 0; i--) {
			if (thumbnails.get(i).getdelFlag()) {
				thumbnails.remove(i);
			}
		}
		thumbnailAdapter.setThumbnails(thumbnails);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a recording in progress is stopped; the recorded file is not deleted here.
		if (recordState == 1) {
			recordState = 0;
			releaseRecorder();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	/**
	 * 照片浏览ViewPager适配器，每页可以取消选择该照片
	 */
	static class ImagePagerAdapter extends PagerAdapter {

		/**
		 * items is the photos-only list built by zoomIntoImage, so position indexes that list, not
		 * thumbnails.
		 */
		final RoadInfoPublishActivity activity;
		final ArrayList<ThumbnailInfo> items;

		ImagePagerAdapter(RoadInfoPublishActivity activity, ArrayList<ThumbnailInfo> items) {
			this.activity = activity;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent; it is added to the container with full-size layout params
			// below.
			View layout = LayoutInflater.from(activity).inflate(R.layout.big_img_scan_layout, null);
			ThumbnailInfo info = items.get(position);
			View selectView = layout.findViewById(R.id.img_selected_id);
			// The tag carries the page position and a selected flag, which is the inverse of
			// delFlag, for ThumbnailDeleteToggleListener.
			selectView.setTag(new ImageState(position, !info.getdelFlag()));
			selectView.setBackgroundResource(info.getdelFlag() ? R.drawable.icon_information_false
					: R.drawable.icon_information_ture);
			selectView.setOnClickListener(new ThumbnailDeleteToggleListener(this));
			layout.findViewById(R.id.progressBar1).setVisibility(View.GONE);
			PhotoView photoView = (PhotoView) layout.findViewById(R.id.photoview_img);
			// Each time a page is created, the full image is decoded again, downsampled toward
			// 480x800.
			photoView.setImageBitmap(BitmapUtil.decodeScaledFile(info.getbigImgPath(), 480, 800));
			photoView.setOnPhotoTapListener(new PublishPhotoTapListener(this, photoView, position));
			container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself serves as the key that instantiateItem returns.
			return view == object;
		}

		/** 照片的选择状态 */
		static class ImageState {
			private final int position;
			private boolean selected;

			ImageState(int position, boolean selected) {
				this.position = position;
				this.selected = selected;
			}

			int getPosition() {
				return position;
			}

			boolean isSelected() {
				return selected;
			}

			void setSelected(boolean selected) {
				this.selected = selected;
			}
		}
	}

	/**
	 * 后台压缩相机拍摄的照片，保存到待上传目录
	 */
	static class SavePhotoThread extends Thread {

		final RoadInfoPublishActivity activity;

		SavePhotoThread(RoadInfoPublishActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				// Downsampled toward 800x800, then saved as JPEG at quality 80 in the small cache
				// directory under the same file name.
				android.graphics.Bitmap bitmap = BitmapUtil.decodeScaledFile(activity.cameraFile.getPath(), 800, 800);
				// A null bitmap leaves photoPath unset, so no thumbnail is added.
				if (bitmap != null) {
					AppConfig.SMALL_CAMERA_CACHE_DIR.mkdirs();
					File photo = new File(AppConfig.SMALL_CAMERA_CACHE_DIR, activity.cameraFile.getName());
					FileOutputStream out = new FileOutputStream(photo);
					bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
					out.close();
					activity.photoPath = photo.getPath();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Posted after both success and failure, so the UI side runs on messageHandler's
			// thread in every case.
			activity.messageHandler.post(new DelayedRefreshRunnable(this));
		}
	}

	/**
	 * 录音：AMR格式保存到指定文件
	 */
	static class AudioRecorder {

		private final MediaRecorder recorder = new MediaRecorder();

		AudioRecorder(String path) throws IOException {
			// The mkdirs result is not checked; the caller treats any IOException from this setup
			// as a folder failure.
			new File(path).getParentFile().mkdirs();
			// MediaRecorder needs this order: source, format, encoder, output file, then prepare
			// and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.prepare();
			recorder.start();
		}

		/** 停止录音并释放录音机 */
		void releasePlayer() throws IOException {
			try {
				// stop throws a RuntimeException when too little audio was captured; it is caught
				// so release always runs.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
		}
	}
}

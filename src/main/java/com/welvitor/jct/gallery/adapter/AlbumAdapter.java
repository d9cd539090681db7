/*
 * Binds each image bucket to a list row showing its name with count and a thumbnail of its first
 * image. Rows are recycled through a ViewHolder tag; the thumbnail load goes to
 * ImageAndAudioManager with AlbumThumbCallback, and the ImageView is tagged with the first image's
 * full path so a bitmap arriving after the row was reused is dropped.
 */
package com.welvitor.jct.gallery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.album.ImageBucket;
import com.welvitor.jct.gallery.ImageLoadCallback;
import com.welvitor.jct.roadReport.ImageAndAudioManager;

import java.util.List;

/**
 * WHAT:系统相册列表的适配器
 */
public class AlbumAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();

	Context context;

	List<ImageBucket> buckets;

	/**
	 * One callback shared by all rows; it matches bitmaps to views by their tag.
	 */
	ImageLoadCallback callback = new AlbumThumbCallback(this);

	public AlbumAdapter(Context context, List<ImageBucket> buckets) {
		this.context = context;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list yields null here, but getCount is then zero so no row asks for it.
		return buckets != null ? buckets.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(this.context, R.layout.album_list_item,
					null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.album_imgview);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.album_title_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
			
		ImageBucket bucket = (ImageBucket) getItem(position);
		// e.g. a bucket named Camera with count 12 shows Camera(12).
		holder.nameView.setText(bucket.name + "(" + bucket.count + ")");
		if (bucket.images != null && bucket.images.size() > 0) {

			StringBuffer sb = new StringBuffer();

			String path = bucket.images.get(0).thumbnailPath;

			String key = sb.append(bucket.images.get(0).imagePath).toString();
			holder.thumbnail.setTag(key);// 设置视图和地址对应
			ImageAndAudioManager.getInstance(context).showImage(holder.thumbnail,path, key,
					callback);

		} else {
			// Clears a bitmap left behind by a recycled row when this bucket has no images.
			holder.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + bucket.name);
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView thumbnail;
		private TextView nameView;
	}

}

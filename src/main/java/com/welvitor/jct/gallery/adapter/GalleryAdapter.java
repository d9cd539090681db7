/*
 * Backs the gallery grid with a list of GalleryImage, one cell per image showing its thumbnail and
 * a selection mark taken from its selected flag. Cells are recycled through a ViewHolder tag, and
 * each thumbnail view is tagged with the image's full path before ImageAndAudioManager loads it,
 * so ThumbnailLoadCallback can ignore results for reused cells.
 */
package com.welvitor.jct.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvitor.jct.R;
import com.welvitor.jct.album.GalleryImage;
import com.welvitor.jct.gallery.ImageLoadCallback;
import com.welvitor.jct.roadReport.ImageAndAudioManager;

import java.util.ArrayList;

/**
 * WHAT:显示一个图片文件夹下的所有图片(图片会有选择特性)
 */
public class GalleryAdapter extends BaseAdapter {

	// 数据
	private ArrayList<GalleryImage> images;
	private Context context;
	ImageLoadCallback callback = new ThumbnailLoadCallback(this);

	public GalleryAdapter(Context context, ArrayList<GalleryImage> images) {
		this.context = context;
		this.images = images;
	}

	public int getCount() {
		return images != null ? images.size() : 0;
	}

	public Object getItem(int position) {
		// Returns null only when the list is null, and then getCount is zero.
		return images != null ? images.get(position) : null;
	}

	public long getItemId(int position) {
		// Every item reports id 0; GalleryItemClickListener looks items up by position instead.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gallery_list_item, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.gallery_thumnail_imgview);
			holder.selectedMark = (ImageView) convertView
					.findViewById(R.id.gallery_thumnail_selected_imgview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GalleryImage image = (GalleryImage) this.getItem(position);
		// Set in both branches because a recycled cell may still carry the previous image's mark.
		if (image.selected) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.INVISIBLE);
		}

		holder.thumbnail.setTag(image.imagePath);
		ImageAndAudioManager.getInstance(context).showImage(holder.thumbnail,
				image.thumbnailPath, image.imagePath, callback);

		return convertView;
	}

	private class ViewHolder {
		ImageView thumbnail;
		ImageView selectedMark;
	}

}

/*
 * Opens the tapped album's images in GalleryActivity, passing the image list and album name as the
 * image_list and title extras it reads.
 */
package com.welvitor.jct.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvitor.jct.album.ImageBucket;

import java.io.Serializable;

class ImageBucketItemClickListener implements AdapterView.OnItemClickListener {


	final ImageBucketActivity activity;
	
	ImageBucketItemClickListener(ImageBucketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageBucket item = (ImageBucket) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, GalleryActivity.class);
		// GalleryActivity casts this extra back to ArrayList, so the list must be one.
		intent.putExtra("image_list", (Serializable) item.images);
		intent.putExtra("title", item.name);
		activity.startActivity(intent);
	}

}

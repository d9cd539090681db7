/*
 * Toggles an image's selection on grid tap, keeping the image's selected flag, the activity's
 * selectedItems and selectedCount in step and restyling the confirm button; at most four images
 * can be picked.
 */
package com.welvitor.jct.gallery;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvitor.jct.R;
import com.welvitor.jct.album.GalleryImage;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {


	final GalleryActivity activity;
	GalleryItemClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The flag lives on the GalleryImage itself, so GalleryAdapter redraws the mark correctly
		// when cells are recycled.
		GalleryImage image = (GalleryImage) parent.getItemAtPosition(position);
		ImageView selectView = (ImageView) view
				.findViewById(R.id.gallery_thumnail_selected_imgview);
		if (image.selected) {
			activity.selectedItems.remove(image);
			image.selected = false;
			selectView.setVisibility(View.INVISIBLE);
			activity.selectedCount--;
			// Last selection removed: the button goes back to the gray, unnumbered look.
			if (activity.selectedCount == 0) {
				activity.countTextView.setTextColor(Color.GRAY);
				activity.sureButton
						.setBackgroundResource(R.drawable.rounded_corners_gray);
				activity.sureButton.setText(R.string.sure);
				activity.sureButton.setTextColor(Color.GRAY);
			} else {
				// e.g. three still selected gives the sure text followed by (3).
				activity.sureButton.setText(activity.getString(R.string.sure)
						+ "(" + activity.selectedCount + ")");
				activity.sureButton.setTextColor(Color.WHITE);
			}

		} else {

			// 最多选择4张
			if (activity.selectedCount == 4) {
				// The limit check runs before any state change, so a fifth tap leaves everything
				// untouched.
				Toast toast = Toast.makeText(activity,
						R.string.load_picture_full,
						Toast.LENGTH_LONG);
				toast.show();
				return;
			}

			activity.selectedCount++;
			image.selected = true;
			selectView.setVisibility(View.VISIBLE);
			activity.countTextView.setTextColor(Color.parseColor("#00a0ec"));
			activity.sureButton
					.setBackgroundResource(R.drawable.rounded_corners_red);
			activity.sureButton.setText(activity.getString(R.string.sure) + "("
					+ activity.selectedCount + ")");
			activity.sureButton.setTextColor(Color.WHITE);
			activity.selectedItems.add(image);
		}

	}

}

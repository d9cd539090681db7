/*
 * Handles a thumbnail's delete button by reading the row position from the button's tag and
 * reporting that entry to the adapter's callback. An audio path goes to onProgressChanged,
 * otherwise a big-image path goes to onLoadFailed, and an entry with neither triggers nothing.
 */
package com.welvitor.jct.roadReport.adapter;

import android.view.View;

import com.welvitor.jct.util.http.requestobj.ThumbnailInfo;

class ThumbnailDeleteListener implements View.OnClickListener {
	final ThumbnailAdapter adapter;
	
	ThumbnailDeleteListener(ThumbnailAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		ThumbnailInfo info = adapter.thumbnails.get(position);
		if (info.getaudioPath() != null) {
			adapter.listener.onProgressChanged(info.getaudioPath(), position);
		}
		else if (info.getbigImgPath() != null) {
			adapter.listener.onLoadFailed(info.getbigImgPath(), position);
		}
		
	}

}

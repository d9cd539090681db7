/*
 * Shows pending media thumbnails in a grid, each with a visible delete button and, for entries
 * with an audio path, a play-state icon. The thumbnails list and the callback are package-visible
 * because ThumbnailDeleteListener reads them directly when a delete button is pressed. Each bind
 * tags the delete button with its row position and attaches a fresh listener, which uses that tag
 * to find the entry.
 */
package com.welvitor.jct.roadReport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.welvitor.jct.R;
import com.welvitor.jct.roadReport.MediaCallback;
import com.welvitor.jct.util.http.requestobj.ThumbnailInfo;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {
	private Context context = null;
	ArrayList<ThumbnailInfo> thumbnails = null;
	MediaCallback listener = null;
	
	public ThumbnailAdapter(Context context, ArrayList<ThumbnailInfo> thumbnails, MediaCallback listener) {
		this.context = context;
		this.thumbnails = thumbnails;
		this.listener = listener;
	}
	
	public void setThumbnails(ArrayList<ThumbnailInfo> thumbnails) {
		this.thumbnails = thumbnails;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return thumbnails != null ? thumbnails.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return thumbnails != null ? thumbnails.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbnailHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.thumbnail_item_layout, null);
			holder = new ThumbnailHolder();
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
			holder.deleteButton = (Button)convertView.findViewById(R.id.delete_icon);
			holder.audioIcon = (ImageView)convertView.findViewById(R.id.audio_controler_img);
			convertView.setTag(holder);
		}
		else {
			holder = (ThumbnailHolder)convertView.getTag();
		}
		
		holder.deleteButton.setVisibility(View.VISIBLE);
		ThumbnailInfo info = (ThumbnailInfo)getItem(position);
		holder.thumbnail.setImageBitmap(info.getimgBitmap());
		if (info.getaudioPath() != null) {
			holder.audioIcon.setVisibility(View.VISIBLE);
			// States 3 and 2 show the start drawable and state 1 the stop drawable; any other
			// value leaves whatever background the recycled icon last had.
			if (info.getplayState() == 3 
					|| info.getplayState() == 2) {
				holder.audioIcon.setBackgroundResource(R.drawable.audio_play_start);
			}
			else if (info.getplayState() == 1) {
				holder.audioIcon.setBackgroundResource(R.drawable.audio_play_stop);
			}
		}
		else {
			holder.audioIcon.setVisibility(View.INVISIBLE);
		}
		// The position is stored as a boxed Integer, which the delete listener unboxes; it is
		// rebound on every call because a recycled view may now stand for a different row.
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(new ThumbnailDeleteListener(this));
		return convertView;
	}

	private class ThumbnailHolder {
		ImageView thumbnail = null;
		Button deleteButton = null;
		ImageView audioIcon = null;
	}
}

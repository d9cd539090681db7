/*
 * Feeds a grid that shows one report's media, listing every audio entry first and then every image
 * entry as one combined sequence. getCount, getItem and getView all share that order, so a
 * position below the audio count is an audio, and a higher position maps to the image at that
 * position minus the audio count. Rows reuse a holder kept in the view tag. An audio row points
 * its play path at a local copy when one exists, or starts a download otherwise, and an image row
 * loads a thumbnail from the server. update swaps both lists and redraws.
 */
package com.welvitor.jct.roadReport.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.roadReport.ImageAndAudioManager;
import com.welvitor.jct.util.http.resultobj.MultimediaInfo;

import java.util.ArrayList;

public class MultimediaAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<MultimediaInfo> images = null;
	private ArrayList<MultimediaInfo> audios = null;
	
	public MultimediaAdapter(Context context, ArrayList<MultimediaInfo> images, ArrayList<MultimediaInfo> audios) {
		this.context = context;
		this.images = images;
		this.audios = audios;
	}
	
	/**
	 * Either list may be null; a null list simply contributes no rows.
	 */
	public void update(ArrayList<MultimediaInfo> images, ArrayList<MultimediaInfo> audios) {
		this.images = images;
		this.audios = audios;
		this.notifyDataSetChanged();
	}
	
	public ArrayList<MultimediaInfo> getImages() {
		return images;
	}

	@Override
	public int getCount() {
		// Sums the sizes of whichever lists are present, e.g. 2 audios and 3 images give 5 rows,
		// and both lists null give 0.
		if (images != null && audios != null) {
			return images.size() + audios.size();
		}
		else if (images != null && audios == null) {
			return images.size();
		}
		else if (images == null && audios != null) {
			return audios.size();
		}
		else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		MultimediaInfo info = null;
		// With 2 audios and 3 images, position 3 fails this test and reads images.get(3 - 2), the
		// second image.
		if (audios != null && position < audios.size()) {
			info = audios.get(position);
		}
		else if (audios != null) {
			if (images != null) {
				info = images.get(position - audios.size());
			}
		}
		else if (audios == null && images != null) {
			info = images.get(position);
		}
		
		return info;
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
			holder.audioIcon = (ImageView)convertView.findViewById(R.id.audio_controler_img);
			holder.deleteButton = (Button)convertView.findViewById(R.id.delete_icon);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
			convertView.setTag(holder);
		}
		else {
			holder = (ThumbnailHolder)convertView.getTag();
		}
		
		// The delete button is never shown here, and the default picture is set first so a
		// recycled row with no audio or thumbnail does not keep the previous row's bitmap.
		holder.deleteButton.setVisibility(View.GONE);
		holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.umeng_socialize_share_pic));
		if (audios != null) {
			MultimediaInfo audio = null;
			if (position < audios.size()) {
				audio = audios.get(position);
			}
			if (audio != null) {
				//如果本地无文件，则下载播放
				holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
						R.drawable.audio_default_bg));
				// Keeps only the text after the last slash of the save path, so "a/b/c.amr" gives
				// "c.amr"; a path with no slash gives the whole string, since lastIndexOf returns
				// -1.
				int index = audio.getsavePath().lastIndexOf("/");
				String audioFileName = audio.getsavePath().substring(index + 1, audio.getsavePath().length());
				String filePath = AppConfig.APP_DATA_DIR_SLASH + "roadaudio";

				String localAudioPath = filePath + "//" + audioFileName;
				// When the file is already present, its path is stored on the info so later
				// playback uses it; otherwise the icon stays hidden and is passed to the manager
				// along with the download.
				if (ImageAndAudioManager.getInstance(context).fileExists(localAudioPath)) {
					//直接播放本地音频
					holder.audioIcon.setVisibility(View.VISIBLE);
					audio.setaudioPlayPath(localAudioPath);
				}
				else {
					holder.audioIcon.setVisibility(View.GONE);
					//如果本地没有，则先下载音频到本地，再播放
					String urlPath = AppConfig.serverUrl + audio.getsavePath();
					ImageAndAudioManager.getInstance(context).downloadAudio(urlPath, filePath, audioFileName, holder.audioIcon);
				}
			}
		}
		
		MultimediaInfo image = null;
		// Same mapping as getItem: only positions at or past the audio count are images.
		if (audios != null && position >= audios.size()) {
			if (images != null) {
				image = images.get(position - audios.size());
			}
		}
		else if (audios == null && images != null) {
			image = images.get(position);
		}
		if (image != null) {
			if (image.getthumbnailSrc() == null || image.getthumbnailSrc().length() == 0) {
				holder.audioIcon.setVisibility(View.INVISIBLE);
			}
			else {
				
				// Image rows hide the audio icon, and the thumbnail URL is the server URL joined
				// with the relative source, loaded with no callback.
				holder.audioIcon.setVisibility(View.INVISIBLE);
				String urlPath = AppConfig.serverUrl + image.getthumbnailSrc();
				ImageAndAudioManager.getInstance(context).displayImage(urlPath, holder.thumbnail, null);
			}
		}
		return convertView;
	}

	private class ThumbnailHolder {
		ImageView thumbnail = null;
		Button deleteButton = null;
		ImageView audioIcon = null;
	}
}

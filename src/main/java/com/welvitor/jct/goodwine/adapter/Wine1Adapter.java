/*
 * List adapter that binds WineCultureInfo entries to rows showing an image, a title and formatted
 * content. Rows reuse a ViewHolder kept in the row view's tag. Each image view is tagged with the
 * URL it expects, so the shared imageCallback can drop bitmaps that arrive after a row was
 * recycled. Entries without a picture URL show a fixed drawable instead.
 */
package com.welvitor.jct.goodwine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.gallery.ImageLoadCallback;
import com.welvitor.jct.roadReport.ImageAndAudioManager;
import com.welvitor.jct.util.StringUtils;
import com.welvitor.jct.util.http.resultobj.WineCultureInfo;

import java.util.ArrayList;

/**
 * 酒文化适配器
 */
public class Wine1Adapter extends BaseAdapter {

	private ArrayList<WineCultureInfo> items;
	private Context context;
	/**
	 * One callback serves every row; it matches bitmaps to rows by the image view's tag, not by
	 * position.
	 */
	ImageLoadCallback imageCallback = new Wine1ImageLoadCallback(this);
	
	public Wine1Adapter(Context context, ArrayList<WineCultureInfo> items) {
		this.context = context;
		this.items   = items;
	}
	
	public void setItems(ArrayList<WineCultureInfo> items) {
		this.items   = items;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// position must lie within the list; an out-of-range index throws.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		private ImageView image;
		private TextView title;
		private TextView content;
	}

	/**
	 * Shared field, reassigned on every getView call; it is only meaningful during that call.
	 */
	private ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_wine1_item, null);
			holder = new ViewHolder();
			holder.image   = (ImageView) convertView.findViewById(R.id.wine1_img);
			holder.title   = (TextView)  convertView.findViewById(R.id.wine1_title);
			holder.content = (TextView)  convertView.findViewById(R.id.wine1_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WineCultureInfo info = (WineCultureInfo) getItem(position);
		holder.title.setText(info.getatcTitle());
		holder.content.setText(StringUtils.formatContent(info.getatcContentNP()));
		// Clears the tag first so that a late bitmap for the row's previous item no longer matches
		// and is ignored.
		holder.image.setTag(null);

		if (info.getpicUrl() != null && info.getpicUrl().length() != 0) {
			holder.image.setTag(buildImageUrl(info.getpicUrl()));
			ImageAndAudioManager.getInstance(context).displayImage(buildImageUrl(info.getpicUrl()), holder.image, imageCallback);
		} else {
			// Setting the placeholder also replaces any bitmap left from the recycled row.
			holder.image.setImageResource(R.drawable.umeng_socialize_share_pic);
		}
		return convertView;
	}

	// 构建图片URL
	public static String buildImageUrl(String picUrlStr) {
		// Only the first comma-separated entry is used. If it contains "api", the text from the
		// first "api" onward is appended to the server URL; otherwise the whole entry is. For
		// example, "/up/api/p.jpg,/q.jpg" gives serverUrl + "api/p.jpg".
		String[] picUrl = picUrlStr.split(",");
		int apiIndex = picUrl[0].indexOf("api");
		if (apiIndex < 0) {
			return AppConfig.serverUrl + picUrl[0];
		}
		return AppConfig.serverUrl + picUrl[0].substring(apiIndex);
	}
}

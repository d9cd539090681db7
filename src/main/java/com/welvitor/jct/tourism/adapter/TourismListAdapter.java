/*
 * Backs the tourism list with a replaceable ArrayList of TourismInfo and treats a null list as
 * empty. getView reuses row views through a ViewHolder kept in the view's tag and fills in the
 * title, summary and price. It then starts an asynchronous image load, and TourismImageCallback
 * applies the result only if the image view's tag still holds the same URL. All rows share one
 * callback instance.
 */
package com.welvitor.jct.tourism.adapter;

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
import com.welvitor.jct.util.http.resultobj.TourismInfo;

import java.util.ArrayList;

public class TourismListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TourismInfo> items;
	ImageLoadCallback imageLoader = new TourismImageCallback(this);
	
	public TourismListAdapter(Context context,ArrayList<TourismInfo> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * The list reference itself is kept and the views are refreshed; passing null empties the list
	 * view.
	 */
	public void setItems(ArrayList<TourismInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items!=null)?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items!=null?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.tourism_list_item, null);
        	holder = new ViewHolder();
            holder.summary = (TextView) convertView.findViewById(R.id.tourism_summary);
            holder.price = (TextView) convertView.findViewById(R.id.tourism_price);
            holder.image = (ImageView) convertView.findViewById(R.id.tourism_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.tourism_title);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder)convertView.getTag();
        }
		
        TourismInfo info = (TourismInfo)getItem(position);
        holder.summary.setText(info.getscenicDesc());
        // An empty ticket clears the price, while a ticket of "80" is shown as "￥80".
        if(!"".equals(info.getticket())){
        	holder.price.setText("￥"+info.getticket());
        } else {
        	holder.price.setText(null);
        }
        
        holder.title.setText(info.getscenicName());
        
        // The tag lets the image callback skip bitmaps of recycled rows
        holder.image.setTag(null);
        if(info.getservletPath()!=null && info.getservletPath().length()!=0){
            // The URL is the server address with the servlet path appended directly.
            String picUrl = AppConfig.serverUrl+info.getservletPath();
            holder.image.setTag(picUrl);
            ImageAndAudioManager.getInstance(context).displayImage(picUrl, holder.image, imageLoader);
        } else {
        	holder.image.setImageResource(R.drawable.umeng_socialize_share_pic);
        }

        return convertView;
	}
	
	private class ViewHolder {

		private TextView summary;
		private ImageView image;
		private TextView price;
		private TextView title;
		
	}

}

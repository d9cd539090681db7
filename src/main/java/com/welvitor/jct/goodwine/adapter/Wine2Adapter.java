/*
 * List adapter for priced wine entries: each row shows an image, title, price, number and company.
 * It reuses a ViewHolder stored in the row's tag. As in the first adapter, the image view is
 * tagged with its expected URL so that imageCallback can ignore stale bitmaps. The key differences
 * are in buildImageUrl, which adds the server prefix only to comma-separated values.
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
import com.welvitor.jct.util.http.resultobj.WineCultureInfo;

import java.util.ArrayList;

public class Wine2Adapter extends BaseAdapter  {
    private ArrayList<WineCultureInfo> items;
    private Context context;
    /**
     * Shared across calls and overwritten by every getView, so it refers to the row currently
     * being bound.
     */
    private com.welvitor.jct.goodwine.adapter.Wine2Adapter.ViewHolder holder;
    ImageLoadCallback imageCallback;

    public Wine2Adapter(Context context, ArrayList<WineCultureInfo> items) {
        this.holder = null;
        // A single callback per adapter; it matches results to rows through the image view's tag.
        this.imageCallback = new Wine2ImageLoadCallback(this);
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<WineCultureInfo> items) {
        this.items = items;
    }

    public int getCount() {
        return this.items != null?this.items.size():0;
    }

    public Object getItem(int position) {
        // A null list yields null here, but getCount then reports 0, so getView is not asked for
        // rows.
        return this.items != null?this.items.get(position):null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_wine2_item, null);
            this.holder = new com.welvitor.jct.goodwine.adapter.Wine2Adapter.ViewHolder();
            this.holder.image = (ImageView)convertView.findViewById(R.id.wine2_img);
            this.holder.title = (TextView)convertView.findViewById(R.id.wine2_title);
            this.holder.price = (TextView)convertView.findViewById(R.id.wine2_price);
            this.holder.num = (TextView)convertView.findViewById(R.id.wine2_num);
            this.holder.company = (TextView)convertView.findViewById(R.id.wine2_company);
            convertView.setTag(this.holder);
        } else {
            this.holder = (com.welvitor.jct.goodwine.adapter.Wine2Adapter.ViewHolder)convertView.getTag();
        }

        WineCultureInfo info = (WineCultureInfo)this.getItem(position);
        this.holder.title.setText(info.getatcTitle());
        // These setText calls take the values as text, so price and number are shown exactly as
        // the server sent them.
        this.holder.price.setText(info.getatcPrice());
        this.holder.num.setText(info.getatcNum());
        this.holder.company.setText(info.getatcCompany());
        // Clearing the tag before any new load stops a pending bitmap for the recycled row's old
        // URL from being applied.
        this.holder.image.setTag((Object)null);
        // No picture URL: the placeholder replaces whatever the recycled row showed.
        if(info.getpicUrl() == null || info.getpicUrl().length() == 0) {
            this.holder.image.setImageResource(R.drawable.umeng_socialize_share_pic);
        } else {
            this.holder.image.setTag(buildImageUrl(info.getpicUrl()));
            ImageAndAudioManager.getInstance(this.context).displayImage(buildImageUrl(info.getpicUrl()), this.holder.image, this.imageCallback);
        }

        return convertView;
    }

    public static String buildImageUrl(String picUrlStr) {
        if(picUrlStr.contains(",")) {
            String[] picUrl = picUrlStr.split(",");
            int apiIndex = picUrl[0].indexOf("api");
            // Only the first entry is used, taken from its first "api" if present. For example,
            // "/x/api/p.jpg,/y.jpg" becomes serverUrl + "api/p.jpg", while "/x/p.jpg,/y.jpg"
            // becomes serverUrl + "/x/p.jpg".
            picUrlStr = AppConfig.serverUrl + (apiIndex < 0 ? picUrl[0] : picUrl[0].substring(apiIndex));
        }

        return picUrlStr;
    }

    private class ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView price;
        private TextView num;
        private TextView company;

        private ViewHolder() {
        }
    }
}

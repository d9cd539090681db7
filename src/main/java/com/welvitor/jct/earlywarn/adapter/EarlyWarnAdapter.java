/*
 * Binds each EarlyWarn to a traffic_info_list_item row: the title in brackets on an orange badge,
 * the update date, and the content, prefixed with the organisation name in grey when one is set.
 * Rows are recycled, and a ViewHolder kept in each row's tag caches its three text views.
 * setWarnings swaps the backing list and asks the list view to redraw.
 */
package com.welvitor.jct.earlywarn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.EarlyWarn;

import java.util.ArrayList;

public class EarlyWarnAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<EarlyWarn> warnings = null;

	public EarlyWarnAdapter(Context context, ArrayList<EarlyWarn> warnings) {
		this.context = context;
		this.warnings = warnings;
	}

	/**
	 * The activity passes back the list it already shares, so this call mainly triggers the
	 * redraw.
	 */
	public void setWarnings(ArrayList<EarlyWarn> warnings) {
		this.warnings = warnings;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return warnings != null ? warnings.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return warnings != null ? warnings.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate and cache the child views only when there is no recycled row; a recycled row
		// already has its holder in the tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.traffic_info_list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.traffic_info);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.traffic_date);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.traffic_type);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		EarlyWarn warn = (EarlyWarn) getItem(position);
		holder.typeView.setText("【" +warn.getAtcTitle()+"】");
		holder.typeView.setTextColor(Color.parseColor("#FFFFFF"));
		holder.typeView.setBackgroundColor(Color.parseColor("#FE8415"));
		holder.dateView.setText(warn.getUpdateDate());
		if(warn.getOrgName()!=null&&!"".equals(warn.getOrgName())){
			String text = "["+warn.getOrgName()+"]";
			String articleText = text+warn.getAtcContent();
			SpannableString spanString = new SpannableString(articleText);
			ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.line_grey2));
			// The span covers the name plus its two brackets; an organisation name "ABC" gives
			// "[ABC]", 3+2 = 5 characters grey, and the content after it keeps the default colour.
			spanString.setSpan(span, 0, warn.getOrgName().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentView.setText(spanString, BufferType.SPANNABLE);
		}else{
			holder.contentView.setText(warn.getAtcContent());
		}
		return convertView;
	}

	/**
	 * Cached child views of one row, stored in its tag so findViewById runs once per inflated row.
	 */
	private class ViewHolder {
		TextView contentView;
		TextView dateView;
		TextView typeView;
	}

}

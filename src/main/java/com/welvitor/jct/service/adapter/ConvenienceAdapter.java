/*
 * Adapts a ServiceResultInfo to a list view. Each entry of its contents becomes one row with a
 * title and, when present, an address. The result can be swapped through setResultInfo, after
 * which the caller has to call notifyDataSetChanged for the list to redraw, as
 * NearbyServiceHandler does on failure.
 */
package com.welvitor.jct.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.ServiceObj;
import com.welvitor.jct.util.http.resultobj.ServiceResultInfo;

public class ConvenienceAdapter extends BaseAdapter {

	private String TAG = "ConvenienceListAdapter";

	private Context context = null;

	private ServiceResultInfo resultInfo = null;

	public ConvenienceAdapter(final Context context) {
		this.context = context;
	}

	public ConvenienceAdapter(final Context context, final ServiceResultInfo resultInfo) {
		this.context = context;
		this.resultInfo = resultInfo;
	}

	public void setResultInfo(final ServiceResultInfo info) {
		this.resultInfo = info;
	}

	@Override
	public int getCount() {
		// The count is 0 when there is no result or it has no contents list. A cleared or empty
		// result therefore gives an empty list.
		return ((this.resultInfo != null) && (this.resultInfo.getcontents() != null) ? this.resultInfo
				.getcontents().size() : 0);
	}

	@Override
	public Object getItem(final int position) {
		return ((this.resultInfo != null) && (this.resultInfo.getcontents() != null) ? this.resultInfo
				.getcontents().get(position) : null);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// 初始化一个view
		View view = LayoutInflater.from(this.context).inflate(R.layout.conv_list_item, null);
		// A new row is inflated on every call, and convertView is not reused.
		ConvenienceViewHolder viewHolder = new ConvenienceViewHolder();
		TextView nameText = (TextView) view.findViewById(R.id.conv_info_textView);
		viewHolder.nameText = nameText;
		TextView addressText = (TextView) view.findViewById(R.id.conv_info_textView_address);
		viewHolder.addressText = addressText;
		view.setTag(viewHolder);
		// 根据position获得对应的数据
		ServiceObj obj = (ServiceObj) getItem(position);
		nameText.setText(obj.gettitle());
		// The literal text "null" is treated like a missing address, and in both cases the
		// layout's own text is left in place.
		if ((obj.getaddress() != null) && !obj.getaddress().equals("null")) {
			addressText.setText(obj.getaddress());
		}
		return view;
	}

	public class ConvenienceViewHolder {
		TextView nameText;

		TextView addressText;
	}
}

/*
 * Feeds a list view with one row per ExpressServicesInfo and reuses inflated rows through a holder
 * stored as the row's tag. Callers replace the whole list with setServices, which also tells the
 * view to redraw. A null list shows as an empty list.
 */
package com.welvitor.jct.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.ExpressServicesInfo;

import java.util.ArrayList;

public class ExpressServiceAdapter extends BaseAdapter {
	private ArrayList<ExpressServicesInfo> services;
	private Context context;

	public ExpressServiceAdapter(Context context,
			ArrayList<ExpressServicesInfo> services) {
		super();
		this.context = context;
		this.services = services;
	}

	/**
	 * Replaces the list reference rather than copying items, then notifyDataSetChanged makes the
	 * attached list query getCount and getView again.
	 */
	public void setServices(ArrayList<ExpressServicesInfo> services) {
		this.services = services;
		notifyDataSetChanged();
	}

	public ArrayList<ExpressServicesInfo> getServices() {
		return this.services;
	}

	/**
	 * A null list counts as zero rows, so the adapter can be built before data arrives.
	 */
	@Override
	public int getCount() {
		return services != null ? services.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (services != null) ? services.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// On first use the row layout is inflated and its four text views are cached in a holder
		// set as the row's tag. Recycled rows read the holder back instead of searching the layout
		// again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.express_service_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.express_title);
			holder.companyNameView = (TextView) convertView
					.findViewById(R.id.express_company_name);
			holder.companyAddressView = (TextView) convertView
					.findViewById(R.id.express_company_address);
			holder.companyTelView = (TextView) convertView
					.findViewById(R.id.express_company_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled row keeps the visibility its last item left, so every optional line is hidden
		// first. Address and phone are shown again below only when their text is non-null and
		// non-empty. The company name line is never shown again.
		holder.companyNameView.setVisibility(View.GONE);
		holder.companyAddressView.setVisibility(View.GONE);
		holder.companyTelView.setVisibility(View.GONE);

		// Goes through getItem, so position must be below getCount. The title is set with no
		// check.
		ExpressServicesInfo info = (ExpressServicesInfo) getItem(position);
		holder.titleView.setText(info.getservPosName());
		if (info.getservPosAddr() != null && !"".equals(info.getservPosAddr())) {
			holder.companyAddressView.setText(info.getservPosAddr());
			holder.companyAddressView.setVisibility(View.VISIBLE);
		}
		if (info.getofficePhone() != null && !"".equals(info.getofficePhone())) {
			holder.companyTelView.setText(info.getofficePhone());
			holder.companyTelView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView titleView;
		private TextView companyNameView;
		private TextView companyAddressView;
		private TextView companyTelView;
	}
}

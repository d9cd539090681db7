/*
 * Binds a list of city name strings to list rows. Each recycled row keeps its text view in a
 * holder stored in the view tag, so findViewById runs only once for each inflated row. The
 * constructor stores the same list it hands to the parent adapter, and getView reads rows from
 * that list by position.
 */
package com.welvitor.jct.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.util.List;

public class EndCityAdapter extends ArrayAdapter<String> {

	private Context context;
	private int layoutResId;
	private List<String> cities;
	
	public EndCityAdapter(Context context, int resource,
			int textViewResourceId, List<String> objects) {

		super(context, resource, textViewResourceId, objects);
		
		this.context = context;
		this.layoutResId = resource;
		this.cities = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EndCityViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);
			holder = new EndCityViewHolder();
			holder.cityName = (TextView) convertView.findViewById(R.id.passenger_end_city_item);
			convertView.setTag(holder);
		}
		else {
			holder = (EndCityViewHolder) convertView.getTag();
		}
		
		// Reads from the list given to the constructor, so position must be below its size or get
		// throws.
		String city = cities.get(position);
		holder.cityName.setText(city);
		
		return convertView;
	}
	
	private class EndCityViewHolder {
		TextView cityName;
	}

}

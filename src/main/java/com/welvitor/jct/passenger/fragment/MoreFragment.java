/*
 * Builds a short menu of two tappable rows from the same row layout, one for the station list and
 * one for the passenger guide. Each row's click handler reads this fragment's listener field,
 * which holds the host activity cast to PassengerMoreCallback in onAttach. Through it the handler
 * changes the title and switches the content shown. The host activity must implement that
 * interface.
 */
package com.welvitor.jct.passenger.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.passenger.PassengerMoreCallback;

public class MoreFragment extends BaseFragment {

	/**
	 * Package-private so StationsClickListener and GuidelineClickListener can call the host.
	 */
	PassengerMoreCallback listener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (PassengerMoreCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement PassengerMoreListener");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.passenger_more_fragment, null);
		
		initView(view);
		
		return view;
	}
	
	public void loadContent() {
		
	}
	
	@Override
	public void initListeners() {
		
	}
	
	@Override
	public void initView(View view) {
		LinearLayout llLayout = (LinearLayout) view.findViewById(R.id.passenger_more_ll);
		View itemView1;
		// Each row is inflated fresh from one_item_style1 and gets its icon and first text. The
		// second text is hidden with INVISIBLE, which keeps its space in the row's layout.
		itemView1 = LayoutInflater.from(getActivity()).inflate(R.layout.one_item_style1, null);
		itemView1.findViewById(R.id.item_img1).setBackgroundResource(R.drawable.icon_passenger_station);
		TextView textView1 = (TextView) itemView1.findViewById(R.id.item_textview1);
		textView1.setText(getString(R.string.passenger_stations));
		TextView textView2 = (TextView) itemView1.findViewById(R.id.item_textview2);
		textView2.setVisibility(View.INVISIBLE);
		itemView1.setOnClickListener(new StationsClickListener(this));
		llLayout.addView(itemView1);
		
		// Reuses the same local variables for the second row. The first row is already added to
		// the layout, so reassigning them leaves it unchanged.
		itemView1 = LayoutInflater.from(getActivity()).inflate(R.layout.one_item_style1, null);
		itemView1.findViewById(R.id.item_img1).setBackgroundResource(R.drawable.icon_passenger_guidline);
		textView1 = (TextView) itemView1.findViewById(R.id.item_textview1);
		textView1.setText(getString(R.string.passenger_guidline));
		textView2 = (TextView) itemView1.findViewById(R.id.item_textview2);
		textView2.setVisibility(View.INVISIBLE);
		itemView1.setOnClickListener(new GuidelineClickListener(this));
		llLayout.addView(itemView1);
		
	}
	
	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	public void onClear() {
		
	}
}

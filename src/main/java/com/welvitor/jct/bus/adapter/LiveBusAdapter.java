/*
 * Feeds a list of real-time stations for one bus line, drawing each as a numbered row whose icon,
 * note and ad depend on the station's state text. Two positions add extra content:
 * selectedPosition, flipped by toggleSelected, swaps a row into its expanded frame with the
 * next-stop texts, and expandedPosition shows a help text that DismissClickListener hides. Each
 * setter that changes what rows show calls notifyDataSetChanged so getView runs again. The help
 * text also depends on a flag in AppPreferences, which getView clears once the text is drawn.
 */
package com.welvitor.jct.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.jct.util.view.MarqueeText;

import java.util.ArrayList;

public class LiveBusAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Shared by every row's collect image; while it is null, rows get no click handler on that
	 * image.
	 */
	private OnClickListener collectClickListener;
	private ArrayList<RealTimeBusStationsInfo> stations;
	/**
	 * Row drawn in expanded form, or -1 for none; toggleSelected keeps at most one row selected.
	 */
	private int selectedPosition = -1;
	private String lineId;
	
	/**
	 * Stores the given list itself and redraws, so later changes to that list show on the next
	 * redraw.
	 */
	public void setStations(ArrayList<RealTimeBusStationsInfo> stations) {
		this.stations = stations;
		notifyDataSetChanged();
	}
	/**
	 * Row showing the help text, or -1; package-visible so DismissClickListener can reset it.
	 */
	int expandedPosition = -1;
	private boolean highlightEnabled = false;
	private AppPreferences settings;

	public LiveBusAdapter(Context context, ArrayList<RealTimeBusStationsInfo> stations) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.stations = stations;
		settings = AppPreferences.getInstance();
	}

	/**
	 * stations must be non-null by the time the list asks for the count, since size() is called on
	 * it.
	 */
	@Override
	public int getCount() {
		return stations.size();
	}

	/**
	 * Always null here and 0 below: rows read stations by position inside getView instead.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call and the passed view is not reused; setTag lets
		// setDuringTexts find this holder later.
		view = inflater.inflate(R.layout.busquery_livebus_list_item, null);

		holder.contentLayout = (LinearLayout) view.findViewById(R.id.busquery_live_contentll);
		holder.arrowLayout = (LinearLayout) view.findViewById(R.id.busquery_live_ll1);
		holder.numberFrame = (FrameLayout) view.findViewById(R.id.busquery_live_numberfl);
		holder.numberText = (TextView) view.findViewById(R.id.busquery_live_number);
		holder.contentText = (MarqueeText) view.findViewById(R.id.busquery_live_content);
		holder.duringLayout = (LinearLayout) view.findViewById(R.id.busquery_live_during);
		holder.nextStationText = (TextView) view.findViewById(R.id.busquery_live_during_next);
		holder.nnextStationText = (TextView) view.findViewById(R.id.busquery_live_during_nnext);
		holder.collectImage = (ImageView) view.findViewById(R.id.busquery_collect_image);
		holder.noteInText = (TextView) view.findViewById(R.id.busquery_live_note_in);
		holder.noteText = (MarqueeText) view.findViewById(R.id.busquery_live_note);
		holder.imageInView = (ImageView) view.findViewById(R.id.busquery_live_image_in);
		holder.introduceText = (TextView) view.findViewById(R.id.busquery_live_introduce);
		holder.normalFrame = (FrameLayout) view.findViewById(R.id.busquery_live_fl1);
		holder.expandedFrame = (FrameLayout) view.findViewById(R.id.busquery_live_fl2);
		
		holder.adLayout = (LinearLayout) view.findViewById(R.id.busquery_live_ad);
		holder.adText = (TextView) view.findViewById(R.id.busquery_live_ad_text);

		view.setTag(holder);

		RealTimeBusStationsInfo station = stations.get(position);
		// Rows are numbered from 1: position 0 shows "1".
		holder.numberText.setText(position + 1 + "");
		holder.contentText.setText(station.getStationName());
		// A station without an ad object gets an empty ad text.
		String advertisement = station.getADV() != null ? station.getADV().getADVER_TEXT() : "";
		holder.adText.setText(advertisement);

		// State is compared with these two resource strings, so the text must match one exactly
		// for its branch to run.
		String stateTo = this.context.getString(R.string.bus_on_the_way);
		String stateIn = this.context.getString(R.string.bus_arrived);

		if (stateTo.equals(station.getState())) {
			holder.imageInView.setVisibility(View.VISIBLE);
			holder.noteText.setVisibility(View.VISIBLE);
			holder.noteText.setText(stateTo);
			// The count shows only from 2 up: 3 shows "3", while 0 or 1 leaves the count view as
			// inflated.
			if(station.getStationCount() >= 2){
				holder.noteInText.setVisibility(View.VISIBLE);
				holder.noteInText.setText("" + station.getStationCount());
			}
			holder.imageInView.setImageResource(R.drawable.busquery_in);
			holder.adLayout.setVisibility(View.GONE);
		} else if (stateIn.equals(station.getState())) {
			holder.imageInView.setVisibility(View.VISIBLE);
			holder.noteInText.setVisibility(View.VISIBLE);
			holder.noteText.setVisibility(View.VISIBLE);
			holder.noteText.setText(stateIn);
			holder.imageInView.setImageResource(R.drawable.busquery_park);
			if(station.getStationCount() >= 2){
				holder.noteInText.setVisibility(View.VISIBLE);
				holder.noteInText.setText("" + station.getStationCount());
			}
		} else {
			
			// Any other state, null included, gets the default icon.
			holder.imageInView.setVisibility(View.VISIBLE);
			holder.noteInText.setVisibility(View.VISIBLE);
			holder.noteText.setVisibility(View.VISIBLE);
			holder.imageInView.setImageResource(R.drawable.busquery_default);
			holder.adLayout.setVisibility(View.GONE);
		}

		if (selectedPosition == position) {
			holder.duringLayout.setVisibility(View.VISIBLE);
			holder.arrowLayout.setBackgroundResource(R.drawable.bus_arrow_white);
			holder.contentText.setTextColor(this.context.getResources().getColor(R.color.app_blue_text_color));
			holder.normalFrame.setVisibility(View.GONE);
			holder.expandedFrame.setVisibility(View.VISIBLE);
		} else {
			holder.duringLayout.setVisibility(View.GONE);
			holder.arrowLayout.setBackgroundResource(R.drawable.bus_arrow_green);
			holder.contentText.setTextColor(Color.WHITE);
			holder.normalFrame.setVisibility(View.VISIBLE);
			holder.expandedFrame.setVisibility(View.GONE);
			
			// Outside the selected row, the ad stays only for arrived stations.
			if (!stateIn.equals(station.getState())) {
				holder.adLayout.setVisibility(View.GONE);
			}
		}

		if (station.isCollect()) {
			holder.collectImage.setImageResource(R.drawable.icon_fm939_022);
		} else {
			holder.collectImage.setImageResource(R.drawable.icon_fm939_023);
		}

		// A null next-stop name leaves the text view as inflated instead of clearing it.
		if (station.getNextStation() != null){
			holder.nextStationText.setText(station.getNextStation());
		}
		
		if (station.getNnextStation() != null){
			holder.nnextStationText.setText(station.getNnextStation());
		}

		if (collectClickListener != null) {
			holder.collectImage.setOnClickListener(collectClickListener);
		}

		// Drawing the help text turns the preference flag off, so later setExpandedPosition calls
		// set -1 and the text is not shown again.
		if (expandedPosition != -1 && (position == expandedPosition) ) {
			holder.introduceText.setVisibility(View.VISIBLE);
			holder.introduceText.setOnClickListener(new DismissClickListener(this));
			settings.setBusCollectionHelpFlag(false);
		} else {
			holder.introduceText.setVisibility(View.GONE);
		}
		
		return view;
	}

	public boolean isPositionSelected(int position) {
		return (position == selectedPosition);
	}

	/**
	 * view must be a row from getView, because the holder is read from its tag.
	 */
	public void setDuringTexts(View view, int position, String nextStation, String nextNextStation) {
		ViewHolder holder = (ViewHolder) view.getTag();
		
		holder.nextStationText.setText(nextStation);
		holder.nnextStationText.setText(nextNextStation);
	}

	/**
	 * Redraws so rows built before this call get the listener as well.
	 */
	public void setCollectClickListener(OnClickListener clickListener) {
		this.collectClickListener = null;
		this.collectClickListener = clickListener;
		notifyDataSetChanged();
	}

	/**
	 * Selecting the same row again clears selection: with 3 selected, toggleSelected(3) gives -1
	 * and toggleSelected(5) gives 5.
	 */
	public void toggleSelected(int position) {
		if (position != selectedPosition) {
			selectedPosition = position;
		} else {
			selectedPosition = -1;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * A position is stored only while the help flag is on; otherwise it is reset to -1.
	 */
	public void setExpandedPosition(int position) {
		if(settings.isBusCollectionHelpFlag()) {
			expandedPosition = position;
			notifyDataSetChanged();
		} else {
			expandedPosition = -1;
			notifyDataSetChanged();
		}
	}
	
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public final class ViewHolder {
		public LinearLayout contentLayout;

		public LinearLayout arrowLayout;

		public FrameLayout numberFrame;

		public TextView numberText;

		public MarqueeText contentText;

		public LinearLayout duringLayout;
		
		private TextView nextStationText;

		private TextView nnextStationText;

		private ImageView collectImage;

		public TextView noteInText;

		public ImageView imageInView;

		public MarqueeText noteText;

		private TextView introduceText;
		
		private FrameLayout normalFrame;
		private FrameLayout expandedFrame;
		
		private LinearLayout adLayout;
		private TextView adText;
	}
}

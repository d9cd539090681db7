/*
 * Feeds an ExpandableListView in which each FlightQueryScheduleInfo is a group headed by its
 * flight id and airline name. Each group expands into exactly one child that shows details of the
 * same schedule. The arrival flag, set together with the list in setSchedules, decides which city
 * and which planned and real time fields the child shows, each after a localized label. Groups and
 * children read from the same list, and both return null only when that list is null or empty.
 * Children are neither selectable nor clickable.
 */
package com.welvitor.jct.flightQuery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.FlightQueryScheduleInfo;

import java.util.ArrayList;

public class FlightScheduleAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<FlightQueryScheduleInfo> schedules;
	/**
	 * Starts false, so until setSchedules is called, children use the branch with getstartCity,
	 * getendTime and getrealEndTime.
	 */
	private boolean arrival;

	public FlightScheduleAdapter(Context context,
			ArrayList<FlightQueryScheduleInfo> schedules) {
		this.context = context;
		this.schedules = schedules;
	}

	/**
	 * Replaces the list and the mode in one call, so the redraw that follows never combines the
	 * new list with the old mode.
	 */
	public void setSchedules(ArrayList<FlightQueryScheduleInfo> schedules,
			boolean arrival) {
		this.schedules = schedules;
		this.arrival = arrival;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored, and the only child of group g is schedules.get(g) itself. This
		// is why getChildrenCount can return a fixed 1.
		if (this.schedules != null && !this.schedules.isEmpty()) {
			return this.schedules.get(groupPosition);
		} else {
			return null;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With one child per group, childPosition is always 0, so group 3 gets id 30. hasStableIds
		// is false, so these ids are not promised to persist across data changes.
		return groupPosition * 10 + childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.member_childitem, null);
			viewHolder = new ChildViewHolder();
			viewHolder.startText = (TextView) convertView
					.findViewById(R.id.child_start);
			viewHolder.planText = (TextView) convertView
					.findViewById(R.id.child_plan);
			viewHolder.predictText = (TextView) convertView
					.findViewById(R.id.child_predict);
			viewHolder.commentText = (TextView) convertView
					.findViewById(R.id.child_comment);
			viewHolder.reasonText = (TextView) convertView
					.findViewById(R.id.child_reason);
			viewHolder.halfwayText = (TextView) convertView
					.findViewById(R.id.child_halfway);
			viewHolder.stateText = (TextView) convertView
					.findViewById(R.id.child_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}

		FlightQueryScheduleInfo info = (FlightQueryScheduleInfo) getChild(
				groupPosition, childPosition);
		// When arrival is false, the child shows startCity, the planned endTime and the real
		// endTime with the _out labels. When it is true, it shows endCity, startTime and
		// realStartTime with the _in labels. Each label and value are joined with no separator.
		if (!this.arrival) {
			viewHolder.startText.setText(this.context.getResources()
					.getString(R.string.flightqueryinfo_start)
					+ info.getstartCity());
			viewHolder.planText.setText(this.context.getResources().getString(
					R.string.flightqueryinfo_plan_out)
					+ info.getendTime());
			viewHolder.predictText.setText(this.context.getResources()
					.getString(R.string.flightqueryinfo_predict_out)
					+ info.getrealEndTime());
		} else {
			viewHolder.startText.setText(this.context.getResources().getString(
					R.string.flightqueryinfo_end)
					+ info.getendCity());
			viewHolder.planText.setText(this.context.getResources().getString(
					R.string.flightqueryinfo_plan_in)
					+ info.getstartTime());
			viewHolder.predictText.setText(this.context.getResources()
					.getString(R.string.flightqueryinfo_predict_in)
					+ info.getrealStartTime());
		}
		// Note, reason, stop station and status are shown the same way in both modes.
		viewHolder.commentText.setText(this.context.getResources().getString(
				R.string.flightqueryinfo_comment)
				+ info.getnote());
		viewHolder.reasonText.setText(this.context.getResources().getString(
				R.string.flightqueryinfo_reason)
				+ info.getreason());
		viewHolder.halfwayText.setText(this.context.getResources().getString(
				R.string.flightqueryinfo_halfway)
				+ info.getstopSta());
		viewHolder.stateText.setText(this.context.getResources().getString(
				R.string.flightqueryinfo_state)
				+ info.getstatus());
		// Together with isChildSelectable returning false, this keeps the detail row from handling
		// taps or being selected.
		convertView.setClickable(false);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Fixed at one. With a null or empty list, getGroupCount is already 0, so there are no
		// groups to expand.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (this.schedules != null && !this.schedules.isEmpty()) {
			return this.schedules.get(groupPosition);
		} else {
			return null;
		}
	}

	@Override
	public int getGroupCount() {
		return schedules != null ? schedules.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.member_listview, null);
			viewHolder = new GroupViewHolder();
			viewHolder.flightIdText = (TextView) convertView
					.findViewById(R.id.content_name);
			viewHolder.airlineText = (TextView) convertView
					.findViewById(R.id.content_owner);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}

		FlightQueryScheduleInfo info = (FlightQueryScheduleInfo) getGroup(groupPosition);
		// Header row: the flight id goes in content_name and the airline name in content_owner.
		viewHolder.flightIdText.setText(info.getfightId());
		viewHolder.airlineText.setText(info.getairlineName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holds the seven detail TextViews of one inflated child row, stored as its tag.
	 */
	private class ChildViewHolder {
		private TextView startText;
		private TextView planText;
		private TextView predictText;
		private TextView commentText;
		private TextView reasonText;
		private TextView halfwayText;
		private TextView stateText;

		private ChildViewHolder() {
		}

	}

	private class GroupViewHolder {
		private TextView flightIdText;
		private TextView airlineText;

		private GroupViewHolder() {
		}

	}
}

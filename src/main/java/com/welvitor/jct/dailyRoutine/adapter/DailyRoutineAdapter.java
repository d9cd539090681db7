/*
 * Expandable list adapter over HomeCompanyObj entries. Each entry is one group, and every group
 * has exactly one child row holding delete and setting buttons. Group rows take their icon and
 * address line from the entry's CTYPE and road type. Child rows enable deletion only for entries
 * that have coordinates or a trip schedule id. Button clicks go through DeleteClickListener and
 * ChildSettingClickListener to the DailyRoutineCallback set through setCallback, which may be
 * null.
 */
package com.welvitor.jct.dailyRoutine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.jct.R;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.dailyRoutine.DailyRoutineCallback;
import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

import java.util.ArrayList;

public class DailyRoutineAdapter extends BaseExpandableListAdapter {
	Context context;;
	/**
	 * Receiver for button actions. Listeners in this package read this field directly and skip the
	 * call when it is null.
	 */
	DailyRoutineCallback callback;

	public void setCallback(DailyRoutineCallback callback) {
		this.callback = callback;
	}

	private ArrayList<HomeCompanyObj> companies;

	public DailyRoutineAdapter(Context context, ArrayList<HomeCompanyObj> homeCompanys) {
		this.context = context;
		this.companies = homeCompanys;
	}

	/**
	 * Swaps in the new list and calls notifyDataSetChanged so the view redraws; null is accepted
	 * and yields zero groups.
	 */
	public void setCompanies(ArrayList<HomeCompanyObj> companies) {
		this.companies = companies;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return companies != null ? companies.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return companies != null ? companies.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return companies != null ? companies.get(groupPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are built from positions; for example, group 3, child 0 gives 30. Because each group
		// has a single child, each child id is distinct.
		return groupPosition * 10 + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_daily_routine_group, null);
		}

		final HomeCompanyObj homeCompany = (HomeCompanyObj) getGroup(groupPosition);
		final TextView titleView = (TextView) convertView.findViewById(R.id.daily_routine_group_title);
		final TextView addrView = (TextView) convertView.findViewById(R.id.daily_routine_group_addr);
		final ImageView iconView = (ImageView) convertView.findViewById(R.id.daily_routine_group_icon);

		titleView.setText(homeCompany.getTITLE());

		// CTYPE selects the icon and the address line. Types B and A show the joined province,
		// city, district and road names, or the placeholder when all are empty. Type C hides the
		// address and picks one of two icons from the road type, B2 or any other. Any other CTYPE
		// leaves a recycled row's icon and address unchanged, and a null CTYPE throws
		// NullPointerException.
		final String ctype = homeCompany.getCTYPE();
		if (ctype.equals(AppConfig.ROAD_TYPE_CODE_B)) {
			// The parts are joined with no separator, and StringBuffer appends a null part as the
			// text "null". The placeholder therefore appears only when the combined length is 0.
			final String addr = new StringBuffer().append(homeCompany.getprovinceName())
					.append(homeCompany.getcityName()).append(homeCompany.getdistrictName())
					.append(homeCompany.getroadName()).toString();
			final int addrLength = addr.length();
			addrView.setText(addrLength > 0 ? addr : "暂未设置");

			iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_daily_001));
			addrView.setVisibility(View.VISIBLE);
		} else if (ctype.equals(AppConfig.ROAD_TYPE_CODE_A)) {
			iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_daily_003));

			final String addr = new StringBuffer().append(homeCompany.getprovinceName())
					.append(homeCompany.getcityName()).append(homeCompany.getdistrictName())
					.append(homeCompany.getroadName()).toString();
			final int addrLength = addr.length();
			addrView.setText(addrLength > 0 ? addr : "暂未设置");

			addrView.setVisibility(View.VISIBLE);
		} else if (ctype.equals(AppConfig.ROAD_TYPE_CODE_C)) {
			if (homeCompany.getroadType().equals(AppConfig.ROAD_TYPE_CODE_B2)) {
				iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_daily_002));

				addrView.setVisibility(View.GONE);
			} else {
				iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_daily_004));

				addrView.setVisibility(View.GONE);
			}
		}

		final ImageView imgView = (ImageView) convertView.findViewById(R.id.daily_routine_group_img);
		// The indicator image follows the expanded state and is set on every call, so a recycled
		// row never keeps an arrow from another group.
		if (isExpanded) {
			imgView.setImageResource(R.drawable.icon_bus_009);
		} else {
			imgView.setImageResource(R.drawable.list_arrow_pre);
		}

		return convertView;
	}

	public class ChildViewHolder {
		public Button deleteButton;
		public Button settingButton;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
			final ViewGroup parent) {
		final HomeCompanyObj homeCompany = (HomeCompanyObj) getChild(groupPosition, childPosition);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_daily_routine_group_child, null);

			final Button deleteButton = (Button) convertView.findViewById(R.id.daily_routine_group_child_del);
			final Button settingButton = (Button) convertView.findViewById(R.id.daily_routine_group_child_setting);

			final ChildViewHolder childHolder = new ChildViewHolder();
			childHolder.deleteButton = deleteButton;
			childHolder.settingButton = settingButton;

			convertView.setTag(childHolder);
		}

		// The holder is read from the tag for both new and recycled rows, because the branch above
		// stores it only when the row is created.
		final ChildViewHolder holder = (ChildViewHolder) convertView.getTag();

		final Button deleteButton = holder.deleteButton;
		// && binds tighter than ||, so deletion is allowed when both longitude and latitude are
		// non-empty, or when a trip schedule id is non-empty. For example, a set longitude with an
		// empty latitude and no id disables the button.
		if ((homeCompany.getgeoLon() != null && !homeCompany.getgeoLon().equals(""))
				&& (homeCompany.getgeoLat() != null && !homeCompany.getgeoLat().equals(""))
				|| (homeCompany.gettripScheId() != null && !homeCompany.gettripScheId().equals(""))) {
			deleteButton.setEnabled(true);

			deleteButton.setTextColor(context.getResources().getColor(R.color.black));

			deleteButton.setOnClickListener(new DeleteClickListener(this, homeCompany));
		} else {
			deleteButton.setEnabled(false);

			deleteButton.setTextColor(context.getResources().getColor(R.color.gray));
		}

		Button settingButton = holder.settingButton;
		// A new listener is attached on every bind, so a recycled row acts on its current entry.
		settingButton.setOnClickListener(new ChildSettingClickListener(this, homeCompany));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

/*
 * Keeps at most one group of the fragment's expandable list open by collapsing every other
 * expanded group whenever one expands.
 */
package com.welvitor.jct.flightQuery.fragment;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {


	final FlightTrendsFragment fragment;
	ExclusiveGroupExpandListener(FlightTrendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		// 只保留当前展开的一组
		for (int i = 0; i < fragment.trendsAdapter.getGroupCount(); i++) {
			
			// Skips the group just expanded; e.g. expanding group 2 while group 0 is open
			// collapses only group 0.
			if (i != groupPosition && fragment.expandList.isGroupExpanded(i))
				fragment.expandList.collapseGroup(i);
		}

	}

}

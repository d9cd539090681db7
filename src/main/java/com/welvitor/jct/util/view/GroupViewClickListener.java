/*
 * Toggles the panel on each handle click. A negative bottom margin counts as open, so it shows the
 * closed background, clears isOpened and animates with +100 steps. Otherwise it shows the opened
 * background, sets isOpened and animates with -100 steps.
 */
package com.welvitor.jct.util.view;

import android.view.View;
import android.widget.LinearLayout;

// 拉手点击事件
	class GroupViewClickListener implements View.OnClickListener {
		final DropDownPopup group;
		@Override
		public void onClick(View v) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) group.getLayoutParams();
			if (lp.bottomMargin < 0) {
				group.toggleButton.setBackgroundResource(group.closedBackground);
				group.isOpened = false;
				group.new GroupViewAnimTask().execute(100);

			}
			else if (lp.bottomMargin >= 0) {
				group.toggleButton.setBackgroundResource(group.openedBackground);
				group.isOpened = true;
				group.new GroupViewAnimTask().execute(-100);

			}
		}
		
		GroupViewClickListener(DropDownPopup group) {
			this.group = group;
		}
	}

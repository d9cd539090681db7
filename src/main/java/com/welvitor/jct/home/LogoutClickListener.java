/*
 * Click handler for LeftMenuFragment's logout button. It shows a confirm/cancel dialog, and
 * confirming hands off to LogoutConfirmCallback, which calls the logout API.
 */
package com.welvitor.jct.home;

import android.view.View;

import com.welvitor.jct.R;
import com.welvitor.jct.util.view.DialogUtil;

class LogoutClickListener implements View.OnClickListener {
	
	LeftMenuFragment fragment = null;
	
	public LogoutClickListener(LeftMenuFragment leftMenuFragment) {
		fragment = leftMenuFragment;
	}
	
	@Override
	public void onClick(View view) {
		DialogUtil.showDialog(fragment.getActivity(), fragment.getString(R.string.please_confirm),
				fragment.getString(R.string.sure_logout), new LogoutConfirmCallback(this), null,
				fragment.getString(R.string.sure), fragment.getString(R.string.cancel));
	}
}

/*
 * Result callback that starts the sign-in screen when the dialog or operation it is given to
 * reports success; failure runs no code.
 */
package com.welvitor.jct.dailyRoutine;

import android.content.Intent;

import com.welvitor.jct.SignInActivity;
import com.welvitor.jct.config.ResultCallback;

class SignInNavigationListener implements ResultCallback {
	final DailyRoutineActivity activity;

	SignInNavigationListener(final DailyRoutineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object user) {
		final Intent intent = new Intent(activity, SignInActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object object) {
	}
}

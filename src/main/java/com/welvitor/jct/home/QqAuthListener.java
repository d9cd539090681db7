/*
 * Receives the result of the QQ OAuth authorization started from SignInFragment. When
 * authorization completes with a non-empty uid, it goes on to fetch the QQ profile through
 * fetchPlatformInfo with the platform name "QQ" and leaves the progress indicator up for the next
 * step. An error or a missing uid hides the progress and shows a failure toast. A cancellation
 * only hides the progress.
 */
package com.welvitor.jct.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class QqAuthListener implements SocializeListeners.UMAuthListener {

	private SignInFragment arg = null;
	
	public QqAuthListener(SignInFragment signInFragment) {
		arg = signInFragment;
	}
	@Override
	public void onError(SocializeException e,
			SHARE_MEDIA platform) {
		Toast.makeText(arg.getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
		arg.loadingListener.hideProgress();
		
	}
	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The bundle may be null, so uid is read only when it exists. An empty uid is then treated
		// like a missing one.
		String uid = value != null ? value.getString("uid") : null;
		Log.d("Test", "qq UID=" + uid);

		if ((value != null) && (!TextUtils.isEmpty(uid))) {
			try {
				// The success toast appears only after fetchPlatformInfo returns. If it throws,
				// the method returns with no toast and the progress still showing.
				arg.fetchPlatformInfo(SHARE_MEDIA.QQ, uid, "QQ");
				Toast.makeText(arg.getActivity(), "授权成功.",
						Toast.LENGTH_SHORT).show();
			} catch (Exception ex) {
				return;
			}

			return;
		}

		arg.loadingListener.hideProgress();
		Toast.makeText(arg.getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		arg.loadingListener.hideProgress();
		
	}
	@Override
	public void onStart(SHARE_MEDIA platform) {
		
	}

}

/*
 * Receives the result of the Sina OAuth authorization started from SignInFragment. A non-empty uid
 * in the returned bundle shows a success toast and continues to fetchPlatformInfo with the
 * platform name "weibo", keeping the progress indicator up. A missing uid, a cancellation or an
 * error each show a failure toast and hide the progress.
 */
package com.welvitor.jct.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class SinaAuthListener implements SocializeListeners.UMAuthListener {

	private SignInFragment arg = null;
	
	public SinaAuthListener(SignInFragment signInFragment) {
		arg = signInFragment;
	}
	
	@Override
	public void onComplete( Bundle value,SHARE_MEDIA platform) {
		// The bundle may be null, so uid is read only when it exists. An empty uid counts as a
		// failure, the same as a missing one.
		String uid = value != null ? value.getString("uid") : null;
		Log.d("Test", "weibo uid=" + uid);

		if ((value != null) && (!TextUtils.isEmpty(uid))) {
			Toast.makeText(arg.getActivity(), "授权成功.", Toast.LENGTH_SHORT)
					.show();
			arg.fetchPlatformInfo(SHARE_MEDIA.SINA, uid, "weibo");
		} else {
			Toast.makeText(arg.getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
			arg.loadingListener.hideProgress();
		}
	}
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(arg.getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
		arg.loadingListener.hideProgress();
	}
	@Override
	public void onError(SocializeException e,
			SHARE_MEDIA platform) {
		Toast.makeText(arg.getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
		arg.loadingListener.hideProgress();
	}
	@Override
	public void onStart(SHARE_MEDIA platform) {
		
	}

}

/*
 * Receives the platform profile that SignInFragment.fetchPlatformInfo requested. It carries the
 * platform name and uid through to oauthLogin.
 */
package com.welvitor.jct.home;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserInfoListener implements SocializeListeners.UMDataListener {

	private final String platformName;
	private SignInFragment arg = null;
	private final String uid;

	public UserInfoListener(SignInFragment signInFragment,String platformName, String uid) {
		arg = signInFragment;
		this.platformName = platformName;
		this.uid = uid;
	}
	@Override
	public void onStart() {
		
	}
	@Override
	public void onComplete(int statusCode, Map<String, Object> userInfo) {
		// Only status 200 with a non-null map goes on. Any other result hides the progress and
		// ends the social-login chain.
		if ((statusCode == 200) && (userInfo != null)) {
			// screen_name is stored on the fragment before oauthLogin, so OauthResponseHandler can
			// save it as the display name.
			arg.screenName = userInfo.get("screen_name").toString();
			arg.oauthLogin(platformName, uid);
			return;
		} else {
			arg.loadingListener.hideProgress();
		}
		
	}
	

}

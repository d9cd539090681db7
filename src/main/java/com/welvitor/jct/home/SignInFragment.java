/*
 * Sign-in screen offering username/password login and three social logins: Sina, QQ and Tencent.
 * The password path checks both fields, hashes the password with MD5 and sends it through
 * ApiClient.loginPerson to LoginResponseHandler. Each social button starts OAuth with its own auth
 * listener. A success leads to fetchPlatformInfo, then UserInfoListener stores the screen name and
 * calls oauthLogin, and OauthResponseHandler completes the flow. The hosting activity must
 * implement both FragmentHost and ProgressViewListener, and the handler that ends each chain hides
 * the progress indicator shown at its start.
 */
package com.welvitor.jct.home;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.util.Logger;
import com.welvitor.jct.util.Md5Utils;
import com.welvitor.jct.util.SocialLoginHelper;
import com.welvitor.jct.util.StringUtils;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PersonLoginRequestParameters;
import com.welvitor.jct.util.http.requestobj.UMOauthParameters;
import com.welvitor.jct.util.view.DialogUtil;

public class SignInFragment extends BaseFragment implements View.OnClickListener {
	private EditText usernameField;
	private EditText passwordField;
	private FragmentHost host;
	private UMSocialService socialService;
	/**
	 * Package-private so the response and auth listeners can hide the progress indicator.
	 */
	ProgressViewListener loadingListener;
	/**
	 * UserInfoListener sets this from the platform profile. OauthResponseHandler stores it as the
	 * display name and falls back to the server username when it is null.
	 */
	String screenName;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts sit in one try, so an activity missing either interface fails here at attach
		// time.
		try {
			this.host = ((FragmentHost) activity);
			this.loadingListener = ((ProgressViewListener) activity);
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement LogInListener");
		}

		// The SSO handlers are set up for this activity before the shared social service is
		// fetched for the social buttons.
		SocialLoginHelper.getInstance().initSsoHandlers(activity);
		this.socialService = SocialLoginHelper.getInstance().getSocialService();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sign_in_fragment, null);
		return view;
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Each resume sets the host's title, so coming back from another screen restores it.
		if (host != null)
			host.setTitleRes(R.string.left_list_item1, true);
	}

	/**
	 * Views are found through the activity rather than the fragment's own view. This only works
	 * once the layout is attached, which is why onActivityCreated calls it.
	 */
	public void initViews() {
		this.usernameField = ((EditText) getActivity().findViewById(
				R.id.edt_common1));
		this.passwordField = ((EditText) getActivity().findViewById(
				R.id.edt_common2));
		getActivity().findViewById(R.id.btn_sign_in).setOnClickListener(this);
		getActivity().findViewById(R.id.btn_register).setOnClickListener(this);
		getActivity().findViewById(R.id.button_sina).setOnClickListener(this);
		getActivity().findViewById(R.id.button_qq).setOnClickListener(this);
		getActivity().findViewById(R.id.button_weibo).setOnClickListener(this);
	}

	public void login(String userName, String password) {

		// A failed version lookup leaves null in the request instead of stopping the login.
		String versionName = null;
		try {
			versionName = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The push registration id is copied to the channel id only while none is stored. A null
		// registration id is not saved.
		if (!AppPreferences.getInstance().hasChannelId()) {
			String channelId = PushAgent.getInstance(getActivity())
					.getRegistrationId();
			Logger.debug("Test", channelId);
			if (channelId != null) {
				AppPreferences.getInstance().setChannelId(channelId);
			}
		}

		// The password argument is already the MD5 hash made in onClick, not the typed text.
		PersonLoginRequestParameters params = new PersonLoginRequestParameters(
				userName, password, StringUtils.getDeviceId(getActivity()), null,
				AppPreferences.getInstance().getChannelId(), "A",
				versionName, null);
		// LoginResponseHandler hides this indicator on both success and failure.
		loadingListener.showProgress();
		ApiClient.loginPerson(params, new LoginResponseHandler(this));
	}

	public void onShow() {

	}

	public void onHide() {

	}

	@Override
	public void initView(View view) {

	}

	public void onRefresh() {

	}

	public void onRelease() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_register:
			if (this.host != null)
				this.host.openRegister();
			break;
		case R.id.btn_sign_in:
			String username = usernameField.getText().toString();
			String password = passwordField.getText().toString();
			// Only empty text is rejected, so a field holding just spaces passes these checks.
			if ((username == null) || (username.length() == 0)) {
				DialogUtil.showMessage(getActivity(),
						getString(R.string.user_name_is_required));
				return;
			}
			if ((password == null) || (password.length() == 0)) {
				DialogUtil.showMessage(getActivity(),
						getString(R.string.password_is_required));
				return;
			}
			loadingListener.showProgress();
			// The password is hashed before it leaves the fragment, so the request never carries
			// the typed text.
			login(username, Md5Utils.md5(password));
			break;
		case R.id.button_sina:
			// Each social button shows the progress first, and its auth listener or a later
			// handler in the chain hides it.
			loadingListener.showProgress();
			socialService.doOauthVerify(getActivity(), SHARE_MEDIA.SINA,
					new SinaAuthListener(this));

			break;
		case R.id.button_qq:
			loadingListener.showProgress();
			socialService.doOauthVerify(getActivity(), SHARE_MEDIA.QQ,
					new QqAuthListener(this));
			break;
		case R.id.button_weibo:
			loadingListener.showProgress();
			socialService.doOauthVerify(getActivity(), SHARE_MEDIA.TENCENT,
					new TencentAuthListener(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the social service for the user's profile on that platform. UserInfoListener gets the
	 * result, along with the uid and the platform name later sent as snsType.
	 */
	final void fetchPlatformInfo(SHARE_MEDIA mediaType, String uid,
			String platformName) {
		socialService.getPlatformInfo(getActivity(), mediaType,
				new UserInfoListener(this, platformName, uid));
	}

	/**
	 * Called by UserInfoListener once the profile arrives. snsType is the platform name the auth
	 * listener chose, for example "QQ". Unlike login, it uses the stored channel id without
	 * refreshing it from PushAgent.
	 */
	final void oauthLogin(String snsType, String openId) {
		String channelId = AppPreferences.getInstance().getChannelId();
		Log.d("Test", "channelId:" + channelId);
		loadingListener.showProgress();
		ApiClient.submitUmOauth(new UMOauthParameters(openId, StringUtils
				.getDeviceId(getActivity()), null, channelId, "A", null, snsType),
				new OauthResponseHandler(this));
	}
}

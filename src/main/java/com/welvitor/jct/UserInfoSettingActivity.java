/*
 * Edits the user's phone and email, prefilled along with the nickname from stored preferences. The
 * back and save items get listeners that call back into this activity, which offers a change
 * check, a submit that posts both fields with a progress overlay, and a re-login confirmation
 * dialog.
 */
package com.welvitor.jct;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PersonInfoModifyParameters;
import com.welvitor.jct.util.view.DialogUtil;

/**
 * 个人信息
 * 
 */
public class UserInfoSettingActivity extends BaseActivity {

	EditText phoneEdit = null;
	EditText emailEdit = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_config_layout);
		// Must follow setContentView so showProgress in submitInfo finds the overlay.
		initProgressView();
		TextView title=(TextView)findViewById(R.id.app_title_textview);
		title.setText(R.string.user_info_config);
		TextView saveButton=(TextView)findViewById(R.id.app_right_textview);
		saveButton.setText(R.string.done);
		saveButton.setVisibility(View.VISIBLE);
		
		phoneEdit = (EditText) findViewById(R.id.user_info_phoneNumber_edittext);
		emailEdit = (EditText) findViewById(R.id.user_info_email_edittext);
		
		TextView nick_name = (TextView) findViewById(R.id.user_info_nickname_textView1);
		//显示昵称，手机号，邮箱
		nick_name.setText(AppPreferences.getInstance().getUserName());
		phoneEdit.setText(AppPreferences.getInstance().getUserTel());
		emailEdit.setText(AppPreferences.getInstance().getUserEmail());
		
		findViewById(R.id.app_left_textview).setOnClickListener(
				new UserInfoSettingClickListener(this));
		findViewById(R.id.app_right_textview).setOnClickListener(
				new UserInfoSaveClickListener(this));
	}
	
	/**
	 * 判断个人信息是否改变
	 */
	final boolean isInfoChanged() {
		// True if either field differs from the stored value; the nickname is read-only here and
		// is never compared.
		return !emailEdit.getText().toString().equals(AppPreferences.getInstance().getUserEmail())
				|| !phoneEdit.getText().toString().equals(AppPreferences.getInstance().getUserTel());
	}
	
	/**
	 * 提交个人信息
	 */
	final void submitInfo() {
		showProgress();
		// The first and last parameters are passed as null; only email and phone are sent from the
		// form.
		ApiClient.modifyPersonInfo(new PersonInfoModifyParameters(null, emailEdit.getText().toString(), 
				phoneEdit.getText().toString(), null), new UserInfoResponseHandler(this));
	}
	
	/**
	 * 显示重新登录确认对话框
	 */
	final void showConfirmDialog() {
		// Confirm runs UserInfoSignInCallback; cancel wraps a new back-click listener, so
		// cancelling behaves like tapping back.
		DialogUtil.showDialog(
				UserInfoSettingActivity.this,
				getString(R.string.title9),
				getString(R.string.confirm_login),
				new UserInfoSignInCallback(this),
				new UserInfoCancelCallback(new UserInfoSettingClickListener(this)),
				getString(R.string.sure),
				getString(R.string.cancel));
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onDataLoaded() {
		
	}

	public void initViews() {
		
	}

	@Override
	public void initView(View view) {}

	public void initTitleBar() {}

	public void onDataError() {}

	@Override
	public void initData() {
		
	}
}

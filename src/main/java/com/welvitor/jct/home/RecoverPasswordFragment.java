/*
 * Two-stage password recovery screen: the user requests a code by email, confirms it against the
 * code the server returned, then the same two fields are reused to enter and repeat a new
 * password. The send button goes through sendValidationCode, whose ValidationCodeHandler stores
 * the server reply in validationCode, and the next button checks the typed code against that
 * reply. Whether the send button is still shown decides which stage the next button handles. The
 * confirmed address is kept in email for the reset request, which ResetPasswordHandler answers.
 */
package com.welvitor.jct.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.util.Md5Utils;
import com.welvitor.jct.util.StringUtils;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PersonInfoModifyParameters;
import com.welvitor.jct.util.http.resultobj.ValidationCodeObj;
import com.welvitor.jct.util.view.DialogUtil;

/**
 * 这个类是实现了根据邮件找回密码功能
 * 
 */
public class RecoverPasswordFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Holds the email address in the first stage and the new password after the code is confirmed.
	 */
	private EditText emailInput;
	private EditText codeInput;
	private Button sendCodeButton;
	/**
	 * Address captured when the code is confirmed; it is sent with the reset request because the
	 * input field is cleared by then.
	 */
	private String email;
	FragmentHost logInListener;
	ProgressViewListener progressListener;
	private Button nextButton;
	private LinearLayout container;
	/**
	 * Server reply set by ValidationCodeHandler; null until a code request succeeds, and reset to
	 * null after one fails.
	 */
	ValidationCodeObj validationCode;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement both interfaces; the same activity is cast twice, so a host
		// lacking either one fails here at attach time.
		try {
			logInListener = (FragmentHost) activity;
			progressListener = (ProgressViewListener) activity;
		} catch (ClassCastException ex) {
			throw new ClassCastException(activity.toString()
					+ "must implement LogInListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(
				com.welvitor.jct.R.layout.recover_password_fragment, null);
		initView(v);

		return v;

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {


	}

	@Override
	public void onResume() {
		super.onResume();
		if (logInListener != null) {
			logInListener.setTitleRes(R.string.recover_password, false);
		}
	}

	@Override
	public void initView(View view) {
		container = (LinearLayout)view.findViewById(R.id.recover_password_linearlayout);
		View buff = LayoutInflater.from(getActivity()).inflate(R.layout.one_edittext_type2, null);
		emailInput=(EditText) buff.findViewById(R.id.edt_common4);
		container.addView(buff);
		buff = LayoutInflater.from(getActivity()).inflate(R.layout.one_edittext_type3, null);
		codeInput=(EditText) buff.findViewById(R.id.edt_common5);
		sendCodeButton=(Button) buff.findViewById(R.id.button_common1);
		sendCodeButton.setOnClickListener(this);
		container.addView(buff);
		
		nextButton = (Button)view.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
  
	}
	
	public void refreshData() {

	}

	public void setupTitleBar() {

	}
	
	public void onRefresh() {
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_common1:
			// The address must be non-empty and pass VerifyUtils.isEmail before a code is
			// requested; each failure shows a message and stops.
			if(emailInput.getText()==null||emailInput.getText().length()<=0){
        		DialogUtil.showMessage(getActivity(),
    					getString(R.string.email_is_required));
				break;
			}
			if(!com.welvitor.jct.util.VerifyUtils.isEmail(emailInput.getText().toString())){
        		DialogUtil.showMessage(getActivity(),
    					getString(R.string.email_format));
				break;
			}
			
			sendValidationCode(emailInput.getText().toString());
			break;
		case R.id.next_btn:
		{
			// A hidden send button marks the second stage, so this branch submits the new
			// password.
			if(!sendCodeButton.isShown()){
				if((emailInput.getText()==null)||("".equals(StringUtils.trim(emailInput.getText().toString())))){
					DialogUtil.showMessage(getActivity(), getString(R.string.new_password_is_required));
					break;
				}
				if((codeInput.getText()==null)||("".equals(StringUtils.trim(codeInput.getText().toString())))){
					DialogUtil.showMessage(getActivity(), getString(R.string.new_password_is_required));
					break;
				}
				// The two fields must match exactly; for example "abc1" and "abc1 " differ, since
				// only the emptiness checks trim.
				if(!emailInput.getText().toString().equals(codeInput.getText().toString())){
					DialogUtil.showMessage(getActivity(), getString(R.string.password_is_different));
					break;
				}
				// The new password is hashed with Md5Utils.md5 and paired with the address saved
				// in the first stage.
				PersonInfoModifyParameters requestParams = new PersonInfoModifyParameters(null,email,null,Md5Utils.md5(emailInput.getText().toString()));
				requestParams.setInterfaceAddress("api/resetUserPwd.json");
				progressListener.showProgress();
				ApiClient.modifyPersonPassword(
						requestParams, new ResetPasswordHandler(this));
				break;
			}
			if((emailInput.getText()==null)||("".equals(StringUtils.trim(emailInput.getText().toString())))){
				DialogUtil.showMessage(getActivity(), getString(R.string.email_is_required));
				break;
			}
			if((codeInput.getText()==null)||("".equals(StringUtils.trim(codeInput.getText().toString())))){
				DialogUtil.showMessage(getActivity(), getString(R.string.code_is_required));
				break;
			}
			if(validationCode==null){
				DialogUtil.showMessage(getActivity(), getString(R.string.authcode_not_get));
				break;
			}
			// The typed code must equal the code from the stored reply, compared exactly without
			// trimming.
			if(!codeInput.getText().toString().equals(validationCode.getrandomCode())){
				DialogUtil.showMessage(getActivity(), getString(R.string.code_confirm_failed));
				break;
			}
			// Hiding the send button switches to the second stage; the fields are cleared and
			// given new hints for the new password.
			sendCodeButton.setVisibility(View.GONE);
			email = emailInput.getText().toString();
			emailInput.setText(null);
			emailInput.setHint(R.string.new_password);
			codeInput.setText(null);
			codeInput.setHint(R.string.repeat_new_password);	
			nextButton.setText(R.string.submit);
			break;
		}
		default:
			break;
		}
	}

	protected void sendValidationCode(String email){
		progressListener.showProgress();
		PersonInfoModifyParameters requestParams = new PersonInfoModifyParameters(
				null,email,null,null);
		requestParams.setInterfaceAddress("api/sendValidationCode.json");
		ApiClient.modifyPersonEmail(
				requestParams, new ValidationCodeHandler(this));
	}


}

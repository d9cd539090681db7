/*
 * Registration screen that builds its input rows at runtime, checks them in a fixed order on the
 * register button and sends them to the server. initView inflates one single-field row for the
 * user name and two double-field rows, one for the password pair and one for phone and email, each
 * with a top margin. onClick stops at the first failed check with a message. Only when all checks
 * pass does register hash the password, show progress and hand off to RegisterResponseHandler,
 * which reports back to the host.
 */
package com.welvitor.jct.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.R;
import com.welvitor.jct.util.Md5Utils;
import com.welvitor.jct.util.VerifyUtils;
import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.PersonRegisterRequestParameters;
import com.welvitor.jct.util.view.DialogUtil;

/**
 * 注册界面（包含昵称，邮箱，个人信息全填在此界面）
 * 
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
	private EditText userNameInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText emailInput;
	private EditText phoneInput;
	/**
	 * Both are set in onAttach from the host activity; RegisterResponseHandler reaches them
	 * through this fragment.
	 */
	FragmentHost logInListener;
	ProgressViewListener progressListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The same activity must implement FragmentHost and ProgressViewListener; a failed cast is
		// rethrown with the activity named in the message.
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
				com.welvitor.jct.R.layout.register_fragment, null);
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
		// Sets the host title on every resume, not only on creation.
		if (logInListener != null) {
			logInListener.setTitleRes(R.string.register, false);
		}
	}

	@Override
	public void initView(View view) {
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.register_linearlayout);
		View buff = LayoutInflater.from(getActivity()).inflate(
				R.layout.one_edittext_type, null);
		((TextView) buff.findViewById(R.id.textview_title3))
				.setText(R.string.user_name);
		userNameInput = (EditText) buff.findViewById(R.id.edt_common3);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels; the first row gets 20 and the two later rows 30.
		params.topMargin = 20;
		buff.setLayoutParams(params);
		layout.addView(buff);

		buff = LayoutInflater.from(getActivity()).inflate(
				R.layout.two_edittext_type, null);
		((TextView) buff.findViewById(R.id.textview_title1))
				.setText(R.string.password);
		passwordInput = (EditText) buff.findViewById(R.id.edt_common1);
		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		
		((TextView) buff.findViewById(R.id.textview_title2))
				.setText(R.string.confirm_password);
		confirmPasswordInput = (EditText) buff.findViewById(R.id.edt_common2);
		confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 30;
		buff.setLayoutParams(params);
		layout.addView(buff);

		buff = LayoutInflater.from(getActivity()).inflate(
				R.layout.two_edittext_type, null);
		((TextView) buff.findViewById(R.id.textview_title1))
				.setText(R.string.phone_number);
		// The phone and email row reuses the two-field layout, so its ids match those of the
		// password row but belong to a separate inflated view.
		phoneInput=(EditText) buff.findViewById(R.id.edt_common1);
		((TextView) buff.findViewById(R.id.textview_title2))
		.setText(R.string.email_address);
		emailInput=(EditText) buff.findViewById(R.id.edt_common2);
		emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 30;
		buff.setLayoutParams(params);
		layout.addView(buff);
		view.findViewById(R.id.register_btn).setOnClickListener(this);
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
		case R.id.register_btn:
			String nickname = userNameInput.getText().toString();
			// Checks run in the order name, password, confirmation, password format, phone, email;
			// the first failure shows its message and leaves the switch.
			if (nickname == null || nickname.length() == 0) {
				DialogUtil.showMessage(getActivity(), getString(R.string.user_name_is_required));
				break;
			}
			// The name must be 3 to 10 characters long: "ab" (2) and "abcdefghijk" (11) are
			// rejected, while "abc" passes.
			if (nickname.length() > 10||nickname.length()<3) {
				DialogUtil.showMessage(getActivity(), getString(R.string.user_name_length_over));
				break;
			}
			String password = passwordInput.getText().toString();
			if (password == null || password.length() == 0) {
				DialogUtil.showMessage(getActivity(), getString(R.string.password_is_required));
				break;
			}
			String confirmPassword = confirmPasswordInput.getText().toString();
			// A mismatch clears both password fields so the user retypes the pair.
			if (confirmPassword == null || !password.equals(confirmPassword)) {
				DialogUtil.showMessage(getActivity(), getString(R.string.password_is_different));
				passwordInput.setText("");
				confirmPasswordInput.setText("");
				break;
			}
			
			// Format is checked after matching, and a failure also clears both fields.
			if(!VerifyUtils.isPassword(password)){
				DialogUtil.showMessage(getActivity(), getString(R.string.password_formatter_error));
				passwordInput.setText("");
				confirmPasswordInput.setText("");
				break;
			}
			String phone = phoneInput.getText().toString();
			if (phone == null || phone.length() == 0) {
				DialogUtil.showMessage(getActivity(), getString(R.string.phone_num_is_required));
				break;
			}
			
			// An empty phone gets its own message before VerifyUtils checks the format.
			if(!VerifyUtils.isMobileNumber(phone)){
				DialogUtil.showMessage(getActivity(), getString(R.string.phone_num_format));
				break;
			}
			
			String email = emailInput.getText().toString();
			if (email == null || email.length() == 0) {
				DialogUtil.showMessage(getActivity(),
						getString(R.string.email_is_required));
				break;
			}

			if(!VerifyUtils.isEmail(email)){
        		DialogUtil.showMessage(getActivity(),
    					getString(R.string.email_format));
				break;
			}
			// Only the MD5 hash of the password leaves this method; the plain text is not passed
			// on.
			register(nickname, Md5Utils.md5(password), phone, email);
			break;
		default:
			break;
		}
	}

	private void register(String nickname, String password, String phone,
			String email) {
		// Progress is shown before the request and hidden by RegisterResponseHandler on success or
		// failure.
		progressListener.showProgress();
		PersonRegisterRequestParameters requestParams = new PersonRegisterRequestParameters(
				nickname, password, email, phone);
		// The handler keeps the name and hashed password so it can pass them to the host after a
		// successful registration.
		ApiClient.registerPerson(requestParams, new RegisterResponseHandler(
				this, nickname, password));
	}
}

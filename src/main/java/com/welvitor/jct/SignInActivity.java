/*
 * Hosts sign-in, registration and password recovery as fragments in one container, with a title
 * bar whose back item closes the screen and whose right item opens recovery. Sign-in is the base
 * with no back-stack entry, while register and recover go on the back stack under their own names
 * so they can be popped by name. Fragments call back through FragmentHost to switch pages, change
 * the title or finish an OAuth flow, which pops registration and signs in with the returned
 * credentials.
 */
package com.welvitor.jct;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.home.FragmentHost;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.home.RecoverPasswordFragment;
import com.welvitor.jct.home.RegisterFragment;
import com.welvitor.jct.home.SignInFragment;

/**
 * 登录/注册/找回密码(fragment).
 * 
 */
public class SignInActivity extends BaseActivity 
	implements View.OnClickListener, ProgressViewListener, FragmentHost{
	
	private FragmentManager fragmentManager;
	/**
	 * Each fragment is created on first use and the same instance is reused after that.
	 */
	private SignInFragment loginFragment;
	private RegisterFragment registerFragment;
	private RecoverPasswordFragment recoverFragment;
	private TextView titleView;
	private TextView rightTextView;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_common_layout);
		// Sets up the title views before the first fragment is shown, so setTitleRes calls from
		// fragments find them ready.
		initTitleBar();
		initData();
		initProgressView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void initTitleBar() {
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		
		rightTextView = (TextView)findViewById(R.id.app_right_textview);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(getString(R.string.recover_password));
		rightTextView.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.app_title_textview);
		titleView.setText(getString(R.string.left_list_item1));
	}

	@Override
	public void initData() {
    fragmentManager = getSupportFragmentManager();
    showLoginFragment();
	}
	
	private void showLoginFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (loginFragment == null) {
			loginFragment =  new SignInFragment();
		}
		// No addToBackStack here, so sign-in is the base page and pressing back on it leaves the
		// activity.
		transaction.replace(R.id.sign_in_fragment, loginFragment);
		transaction.commit();
	}
	
	private void showRegisterFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if(registerFragment == null) {
			registerFragment = new RegisterFragment();
		}
		transaction.replace(R.id.sign_in_fragment, registerFragment);
		// The named entry lets popBackStack drop registration and everything above it.
		transaction.addToBackStack("login_to_register");
		transaction.commit();
	}
	
	private void popBackStack() {
		// POP_BACK_STACK_INCLUSIVE removes the named entry as well, which brings back the sign-in
		// fragment.
		getSupportFragmentManager().popBackStack("login_to_register", FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	private void showRecoverFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if(recoverFragment == null) {
			recoverFragment = new RecoverPasswordFragment();
		}
		transaction.replace(R.id.sign_in_fragment, recoverFragment);
		transaction.addToBackStack("login_to_recover");
		transaction.commit();
	}

	public void onDataLoaded() {
		
	}

	@Override
	public void initView(View view) {}

	public void initViews() {}

	public void onDataError() {}

	@Override
	public void onLogout() {
		
	}

	@Override
	public void openRegister() {
		showRegisterFragment();
	}

	@Override
	public void openSignIn() {
		// Only pops recovery; if recovery was never opened there is no such entry and nothing is
		// popped.
		getSupportFragmentManager().popBackStack("login_to_recover", FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_left_textview:
			finish();
			break;
		case R.id.app_right_textview:
			showRecoverFragment();
			break;
		default:
			break;
		}
	}
	@Override
	public void setTitleRes(int resId, boolean showRight) {
		titleView.setText(resId);
		// false hides the right item with GONE, so it takes no space in the title bar.
		if(showRight) {
			rightTextView.setVisibility(View.VISIBLE);
		}else{
			rightTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onOauthComplete(String userName, String password) {
		// Registration is popped before logging in so the sign-in fragment is showing again; if it
		// was never created, only the pop happens.
		popBackStack();
		if(loginFragment != null) {
			loginFragment.login(userName, password);
		}
	}
	
}

/*
 * Shows a bundled HTML guide page from the app's assets in a MyWebView, which is the fragment's
 * whole view. The web view's resume, pause and release calls follow the fragment's onResume,
 * onPause and onDestroy. The view is created in onCreateView before those callbacks run.
 */
package com.welvitor.jct.passenger.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvitor.jct.BaseFragment;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.view.MyWebView;

public class GuideFragment extends BaseFragment {

	private MyWebView webView;
	
	private ProgressViewListener progressListener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement ProgressViewListener, otherwise attaching throws
			// ClassCastException.
			progressListener = (ProgressViewListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement PassengerMoreListener");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		webView = new MyWebView(getActivity(), null);
		webView.setUrl("file:///android_asset/passengerGuid.html");
		return webView;
	}
	
	public void loadContent() {
		
	}
	
	@Override
	public void initListeners() {
		
	}
	
	@Override
	public void initView(View view) {
		
	}
	
	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	public void onClear() {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		webView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.release();
		
	}
}

/*
 * Fills a title bar and a MyWebView from the launching intent, closes on the left title-bar
 * button, and passes the activity's resume, pause and destroy on to the web view so that it
 * follows the activity's lifecycle.
 */
package com.welvitor.jct.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.home.ProgressViewListener;
import com.welvitor.jct.util.view.MyWebView;

/**
 * 网页详情：显示标题（extra title）和HTML内容（extra content）
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener, ProgressViewListener {

	private MyWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		initProgressView();
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			((TextView) findViewById(R.id.app_title_textview)).setText(title);
		}
		webView = (MyWebView) findViewById(R.id.myWebview);
		// The activity registers itself for the web view's progress callbacks before any content
		// is set.
		webView.setProgressViewListener(this);
		String content = getIntent().getStringExtra("content");
		// A missing extra loads an empty string instead of null.
		webView.setContent(content == null ? "" : content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onActivityResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onActivityPause();
	}

	@Override
	protected void onDestroy() {
		// The web view is released before super.onDestroy(), while the activity is still alive.
		webView.onActivityDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Any view that has this listener finishes the activity, and only the left title-bar view
		// is given it.
		finish();
	}
}

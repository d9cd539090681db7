/*
 * A static screen with a back item and a fixed title; it extends Activity directly, so
 * BaseActivity's analytics, push start and slide animations do not apply.
 */
package com.welvitor.jct;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TwoDimensionCodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_dimension_code_layout);
		findViewById(R.id.app_left_textview).setOnClickListener(new TwoDimensionCodeBackListener(this));
		TextView titleText = ((TextView) findViewById(R.id.app_title_textview));
		titleText.setText(R.string.two_dimension_code);
	}

}

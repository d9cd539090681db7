/*
 * Feedback form: the user picks a category from a radio group and a topic type from a popup list,
 * fills content and email, and submits. Topic types are fetched by loadTopicTypes with a progress
 * overlay; its handler gets the tapped view, and the list is placed in a popup that showPopupBelow
 * anchors under that view. Choosing an item writes its name as the label text and its code as the
 * label tag. Submission builds FeedbackParameters and posts it, with results shown through
 * showAlert; the listeners receive this activity and call back into it.
 */
package com.welvitor.jct;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welvitor.jct.util.http.ApiClient;
import com.welvitor.jct.util.http.requestobj.FeedbackParameters;
import com.welvitor.jct.util.view.DialogUtil;
import com.welvitor.jct.util.view.EditTextBlueWithDel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 意见反馈Activity
 * 
 */
public class FeedbackActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private RadioGroup radioGroup;
	EditTextBlueWithDel contentEdit;
	EditTextBlueWithDel emailEdit;
	TextView typeText;
	RadioButton radioButtonA;
	RadioButton radioButtonB;
	RadioButton radioButtonC;
	private PopupWindow typePopup;
	String TAG = "FeedbackActivity";
	/**
	 * Default category before any radio change; the radio group listener holds this activity and
	 * may update it.
	 */
	String selectedType = "A";
	ArrayList<Map<String, String>> typeList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		// Must follow setContentView so the overlay views exist.
		initProgressView();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void initData() {
	}

	public void initViews() {
		TextView titleText = (TextView) findViewById(R.id.app_title_textview);
		titleText.setText(R.string.right_list_item2);
		TextView backText = (TextView) findViewById(R.id.app_left_textview);
		backText.setOnClickListener(new FeedbackBackClickListener(this));
		radioButtonA = (RadioButton) findViewById(R.id.feedback_radiobutton1);
		radioButtonB = (RadioButton) findViewById(R.id.feedback_radiobutton2);
		radioButtonC = (RadioButton) findViewById(R.id.feedback_radiobutton3);
		radioGroup = (RadioGroup) findViewById(R.id.feedback_radiogroup);
		radioGroup.setOnCheckedChangeListener(new FeedbackTypeCheckListener(this));
		
		typeText = (TextView) findViewById(R.id.item_type1_textView);
		typeText.setHint(R.string.feedback_type_hint);
		contentEdit = (EditTextBlueWithDel) findViewById(R.id.feedback_content_edittext);
		emailEdit = (EditTextBlueWithDel) findViewById(R.id.feedback_email_edittext);
		contentEdit.applyStyle(null, 16, Color.BLACK, R.string.feedback_content_hint, 1);
		emailEdit.applyStyle(null, 16, Color.BLACK, R.string.feedback_email_hint, 1);
		
		findViewById(R.id.feedback_type_linearLayout).setOnClickListener(new FeedbackTypeClickListener(this));
		// 提交
		Button button = (Button) findViewById(R.id.feedback_submit);
		button.setOnClickListener(new FeedbackSubmitListener(this));
	}

	final void loadTopicTypes(View v) {
		showProgress();
		// The view is passed on so the response handler can anchor the popup under it.
		ApiClient.queryTopicTypes("api/ideaBack/selectTopicType.json", new FeedbackTopicTypeHandler(this,v));
	}
	
	void showTypePopup(ArrayList<Map<String, String>> list) {
		// Built only once: later calls do nothing, so the popup keeps the list from the first call
		// even if a new list is passed.
		if (typePopup == null) {
			View content = getLayoutInflater().inflate(R.layout.pop_window_type1, null);
			ListView listView = (ListView) content.findViewById(R.id.pop_window_listview);
			listView.setBackgroundResource(R.drawable.rounded_corners_white);
			listView.setOnItemClickListener(this);
			// Each row shows the map's "name" value; the "code" value is read only on selection.
			SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.list_item_type2, new String[] { "name" }, new int[]{R.id.item_type2_tv1});
			listView.setAdapter(adapter);
			typePopup = DialogUtil.createPopupWindow(this, content);
			typePopup.setAnimationStyle(R.style.AnimBottom);
			typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	void showPopupBelow(View v) {
		// Needs showTypePopup to have run first; the popup matches the anchor's width and opens
		// directly under it.
		typePopup.setWidth(v.getWidth());
		typePopup.showAsDropDown(v, 0, 0);
	}

	/**
	 * 提交反馈信息
	 */
	final void submitFeedback(String typeName
			, String content, String tel, String email, String type) {
		showProgress();
		// The constructor takes its arguments in a different order than this method: type, email,
		// typeName, content, tel.
		FeedbackParameters req = new FeedbackParameters(type, email, typeName, content, tel);
		ApiClient.submitFeedback(req, new FeedbackResponseHandler(this));
	}

	/**
	 * 提示信息
	 */
	public void showAlert(Context ctx, String msg) {
		final String title = ctx.getString(R.string.title2);
		final String confirm = ctx.getString(R.string.sure);
		final String message = msg;

		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
			// Not cancelable, so the only way out is the confirm button and its listener.
			dialog.setCancelable(false);
			dialog.setMessage(message);
			dialog.setTitle(title);
			dialog.setPositiveButton(confirm, new FeedbackDialogDismissListener(this));

			AlertDialog alert = dialog.create();
			alert.show();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> map = (Map<String, String>) parent.getItemAtPosition(position);
		typeText.setText(map.get("name"));
		// The tag holds the selected type code, separate from the displayed name.
		typeText.setTag(map.get("code"));
		typePopup.dismiss();
	}

	@Override
	public void initView(View view) {
		
	}

	public void onDataLoaded() {
		
	}

	public void initTitleBar() {
		
	}

	public void onDataError() {
		
	}
}

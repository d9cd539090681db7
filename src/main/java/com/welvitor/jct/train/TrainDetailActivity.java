/*
 * Shows one train ticket's details. onCreate reads a TrainTicketInfo parcel from the "ticket_info"
 * intent extra. initViews then copies the train number into the title and each ticket field into
 * its matching text view. initViews reads the ticket field, so it must run after the extra has
 * been read, which is the order in onCreate.
 */
package com.welvitor.jct.train;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvitor.jct.BaseActivity;
import com.welvitor.jct.R;
import com.welvitor.jct.util.http.resultobj.TrainTicketInfo;

public class TrainDetailActivity extends BaseActivity {
	
	private TextView titleText;
	private TextView startText;
	private TextView endText;
	private TextView timeText;
	private TrainTicketInfo ticket;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_detail);
		
		// getExtras returns null when the intent has no extras, so the launching code must supply
		// this bundle and this key.
		ticket = (TrainTicketInfo) this.getIntent().getExtras().getParcelable("ticket_info");
		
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
	
	public void initViews(){
		titleText = (TextView) this.findViewById(R.id.app_title_textview);
		titleText.setText(ticket.gettrainNo());
		
		startText = (TextView) this.findViewById(R.id.train_detail_start_text);
		// Place and time are stacked on two lines, giving "place\ntime". The end view below uses
		// the same layout.
		startText.setText(ticket.getstPlace() + "\n" + ticket.getstTime());
		
		endText = (TextView) this.findViewById(R.id.train_detail_end_text);
		endText.setText(ticket.getedPlace() + "\n" + ticket.getedTime());
		
		timeText = (TextView) this.findViewById(R.id.train_detail_time_text);
		timeText.setText(ticket.getdura());
		
		// Each seat-class field goes into its own view as given, with no formatting applied here.
		TextView bz = (TextView) this.findViewById(R.id.train_detail_business);
		bz.setText(ticket.getbusiness());
		
		TextView hxt = (TextView) this.findViewById(R.id.train_detail_class_t);
		hxt.setText(ticket.getclassT());
		
		TextView ydzy = (TextView) this.findViewById(R.id.train_detail_class1);
		ydzy.setText(ticket.getclass1());
		
		TextView edzy = (TextView) this.findViewById(R.id.train_detail_class2);
		edzy.setText(ticket.getclass2());
		
		TextView gjrws = (TextView) this.findViewById(R.id.train_detail_gr_sleep);
		gjrws.setText(ticket.getgrSleep());
		
		TextView rws = (TextView) this.findViewById(R.id.train_detail_r_sleep);
		rws.setText(ticket.getrSleep());
		
		TextView yws = (TextView) this.findViewById(R.id.train_detail_y_sleep);
		yws.setText(ticket.getySleep());
		
		TextView rzw = (TextView) this.findViewById(R.id.train_detail_r_sit);
		rzw.setText(ticket.getrSit());
		
		TextView yzw = (TextView) this.findViewById(R.id.train_detail_y_sit);
		yzw.setText(ticket.getySit());
		
		TextView wzw = (TextView) this.findViewById(R.id.train_detail_n_sit);
		wzw.setText(ticket.getnSit());
		
		TextView other = (TextView) this.findViewById(R.id.train_detail_other);
		other.setText(ticket.getother());		
		
		TextView backBtn = (TextView) this.findViewById(R.id.app_left_textview);
		// The back listener receives this activity so that it can act on it.
		backBtn.setOnClickListener(new TrainDetailBackClickListener(this));
		
	}

	/**
	 * BaseActivity's setup hooks stay empty; the real setup happens in initViews, which onCreate
	 * calls.
	 */
	@Override
	public void initData() {
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void loadData() {
	}

	public void refreshViews() {
	}

	@Override
	public void initListeners() {
		
	}

}

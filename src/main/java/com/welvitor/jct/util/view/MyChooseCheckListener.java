/*
 * Forwards a radio group's selection to a chooser callback along with the row position fixed at
 * construction. The first radio button calls onFirstOptionChecked, the second calls
 * onSecondOptionChecked, and any other id does nothing. A null listener turns every change into a
 * no-op.
 */
package com.welvitor.jct.util.view;

import android.widget.RadioGroup;

import com.welvitor.jct.R;

class MyChooseCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MyChoose owner;
	private final int position;
	private final MyChoose.ChooseListener listener;
	MyChooseCheckListener(MyChoose owner, MyChoose.ChooseListener listener, int position) {
		this.owner = owner;
		this.listener = listener;
		this.position = position;
	}

	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.mychoose_radioButton1:
				if (null != listener){
					listener.onFirstOptionChecked(position);
				}
				break;
	
			case R.id.mychoose_radioButton2:
				if (null != listener){
					listener.onSecondOptionChecked(position);
				}
				break;
	
			default:
				break;
		}

	}
	
}

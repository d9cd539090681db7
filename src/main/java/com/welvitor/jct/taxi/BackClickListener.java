/*
 * Closes the taxi location screen when the back control is tapped, by finishing the held activity.
 */
package com.welvitor.jct.taxi;

import android.view.View;

//返回按钮点击事件监听器
class BackClickListener implements View.OnClickListener {
	final TaxiLocation activity;
	 
	BackClickListener(TaxiLocation act){
		activity = act;
	}
	 
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Click handler that hides the clicked view and resets the owning adapter's expanded position to
 * -1.
 */
package com.welvitor.jct.bus.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final LiveBusAdapter owner;
	
	DismissClickListener(LiveBusAdapter adapter) {
		this.owner = adapter;
	}
	
	@Override
	public void onClick(View view) {
		view.setVisibility(View.GONE);
		owner.expandedPosition = -1;
	}
}

/*
 * Lets the fragments of the "more" screen ask their host activity to switch fragments or change
 * the title.
 */
package com.welvitor.jct.passenger;

public interface PassengerMoreCallback {
	
	void showStartStations();

	void showGuideLine();

	void setTitleText(int stringId);
	
}

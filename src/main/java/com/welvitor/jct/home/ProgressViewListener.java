/*
 * Lets fragments ask their host to toggle progress and prompt login.
 */
package com.welvitor.jct.home;

public interface ProgressViewListener {
	public void showProgress();
	public void hideProgress();
	public void showLoginPrompt();

}

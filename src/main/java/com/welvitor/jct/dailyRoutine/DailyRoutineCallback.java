/*
 * Callbacks the daily routine adapters use to report company selection or deletion, route path
 * toggling, and taps on the "more" entry.
 */
package com.welvitor.jct.dailyRoutine;

import com.welvitor.jct.util.http.resultobj.HomeCompanyObj;

public interface DailyRoutineCallback {
	public void onCompanySelected(HomeCompanyObj homeCompany);
	public void onCompanyDeleted(HomeCompanyObj homeCompany);
	public void onPathSelected(String path,int position);
	public void onPathDeselected(String path,int position);
	public void onMoreClicked();
}

/*
 * Read-only pair of a success flag and a mall URL string.
 */
package com.welvitor.jct.util.http.resultobj;

public class WineLinkResult {
	private boolean success;
	private String mallUrl;

	public boolean getsuccess() {
		return success;
	}
	public String getmallUrl() {
		return mallUrl;
	}
}

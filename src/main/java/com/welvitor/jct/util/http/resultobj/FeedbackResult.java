/*
 * A result holding a single success flag, which is false unless set.
 */
package com.welvitor.jct.util.http.resultobj;

public class FeedbackResult {
	private boolean success;

	public boolean getSuccess() {
		return success;
	}
}

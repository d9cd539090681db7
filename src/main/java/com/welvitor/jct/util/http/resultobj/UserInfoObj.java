/*
 * A read-only holder for a user's id, name, email and phone number; there are no setters.
 */
package com.welvitor.jct.util.http.resultobj;

public class UserInfoObj {
	private String userId;
	private String username;
	private String email;
	private String phoneNumber;

	public String getuserId() {
		return userId;
	}
	public String getusername() {
		return username;
	}
	public String getemail() {
		return email;
	}
	public String getphoneNumber() {
		return phoneNumber;
	}
}

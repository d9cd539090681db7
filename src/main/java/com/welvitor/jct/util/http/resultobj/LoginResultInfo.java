/*
 * Wraps a login reply made of a UserInfoObj result, a message and a success flag. Here success is
 * a String, not a boolean as in the other result classes, and it stays null until set.
 */
package com.welvitor.jct.util.http.resultobj;

public class LoginResultInfo {

    private UserInfoObj result;

    public void setresult(UserInfoObj result) {
        this.result = result;
    }

    public UserInfoObj getresult() {
        return result;
    }

    private String message;

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    private String success;

    public void setsuccess(String success) {
        this.success = success;
    }

    public String getsuccess() {
        return success;
    }


}

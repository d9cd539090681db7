/*
 * A minimal message-and-success pair. success is kept as a String rather than a boolean, so
 * callers compare its text instead of testing a flag.
 */
package com.welvitor.jct.util.http.resultobj;

public class Result {
    private String message;
    private String success;

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    public void setsuccess(String success) {
        this.success = success;
    }

    public String getsuccess() {
        return success;
    }
}

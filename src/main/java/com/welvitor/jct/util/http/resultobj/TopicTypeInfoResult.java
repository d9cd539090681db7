/*
 * Carries a boolean success flag, a timeout value kept as a string, and a list of TopicTypeInfo.
 * Because the types are mixed, success is tested as a boolean while timeout must be compared as
 * text. The list is null until setresult is called.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TopicTypeInfoResult {
    private String timeout;
    private boolean success;
    private ArrayList<TopicTypeInfo> result;

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }

    public void settimeout(String timeout) {
        this.timeout = timeout;
    }

    public String gettimeout() {
        return timeout;
    }

    public void setresult(ArrayList<TopicTypeInfo> result) {
        this.result = result;
    }

    public ArrayList<TopicTypeInfo> getresult() {
        return result;
    }
}

/*
 * Holds a response built around HomeCompanyObj values: a single result object and a RETDATA list,
 * next to a nested Result, and timeout, success and message as strings. These fields are set
 * independently; nothing in the class ties result to the list entries.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class DailyWorkResultInfo {
    private HomeCompanyObj result;
    private ArrayList<HomeCompanyObj> RETDATA;//RETDATA列表

    private Result json;

    private String timeout;

    /**
     * success is text, so callers compare its string value rather than test a boolean.
     */
    private String success;
    private String message;

    public void setresult(HomeCompanyObj result) {
        this.result = result;
    }

    public HomeCompanyObj getresult() {
        return this.result;
    }

    public void setjson(Result json) {
        this.json = json;
    }

    public Result getjson() {
        return this.json;
    }

    public String gettimeout() {
        return this.timeout;
    }

    public void settimeout(String timeout) {
        this.timeout = timeout;
    }


    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return this.message;
    }

    public void setsuccess(String success) {
        this.success = success;
    }

    public String getsuccess() {
        return this.success;
    }

    public void setRETDATA(ArrayList<HomeCompanyObj> RETDATA) {
        this.RETDATA = RETDATA;
    }

    /**
     * Returns the stored list itself, which is null until setRETDATA is called.
     */
    public ArrayList<HomeCompanyObj> getRETDATA() {
        return RETDATA;
    }
}

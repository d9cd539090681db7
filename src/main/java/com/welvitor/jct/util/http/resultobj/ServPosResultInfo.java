/*
 * Wraps a ServPosInfo grid with a nested Result and with success and timeout values stored as
 * strings. Each field is set on its own, so a caller reading dataGridData cannot assume success or
 * timeout was filled in too. Unset fields are null.
 */
package com.welvitor.jct.util.http.resultobj;

public class ServPosResultInfo {
    private Result json;
    private String success;
    private String timeout;
    private ServPosInfo dataGridData;

    public String gettimeout() {
        return timeout;
    }

    public void settimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setsuccess(String success) {
        this.success = success;
    }

    public String getsuccess() {
        return success;
    }

    public ServPosInfo getdataGridData() {
        return dataGridData;
    }

    public void setdataGridData(ServPosInfo dataGridData) {
        this.dataGridData = dataGridData;
    }

    public void setjson(Result json) {
        this.json = json;
    }

    public Result getjson() {
        return json;
    }
}

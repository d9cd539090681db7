/*
 * Wraps an upload reply: a list of MultimediaIdInfo ids, a message and a success flag that
 * defaults to false.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class MultimediaUploadInfoResult {

    private ArrayList<MultimediaIdInfo> result;

    public void setresult(ArrayList<MultimediaIdInfo> result) {
        this.result = result;
    }

    public ArrayList<MultimediaIdInfo> getresult() {
        return result;
    }

    private String message;

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    private boolean success;

    public boolean getsuccess() {
        return success;
    }

    public void setsuccess(boolean success) {
        this.success = success;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * MultimediaUploadInfoResult and cannot be created without one.
     */
    public class MultimediaIdInfo {
        private String id;

        public String getid() {
            return id;
        }

        public void setid(String id) {
            this.id = id;
        }
    }

}

/*
 * Pairs a PARK_ID string with an int count in AVAILABLE_PARK_SPACE; the count is 0 when never set,
 * which reads the same as a real zero.
 */
package com.welvitor.jct.util.http.resultobj;

public class ParkSpaceObj {
    private String PARK_ID;

    public void setPARK_ID(String PARK_ID) {
        this.PARK_ID = PARK_ID;
    }

    public String getPARK_ID() {
        return PARK_ID;
    }

    private int AVAILABLE_PARK_SPACE;

    public void setAVAILABLE_PARK_SPACE(int AVAILABLE_PARK_SPACE) {
        this.AVAILABLE_PARK_SPACE = AVAILABLE_PARK_SPACE;
    }

    public int getAVAILABLE_PARK_SPACE() {
        return AVAILABLE_PARK_SPACE;
    }
}

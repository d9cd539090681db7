/*
 * Carries a single atcTitle string.
 */
package com.welvitor.jct.util.http.resultobj;

public class MainPagerTraffincInfo {

    /**
     * This is the only constructor, so every instance needs a title argument and no no-argument
     * constructor exists.
     */
    public MainPagerTraffincInfo(String atcTitle) {
        this.atcTitle = atcTitle;

    }

    private String atcTitle;

    public void setatcTitle(String atcTitle) {
        this.atcTitle = atcTitle;
    }

    public String getatcTitle() {
        return atcTitle;
    }

}

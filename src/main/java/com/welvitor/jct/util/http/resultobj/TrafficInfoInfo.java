/*
 * Holds one traffic article as seven strings: title, type name, content, a second content field
 * atcContentNP, fontCol, an update date and a picture URL. Equality depends only on atcContent and
 * updateDate.
 */
package com.welvitor.jct.util.http.resultobj;

public class TrafficInfoInfo {
    private String atcContentNP;
    private String atcTitle;
    private String fontCol;
    private String atcTypeName;
    private String atcContent;
    private String updateDate;
    private String picUrl;

    public void setpicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getpicUrl() {
        return picUrl;
    }

    public void setatcContentNP(String atcContentNP) {
        this.atcContentNP = atcContentNP;
    }

    public String getatcContentNP() {
        return atcContentNP;
    }

    public void setatcTitle(String atcTitle) {
        this.atcTitle = atcTitle;
    }

    public String getatcTitle() {
        return atcTitle;
    }

    public void setfontCol(String fontCol) {
        this.fontCol = fontCol;
    }

    public String getfontCol() {
        return fontCol;
    }

    public void setatcTypeName(String atcTypeName) {
        this.atcTypeName = atcTypeName;
    }

    public String getatcTypeName() {
        return atcTypeName;
    }

    public void setatcContent(String atcContent) {
        this.atcContent = atcContent;
    }

    public String getatcContent() {
        return atcContent;
    }

    public void setupdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getupdateDate() {
        return updateDate;
    }

    /**
     * Two articles count as equal when both atcContent and updateDate match, even if their titles,
     * pictures or atcContentNP differ. For instance, the same content with two different update
     * dates compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isSame = false;
        if (obj instanceof TrafficInfoInfo) {
            TrafficInfoInfo tiObj = (TrafficInfoInfo) obj;
            // equals is called on this object's own fields, so a null atcContent or updateDate
            // here throws NullPointerException, while nulls in the other object simply give false.
            if (atcContent.equals(tiObj.atcContent)
                    && updateDate.equals(tiObj.updateDate)) {
                isSame = true;
            }
        } else {
            // Anything that is not a TrafficInfoInfo, null included, falls to Object.equals and
            // compares unequal.
            isSame = super.equals(obj);
        }
        return isSame;
    }
}

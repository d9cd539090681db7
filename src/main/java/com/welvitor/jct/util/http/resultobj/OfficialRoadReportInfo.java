/*
 * Holds one article-style record of five strings and defines equality by atcTitle and updateDate
 * only.
 */
package com.welvitor.jct.util.http.resultobj;

public class OfficialRoadReportInfo {

    private String atcContentNP;
    public void setatcContentNP(String atcContentNP) {
        this.atcContentNP = atcContentNP;
    }
    public String getatcContentNP() {
        return atcContentNP;
    }

    private String picUrl;
    public void setpicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public String getpicUrl() {
        return picUrl;
    }

    private String atcTitle;

    public void setatcTitle(String atcTitle) {
        this.atcTitle = atcTitle;
    }

    public String getatcTitle() {
        return atcTitle;
    }

    private String atcContent;

    public void setatcContent(String atcContent) {
        this.atcContent = atcContent;
    }

    public String getatcContent() {
        return atcContent;
    }

    private String updateDate;

    public void setupdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getupdateDate() {
        return updateDate;
    }

    /**
     * Two records with the same atcTitle and updateDate are equal even if atcContent or picUrl
     * differ; for example, title A dated D with two different pictures compares true. Both of
     * those fields on this object must be non-null because equals is called on them, while null
     * fields on ro simply compare false. Any other argument, null included, gives false through
     * Object.equals.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if(o instanceof OfficialRoadReportInfo) {
            OfficialRoadReportInfo ro = (OfficialRoadReportInfo)o;
            result = this.atcTitle.equals(ro.atcTitle)&&this.updateDate.equals(ro.updateDate);
        } else {
            //从父类继承equals
            result = super.equals(o);
        }

        return result;
    }
}

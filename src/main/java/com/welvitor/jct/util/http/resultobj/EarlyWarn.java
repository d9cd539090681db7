/*
 * One warning notice with an id, title, content, update date and organisation name, all strings.
 * Its equals treats two notices as the same when content and update date match, which lets
 * List.contains or remove find a notice by those two fields alone.
 */
package com.welvitor.jct.util.http.resultobj;

public class EarlyWarn {

    private String contInstId;
    private String atcTitle;
    private String updateDate;
    private String orgName;
    private String atcContent;

    public String getContInstId() {
        return contInstId;
    }

    public void setContInstId(String contInstId) {
        this.contInstId = contInstId;
    }

    public String getAtcTitle() {
        return atcTitle;
    }

    public void setAtcTitle(String atcTitle) {
        this.atcTitle = atcTitle;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAtcContent() {
        return atcContent;
    }

    public void setAtcContent(String atcContent) {
        this.atcContent = atcContent;
    }

    /**
     * Matches on atcContent and updateDate only: two notices with different contInstId or title
     * but equal content and date compare equal. For any non-EarlyWarn argument, null included, it
     * falls back to Object.equals, which returns false.
     */
    @Override
    public boolean equals(Object object) {
        boolean ret = false;
        if(object instanceof EarlyWarn) {
            EarlyWarn oponent = (EarlyWarn)object;
            if((atcContent.equals(oponent.atcContent) ) && updateDate.equals(oponent.updateDate)){
                ret = true;
            }
        }else{
            ret = super.equals(object);
        }
        return ret;
    }
}

/*
 * One table entry; LbsTableLoader.saveTables routes tableId into AppConfig according to tableType.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 百度 LBS 云检索的数据表：类型（bus/bicycle/park/service）与表 id
 */
public class LbsAkId {
    private String tableType;
    private String tableId;

    public String gettableType() {
        return tableType;
    }

    public String gettableId() {
        return tableId;
    }
}

/*
 * Holds the outcome of collecting a real-time station: a collected bus id, boolean timeout and
 * success flags, a failure message and a nested Result. Each is read and written through a
 * lowercase-named getter and setter with no checks.
 */
package com.welvitor.jct.util.http.resultobj;

/**
 * 用于收藏即时公交的返回结果类
 */
public class RealTimeStationCollectResult {
    /**
     * Stored by setcoltBusId and returned unchanged by getcoltBusId; it stays null until set.
     */
    private String coltBusId;
    /**
     * 是否请求超时
     */
    private boolean timeout;
    /**
     * 失败原因
     */
    private String message;
    /**
     * 是否成功
     */
    private boolean success;
    /**
     * 保留属性
     */
    private Result jsonVo;

    /**
     * timeout and success are separate flags, and nothing here keeps them consistent with each
     * other.
     */
    public void settimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public boolean gettimeout() {
        return timeout;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getmessage() {
        return message;
    }

    public void setsuccess(boolean success) {
        this.success = success;
    }

    public boolean getsuccess() {
        return success;
    }

    public void setjsonVo(Result jsonVo) {
        this.jsonVo = jsonVo;
    }

    public Result getjsonVo() {
        return jsonVo;
    }

    public void setcoltBusId(String coltBusId) {
        this.coltBusId = coltBusId;
    }

    public String getcoltBusId() {
        return coltBusId;
    }
}

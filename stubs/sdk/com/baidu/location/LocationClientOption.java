// Stand-in for Baidu's LocationClientOption: accepted and without effect; every report carries the
// address and is made once per LocationClient.start().
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setAddrType(String addrType) {
    }
}

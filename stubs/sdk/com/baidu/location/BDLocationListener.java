// Stand-in for Baidu's BDLocationListener: receives the LocationClient stand-in's reports.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

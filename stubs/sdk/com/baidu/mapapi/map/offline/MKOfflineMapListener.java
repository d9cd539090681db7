// Stand-in for Baidu's MKOfflineMapListener: told when an offline package's state changes.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

    void onGetOfflineMapState(int type, int state);
}

// Stand-in for Baidu's OnGetBusLineSearchResultListener: receives the bus-line search stand-in's answers.
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {

    void onGetBusLineResult(BusLineResult result);
}

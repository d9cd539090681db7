// Stand-in for Baidu's OnGetPoiSearchResultListener: receives the POI search stand-in's answers.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}

// Stand-in for Baidu's PoiDetailResult: only the listener's parameter type; the app asks for no details.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}

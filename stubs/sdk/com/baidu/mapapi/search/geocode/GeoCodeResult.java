// Stand-in for Baidu's GeoCodeResult: only the listener's parameter type; the app asks for no forward geocoding.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

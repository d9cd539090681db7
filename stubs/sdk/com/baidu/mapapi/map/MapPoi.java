// Stand-in for Baidu's MapPoi: only the type of the map-POI click callback; nothing is ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}

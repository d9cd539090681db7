// Stand-in for Baidu Navi's BNRoutePlanNode: a navigation end point (Serializable, so it can travel in
// an Intent's extras to the guide screen).
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum CoordinateType {
        /**
         * Only GCJ02 here; Baidu's enum also has WGS84 and BD09LL.
         */
        GCJ02
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
            CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }
}

// Stand-in for Baidu's location Poi: a place near a location fix (the stand-in reports no POI list).
package com.baidu.location;

public final class Poi {

    private final String id;
    private final String name;
    private final double rank;

    Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}

// Stand-in for Baidu's BitmapDescriptor: an icon handle; no bitmap is made, so recycle frees nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}

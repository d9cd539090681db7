// Stand-in for Baidu's BitmapDescriptorFactory: hands out icon handles without rendering anything.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}

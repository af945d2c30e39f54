// Stand-in for the Baidu map SDK's marker image factory (vendor SDK, not rebuilt).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

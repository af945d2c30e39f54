// Stand-in for the Baidu map SDK's marker description (vendor SDK, not rebuilt).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay newOverlay(BaiduMap map) {
        if (position == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        return new Marker(map, position, icon);
    }
}

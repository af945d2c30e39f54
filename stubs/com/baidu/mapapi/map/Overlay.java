// Stand-in for the Baidu map SDK's drawn overlay (vendor SDK, not rebuilt).
package com.baidu.mapapi.map;

public class Overlay {
    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

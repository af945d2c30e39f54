// Stand-in for the Baidu map SDK's overlay description (vendor SDK, not rebuilt).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}

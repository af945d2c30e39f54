// Stand-in for the Baidu map SDK's camera change (vendor SDK, not rebuilt): a new target and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        MapStatus.Builder builder = new MapStatus.Builder(current);
        if (target != null) {
            builder.target(target);
        }
        if (zoom != null) {
            builder.zoom(zoom);
        }
        return builder.build();
    }
}

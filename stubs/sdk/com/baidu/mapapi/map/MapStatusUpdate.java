// Stand-in for a Baidu map status change: a new centre, or a whole new status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final MapStatus status;

    MapStatusUpdate(LatLng target, MapStatus status) {
        this.target = target;
        this.status = status;
    }

    MapStatus applyTo(MapStatus old) {
        return status != null ? status : new MapStatus(target, old.zoom, old.rotate, old.overlook);
    }
}

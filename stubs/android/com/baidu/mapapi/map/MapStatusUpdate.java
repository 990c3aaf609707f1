// Stand-in for the Baidu map SDK's MapStatusUpdate (native renderer not available here): the
// status BaiduMap.setMapStatus moves the map to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}

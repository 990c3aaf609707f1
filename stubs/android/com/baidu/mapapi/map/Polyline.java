// Stand-in for the Baidu map SDK's Polyline (native renderer not available here): keeps its
// points (a copy taken when it was added).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = Collections.unmodifiableList(new ArrayList<LatLng>(points));
    }

    public List<LatLng> getPoints() {
        return points;
    }
}

// Stand-in for the Baidu map SDK's Marker (native renderer not available here): keeps its
// position, rotation, icon and extra Bundle (nothing is drawn, so flat and anchor are not kept).
// Fields are volatile because ShowCarLineActivity moves the marker from a background thread.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private volatile LatLng position;
    private volatile float rotate;
    private volatile BitmapDescriptor icon;
    private volatile Bundle extraInfo;

    Marker(LatLng position, Bundle extraInfo, BitmapDescriptor icon, float rotate) {
        this.position = position;
        this.extraInfo = extraInfo;
        this.icon = icon;
        this.rotate = rotate;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getRotate() {
        return rotate;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}

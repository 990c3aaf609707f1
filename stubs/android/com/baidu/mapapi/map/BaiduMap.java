// Stand-in for the Baidu map SDK's BaiduMap (native renderer not available here): keeps the
// overlays it made (in order), the current map status, the traffic flag and the marker-click
// listener; performMarkerClick does what a tap on a marker does.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = Collections.synchronizedList(new ArrayList<Overlay>());
    private volatile MapStatus mapStatus;
    private volatile boolean trafficEnabled;
    private volatile OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        return overlay;
    }

    /**
     * Returns the overlays made, in the order of the options; null entries are skipped.
     */
    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> made = new ArrayList<Overlay>();
        for (OverlayOptions option : options) {
            if (option != null) {
                made.add(addOverlay(option));
            }
        }
        return made;
    }

    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<Overlay>(overlays);
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * A tap on the marker: the listener is called only for a marker on this map.
     */
    public boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener listener = onMarkerClickListener;
        if (listener == null || !overlays.contains(marker)) {
            return false;
        }
        return listener.onMarkerClick(marker);
    }
}

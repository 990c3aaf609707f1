// Stand-in for the Baidu map SDK's MapView (native renderer not available here): a plain
// FrameLayout, usable from XML, that owns one BaiduMap and draws no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        BitmapDescriptorFactory.init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.init(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    // nothing is rendered, so there is nothing to free
    public void onDestroy() {
    }
}

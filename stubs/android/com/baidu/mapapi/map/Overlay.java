// Stand-in for the Baidu map SDK's Overlay (native renderer not available here): something a
// BaiduMap holds; Marker and Polyline are the kinds made here.
package com.baidu.mapapi.map;

public abstract class Overlay {
}

/*
 * Shows every car's current position as a marker on a Baidu map and opens the track screen for a
 * car when its marker is tapped. onCreate binds the views, centers the map on a fixed point and
 * sends one GET request. The response is parsed with Gson and handed to showAllPoint. showAllPoint
 * builds the markers on a worker thread, then adds them and recenters the map on the UI thread.
 * The fields carIcon, markerOptions and overlays are written by that path and released in
 * onDestroy, which also nulls mapView so that late UI work stops.
 */
package fensaro.laosmanager.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.FindAllCarInfosBean;
import fensaro.laosmanager.net.RequestManager;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own marker click listener, registered on the map in initView.
 */
public class ShowCarActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener {

    @InjectView(R.id.btn_return)
    ImageView btnReturn;
    @InjectView(R.id.btn_set)
    ImageView btnSet;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_currTime)
    TextView tvCurrTime;
    @InjectView(R.id.layout_admin)
    LinearLayout layoutAdmin;
    @InjectView(R.id.menu)
    ImageView menu;
    @InjectView(R.id.mapView)
    MapView mapView;
    /**
     * markerOptions and carIcon hold the options and icon of the last car processed in
     * showAllPoint. onDestroy recycles carIcon.
     */
    private MarkerOptions markerOptions;
    private BitmapDescriptor carIcon;
    /**
     * Overlays returned by the last addOverlays call, kept so onDestroy can clear the list.
     */
    private List<Overlay> overlays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_car);
        // Must follow setContentView because the views are found in the inflated layout. initView
        // and setMapCenter use them, so they run after it.
        ButterKnife.inject(this);
        initView();
        // Fixed start view at zoom 13, shown until the car data recenters it.
        setMapCenter(36.170980877521366, 120.60184981871794);
        getData();
    }

    private void initView() {
        tvTitle.setText("观光车");
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mapView.getMap().setOnMarkerClickListener(this);
    }

    private void getData() {
        // The progress dialog opened here is closed on both the success path and the error path.
        UIUtils.showProgressDialog(this, "数据加载中");
        String url = Constants.SERVER_PATH + "/msapi/v1.0/VehicleSchedulingService/VehicleScheduling/FindAllCarInfos";
        LogUtil.d("dizhi=" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                Gson gson = new Gson();
                LogUtil.d(jsonObject.toString());
                // The whole JSON object is turned back into a string so Gson can map it onto
                // FindAllCarInfosBean.
                FindAllCarInfosBean bean = gson.fromJson(jsonObject.toString(), FindAllCarInfosBean.class);
                // Only rspCode "1" counts as success. Any other code shows the same toast as a
                // network error.
                if (bean.getRspCode().equals("1")) {
                    List<FindAllCarInfosBean.DataBean> data = bean.getData();
                    showAllPoint(data);
                } else {
                    Toast.makeText(getBaseContext(), "请求失败!", Toast.LENGTH_SHORT).show();
                    LogUtil.d("获取车辆点位失败");
                }
                UIUtils.closeProgressDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getBaseContext(), "请求失败!", Toast.LENGTH_SHORT).show();
                LogUtil.d("获取车辆点位失败");
                UIUtils.closeProgressDialog();
            }
        }
        );
        // Volley hands both listeners their result on the main thread, so the toasts and the
        // dialog calls run there.
        RequestManager.getRequestQueue().add(request);
    }


    /**
     * A single inflated item view is reused for every car. Each BitmapDescriptorFactory.fromView
     * call snapshots the view with that car's texts, so each marker gets its own bitmap, while
     * carIcon keeps only the last one.
     */
    private void showAllPoint(final List<FindAllCarInfosBean.DataBean> data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<OverlayOptions> options = new ArrayList<OverlayOptions>();
                View inflate = View.inflate(ShowCarActivity.this, R.layout.view_car_item, null);
                TextView name = (TextView) inflate.findViewById(R.id.name);
                TextView speed = (TextView) inflate.findViewById(R.id.speed);
                TextView status = (TextView) inflate.findViewById(R.id.status);
                LogUtil.d("size=" + data.size());
                for (int i = 0, len = data.size(); i < len; i++) {
                    FindAllCarInfosBean.DataBean dataBean = data.get(i);
                    Bundle extraInfo = new Bundle();
                    // The DataBean rides along in the marker's extra info so that onMarkerClick
                    // can read the car id back.
                    extraInfo.putSerializable("dataBean", dataBean);
                    name.setText(dataBean.getCarName());
                    speed.setText(dataBean.getCurrentSpeed() + "米");
                    status.setText(dataBean.getStatus() + "");
                    carIcon = BitmapDescriptorFactory
                            .fromView(inflate);
                    String latitude = dataBean.getLatitude();
                    String longitude = dataBean.getLongitude();
                    // Both coordinate strings must be non-empty before they are parsed; a car
                    // without them gets no marker.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        markerOptions = new MarkerOptions().position(getLatlng(Double.parseDouble(latitude), Double.parseDouble(longitude))).extraInfo(extraInfo).icon(carIcon);
                        options.add(markerOptions);
                    }
                }
                // 以坐标有效的车辆的平均位置作为地图中心
                double totalLatitude = 0;
                double totalLongitude = 0;
                int pointCount = 0;
                for (FindAllCarInfosBean.DataBean bean : data) {
                    // Any car with an empty coordinate, or latitude or longitude below 10, is left out
                    // of the average. Example: cars at (36.1, 120.5), (36.3, 120.7) and (0, 0) give
                    // the center (36.2, 120.6).
                    if (TextUtils.isEmpty(bean.getLatitude()) || TextUtils.isEmpty(bean.getLongitude())
                            || Double.parseDouble(bean.getLatitude()) < 10 || Double.parseDouble(bean.getLongitude()) < 10) {
                        continue;
                    }
                    totalLatitude += Double.parseDouble(bean.getLatitude());
                    totalLongitude += Double.parseDouble(bean.getLongitude());
                    pointCount++;
                }
                // With pointCount 0, the double division 0.0 / 0 yields NaN rather than throwing.
                final double centerLatitude = totalLatitude / pointCount;
                final double centerLongitude = totalLongitude / pointCount;
                // Overlays and map status are changed on the UI thread, so the built options are
                // handed over through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen was closed meanwhile: onDestroy has released the map.
                        if (mapView == null) {
                            return;
                        }
                        final BaiduMap map = mapView.getMap();
                        overlays = map.addOverlays(options);
                        // Same zoom level 13 as setMapCenter, so recentering does not change the
                        // scale. With no valid position the center is NaN and the view stays.
                        if (!Double.isNaN(centerLatitude)) {
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(getLatlng(centerLatitude, centerLongitude), 13);
                            map.setMapStatus(mapStatusUpdate);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Centers the map on the given point at zoom 13. It needs mapView to be bound already.
     */
    public void setMapCenter(double latitude, double longitude) {
        final BaiduMap map = mapView.getMap();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(getLatlng(latitude, longitude), 13);
        map.setMapStatus(mapStatusUpdate);
    }

    @Override
    protected void onDestroy() {
        // After super, the last car bitmap is recycled and the overlay list is cleared. Then the
        // map is destroyed and mapView is set to null, which the pending UI runnable checks.
        super.onDestroy();
        if (carIcon != null) {
            carIcon.recycle();
        }
        carIcon = null;
        markerOptions = null;
        if (overlays != null) {
            overlays.clear();
        }
        overlays = null;
        mapView.onDestroy();
        mapView = null;
        ButterKnife.reset(this);
        // freeMemory only reports a number, and gc is only a request to the runtime.
        Runtime.getRuntime().freeMemory();
        Runtime.getRuntime().gc();
    }

    private LatLng getLatlng(double la, double lo) {
        return new LatLng(la, lo);
    }

    /**
     * Starts this screen with no extras. Everything it shows comes from the request made in
     * onCreate.
     */
    public static void showMe(Context context) {
        Intent show = new Intent(context, ShowCarActivity.class);
        context.startActivity(show);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The bean stored in showAllPoint is read back from the marker. Its car id becomes the
        // "id" extra of ShowCarLineActivity. Returning true marks the click as handled.
        FindAllCarInfosBean.DataBean dataBean = (FindAllCarInfosBean.DataBean) marker.getExtraInfo().getSerializable("dataBean");
        String carId = dataBean.getCarId();
        ShowCarLineActivity.showMe(this, carId);
        return true;
    }
}

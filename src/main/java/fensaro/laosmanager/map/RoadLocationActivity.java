/*
 * Opens a Baidu map with its live traffic layer switched on and the camera placed on one fixed
 * point. Only the layout's return button, title and map view are used, and the map view is
 * destroyed along with the activity.
 */
package fensaro.laosmanager.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;

/**
 * Road conditions: the Baidu map with its traffic layer on, centred where ShowCarActivity starts.
 */
public class RoadLocationActivity extends BaseActivity {

    @InjectView(R.id.btn_return)
    ImageView btnReturn;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.mapView)
    MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_car);
        ButterKnife.inject(this);
        tvTitle.setText("路况");
        // The return button just closes the screen.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mapView.getMap().setTrafficEnabled(true);
        // Fixed coordinates, so the camera opens at this point every time, whatever the device's
        // position.
        setMapCenter(36.170980877521366, 120.60184981871794);
    }

    /**
     * Moves the camera to the given point at zoom 13.
     */
    public void setMapCenter(double latitude, double longitude) {
        BaiduMap map = mapView.getMap();
        // The zoom of 13 is applied together with the centre in one status update, so the camera
        // moves straight there.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13);
        map.setMapStatus(mapStatusUpdate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView.onDestroy must run before ButterKnife.reset nulls the field.
        mapView.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Takes no extras, because everything shown is fixed in onCreate.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, RoadLocationActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Plays back one car's recorded track for a chosen date range on a Baidu map. initView reads the
 * car id, then shows a two-date picker. Its result goes to MapCarModel.carLine with carId,
 * beginTime and endTime. A successful reply reaches drawLine, which draws a red polyline, places a
 * car marker at the first point, zooms to it and starts moveLooper. That worker thread walks the
 * marker along each segment in small latitude steps and posts every position and rotation to a
 * main-looper Handler, until the activity is destroyed.
 */
package fensaro.laosmanager.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.FindCarLineBean;
import fensaro.laosmanager.model.MapCarModel;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ShowCarLineActivity extends BaseActivity {

    /**
     * Length of one step along a segment, in degrees of the lat/lng plane.
     */
    private static final double DISTANCE = 0.00002;
    /**
     * Milliseconds slept between steps. At 80 ms that is about 12.5 steps per second.
     */
    private static final int TIME_INTERVAL = 80;

    private BaiduMap mBaiduMap;
    // 更新车辆
    private Handler mHandler;
    /**
     * The drawn track. getAngle(int) reads its points.
     */
    private Polyline mPolyline;
    /**
     * The car marker that moveLooper moves and rotates.
     */
    private Marker mMoveMarker;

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
    private String id;
    /**
     * The track points built in drawLine. They are read by the moveLooper thread.
     */
    private List<LatLng> polylines;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the ShowCarActivity layout, so the same view ids are bound.
        setContentView(R.layout.activity_show_car);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Set by showMe's "id" extra. It goes into the request as carId.
        id = getIntent().getStringExtra("id");
        mBaiduMap = mapView.getMap();
        // Bound to the main looper, so runnables posted from the worker thread run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        tvTitle.setText("观光车轨迹");
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The picker allows dates from "2015-01-01" up to today, as formatted by
        // StringUtils.dateFormat, and preselects today.
        String today = StringUtils.dateFormat(System.currentTimeMillis());
        allowedSmallestTime = "2015-01-01";
        allowedBiggestTime = today;
        defaultChooseDate = today;
        DoubleDateSelectDialog dialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
        dialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String startTime, String endTime) {
                // No request is made until the picker reports a finished selection.
                getData(startTime, endTime);
            }
        });
        dialog.show();
    }

    private void getData(String startTime, String endTime) {
        MapCarModel mapCarModel = new MapCarModel();
        mapCarModel.carLine(new Subscriber<FindCarLineBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getBaseContext(), "请求失败!", Toast.LENGTH_SHORT).show();
                LogUtil.d("获取车辆点位失败");
            }

            @Override
            public void onNext(FindCarLineBean findCarLineBean) {
                // rspCode "1" means success. Any other code gets the same toast as onError.
                if (findCarLineBean.getRspCode().equals("1")) {
                    List<FindCarLineBean.DataBean> data = findCarLineBean.getData();
                    drawLine(data);
                } else {
                    Toast.makeText(getBaseContext(), "请求失败!", Toast.LENGTH_SHORT).show();
                    LogUtil.d("获取车辆点位失败");
                }
            }
        }, initParams(startTime, endTime));
    }

    private Map<String, String> initParams(String startTime, String endTime) {
        // Holds the three query parameters that carLine sends.
        Map<String, String> params = new HashMap<String, String>(8);
        params.put("carId", id);
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        return params;
    }

    /**
     * Copies every point, then appends the first point again so playback closes the loop. For
     * points A, B, C the list becomes A, B, C, A. On an empty list, get(0) throws; the catch
     * prints it and nothing is drawn or started.
     */
    private void drawLine(List<FindCarLineBean.DataBean> dataBeans) {
        polylines = new ArrayList<LatLng>();
        for (int index = 0; index < dataBeans.size(); index++) {
            FindCarLineBean.DataBean dataBean = dataBeans.get(index);
            polylines.add(new LatLng(dataBean.getLatestLatitude(), dataBean.getLatestLongitude()));
        }
        try {
            FindCarLineBean.DataBean dataBean = dataBeans.get(0);
            polylines.add(new LatLng(dataBean.getLatestLatitude(), dataBean.getLatestLongitude()));
            //绘折线路线
            PolylineOptions polylineOptions = new PolylineOptions()
                    .points(polylines)
                    .width(10)
                    .color(Color.RED);//改变轨迹的宽度，还有颜色
            //将折线的路线添加进去
            mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);

            // A flat marker centered on the first point, turned by the angle reported for the
            // first record.
            OverlayOptions mMoveViewDrawableOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car))
                    .position(polylines.get(0))
                    .rotate(dataBeans.get(0).getAngle());
            mMoveMarker = (Marker) mBaiduMap.addOverlay(mMoveViewDrawableOptions);

            // 小车位置居中
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(polylines.get(0), 19);
            mBaiduMap.setMapStatus(mapStatusUpdate);
            moveLooper();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Heading of the segment from point startIndex to the next point of mPolyline. There must be a
     * next point, or it throws.
     */
    private double getAngle(int startIndex) {
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    //根据点获取图标转的角度
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        // Gives degrees. A vertical segment gives 0 heading north and 180 heading south. Otherwise
        // it is atan(slope) in degrees, plus 180 when heading west, minus 90. From (0,0): to (1,1)
        // gives 45 - 90 = -45; due east gives -90; due west gives 90.
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltaAngle = 0;
        // 180 is added when heading toward smaller longitude, due west included.
        if (toPoint.longitude < fromPoint.longitude) {
            deltaAngle = 180;
        }
        double radian = Math.atan(slope);
        return 180 * (radian / Math.PI) + deltaAngle - 90;
    }

    //计算直线的截距
    private double getInterception(double slope, LatLng point) {
        // Intercept b of the line latitude = slope * longitude + b through the point.
        return point.latitude - slope * point.longitude;
    }

    //求两个点之间的斜率
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Equal longitudes mark a vertical line with Double.MAX_VALUE instead of dividing by zero.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude);
    }

    //获取要移动的距离
    private double getXMoveDistance(double slope) {
        // A horizontal line has no latitude to cover: the full DISTANCE ends its loop after one
        // step, which moveLooper puts at the line's end.
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    //循环进行移动逻辑
    public void moveLooper() {
        // Worker thread that replays the whole track in a loop until the screen is destroyed. Every
        // marker change is posted to mHandler and is dropped once mapView is null.
        new Thread() {
            public void run() {
                while (true) {
                    // Visits each consecutive pair of points. Thanks to the closing point, the
                    // last pair leads back to the start. The outer while replays the track
                    // forever.
                    for (int i = 0; i < polylines.size() - 1; i++) {
                        final LatLng startPoint = polylines.get(i);
                        final LatLng endPoint = polylines.get(i + 1);
                        mMoveMarker
                                .setPosition(startPoint);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //地图已销毁则不再更新
                                if (mapView == null) {
                                    return;
                                }
                                mMoveMarker.setRotate((float) getAngle(startPoint,
                                        endPoint));
                            }
                        });

                        double slope = getSlope(startPoint, endPoint);
                        //是不是反向的标示（向上设为正向）
                        boolean isReverse = (startPoint.latitude > endPoint.latitude);
                        double intercept = getInterception(slope, startPoint);

                        // The loop subtracts this value, so it is negative going north, making j
                        // grow, and positive going south, making j shrink.
                        double xMoveDistance = isReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

                        // Keeps stepping while j <= end latitude going north, or while j > end
                        // latitude going south. A vertical segment from 36.0 to 36.00004 visits
                        // about 36.0, 36.00002 and 36.00004.
                        for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse);
                             j = j - xMoveDistance) {

                            LatLng latLng = null;
                            if (slope == Double.MAX_VALUE) {
                                latLng = new LatLng(j, startPoint.longitude);
                            } else if (slope == 0) {
                                latLng = endPoint;
                            } else {
                                // Longitude comes from the line equation, solved as (latitude -
                                // intercept) / slope.
                                latLng = new LatLng(j, (j - intercept) / slope);
                            }
                            final LatLng finalLatLng = latLng;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //地图已销毁则不再更新
                                    if (mapView == null) {
                                        return;
                                    }
                                    mMoveMarker
                                            .setPosition(finalLatLng);
                                }
                            });

                            // One step per TIME_INTERVAL. An interrupt is only logged, and the
                            // loop carries on while the screen lives.
                            try {
                                Thread.sleep(TIME_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // This is the only way out of the thread. It is checked after every
                            // step.
                            if (isDestroyed()) {
                                return;
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Starts the track screen for the given car id, passed as the "id" extra that initView reads.
     */
    public static void showMe(Context context, String id) {
        Intent show = new Intent(context, ShowCarLineActivity.class);
        show.putExtra("id", id);
        context.startActivity(show);
    }

}

/*
 * Checks the Baidu map screens: car markers, a car's track drawn and animated after the date-range
 * dialog, the heat-map web page and the traffic map. The tests read the map's overlays and status
 * directly and poll with waitFor, because car and track data arrive asynchronously. Private
 * ShowCarLineActivity methods are reached through reflection via call, which picks the parameter
 * types from the argument count. Two tests make the request fail, one by pointing
 * Constants.SERVER_PATH at a closed port and one by leaving out the car id.
 */
package fensaro.laosmanager.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.utils.Constants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapScreensTest extends AppTest {

    /** Job 21: one marker per car with a position (not 1005), centre = mean of the positions not under 10 (1004 at 0/0 left out), zoom 13; a marker tap opens its track. */
    @Test
    public void carMapCentresOnValidCarsAndOpensTrack() throws Exception {
        ShowCarActivity a = Robolectric.setupActivity(ShowCarActivity.class);
        final BaiduMap map = a.mapView.getMap();
        // Markers are added once the reply arrives, so the test waits for the first overlay.
        waitFor(() -> !map.getOverlays().isEmpty());
        List<Overlay> cars = map.getOverlays();
        assertEquals(4, cars.size());
        // Overlay index 1 is car 1002; tapping it opens that car's track below. text prints
        // Double.toString values, so 120.6540 shows as 120.654.
        assertEquals("36.1385,120.654", text(((Marker) cars.get(1)).getPosition()));
        MapStatus s = map.getMapStatus();
        // Worked centre: latitude (36.1602 + 36.1385 + 36.2551) / 3 = 36.1846, and longitude
        // 361.9973 / 3 ≈ 120.66577.
        assertEquals((36.1602 + 36.1385 + 36.2551) / 3, s.target.latitude, 1e-9);
        assertEquals((120.6731 + 120.6540 + 120.6702) / 3, s.target.longitude, 1e-9);
        assertEquals(13f, s.zoom, 0);
        // performMarkerClick returns true when a click listener handled the marker.
        assertTrue(map.performMarkerClick((Marker) cars.get(1)));
        Intent track = next(a);
        assertEquals(ShowCarLineActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("1002", track.getStringExtra("id"));
    }

    /** Job 21 mistake: the server cannot be reached -> 请求失败!, no markers. */
    @Test
    public void carMapWithoutServerToasts() throws Exception {
        // Binding port 0 and then closing the socket gives a local port that nothing listens on,
        // so the request is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Constants.SERVER_PATH = "http://127.0.0.1:" + closed.getLocalPort();
        ShowCarActivity a = Robolectric.setupActivity(ShowCarActivity.class);
        waitFor(() -> "请求失败!".equals(toast()));
        assertTrue(a.mapView.getMap().getOverlays().isEmpty());
    }

    /** Job 21: the screen closed before the cars arrive -> their late reply is dropped. */
    @Test
    public void carMapClosedBeforeCarsArrive() throws Exception {
        // The screen is only created and then destroyed at once, so the car reply can only arrive
        // after destroy.
        ActivityController<ShowCarActivity> c = Robolectric.buildActivity(ShowCarActivity.class).create();
        BaiduMap map = c.get().mapView.getMap();
        c.destroy();
        // Waits long enough for the late reply to come back; no markers means it was dropped.
        settle(1500);
        assertTrue(map.getOverlays().isEmpty());
    }

    /** Job 22: the range dialog; confirming draws today's track (closed by the first point) and moves the car along it until the screen closes. */
    @Test
    public void trackDrawnForChosenRange() throws Exception {
        // setup runs the screen through resume, at which point the range dialog is showing.
        ActivityController<ShowCarLineActivity> c = Robolectric.buildActivity(ShowCarLineActivity.class, new Intent().putExtra("id", "1001")).setup();
        ShowCarLineActivity a = c.get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d instanceof DoubleDateSelectDialog && d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work posted by the confirm click, which starts the track request.
        shadowOf(Looper.getMainLooper()).idle();
        final BaiduMap map = a.mapView.getMap();
        // The two overlays are the polyline (index 0) and the car marker (index 1).
        waitFor(() -> map.getOverlays().size() == 2);
        StringBuilder line = new StringBuilder();
        for (LatLng p : ((Polyline) map.getOverlays().get(0)).getPoints()) {
            line.append(text(p)).append(' ');
        }
        // Four points, and the last repeats the first, which closes the loop.
        assertEquals("36.15,120.66 36.155,120.665 36.1602,120.6731 36.15,120.66 ", line.toString());
        final Marker car = (Marker) map.getOverlays().get(1);
        // The first leg, from 36.15,120.66 to 36.155,120.665, heads north-east, so by the angle
        // rules the marker's rotation is -45.
        waitFor(() -> car.getPosition().latitude > 36.15 && car.getRotate() == -45f);
        assertEquals(19f, map.getMapStatus().zoom, 0);
        // After destroy, two positions read 400 ms apart must match, which shows the marker
        // stopped moving.
        c.destroy();
        settle(300);
        String at = text(car.getPosition());
        settle(400);
        assertEquals(at, text(car.getPosition()));
    }

    /** Job 22: an east-west stretch (1005's track) is driven to its end, not stuck at an unknown longitude. */
    @Test
    public void trackAlongALatitude() throws Exception {
        ActivityController<ShowCarLineActivity> c = Robolectric.buildActivity(ShowCarLineActivity.class, new Intent().putExtra("id", "1005")).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final BaiduMap map = c.get().mapView.getMap();
        waitFor(() -> map.getOverlays().size() == 2);
        final Marker car = (Marker) map.getOverlays().get(1);
        // Exact equality requires the marker to land on the end longitude itself, not stop short
        // of it.
        waitFor(() -> car.getPosition().longitude == 120.61);
        c.destroy();
    }

    /** Job 22 mistake: no car id -> 请求失败!, nothing drawn. */
    @Test
    public void trackWithoutCarIdToasts() throws Exception {
        // No "id" extra is given, so the track request is made without a car id.
        ShowCarLineActivity a = Robolectric.setupActivity(ShowCarLineActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "请求失败!".equals(toast()));
        assertTrue(a.mapView.getMap().getOverlays().isEmpty());
    }

    /** ShowCarLineActivity's heading and step rules: north 0, south 180, NE -45, SW 135; vertical slope MAX_VALUE steps DISTANCE. */
    @Test
    public void angleAndSlopeRules() throws Exception {
        ShowCarLineActivity a = Robolectric.setupActivity(ShowCarLineActivity.class);
        LatLng o = new LatLng(0, 0), n = new LatLng(1, 0), ne = new LatLng(1, 1);
        // getAngle(from, to): due north is 0 and due south 180; north-east gives -45, and the
        // reverse leg gives 135, which is -45 + 180.
        assertEquals(0, call(a, "getAngle", o, n), 1e-9);
        assertEquals(180, call(a, "getAngle", n, o), 1e-9);
        assertEquals(-45, call(a, "getAngle", o, ne), 1e-9);
        assertEquals(135, call(a, "getAngle", ne, o), 1e-9);
        // A leg with equal longitudes has no finite slope, so Double.MAX_VALUE stands for
        // vertical.
        double slope = call(a, "getSlope", o, n);
        assertEquals(Double.MAX_VALUE, slope, 0);
        // DISTANCE is static, which is why getDouble takes null.
        Field distance = ShowCarLineActivity.class.getDeclaredField("DISTANCE");
        distance.setAccessible(true);
        // For a vertical slope, the x step equals the whole DISTANCE.
        assertEquals(distance.getDouble(null), call(a, "getXMoveDistance", slope), 0);
    }

    /** Job 23: the title extra is shown and the heat page is loaded from the server. */
    @Test
    public void heatMapLoadsServerPage() {
        Intent i = new Intent().putExtra("title", "客流热力图");
        PassengerFlowHeatMap1 a = Robolectric.buildActivity(PassengerFlowHeatMap1.class, i).setup().get();
        assertEquals("客流热力图", a.tvTitleMiddleText.getText().toString());
        // The loaded URL is SERVER_PATH plus a fixed path, so it follows whatever SERVER_PATH
        // holds.
        assertEquals(Constants.SERVER_PATH + "/Map/Home/MobileHotMap", page(a.web).getLastLoadedUrl());
    }

    /** Job 24: traffic layer on, centred at the fixed point at zoom 13; back finishes. */
    @Test
    public void roadMapShowsTraffic() {
        RoadLocationActivity a = Robolectric.setupActivity(RoadLocationActivity.class);
        BaiduMap map = a.mapView.getMap();
        assertTrue(map.isTrafficEnabled());
        // Compared as a full-precision Double.toString text, so the centre must match to every
        // digit.
        assertEquals("36.170980877521366,120.60184981871794", text(map.getMapStatus().target));
        assertEquals(13f, map.getMapStatus().zoom, 0);
        a.btnReturn.performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Uses Java's Double.toString, so trailing zeros are dropped (120.6540 prints as 120.654).
     */
    private static String text(LatLng p) {
        return p.latitude + "," + p.longitude;
    }

    private static double call(Object o, String name, Object... args) throws Exception {
        // One argument selects getXMoveDistance(double), and two select the (LatLng, LatLng)
        // methods; any other signature is not found.
        Class<?>[] types = args.length == 1 ? new Class<?>[]{double.class} : new Class<?>[]{LatLng.class, LatLng.class};
        Method m = ShowCarLineActivity.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        // Unboxes to Double, so the called method must return double.
        return (Double) m.invoke(o, args);
    }
}

/*
 * Tests the home fragment inside MainActivity against AppTest's stub server: the weather header,
 * the chart page's data scripts, the icon and popup buttons, and the page's JavaScript bridge.
 * Each test first calls start, which builds the activity and takes the fragment from the content
 * container. started turns the next started intent into its class name, or null, and click taps a
 * view and checks that name. popup returns the latest PopupWindow, and icon returns the resource
 * id behind the weather image. Private methods and the bridge object are reached by reflection.
 */
package fensaro.laosmanager.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.WeatherBean;
import fensaro.laosmanager.info.CarActivity;
import fensaro.laosmanager.info.ComplaintActivity;
import fensaro.laosmanager.info.ConsensusSentimentsActivity;
import fensaro.laosmanager.info.MseeageActivity;
import fensaro.laosmanager.info.TourActivity;
import fensaro.laosmanager.info.TradingActivity;
import fensaro.laosmanager.login.LoginActivity;
import fensaro.laosmanager.map.RoadLocationActivity;
import fensaro.laosmanager.set.SettingActivity;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.SharedPreferencesUtils;
import fensaro.laosmanager.video.VideoListActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {
    private MainActivity main;
    private HomeFragment home;

    private void start() {
        main = Robolectric.setupActivity(MainActivity.class);
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_cotent);
    }

    private String started() {
        Intent i = next(main);
        // Each call consumes one started intent, so a later null means nothing else was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    private void click(View root, int id, Class<?> opens) {
        root.findViewById(id).performClick();
        assertEquals(opens.getName(), started());
    }

    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private int icon() {
        return shadowOf(home.ivWeatherIcon.getDrawable()).getCreatedFromResId();
    }

    private void serverWeather() throws Exception {
        start();
        // The header is filled asynchronously; waiting for the server's 18℃ ensures the whole
        // header has been set.
        waitFor(() -> "18℃".equals(home.tvTemperature.getText().toString()));
    }

    // job 4: the server's temperature, quality and the first forecast's type (多云) as icon
    @Test
    public void weatherHeader() throws Exception {
        serverWeather();
        assertEquals("良", home.tvWeatherComfort.getText().toString());
        assertEquals(R.mipmap.icon_tq_2, icon());
    }

    // rule: a type shows the icon at its index (last one: 霾); an unknown type leaves the icon
    @Test
    public void weatherTypeToIcon() throws Exception {
        serverWeather();
        // setWeather is private, so it is invoked by reflection with a bean parsed from lenient
        // JSON.
        Method set = HomeFragment.class.getDeclaredMethod("setWeather", WeatherBean.DataBeanX.class);
        set.setAccessible(true);
        // Both types end on icon_tq_33: 霾 maps to it as the last icon, and the unknown 沙尘 leaves
        // the icon that 霾 just set.
        for (String type : new String[]{"霾", "沙尘"}) {
            set.invoke(home, new Gson().fromJson("{data:{wendu:'5',quality:'优',forecast:[{type:'" + type + "'}]}}", WeatherBean.DataBeanX.class));
            assertEquals(R.mipmap.icon_tq_33, icon());
        }
        // The temperature is wendu with ℃ appended, so '5' shows as 5℃.
        assertEquals("5℃", home.tvTemperature.getText().toString());
    }

    // job 5: page finished -> the four config-item sets reach query() with the server's values; unknown key -> toast only
    @Test
    public void dashboardGetsFourDataSets() throws Exception {
        start();
        WebView web = home.webView;
        assertEquals(Constants.ChartBaseUrl + "AppMainScene", page(web).getLastLoadedUrl());
        // Data is sent only after the page finishes loading, so the test fires that event itself.
        finishPage(web);
        Map<String, JSONArray> sets = new HashMap<>();
        for (String s : scripts(web, 4)) {
            // Each script wraps a JSON object; cutting the "javascript:query(' " prefix and the
            // last three characters leaves just the object.
            JSONObject o = new JSONObject(s.substring("javascript:query(' ".length(), s.length() - 3));
            sets.put(o.getString("chartType"), o.getJSONArray("array"));
        }
        // Each row gives the chart type, the expected item count, the first ItemKey and the first
        // ItemValue. For example, the tourist-flow set must hold 3 items, starting with 在园人数 =
        // 8650.
        String[][] want = {{"TouristFlowStat_RealTimeData", "3", "在园人数", "8650"}, {"TouristFlowStat_RealTimeSaleMoney", "2", "今日售票额", "356000"},
                {"CallCenter_TodayComplaintAnalysis", "4", "服务态度", "6"}, {"Opinion_EmotionCountAnalysis", "3", "正面", "320"}};
        for (String[] w : want) {
            JSONArray a = sets.get(w[0]);
            assertEquals(w[0], Integer.parseInt(w[1]), a.length());
            assertEquals(w[2], a.getJSONObject(0).getString("ItemKey"));
            assertEquals(w[3], a.getJSONObject(0).getString("ItemValue"));
        }
        // An unknown key only toasts a message naming it; settling afterward shows that no fifth
        // script reached the page.
        home.getDataForParams("NoSuchKey");
        waitFor(() -> String.valueOf(toast()).contains("NoSuchKey"));
        settle(200);
        assertEquals(4, scripts(web).size());
    }

    // job 6: icons open messages, videos, road map; popup rows: settings, road, police (cancel, then dial 110), exit
    @Test
    public void buttonsAndPopups() {
        start();
        // isLogin is set true so the exit row can later be seen to change it to false.
        SharedPreferencesUtils.setParam(app, "isLogin", true);
        View v = home.getView();
        click(v, R.id.iv_msg, MseeageActivity.class);
        click(v, R.id.iv_video, VideoListActivity.class);
        click(v, R.id.iv_map, RoadLocationActivity.class);
        v.findViewById(R.id.iv_info).performClick();
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        View p = pop.getContentView();
        click(p, R.id.ll_set, SettingActivity.class);
        // The settings row dismisses the popup, yet the later row clicks still work through its
        // content view p.
        assertFalse(pop.isShowing());
        click(p, R.id.ll_road_condition, RoadLocationActivity.class);
        p.findViewById(R.id.ll_call_police).performClick();
        PopupWindow police = popup();
        // The police row opens a second popup; cancel only hides it and starts nothing.
        assertNotSame(pop, police);
        police.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(police.isShowing());
        assertNull(next(main));
        p.findViewById(R.id.ll_call_police).performClick();
        // Tapping the police row again shows the same popup object again.
        assertTrue(police.isShowing());
        police.getContentView().findViewById(R.id.tv_confirm).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        // Exit opens login, finishes the activity and stores isLogin false; reading it with
        // default true proves the key was written.
        click(p, R.id.ll_exit, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(false, SharedPreferencesUtils.getParam(app, "isLogin", true));
    }

    // job 7: the page's jsObj calls open the matching screens; HtmlcallJava2 opens nothing
    @Test
    public void pageBridgeOpensScreens() throws Exception {
        start();
        // jsObj is the name under which the fragment's bridge object is registered on the page's
        // WebView.
        Object js = page(home.webView).getJavascriptInterface("jsObj");
        Object[][] calls = {{"tourClick", TourActivity.class}, {"mCarClick", CarActivity.class}, {"OrderClick", TradingActivity.class},
                {"ComplaintClick", ComplaintActivity.class}, {"ConsensusClick", ConsensusSentimentsActivity.class}};
        for (Object[] c : calls) {
            // Bridge methods are looked up by name on the object's own class and may not be
            // public, so setAccessible is needed.
            Method m = js.getClass().getDeclaredMethod((String) c[0]);
            m.setAccessible(true);
            m.invoke(js);
            assertEquals(((Class<?>) c[1]).getName(), started());
        }
        Method log = js.getClass().getDeclaredMethod("HtmlcallJava2", String.class);
        log.setAccessible(true);
        // HtmlcallJava2 takes a string and starts no screen, which started() returning null
        // confirms.
        log.invoke(js, "x");
        assertNull(started());
    }
}

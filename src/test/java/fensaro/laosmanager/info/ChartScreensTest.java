/*
 * Robolectric tests of the chart screens. Each test loads an activity whose WebView receives
 * javascript calls and compares what reached the page, read through scripts(), with what the test
 * server answers for the same request. Other tests check the toast shown after refuse() swaps in a
 * server that rejects requests. Tab changes go through afterTab, which returns only the scripts
 * sent after the selection. types, tagged and data reduce script text to sets or normalised JSON
 * so that arrival order and formatting do not matter. A refuser replaces the shared server for the
 * rest of its test, and stopRefuser shuts it down afterwards.
 */
package fensaro.laosmanager.info;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.R;
import fensaro.laosmanager.utils.Constants;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 10-16 (chart screens feed their pages for the chosen range; warnings list) and their tab-to-range rules. */
public class ChartScreensTest extends AppTest {
    /**
     * Path prefix shared by the car screen's two requests in car().
     */
    private static final String B = "/msapi/v1.0/BaseDataService/";
    /**
     * Indexed by tab: tab 0 is week, 1 is month and 2 is year, matching how keyTabsAskTheirSuffix
     * and opinionTabsPickKeysAndWarningWindow use it.
     */
    private static final String[] SUFFIX = {"_Week", "_Month", "_Year"};
    /**
     * These are config keys without a range; keys() appends the suffix to each one.
     */
    private static final String[] TOUR = {"TouristAgeRange", "TouristGenderStat", "TouristAreaProvince", "TouristFlowStat", "TouristFlowTrend"};
    private static final String[] TRADE = {"TicketOrderStat", "TicketOrderTrend", "TicketOrderFromStat"};
    /**
     * The opinion screen also sends BigData_OpinionWarn, which carries no suffix, so opinion()
     * adds it separately.
     */
    private static final String[] OPINION = {"Opinion_EmotionCountTrend", "Opinion_HotMedia", "Opinion_EmotionAnalysis"};
    /**
     * Set only by refuse(). It stays null in tests that never call it, which is why stopRefuser
     * checks for null.
     */
    private HttpServer refuser;

    @After
    public void stopRefuser() {
        if (refuser != null) refuser.stop(0);
    }

    // job 10: page finished -> line + bar data of the week; tab 1 -> month; refusal -> toast
    @Test
    public void carPageGetsLineAndBarOfTheRange() throws Exception {
        CarActivity a = Robolectric.setupActivity(CarActivity.class);
        finishPage(a.web);
        // The first tab is week, so both charts must carry exactly the DataValues the server
        // returns for DataType Week.
        assertEquals(car("Week"), tagged(scripts(a.web, 2)));
        assertEquals(car("Month"), tagged(afterTab(a.tablayout, a.web, 1, 2)));
        refuse("");
        a.tablayout.getTabAt(2).select();
        waitFor(() -> "拒绝".equals(toast()));
        // The count stays at four, two for week and two for month, because a refused answer must
        // not reach the page.
        assertEquals(4, scripts(a.web).size());
    }

    // job 11: five week sets, tab 1 -> month sets; unknown key -> toast
    @Test
    public void tourPageGetsFiveSetsOfTheRange() throws Exception {
        TourActivity a = Robolectric.setupActivity(TourActivity.class);
        finishPage(a.web);
        // Five scripts with five distinct types means each key arrived exactly once, in any order,
        // and each with data.
        assertEquals(keys("_Week", TOUR), types(scripts(a.web, 5)));
        assertEquals(keys("_Month", TOUR), types(afterTab(a.tablayout, a.web, 1, 5)));
        // This calls the loader directly with a key the server does not know. The total of 10
        // afterwards, five for week and five for month, shows the failure sent nothing to the
        // page.
        a.getDataForConfigItems("TouristAgeRange_Day");
        waitFor(() -> "请求消息失败,=未知字典项: TouristAgeRange_Day".equals(toast()));
        assertEquals(10, scripts(a.web).size());
    }

    // job 12: three week sets, TicketOrderStat's items labelled TicketOrderStat_Week; a reload keeps the tab's range; refusal -> toast
    @Test
    public void tradingPageGetsThreeSets() throws Exception {
        TradingActivity a = Robolectric.setupActivity(TradingActivity.class);
        finishPage(a.web);
        List<String> s = scripts(a.web, 3);
        assertEquals(keys("_Week", TRADE), types(s));
        assertTrue(one(s, "TicketOrderStat_Week").contains("退款额"));
        // Tab 1 adds scripts 4 to 6. Reloading with finishPage must then add scripts 7 to 9, still
        // with month keys, showing the reload keeps the tab's range.
        afterTab(a.tablayout, a.web, 1, 3);
        finishPage(a.web);
        assertEquals(keys("_Month", TRADE), types(scripts(a.web, 9).subList(6, 9)));
        refuse("");
        // A fresh activity created after refuse("") fails on its first load, so nothing at all
        // reaches its page.
        TradingActivity b = Robolectric.setupActivity(TradingActivity.class);
        finishPage(b.web);
        waitFor(() -> "请求消息失败,=拒绝".equals(toast()));
        assertEquals(0, scripts(b.web).size());
    }

    // job 13: three week sets + the week's warnings; bridge opens the warnings list; refused warnings -> toast
    @Test
    public void opinionPageGetsSetsAndWarnings() throws Exception {
        ConsensusSentimentsActivity a = Robolectric.setupActivity(ConsensusSentimentsActivity.class);
        finishPage(a.web);
        List<String> s = scripts(a.web, 4);
        assertEquals(opinion("_Week"), types(s));
        assertEquals(4, warnings(s));
        // The page bridge is registered as jsObj. tourClick is called by reflection, as the page's
        // javascript would call it, and setAccessible lets the call through even if the bridge
        // class is not public.
        Object js = page(a.web).getJavascriptInterface("jsObj");
        Method click = js.getClass().getMethod("tourClick");
        click.setAccessible(true);
        click.invoke(js);
        assertEquals(EarlyWarningActivity.class.getName(), next(a).getComponent().getClassName());
        // Only paths containing Warnings are refused, so the three chart scripts still arrive
        // while the warnings request ends in a toast.
        refuse("Warnings");
        ConsensusSentimentsActivity b = Robolectric.setupActivity(ConsensusSentimentsActivity.class);
        finishPage(b.web);
        waitFor(() -> "拒绝".equals(toast()));
        assertEquals(3, scripts(b.web, 3).size());
    }

    // job 14: today's two warnings listed (keyword, time, name); refusal -> toast, empty list
    @Test
    public void warningsListShowsToday() throws Exception {
        EarlyWarningActivity a = Robolectric.setupActivity(EarlyWarningActivity.class);
        waitFor(() -> a.recyclerview.getChildCount() == 2);
        // Row times carry the current day, so the expected text is built from today in the same
        // yyyy-MM-dd pattern.
        String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(Arrays.asList("客流 " + d + " 10:20:00 巨峰景区客流接近上限", "大风 " + d + " 07:45:00 仰口海滩大风预警"),
                rows(a.recyclerview));
        refuse("");
        EarlyWarningActivity b = Robolectric.setupActivity(EarlyWarningActivity.class);
        waitFor(() -> "拒绝".equals(toast()));
        assertEquals(0, b.recyclerview.getAdapter().getItemCount());
    }

    // job 15: the server's type-1 data reach query() as one quoted JSON string; code 1 -> toast; no answer -> toast
    @Test
    public void endUserPageGetsServerData() throws Exception {
        EndUserActivity a = Robolectric.setupActivity(EndUserActivity.class);
        finishPage(a.web);
        // The second script is the one that carries query(). Its JSON must equal the server's data
        // for type 1 once both are normalised.
        assertEquals(manage("userAction", 1), data(scripts(a.web, 2).get(1)));
        refuse("");
        a.tablayout.getTabAt(1).select();
        waitFor(() -> "拒绝".equals(toast()));
        // The count is still two: the refused tab-1 answer never reaches the page.
        assertEquals(2, scripts(a.web).size());
        // Once the refuser is stopped nothing answers at that port, so the request fails and the
        // toast only needs the failure prefix.
        refuser.stop(0);
        a.tablayout.getTabAt(2).select();
        waitFor(() -> String.valueOf(toast()).startsWith("请求消息失败,="));
    }

    // job 16: page finished -> the server's complaint data reach query(); code 1 -> toast
    @Test
    public void complaintPageGetsServerData() throws Exception {
        ComplaintActivity a = Robolectric.setupActivity(ComplaintActivity.class);
        finishPage(a.web);
        assertEquals(manage("suggest", 1), data(scripts(a.web, 1).get(0)));
        refuse("");
        // Reloading after the refusal repeats the request, which now fails. The count stays at the
        // single script from the first load.
        finishPage(a.web);
        waitFor(() -> "拒绝".equals(toast()));
        assertEquals(1, scripts(a.web).size());
    }

    // CarActivity: tabs 2, 3, 4, 0 send DataType HalfYear, Year, All, Week to both charts
    @Test
    public void carTabsSendTheirRange() throws Exception {
        CarActivity a = Robolectric.setupActivity(CarActivity.class);
        // Indexed by tab. Tab 1 is covered in carPageGetsLineAndBarOfTheRange, and ending on tab 0
        // checks that returning to the first tab sends Week again. range[i] labels any failure
        // with that tab's range.
        String[] range = {"Week", "Month", "HalfYear", "Year", "All"};
        for (int i : new int[]{2, 3, 4, 0}) {
            assertEquals(range[i], car(range[i]), tagged(afterTab(a.tablayout, a.web, i, 2)));
        }
    }

    // TourActivity tabs 2, 0 and TradingActivity tabs 1, 2, 0 ask the _Year/_Week/_Month keys
    @Test
    public void keyTabsAskTheirSuffix() throws Exception {
        TourActivity t = Robolectric.setupActivity(TourActivity.class);
        for (int i : new int[]{2, 0}) {
            assertEquals(keys(SUFFIX[i], TOUR), types(afterTab(t.tablayout, t.web, i, 5)));
        }
        TradingActivity d = Robolectric.setupActivity(TradingActivity.class);
        for (int i : new int[]{1, 2, 0}) {
            assertEquals(keys(SUFFIX[i], TRADE), types(afterTab(d.tablayout, d.web, i, 3)));
        }
    }

    // ConsensusSentimentsActivity tabs 1, 2, 0: keys by suffix; warnings 30 days / 12 months / 7 days back to today
    @Test
    public void opinionTabsPickKeysAndWarningWindow() throws Exception {
        ConsensusSentimentsActivity a = Robolectric.setupActivity(ConsensusSentimentsActivity.class);
        // Indexed by tab, while the loop visits 1, 2, 0. Tab 1 expects 6 warnings, tab 2 expects
        // 8, and tab 0 returns to the 4 seen in opinionPageGetsSetsAndWarnings.
        int[] seen = {4, 6, 8};
        for (int i : new int[]{1, 2, 0}) {
            List<String> s = afterTab(a.tablayout, a.web, i, 4);
            assertEquals(opinion(SUFFIX[i]), types(s));
            assertEquals(SUFFIX[i], seen[i], warnings(s));
        }
    }

    // EndUserActivity: tab i sends type i + 1
    @Test
    public void endUserTabsSendTheirType() throws Exception {
        EndUserActivity a = Robolectric.setupActivity(EndUserActivity.class);
        // Asking for the first script here means the starting count that afterTab takes already
        // includes the page's own first query.
        scripts(a.web, 1);
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            // Tab i must send type i + 1, so tab 0 sends 1 and tab 4 sends 5.
            assertEquals(manage("userAction", i + 1), data(afterTab(a.tablayout, a.web, i, 1).get(0)));
        }
    }

    /** Selects tab i and returns the n scripts that then reach the page. */
    private static List<String> afterTab(TabLayout tabs, WebView web, int i, int n) throws Exception {
        // The count taken before selecting marks where this tab's scripts begin. The copy that is
        // returned holds exactly the n scripts that follow.
        int from = scripts(web).size();
        tabs.getTabAt(i).select();
        return new ArrayList<>(scripts(web, from + n).subList(from, from + n));
    }

    /** The chartType of each script (each must carry a non-empty array). */
    private static Set<String> types(List<String> scripts) {
        Set<String> r = new HashSet<>();
        for (String s : scripts) {
            // A script whose data array is empty contains no "[{" and fails here, using the script
            // itself as the message.
            assertTrue(s, s.contains("[{"));
            r.add(type(s));
        }
        return r;
    }

    private static String type(String s) {
        // The optional backslashes match both chartType":"X and the escaped chartType\":\"X inside
        // a javascript string literal; group 1 is X. A script with no match gives null.
        Matcher m = Pattern.compile("chartType\\\\?\":\\\\?\"(\\w+)").matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static String one(List<String> scripts, String type) {
        // Returns the first script whose chartType equals type. If none matches, the assertion
        // error lists every script.
        for (String s : scripts) if (type.equals(type(s))) return s;
        throw new AssertionError("no " + type + " in " + scripts);
    }

    private static int warnings(List<String> scripts) {
        // The limit of -1 keeps trailing empty pieces, so the piece count minus one is the number
        // of occurrences. For example, "aWarningNameb WarningName" splits into 3 pieces, which
        // means 2 warnings.
        return one(scripts, "BigData_OpinionWarn").split("WarningName", -1).length - 1;
    }

    private static Set<String> keys(String suffix, String... names) {
        Set<String> r = new HashSet<>();
        // For example, keys("_Week", "A", "B") gives {A_Week, B_Week}.
        for (String n : names) r.add(n + suffix);
        return r;
    }

    private static Set<String> opinion(String suffix) {
        Set<String> r = keys(suffix, OPINION);
        r.add("BigData_OpinionWarn");
        return r;
    }

    /** The server's line and bar data for a range, as "@tag[DataValues]". */
    private Set<String> car(String range) throws Exception {
        // Both endpoints are asked directly with the same range the screen sends. Each answer
        // becomes the tag plus its DataValue list, such as "@CarSource[12, 30]", the same shape
        // that tagged() produces from the page's scripts.
        return new HashSet<>(Arrays.asList(
                "@BigData_CarData" + values(post(B + "ChartData/GetAppDuringChartDataList", "{\"ChartType\":\"BigData_CarData\",\"DataType\":\"" + range + "\"}")),
                "@CarSource" + values(post(B + "AppManager/GetAppChartData", "{\"ConfigKey\":\"CarSource\",\"DataType\":\"" + range + "\"}"))));
    }

    /** What CarActivity's javascript:query("...@tag") calls carried, as "@tag[DataValues]". */
    private static Set<String> tagged(List<String> scripts) {
        Set<String> r = new HashSet<>();
        // A script ending in @CarSource") gives "@CarSource" once the last two characters are
        // dropped. Its DataValues are then appended as a list, for example "@CarSource[12, 30]".
        for (String s : scripts) r.add(s.substring(s.lastIndexOf('@'), s.length() - 2) + values(s));
        return r;
    }

    private static List<String> values(String s) {
        // Matches DataValue":12 as well as the escaped DataValue\":12, collecting the digits in
        // order of appearance.
        Matcher m = Pattern.compile("DataValue\\\\?\":(\\d+)").matcher(s);
        List<String> r = new ArrayList<>();
        while (m.find()) r.add(m.group(1));
        return r;
    }

    /** The app/manage server's data for a type, normalised. */
    private String manage(String section, int type) throws Exception {
        // The type is sent as a string. Only the reply's data object is kept, and its toString
        // output is compared with what data() returns.
        return new JSONObject(post("/api/app/manage/" + section, "{\"type\":\"" + type + "\"}")).getJSONObject("data").toString();
    }

    /** The JSON text a query("...") script passed, normalised. */
    private static String data(String script) throws Exception {
        assertTrue(script, script.startsWith("query(\""));
        // "query(" is six characters, so the substring runs from the opening quote to just before
        // the closing parenthesis. JSONTokener reads that quoted literal as a String, which is
        // then parsed and re-serialised. For example, query("{\"a\":1}") becomes {"a":1}.
        return new JSONObject((String) new JSONTokener(script.substring(6, script.length() - 1)).nextValue()).toString();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // getChildCount counts only the views currently attached, and each one becomes the
            // text "content time source".
            r.add(text(v, R.id.tv_content) + " " + text(v, R.id.tv_time) + " " + text(v, R.id.tv_source));
        }
        return r;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String post(String path, String body) throws IOException {
        // Goes to the AppTest server's port. The \A delimiter makes Scanner return the whole body
        // as a single token.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Replaces the server (and the named hosts' proxy) by one that refuses paths holding `only`, answers others with empty data. */
    private void refuse(String only) throws IOException {
        // The shared server is stopped first, and the refuser binds an ephemeral loopback port
        // chosen by the system.
        server.stop();
        refuser = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refuser.createContext("/", ex -> {
            // Every path contains the empty string, so refuse("") rejects every request. A
            // non-empty value rejects only matching paths, and the rest get RspCode 1 with an
            // empty Data array.
            byte[] b = (ex.getRequestURI().getPath().contains(only) ? "{\"RspCode\":\"0\",\"RspMsg\":\"拒绝\",\"code\":1,\"msg\":\"拒绝\"}"
                    : "{\"RspCode\":\"1\",\"Data\":[]}").getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        refuser.start();
        String port = String.valueOf(refuser.getAddress().getPort());
        // The app reads its base address from Constants.SERVER_PATH. Setting http.proxyPort as
        // well sends traffic that goes through a configured HTTP proxy host to the refuser.
        Constants.SERVER_PATH = "http://127.0.0.1:" + port;
        System.setProperty("http.proxyPort", port);
    }
}

/*
 * Robolectric tests of the data-filing screens: the lists that lead to each form, the scenic,
 * station, hotel and port forms, their history screen, and the order of their input checks.
 * start() builds activities from key and value extras, and date() sets the day through a
 * broadcast. Results are read back from the stub server with the static post(), which bypasses any
 * proxy and writes to the FillData endpoints directly. click, toastOn and submit idle the main
 * looper after each click, so handlers and toasts have run before the assertions.
 */
package fensaro.laosmanager.info;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.R;
import fensaro.laosmanager.utils.Constants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppTest {
    /**
     * Scenic ids used as scenicUUID and SceId. A2 is the one listed second in the scenic list.
     */
    static final String A1 = "3f6b2a1e-5c4d-4e8f-9a01-0000000000a1", A2 = "3f6b2a1e-5c4d-4e8f-9a01-0000000000a2";

    @Test // job 25: each list is titled, shows the server's items (scenic list or GetAppConfig by type); a tap opens its form
    public void listsOpenTheirForms() throws Exception {
        // Without a trafficType the list is the scenic list. Row 1 is its second entry, so the
        // form receives A2 and that entry's name.
        Intent i = tap(list(null, "景区数据填报", "巨峰景区,太清宫景区,仰口景区,北九水景区"), 1);
        assertForm(i, SpotReportActivity.class, "scenicUUID", A2, "scenicName", "太清宫景区");
        i = tap(list("TrainStation", "高铁数据填报", "青岛北站,青岛站,青岛西站"), 1);
        assertForm(i, SubwayReportActivity.class, "description", "青岛站", "id", "QD");
        // The train list passes type 1 and the bus list passes type 2, and SubwayReportActivity
        // uses that to choose TrainStation or BusStation, as stationReportFiled shows.
        assertEquals(1, i.getIntExtra("type", 0));
        i = tap(list("BusStation", "客运站数据填报", "崂山客运站,青岛长途汽车站"), 1);
        assertForm(i, SubwayReportActivity.class, "description", "青岛长途汽车站", "id", "QDKY");
        assertEquals(2, i.getIntExtra("type", 0));
        i = tap(list("HotelParams", "酒店数据填报", "崂山大酒店,仰口度假酒店,北九水山居"), 2);
        assertForm(i, HotelReportActivity.class, "description", "北九水山居", "id", "H003");
        i = tap(list("CoastalPort", "港口数据填报", "沙子口港,王哥庄港"), 1);
        assertForm(i, HavenReportActivity.class, "description", "王哥庄港", "id", "P002");
        // A type with no config behind it produces the server's message as a toast instead of a
        // list.
        start(SpotListActivity.class, "trafficType", "Museum");
        waitFor(() -> "未知配置项: Museum".equals(toast()));
    }

    @Test // job 26 (and the real date dialog): picked date + count reach the server; 填报历史 opens the spot history
    public void scenicReportFiled() throws Exception {
        SpotReportActivity a = start(SpotReportActivity.class, "scenicUUID", A1, "scenicName", "巨峰景区");
        assertEquals("巨峰景区", a.tvTitleMiddleText.getText().toString());
        click(a, R.id.rl_select_data);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month index 11 is the twelfth month and the field
        // shows month 12.
        d.updateDate(2026, 11, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals("2026-12-01", a.tvData.getText().toString());
        a.etTouristNum.setText("320");
        submit(a);
        // The stored row's FillingDate comes back as the picked day with a T00:00:00 time part.
        JSONObject row = first(post(server, "GetScenicData", "SceId", A1));
        assertEquals("2026-12-01T00:00:00 320", row.getString("FillingDate") + " " + row.getString("TouristNum"));
        click(a, R.id.ll_right_text);
        assertForm(next(a), ReportHistoryActivity.class, "id", A1, "type", "spot");
    }

    @Test // job 27: train (type 1) and bus (other type) counts go out as their TrafficType
    public void stationReportFiled() throws Exception {
        file(start(SubwayReportActivity.class, "type", 1, "id", "QDN"), "TrainStation", "QDN", R.id.et_output_num, R.id.et_input_num);
        file(start(SubwayReportActivity.class, "type", 2, "id", "LSKY"), "BusStation", "LSKY", R.id.et_output_num, R.id.et_input_num);
    }

    @Test // job 28
    public void hotelReportFiled() throws Exception {
        file(start(HotelReportActivity.class, "id", "H001"), "HotelParams", "H001", R.id.et_check_num, R.id.et_room_spare);
    }

    @Test // job 29
    public void portReportFiled() throws Exception {
        file(start(HavenReportActivity.class, "id", "P001"), "CoastalPort", "P001", R.id.et_tour_in, R.id.et_tour_out);
    }

    @Test // job 30: the spot history shows its filed dates, newest first, formatted; an unknown spot gets the server's message
    public void spotHistoryListsFiledDates() throws Exception {
        post(server, "AddScenicData", "SceId", A1, "FillingDate", "2026-12-01", "TouristNum", 10);
        post(server, "AddScenicData", "SceId", A1, "FillingDate", "2026-12-02", "TouristNum", 20);
        post(server, "AddScenicData", "SceId", A2, "FillingDate", "2026-12-03", "TouristNum", 30);
        // Only A1's two days come back, newest first, each with a 00:00:00 time. A2's entry is
        // left out.
        assertEquals("[2026-12-02 00:00:00, 2026-12-01 00:00:00]", history(A1, "spot").toString());
        start(ReportHistoryActivity.class, "id", "nope", "type", "spot");
        waitFor(() -> "景区不存在: nope".equals(toast()));
    }

    @Test // history by type: TrainStation/BusStation ask for that TrafficType, any other type for every type
    public void historyChoosesByType() throws Exception {
        String[] types = {"TrainStation", "BusStation", "CoastalPort"};
        // Each type gets its own day under the code X1, day 1 for the first type, so the day shows
        // which type a row came from.
        for (int d = 0; d < 3; d++) {
            post(server, "AddTrafficData", "TrafficType", types[d], "TrafficTypeCode", "X1", "ConfigTime", "2026-12-0" + (d + 1));
        }
        assertEquals("[2026-12-01 00:00:00]", history("X1", "TrainStation").toString());
        assertEquals("[2026-12-02 00:00:00]", history("X1", "BusStation").toString());
        // HotelParams is neither station type, so the history asks for every type and shows all
        // three days, newest first.
        assertEquals("[2026-12-03 00:00:00, 2026-12-02 00:00:00, 2026-12-01 00:00:00]", history("X1", "HotelParams").toString());
    }

    @Test // forms check the id (station: toast; hotel/port: confirm silent), then the date, then the counts (one filled is not enough)
    public void formsCheckInOrder() throws Exception {
        SpotReportActivity s = start(SpotReportActivity.class, "scenicUUID", A1);
        toastOn(s, R.id.btn_confirm, "请选择填报日期");
        date("2026-12-01");
        // A count made of a single space is still treated as empty.
        s.etTouristNum.setText(" ");
        toastOn(s, R.id.btn_confirm, "请输入游客人数");
        toastOn(start(SubwayReportActivity.class, "type", 1), R.id.btn_confirm, "请先选择需要站点名称");
        for (Class<? extends Activity> c : Arrays.asList(HotelReportActivity.class, HavenReportActivity.class)) {
            Activity a = start(c);
            // With no id, the hotel and port confirm buttons show nothing, so the toast count must
            // stay the same.
            int shown = ShadowToast.shownToastCount();
            click(a, R.id.btn_confirm);
            assertEquals(shown, ShadowToast.shownToastCount());
            toastOn(a, R.id.ll_right_text, "请重新进入");
            toastOn(a, R.id.rl_select_data, "请先选择需要站点名称");
        }
        // With id X1 and the date set, filling only the first count must still produce each form's
        // own message.
        Object[][] forms = {{SubwayReportActivity.class, R.id.et_output_num, "请输入人流量"},
                {HotelReportActivity.class, R.id.et_check_num, "相关信息不能为空"},
                {HavenReportActivity.class, R.id.et_tour_in, "相关信息不能为空"}};
        for (Object[] f : forms) {
            @SuppressWarnings("unchecked") Activity a = start((Class<Activity>) f[0], "id", "X1");
            toastOn(a, R.id.btn_confirm, "请选择填报日期");
            date("2026-12-01");
            type(a, (Integer) f[1], "7");
            toastOn(a, R.id.btn_confirm, (String) f[2]);
        }
    }

    /** Date and counts 120/95 filed through the form reach the server as Extend1/Extend2; history gets the type. */
    private void file(Activity a, String trafficType, String code, int extend1, int extend2) throws Exception {
        date("2026-12-01");
        assertEquals("2026-12-01", ((TextView) a.findViewById(R.id.tv_data)).getText().toString());
        // The field ids passed in decide which input is stored as Extend1 and which as Extend2 for
        // each form.
        type(a, extend1, "120");
        type(a, extend2, "95");
        submit(a);
        JSONObject row = first(post(server, "GetTrafficData", "TrafficType", trafficType, "TrafficTypeCode", code));
        assertEquals("2026-12-01T00:00:00 120 95", row.getString("FillingDate") + " " + row.getString("Extend1") + " " + row.getString("Extend2"));
        click(a, R.id.ll_right_text);
        assertForm(next(a), ReportHistoryActivity.class, "id", code, "type", trafficType);
    }

    private SpotListActivity list(String type, String title, String items) throws Exception {
        // A null type starts the list without a trafficType extra, which is the scenic list.
        SpotListActivity a = type == null ? start(SpotListActivity.class) : start(SpotListActivity.class, "trafficType", type);
        waitFor(() -> a.recyclerview.getAdapter().getItemCount() > 0);
        assertEquals(title, a.tvTitleMiddleText.getText().toString());
        // Compares the laid-out rows in order with the comma-separated names.
        assertEquals(Arrays.asList(items.split(",")), rows(a.recyclerview, R.id.tv_text));
        return a;
    }

    private List<String> history(String id, String type) throws Exception {
        ReportHistoryActivity a = start(ReportHistoryActivity.class, "id", id, "type", type);
        waitFor(() -> a.recyclerview.getAdapter().getItemCount() > 0);
        return rows(a.recyclerview, R.id.tv_time);
    }

    private static Intent tap(SpotListActivity a, int row) {
        // This needs no layout call of its own because list() has already laid the RecyclerView
        // out through rows().
        a.recyclerview.findViewHolderForAdapterPosition(row).itemView.performClick();
        return next(a);
    }

    private static List<String> rows(RecyclerView rv, int id) {
        int exactly = View.MeasureSpec.EXACTLY;
        // Measuring and laying out creates the row views. The 4000-pixel height gives each short
        // list room for all of its rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        rv.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static <T extends Activity> T start(Class<T> c, Object... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            // Extras come as key and value pairs. Integers are stored as int extras so getIntExtra
            // can read them, and every other value is cast to String, so only those two types may
            // be passed.
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void assertForm(Intent i, Class<?> c, String... extras) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Only string extras are compared here. Int extras such as type are asserted separately.
        for (int k = 0; k < extras.length; k += 2) assertEquals(extras[k + 1], i.getStringExtra(extras[k]));
    }

    private void date(String day) {
        // The forms take their day from this broadcast. Idling the main looper delivers it before
        // the next assertion runs.
        app.sendBroadcast(new Intent(Constants.SelectDataAction).putExtra("dateIn", day));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toastOn(Activity a, int id, String text) {
        // Clearing earlier toasts means only the one this click shows can match.
        ShadowToast.reset();
        click(a, id);
        assertEquals(text, toast());
    }

    private static void submit(Activity a) throws Exception {
        ShadowToast.reset();
        click(a, R.id.btn_confirm);
        // The save answers asynchronously, so the test waits for the 提交成功 toast instead of
        // asserting straight away.
        waitFor(() -> "提交成功".equals(toast()));
    }

    private static JSONObject first(JSONObject reply) throws Exception {
        // Takes the first row of the reply's Data.PageContents; the tests file only one matching
        // row before reading it.
        return reply.getJSONObject("Data").getJSONArray("PageContents").getJSONObject(0);
    }

    /** Posts straight to the server (BaseDataService/FillData/NAME, or a path with '/'); kv = key, value, ... */
    public static JSONObject post(StubServer server, String name, Object... kv) throws Exception {
        // A name such as AddScenicData becomes BaseDataService/FillData/AddScenicData, while a
        // name containing '/' is used as the path after /msapi/v1.0/.
        String path = name.contains("/") ? name : "BaseDataService/FillData/" + name;
        JSONObject body = new JSONObject();
        for (int k = 0; k < kv.length; k += 2) body.put((String) kv[k], kv[k + 1]);
        URL url = new URL("http://127.0.0.1:" + server.port() + "/msapi/v1.0/" + path);
        // Proxy.NO_PROXY sends the request straight to the stub, whatever proxy system properties
        // are set.
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole reply body one token, which is then parsed as a
            // JSON object.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}

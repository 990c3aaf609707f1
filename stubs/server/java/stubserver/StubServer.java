/*
 * Stand-in for the app's servers that cannot be had here: its backend (/msapi/v1.0/...), the weather
 * service (/api/app/weather), the app/manage service (/api/app/manage/...), the update server
 * (/admin/admin/version/getApk/checkVersion.jhtml) and the heat map page (/Map/Home/MobileHotMap).
 * Plain JDK HttpServer + Gson. Lists come from stubserver/seed.json on the classpath; each instance
 * keeps its own state (passwords, filed reports, read messages). Hosts the app names itself reach it
 * through the JVM proxy settings (absolute-URI requests), so requests are dispatched on the path only.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final String B = "/msapi/v1.0/";
    private static final String CHECK_VERSION = "/admin/admin/version/getApk/checkVersion.jhtml";
    private static final String HEAT_MAP = "/Map/Home/MobileHotMap";
    private static final String APK_URL = "http://update.example/appadmin/admin/version/getApk/getVersionUrl.jhtml?appName=";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A request the service refuses; the message goes back in that service's failure answer. */
    static final class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }

    /** Answers one path; returns the reply's data (null for none). */
    interface Route {
        JsonElement answer(Req r) throws Fail;
    }

    /** The parts of a request the routes read: JSON body fields, then query parameters. */
    static final class Req {
        final JsonObject body;
        final Map<String, String> query = new HashMap<>();

        Req(byte[] raw, String rawQuery) throws Fail {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            try {
                JsonElement e = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                if (!e.isJsonObject()) throw new Fail("请求体不是JSON对象");
                body = e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new Fail("请求体不是有效的JSON");
            }
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (!pair.isEmpty()) query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        /** A field as text (numbers as written), "" when absent or null. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String q = query.get(key);
            return q == null ? "" : q;
        }

        String need(String key) throws Fail {
            String s = str(key).trim();
            if (s.isEmpty()) throw new Fail("缺少参数" + key);
            return s;
        }

        /** A number or numeric string; def when absent. */
        int num(String key, int def) throws Fail {
            String s = str(key).trim();
            if (s.isEmpty()) return def;
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                throw new Fail(key + "不是整数: " + s);
            }
        }

        LocalDate date(String key) throws Fail {
            String s = need(key);
            // yyyy-MM-dd, also with a time part after 'T' or ' '
            if (s.length() > 10 && (s.charAt(10) == 'T' || s.charAt(10) == ' ')) s = s.substring(0, 10);
            try {
                return LocalDate.parse(s, DAY);
            } catch (DateTimeParseException e) {
                throw new Fail(key + "日期格式错误(yyyy-MM-dd): " + s);
            }
        }
    }

    private final JsonObject seed;
    private final Map<String, Route> backend = new HashMap<>();
    private final Map<String, Route> api = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<Integer, String> messageRead = new LinkedHashMap<>();
    private final List<JsonObject> scenicReports = new ArrayList<>();
    private final List<JsonObject> trafficReports = new ArrayList<>();
    private int nextReportId = 1;
    private boolean verbose;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement u : seed.getAsJsonArray("users")) passwords.put(s(u, "UserName"), s(u, "Password"));
        for (JsonElement m : seed.getAsJsonArray("messages")) messageRead.put(m.getAsJsonObject().get("Id").getAsInt(), s(m, "IsRead"));

        backend.put(B + "ITourService/Account/GetMenuByLogin", this::login);
        backend.put(B + "ITourService/Account/ChangePassword", this::changePassword);
        backend.put(B + "ITourService/Department/GetContactsForApp", r -> seed.get("contacts"));
        backend.put(B + "VehicleSchedulingService/VehicleScheduling/FindAllCarInfos", r -> seed.get("cars"));
        backend.put(B + "VehicleSchedulingService/VehicleScheduling/GetCar_Response_Track", this::carTrack);
        backend.put(B + "BaseDataService/Scenic/GetAllScenic", this::allScenic);
        backend.put(B + "BaseDataService/AppManager/GetAppConfig", this::appConfig);
        backend.put(B + "BaseDataService/FillData/AddScenicData", this::addScenicData);
        backend.put(B + "BaseDataService/FillData/GetScenicData", this::scenicData);
        backend.put(B + "BaseDataService/FillData/AddTrafficData", this::addTrafficData);
        backend.put(B + "BaseDataService/FillData/GetTrafficData", this::trafficData);
        backend.put(B + "BaseDataService/MessageNotificate/GetItemPagingList", this::messages);
        backend.put(B + "BaseDataService/MessageNotificate/UpdateItem", this::readMessage);
        backend.put(B + "VideoMonitorService/Device/GetScenicDeviceData", this::scenicDevices);
        backend.put(B + "BaseDataService/UniformConfig/GetConfigItemsList", this::configItems);
        backend.put(B + "BaseDataService/ChartData/GetAppDuringChartDataList", this::durationChart);
        backend.put(B + "BaseDataService/AppManager/GetAppChartData", this::appChart);
        backend.put(B + "OpinionService/EarlyWarning/GetWarnings", this::warnings);
        api.put("/api/app/weather", this::weather);
        api.put("/api/app/manage/userAction", r -> manage("userAction", r));
        api.put("/api/app/manage/suggest", r -> manage("suggest", r));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server with fresh state on port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("StubServer cannot start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        int port = server.port();
        System.out.println("StubServer listening on http://127.0.0.1:" + port
                + "  (app server address: http://127.0.0.1:" + port
                + "; named hosts via -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + "). Ctrl+C stops it.");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            // dispatch on the path only: "POST http://api.example:82/api/... HTTP/1.1" has the same path;
            // an origin-form target is taken as written, since "//msapi/..." would parse as an authority
            String target = ex.getRequestURI().toString();
            String path = target.startsWith("/") ? target.replaceAll("[?#].*", "") : ex.getRequestURI().getPath();
            path = path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] raw = readAll(ex.getRequestBody());
            int status = 200;
            String type = "application/json; charset=utf-8";
            String text;
            synchronized (this) {
                if (path.startsWith("/msapi/") || path.startsWith("/api/")) {
                    text = GSON.toJson(answer(path, raw, ex.getRequestURI().getRawQuery()));
                } else if (path.equals(CHECK_VERSION)) {
                    try {
                        text = GSON.toJson(version(new Req(raw, ex.getRequestURI().getRawQuery())));
                    } catch (Fail f) {
                        status = 404;
                        type = "text/plain; charset=utf-8";
                        text = f.getMessage();
                    }
                } else if (path.equals(HEAT_MAP)) {
                    type = "text/html; charset=utf-8";
                    text = heatMap();
                } else {
                    status = 404;
                    type = "text/plain; charset=utf-8";
                    text = "Not found: " + path;
                }
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Backend: {RspCode, RspMsg, Data}; app services: {code, msg, data}. */
    private JsonObject answer(String path, byte[] raw, String rawQuery) {
        boolean isBackend = path.startsWith("/msapi/");
        Route route = (isBackend ? backend : api).get(path);
        try {
            if (route == null) throw new Fail("接口不存在: " + path);
            JsonElement data = route.answer(new Req(raw, rawQuery));
            return isBackend ? obj("RspCode", "1", "RspMsg", "成功", "Data", data) : obj("code", 0, "msg", "成功", "data", data);
        } catch (Fail f) {
            return isBackend ? obj("RspCode", "0", "RspMsg", f.getMessage()) : obj("code", 1, "msg", f.getMessage());
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement login(Req r) throws Fail {
        String name = r.str("UserName");
        JsonObject user = find(seed.getAsJsonArray("users"), "UserName", name);
        if (user == null || !r.str("Password").equals(passwords.get(name))) throw new Fail("用户名或密码错误");
        Set<String> allowed = new HashSet<>();
        for (JsonElement m : user.getAsJsonArray("Menus")) allowed.add(m.getAsString());
        JsonArray menus = new JsonArray();
        for (JsonElement m : seed.getAsJsonArray("menus")) {
            if (allowed.contains(s(m, "MenuUrl"))) menus.add(menu(m.getAsJsonObject(), s(seed, "rootMenuId"), menus.size() + 1));
        }
        return menus;
    }

    private static JsonObject menu(JsonObject m, String parentId, int sequence) {
        JsonArray childs = new JsonArray();
        if (m.has("Childs")) {
            for (JsonElement c : m.getAsJsonArray("Childs")) childs.add(menu(c.getAsJsonObject(), s(m, "MenuId"), childs.size() + 1));
        }
        return obj("MenuId", s(m, "MenuId"), "ParentId", parentId, "MenuSequence", sequence, "MenuName", s(m, "MenuName"),
                "MenuUrl", s(m, "MenuUrl"), "UrlType", 1, "MenuDesc", s(m, "MenuName"), "IconUrl", "", "DisplayType", 1, "Childs", childs);
    }

    private JsonElement changePassword(Req r) throws Fail {
        String name = r.need("UserName");
        String newPassword = r.str("NewPassword");
        if (!passwords.containsKey(name)) throw new Fail("用户不存在: " + name);
        if (!r.str("OldPassword").equals(passwords.get(name))) throw new Fail("原密码错误");
        if (newPassword.trim().isEmpty()) throw new Fail("新密码不能为空");
        passwords.put(name, newPassword);
        return null;
    }

    // ---------------------------------------------------------------- reports

    private JsonObject scenic(String id) throws Fail {
        JsonObject spot = find(seed.getAsJsonArray("scenic"), "ScenicUUID", id);
        if (spot == null) throw new Fail("景区不存在: " + id);
        return spot;
    }

    private JsonElement allScenic(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("scenic")) list.add(obj("ScenicUUID", s(e, "ScenicUUID"), "ScenicName", s(e, "ScenicName")));
        return list;
    }

    private JsonElement appConfig(Req r) throws Fail {
        String key = r.need("ConfigKey");
        JsonArray pairs = seed.getAsJsonObject("appConfig").getAsJsonArray(key);
        if (pairs == null) throw new Fail("未知配置项: " + key);
        JsonArray list = new JsonArray();
        for (JsonElement p : pairs) {
            list.add(obj("ItemKey", p.getAsJsonArray().get(0).getAsString(), "Description", p.getAsJsonArray().get(1).getAsString()));
        }
        return list;
    }

    private JsonElement addScenicData(Req r) throws Fail {
        JsonObject spot = scenic(r.need("SceId"));
        LocalDate day = r.date("FillingDate");
        r.need("TouristNum");
        int num = r.num("TouristNum", 0);
        if (num < 0) throw new Fail("游客人数不能为负数");
        scenicReports.add(obj("Id", nextReportId++, "SceId", s(spot, "ScenicUUID"), "ScenicName", s(spot, "ScenicName"),
                "FillingDate", day.atStartOfDay().format(ISO), "TouristNum", num));
        return null;
    }

    private JsonElement scenicData(Req r) throws Fail {
        String id = s(scenic(r.need("SceId")), "ScenicUUID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : scenicReports) if (s(o, "SceId").equals(id)) rows.add(0, o);  // newest filing first
        return page(rows, r);
    }

    private JsonElement addTrafficData(Req r) throws Fail {
        String type = r.need("TrafficType");
        String code = r.need("TrafficTypeCode");
        LocalDate day = r.date("ConfigTime");
        trafficReports.add(obj("Id", nextReportId++, "TrafficType", type, "TrafficTypeCode", code, "ItemValue", r.str("ItemValue"),
                "Description", r.str("Description"), "FillingDate", day.atStartOfDay().format(ISO),
                "Extend1", r.str("Extend1"), "Extend2", r.str("Extend2")));
        return null;
    }

    private JsonElement trafficData(Req r) throws Fail {
        String type = r.str("TrafficType");
        String code = r.str("TrafficTypeCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : trafficReports) {
            if ((type.isEmpty() || type.equals(s(o, "TrafficType"))) && code.equals(s(o, "TrafficTypeCode"))) rows.add(0, o);
        }
        return page(rows, r);
    }

    /** One page of rows by PageIndex (1-based) and PageSize, with TotalCount. */
    private static JsonObject page(List<JsonObject> rows, Req r) throws Fail {
        int index = r.num("PageIndex", 1);
        int size = r.num("PageSize", 20);
        if (index < 1 || size < 1) throw new Fail("分页参数错误: PageIndex=" + index + ", PageSize=" + size);
        JsonArray contents = new JsonArray();
        long from = (long) (index - 1) * size;
        for (long i = from; i < rows.size() && i < from + size; i++) contents.add(rows.get((int) i));
        return obj("PageIndex", index, "PageSize", size, "TotalCount", rows.size(), "PageContents", contents);
    }

    // ---------------------------------------------------------------- messages, warnings, devices

    private JsonElement messages(Req r) throws Fail {
        String isRead = r.str("IsRead");
        String messageId = r.str("MessageId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : newestFirst(seed.getAsJsonArray("messages"))) {
            int id = m.get("Id").getAsInt();
            if (!isRead.isEmpty() && !isRead.equals(messageRead.get(id))) continue;
            if (!messageId.isEmpty() && !messageId.equals(String.valueOf(id))) continue;
            rows.add(obj("Id", id, "Title", s(m, "Title"), "Content", s(m, "Content"), "CreateTime", when(m).format(STAMP),
                    "PublishDepartment", s(m, "PublishDepartment"), "IsRead", messageRead.get(id)));
        }
        return page(rows, r);
    }

    private JsonElement readMessage(Req r) throws Fail {
        String id = r.need("MessageId");
        Integer key;
        try {
            key = Integer.valueOf(id);
        } catch (NumberFormatException e) {
            key = null;
        }
        if (key == null || !messageRead.containsKey(key)) throw new Fail("消息不存在: " + id);
        messageRead.put(key, "1");
        return null;
    }

    private JsonElement warnings(Req r) throws Fail {
        LocalDate start = r.date("StartTime");
        LocalDate end = r.date("EndTime");
        if (end.isBefore(start)) throw new Fail("结束日期早于开始日期");
        JsonArray list = new JsonArray();
        for (JsonObject w : newestFirst(seed.getAsJsonArray("warnings"))) {
            LocalDate day = when(w).toLocalDate();
            if (day.isBefore(start) || day.isAfter(end)) continue;
            list.add(obj("WarningName", s(w, "WarningName"), "WarningKeyWord", s(w, "WarningKeyWord"), "CreateTime", when(w).format(STAMP)));
        }
        return list;
    }

    private JsonElement scenicDevices(Req r) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("scenic")) {
            JsonArray devices = new JsonArray();
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("Devices")) {
                devices.add(obj("DeviceName", d.getAsJsonArray().get(0).getAsString(), "DeviceCode", d.getAsJsonArray().get(1).getAsString()));
            }
            rows.add(obj("ScenicUUID", s(e, "ScenicUUID"), "ScenicName", s(e, "ScenicName"), "DeviceList", devices));
        }
        return page(rows, r);
    }

    // ---------------------------------------------------------------- cars

    private JsonElement carTrack(Req r) throws Fail {
        String carId = r.need("carId");
        if (find(seed.getAsJsonArray("cars"), "CarId", carId) == null) throw new Fail("车辆不存在: " + carId);
        LocalDate begin = r.date("beginTime");
        LocalDate end = r.date("endTime");
        if (end.isBefore(begin)) throw new Fail("结束日期早于开始日期");
        JsonArray points = seed.getAsJsonObject("tracks").getAsJsonArray(carId);
        List<JsonObject> found = new ArrayList<>();
        if (points != null) {
            for (JsonObject p : newestFirst(points)) {
                LocalDate day = when(p).toLocalDate();  // the whole end day is included
                if (day.isBefore(begin) || day.isAfter(end)) continue;
                found.add(0, obj("CarId", Integer.parseInt(carId), "Angle", p.get("Angle").getAsInt(), "LatestLatitude", p.get("Latitude").getAsDouble(),
                        "LatestLongitude", p.get("Longitude").getAsDouble(), "Time", when(p).format(STAMP)));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : found) list.add(o);  // oldest first, the order the car drove
        return list;
    }

    // ---------------------------------------------------------------- dictionary items and charts

    /** Key is a seed entry, or a "ranged" seed entry + "_" + a range (Week, Month, ...). */
    private JsonElement configItems(Req r) throws Fail {
        String key = r.need("Key");
        JsonObject all = seed.getAsJsonObject("configItems");
        JsonObject entry = all.getAsJsonObject(key);
        JsonObject range = null;
        int cut = key.lastIndexOf('_');
        if (entry == null && cut > 0 && all.has(key.substring(0, cut))) {
            entry = all.getAsJsonObject(key.substring(0, cut));
            range = seed.getAsJsonObject("ranges").getAsJsonObject(key.substring(cut + 1));
        }
        if (entry == null || entry.has("ranged") != (range != null)) throw new Fail("未知字典项: " + key);
        JsonArray items = entry.getAsJsonArray("items");
        JsonArray list = new JsonArray();
        if (entry.has("trend")) {
            // one row per time point and series
            List<LocalDate> points = points(range);
            for (int p = 0; p < points.size(); p++) {
                for (int i = 0; i < items.size(); i++) {
                    String series = items.get(i).getAsJsonArray().get(0).getAsString();
                    double base = items.get(i).getAsJsonArray().get(1).getAsDouble() * unitDays(range);
                    list.add(item(label(points.get(p), range), scaled(base, key, p * items.size() + i), series, list.size() + 1));
                }
            }
            return list;
        }
        for (int i = 0; i < items.size(); i++) {
            JsonElement e = items.get(i);
            if (e.isJsonObject()) {
                JsonObject row = item(s(e, "ItemKey"), s(e, "ItemValue"), s(e, "Description"), i + 1);
                for (String k : new String[]{"Extend1", "Extend2", "Extend3"}) row.addProperty(k, s(e, k));
                list.add(row);
            } else {
                String name = e.getAsJsonArray().get(0).getAsString();
                double base = e.getAsJsonArray().get(1).getAsDouble();
                list.add(item(name, range == null ? String.valueOf(Math.round(base)) : scaled(base * factor(range), key, i), name, i + 1));
            }
        }
        return list;
    }

    private static JsonObject item(String key, String value, String description, int sequence) {
        return obj("ItemKey", key, "ItemValue", value, "Description", description, "Extend1", "", "Extend2", "", "Extend3", "", "Sequence", sequence);
    }

    /** ChartType (seed durationCharts) over the time points of DataType, one row per point and series. */
    private JsonElement durationChart(Req r) throws Fail {
        String type = r.need("ChartType");
        JsonObject range = range(r.need("DataType"));
        JsonArray series = seed.getAsJsonObject("durationCharts").getAsJsonArray(type);
        if (series == null) throw new Fail("未知图表: " + type);
        List<LocalDate> points = points(range);
        JsonArray list = new JsonArray();
        for (int p = 0; p < points.size(); p++) {
            for (int i = 0; i < series.size(); i++) {
                JsonArray one = series.get(i).getAsJsonArray();
                String value = scaled(one.get(1).getAsDouble() * unitDays(range), type + r.str("DataType"), p * series.size() + i);
                list.add(chartRow(list.size() + 1, type, range, points.get(p), one.get(0).getAsString(), label(points.get(p), range), p + 1, value));
            }
        }
        return list;
    }

    /** ConfigKey (seed appCharts) totals over DataType, one row per category. */
    private JsonElement appChart(Req r) throws Fail {
        String key = r.need("ConfigKey");
        JsonObject range = range(r.need("DataType"));
        JsonObject chart = seed.getAsJsonObject("appCharts").getAsJsonObject(key);
        if (chart == null) throw new Fail("未知图表: " + key);
        JsonArray items = chart.getAsJsonArray("items");
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonArray one = items.get(i).getAsJsonArray();
            String value = scaled(one.get(1).getAsDouble() * factor(range), key + r.str("DataType"), i);
            list.add(chartRow(i + 1, key, range, LocalDate.now(), s(chart, "legend"), one.get(0).getAsString(), i + 1, value));
        }
        return list;
    }

    private static JsonObject chartRow(int id, String code, JsonObject range, LocalDate date, String legend, String category, int sequence, String value) {
        int unit = "day".equals(s(range, "unit")) ? 1 : "month".equals(s(range, "unit")) ? 2 : 3;
        return obj("Id", id, "Code", code, "BalanceUnit", unit, "BalanceDate", date.atStartOfDay().format(ISO), "Legend", legend,
                "Category", category, "Sequence", sequence, "DataValue", Integer.parseInt(value), "BalanceFlag", 1, "Validity", 1);
    }

    private JsonObject range(String dataType) throws Fail {
        JsonObject range = seed.getAsJsonObject("ranges").getAsJsonObject(dataType);
        if (range == null) throw new Fail("未知时间范围: " + dataType);
        return range;
    }

    private static double factor(JsonObject range) {
        return range.get("factor").getAsDouble();
    }

    private static int unitDays(JsonObject range) {
        String unit = s(range, "unit");
        return unit.equals("day") ? 1 : unit.equals("month") ? 30 : 365;
    }

    /** The range's time points, oldest first, ending today (day), this month or this year. */
    private static List<LocalDate> points(JsonObject range) {
        int n = range.get("points").getAsInt();
        String unit = s(range, "unit");
        LocalDate today = LocalDate.now();
        List<LocalDate> list = new ArrayList<>();
        for (int back = n - 1; back >= 0; back--) {
            list.add(unit.equals("day") ? today.minusDays(back) : unit.equals("month") ? today.withDayOfMonth(1).minusMonths(back) : today.withDayOfYear(1).minusYears(back));
        }
        return list;
    }

    private static String label(LocalDate date, JsonObject range) {
        String unit = s(range, "unit");
        return date.format(DateTimeFormatter.ofPattern(unit.equals("day") ? "MM-dd" : unit.equals("month") ? "yyyy-MM" : "yyyy"));
    }

    /** base varied by a fixed amount (0.85..1.15) per key and position, so every key has its own figures. */
    private static String scaled(double base, String key, int index) {
        int h = (key.hashCode() * 31 + index) * 0x9E3779B1;
        return String.valueOf(Math.round(base * (0.85 + ((h >>> 16) % 31) / 100.0)));
    }

    // ---------------------------------------------------------------- weather, app/manage, update, heat map

    private JsonElement weather(Req r) throws Fail {
        String city = r.need("city");
        JsonObject w = seed.getAsJsonObject("weather").getAsJsonObject(city);
        if (w == null) throw new Fail("未找到城市: " + city);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : w.entrySet()) if (!e.getKey().equals("forecast")) data.add(e.getKey(), e.getValue());
        JsonArray forecast = new JsonArray();
        LocalDate day = LocalDate.now();
        for (JsonElement f : w.getAsJsonArray("forecast")) {
            JsonObject one = obj("date", day.format(DAY), "week", WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
            for (Map.Entry<String, JsonElement> e : f.getAsJsonObject().entrySet()) one.add(e.getKey(), e.getValue());
            forecast.add(one);
            day = day.plusDays(1);
        }
        data.add("forecast", forecast);
        return obj("city", city, "updateTime", LocalTime.now().withNano(0).toString(), "data", data);
    }

    /** type "1".."5" picks a range from manageTypes; every seed figure is scaled to it. */
    private JsonElement manage(String section, Req r) throws Fail {
        String type = r.need("type");
        JsonArray types = seed.getAsJsonArray("manageTypes");
        int t;
        try {
            t = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            t = 0;
        }
        if (t < 1 || t > types.size()) throw new Fail("未知类型: " + type);
        JsonObject range = range(types.get(t - 1).getAsString());
        List<LocalDate> points = points(range);
        JsonObject data = obj("type", type, "typeName", s(range, "name"), "startDate", points.get(0).format(DAY), "endDate", LocalDate.now().format(DAY));
        int i = 0;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("manage").getAsJsonObject(section).entrySet()) {
            data.addProperty(e.getKey(), Long.parseLong(scaled(e.getValue().getAsDouble() * factor(range), section + type, i++)));
        }
        return data;
    }

    /** The newest version of appName, or Fail (HTTP 404). */
    private JsonObject version(Req r) throws Fail {
        String app = r.need("appName");
        JsonObject newest = null;
        for (JsonElement v : seed.getAsJsonArray("versions")) {
            if (s(v, "appName").equals(app) && (newest == null || v.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = v.getAsJsonObject();
            }
        }
        if (newest == null) throw new Fail("No such app: " + app);
        return obj("versionCode", s(newest, "versionCode"), "url", APK_URL + encode(app), "description", s(newest, "description"));
    }

    private String heatMap() {
        List<JsonObject> spots = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("heatPoints")) spots.add(e.getAsJsonObject());
        spots.sort(Comparator.comparingInt((JsonObject o) -> o.get("Count").getAsInt()).reversed());
        StringBuilder rows = new StringBuilder();
        JsonArray points = new JsonArray();
        int total = 0;
        for (JsonObject o : spots) {
            rows.append("<tr><td>").append(html(s(o, "Name"))).append("</td><td>").append(s(o, "Latitude")).append("</td><td>")
                    .append(s(o, "Longitude")).append("</td><td>").append(s(o, "Count")).append("</td></tr>\n");
            points.add(obj("name", s(o, "Name"), "lat", o.get("Latitude"), "lng", o.get("Longitude"), "count", o.get("Count")));
            total += o.get("Count").getAsInt();
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>客流热力图</title></head><body>\n"
                + "<h3>客流热力图</h3><p>" + spots.size() + " 个热点，共 " + total + " 人</p>\n"
                + "<table id=\"heat\"><tr><th>地点</th><th>纬度</th><th>经度</th><th>人数</th></tr>\n" + rows + "</table>\n"
                + "<script>var heatPoints = " + GSON.toJson(points).replace("</", "<\\/") + ";</script>\n</body></html>\n";
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IOException("stubserver/seed.json is not on the classpath");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Seed rows that carry DaysAgo + Time, newest first. */
    private static List<JsonObject> newestFirst(JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing(StubServer::when));
        Collections.reverse(list);
        return list;
    }

    private static LocalDateTime when(JsonObject row) {
        return LocalDate.now().minusDays(row.get("DaysAgo").getAsInt()).atTime(LocalTime.parse(s(row, "Time")));
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) if (s(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** A field as text, "" when absent. */
    private static String s(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from key/value pairs; null values are left out of the reply. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

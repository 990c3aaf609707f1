/*
 * Collects app-wide constants: a log tag, a broadcast action, server base addresses, and relative
 * endpoint paths for version checks, monitoring, statistics, reports and contacts. Most fields are
 * final, but SERVER_PATH, ApkName, ChartBaseUrl, FindAreasByHeat and playPosition are plain
 * statics, so any code may reassign them and every later reader sees the new value; playPosition
 * starts at -1.
 */
package fensaro.laosmanager.utils;

/**
 * 项目名称: LaoshanManager
 * 类的功能:
 *          项目常量配置
 */

public class Constants {

    public static final String LogTag = "LaoShanManager";
    //客户端的广播名称，用来接收选择器传过来的数据
    public static final String SelectDataAction = "com.zhongjinghetian.www.action.SelectDataAction";
    public static String SERVER_PATH = "";
    /**
     * Relative paths with no leading slash, so they resolve as intended only against a base
     * address that ends in '/'.
     */
    public static final String ApkUrl = "admin/version/getApk/getVersionUrl.jhtml";
    public static final String CheckVersionUrl = "admin/version/getApk/checkVersion.jhtml";
    //apk的名字
    public static String ApkName = "LaoShanManager.apk";
    //项目名称
    public static final String apkname = "崂山管理APP";
    public static final String BaseUrl = "http://203.0.113.10:8012/";
    public static final String UpdateApkBaseUrl = "http://update.example/appadmin/";
    public static final String baseUrl2 = "http://portal.example:82/api/";
    /**
     * Child paths repeat their parent segment, e.g. in is monitored/in and its button is
     * monitored/in/btn.
     */
    public static final String monitored = "monitored";//动态监测
    public static final String in = "monitored/in";
    public static final String cars = "monitored/cars";
    public static final String passagers = "monitored/passagers";
    public static final String video = "monitored/video";
    public static final String monitoredbtn = "monitored/in/btn";

    /*
        服务统计
     */
    public static final String travelling = "operative/travelling";
    public static final String sales = "operative/sales";
    public static final String traffic = "operative/traffic";
    public static final String operative = "operative";
    public static final String reports = "reports";
    /*
        联系人
     */
    public static final String contacts = "contacts";

    //启点的跳转
    public static String ChartBaseUrl = "http://chart.example/app_image/#/Chart/";
    //热点图片
    public static String FindAreasByHeat = "/Map/Home/MobileHotMap";

    //记录视频播放的位置
    public static int playPosition = -1;
}

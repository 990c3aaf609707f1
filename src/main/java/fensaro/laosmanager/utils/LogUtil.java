package fensaro.laosmanager.utils;

import android.util.Log;

/**
 * 日志工具,统一使用 Constants.LogTag
 */
public class LogUtil {

    public static void e(String msg) {
        // Log rejects a null message, so it is written as the text "null".
        Log.e(Constants.LogTag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(Constants.LogTag, String.valueOf(msg));
    }
}

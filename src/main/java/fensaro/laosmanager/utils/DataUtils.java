/*
 * Rewrites a T-separated timestamp string into a space-separated one, returning null when it
 * cannot be parsed.
 */
package fensaro.laosmanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtils {
    /**
     * 返回固定格式时间
     *
     * @param time 2016-08-02T16:00:00.000Z
     * @return 返回2016-08-02 16:00:00， 即：yyyy-MM-dd HH:mm:ss；解析失败时返回null
     */
    public static String dateFormat(String time) {
        String timeStr = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsing stops after the seconds, so '.000Z' is ignored and no zone shift happens:
            // 2016-08-02T16:00:00.000Z yields 2016-08-02 16:00:00.
            Date date = inputFormat.parse(time);
            timeStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

}

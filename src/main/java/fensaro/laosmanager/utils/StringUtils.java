/*
 * Converts between epoch milliseconds, yyyy-MM-dd date strings and two-decimal numbers. The five
 * long-to-string formatters each build a fresh SimpleDateFormat and render the instant in the
 * device's default time zone; dateToTimestamp and getOldDate start from or produce date strings,
 * and the last two methods round numbers to two places.
 */
package fensaro.laosmanager.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * A new SimpleDateFormat per call, as in every formatter here, avoids sharing that class,
     * which is not thread-safe.
     */
    @SuppressLint("SimpleDateFormat")
    public static String dateFormat(long date) {
        // 把Long型转为时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String monthFormat(long date) {
        // 把Long型转为时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(new Date(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateTimeFormat(long date) {
        // 把Long型转为时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String timeFormat(long date) {
        // 把Long型转为时间格式
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(new Date(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String hourMinuteFormat(long date) {
        // 把Long型转为时间格式
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(date));
    }

    /**
     * 将一个日期转换成时间戳（秒）
     *
     * @param time yyyy-MM-dd格式的日期
     * @return 时间戳字符串，解析失败时返回null
     */
    public static String dateToTimestamp(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = sdr.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            // Keeping the first ten digits of the millisecond value turns it into seconds, e.g.
            // 1470000000000 becomes 1470000000.
            times = stf.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return times;
    }



    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // The lenient Calendar rolls past month ends: on day 3 with distanceDay -7 the day becomes
        // -4, i.e. four days before the previous month's last day.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Formatting then parsing drops the time of day; the returned string equals formatting
            // the shifted date directly.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }



    /**
     * 格式化Double类（保留两位小数）
     * @param dou 原始数据
     * @return 返回格式化后的数据
     */
    public static String doubleFormat(Double dou) {
        // Uses the default locale's symbols, so the separator may not be '.'; 3.14159 gives 3.14
        // and 2 gives 2.00.
        NumberFormat nf  = new DecimalFormat("0.00");
        return nf.format(dou);
    }

    /**
     * 格式化float类（保留两位小数）
     * @param flo 原始数据
     * @return 返回格式化后的数据
     */
    public static float floatFormat(float flo) {
        // A '.' separator whatever the device's locale, so that Float.valueOf can read it back.
        NumberFormat nf  = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // For example 1.239f formats to 1.24 and is read back as 1.24f.
        return Float.valueOf(nf.format(flo));
    }

}

package fensaro.laosmanager.utils;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ConversionTest {

    @Test // DataUtils: server time "yyyy-MM-ddTHH:mm:ss..." to "yyyy-MM-dd HH:mm:ss"; unparsable -> null
    public void dateFormat() {
        assertEquals("2016-08-02 16:00:00", DataUtils.dateFormat("2016-08-02T16:00:00.000Z"));
        assertNull(DataUtils.dateFormat("2016-08-02 16:00"));
    }

    @Test // StringUtils: a day to 10-digit seconds (null when unparsable); milliseconds to yyyy-MM-dd, in the device zone; two-decimal floats in any locale
    public void stringUtils() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1470067200", StringUtils.dateToTimestamp("2016-08-02"));
            assertNull(StringUtils.dateToTimestamp("02.08.2016"));
            assertEquals("2016-08-02", StringUtils.dateFormat(1470067200000L + 23 * 3600 * 1000L));
            assertEquals(2.13f, StringUtils.floatFormat(2.126f), 0);
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }
}

package fensaro.laosmanager.login;

import fensaro.laosmanager.AppTest;

import org.junit.Test;

import static fensaro.laosmanager.login.LoginActivityTest.cached;
import static org.junit.Assert.assertEquals;

public class CacheHelperTest extends AppTest {

    // rules: accessToken=...& (anywhere) and a trailing &accessToken=... are stripped from the key, on write and read;
    // a second write under the same key replaces the first; the JSON text comes back unchanged
    @Test
    public void tokenStrippedAndJsonRoundTrip() throws Exception {
        CacheHelper c = CacheHelper.init(app);
        String a = "[{\"MenuName\":\"动态监测\",\"Url\":\"a?b=\\\"1\\\"\"}]";
        c.setJson("http://h/x?accessToken=t1&b=2", "{\"old\":1}");
        assertEquals("{\"old\":1}", cached(app, "http://h/x?b=2", 50));
        c.setJson("http://h/x?accessToken=t2&b=2", a);
        c.setJson("http://h/y?b=2&accessToken=t3", "{\"y\":2}");
        assertEquals("{\"y\":2}", cached(app, "http://h/y?b=2", 50));
        waitFor(() -> a.equals(cached(app, "http://h/x?accessToken=t9&b=2", 1)));
    }
}

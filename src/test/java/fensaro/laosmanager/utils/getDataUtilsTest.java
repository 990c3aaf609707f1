/*
 * Checks that getDataUtils hands chart data to the WebView as one single-quoted JavaScript string
 * passed to query(), with quotes and backslashes escaped. The test undoes the escaping one
 * character at a time and parses the result as JSON.
 */
package fensaro.laosmanager.utils;

import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.login.LoginActivity;
import fensaro.laosmanager.model.MainPagerModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class getDataUtilsTest extends AppTest {

    // rule: data reach query() as one single-quoted literal: ' and \ escaped (here in the page label, as no seed value has them)
    @Test
    public void quoteAndBackslashAreEscaped() throws Exception {
        // A WebView needs an activity context, which a login screen provides.
        WebView web = new WebView(Robolectric.setupActivity(LoginActivity.class));
        String label = "it's a\\b/c";
        getDataUtils.getGetConfigItemsListData(new MainPagerModel(), "TouristFlowStat_RealTimeData", web, label);
        // Takes the first of the scripts loaded into the WebView.
        String s = scripts(web, 1).get(0);
        assertTrue(s, s.startsWith("javascript:query(' ") && s.endsWith(" ')"));
        // Strips the "javascript:query(' " prefix and the 3-character " ')" suffix, leaving only
        // the literal's body.
        String lit = s.substring("javascript:query(' ".length(), s.length() - 3);
        StringBuilder js = new StringBuilder();
        for (int i = 0; i < lit.length(); i++) {
            char c = lit.charAt(i);
            // An unescaped quote inside the body would end the JavaScript literal early.
            assertNotEquals("literal ends early at " + i + ": " + lit, '\'', c);
            // A backslash is dropped and the next character is kept as is, so it\'s becomes it's
            // and a\\b becomes a\b.
            js.append(c == '\\' ? lit.charAt(++i) : c);
        }
        JSONObject o = new JSONObject(js.toString());
        // The page label comes back unchanged under chartType.
        assertEquals(label, o.getString("chartType"));
        JSONArray a = o.getJSONArray("array");
        assertEquals(3, a.length());
        assertEquals("今日出园", a.getJSONObject(2).getString("Description"));
        assertEquals("3750", a.getJSONObject(2).getString("ItemValue"));
    }
}

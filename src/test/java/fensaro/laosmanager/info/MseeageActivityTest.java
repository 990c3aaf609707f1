/*
 * Robolectric test of the message list and detail screens against the test server. The list shows
 * unread messages, and opening one in MessageDetailActivity marks it read on the server. Pausing
 * and resuming the list then reloads it without that message. post() calls the MessageNotificate
 * endpoints directly, both to poll the unread list and to mark the remaining messages read. row()
 * and titles() lay out the RecyclerView so its rows exist before they are read.
 */
package fensaro.laosmanager.info;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.R;
import fensaro.laosmanager.utils.Constants;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MseeageActivityTest extends AppTest {

    /** Job 17: unread list; a tap opens the detail, which marks it read so the list drops it; none left -> 数据为空. */
    @Test
    public void readingAMessageDropsItFromTheList() throws Exception {
        ActivityController<MseeageActivity> c = Robolectric.buildActivity(MseeageActivity.class).setup();
        final RecyclerView rv = c.get().recyclerview;
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("五一假期值班安排,客流数据填报提醒,防汛工作通知,", titles(rv));
        row(rv, 1).performClick();
        Intent open = next(c.get());
        // Row 1 is the second title, and its id on the server is 42.
        assertEquals(42, open.getIntExtra("id", 0));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        assertEquals("客流数据填报提醒", detail.tvTitle.getText().toString());
        assertTrue(detail.tvSource.getText().toString().startsWith("旅游发展科    "));
        // The read mark is applied in the background, so the test polls the server's unread list
        // until id 42 is gone before reloading the screen.
        waitFor(() -> !post("GetItemPagingList", "{\"MessageId\":\"42\",\"IsRead\":\"0\"}").contains("\"Id\":42"));
        // The pause and resume pair is what makes the list fetch again, so the adapter is checked
        // only after it.
        c.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("五一假期值班安排,防汛工作通知,", titles(rv));
        // Marks the other two messages read directly on the server, leaving nothing unread for the
        // next reload.
        post("UpdateItem", "{\"MessageId\":\"41\"}");
        post("UpdateItem", "{\"MessageId\":\"43\"}");
        c.pause().resume();
        waitFor(() -> "数据为空".equals(toast()));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    private static String post(String op, String json) throws Exception {
        // Builds on Constants.SERVER_PATH, the same base address the app's own requests use.
        URL url = new URL(Constants.SERVER_PATH + "/msapi/v1.0/BaseDataService/MessageNotificate/" + op);
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(json.getBytes("UTF-8"));
        return new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static View row(RecyclerView rv, int i) {
        // The 4000-pixel height leaves room for every row, so any position has a view holder after
        // layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String titles(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each title is followed by a comma, so three titles read "a,b,c,".
            s.append(((TextView) row(rv, i).findViewById(R.id.tv_msg_title)).getText()).append(',');
        }
        return s.toString();
    }
}

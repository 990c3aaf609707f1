/*
 * Exercises the video screens: the spot list, the camera list and the stream preview. Lists are
 * read by laying the RecyclerView out at a fixed size and collecting each row's tv_name, so the
 * expected strings follow adapter order. Preview tests run the player against local sockets: a
 * closed port for a failed stream, and an open ServerSocket acting as an RTSP camera that answers
 * one request.
 */
package fensaro.laosmanager.video;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.R;
import fensaro.laosmanager.video.ffmpeg.SDLActivity;
import fensaro.laosmanager.video.ffmpeg.VideoItem;

import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoScreensTest extends AppTest {

    /** Job 18: spots listed; search narrows by name (stray spaces trimmed), clearing shows all; a tap opens the cameras. */
    @Test
    public void spotListFiltersAndOpensCameras() throws Exception {
        VideoListActivity a = Robolectric.setupActivity(VideoListActivity.class);
        final RecyclerView rv = a.recyclerview;
        // Waits until the four spots from the reply are in the adapter.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("巨峰景区,太清宫景区,仰口景区,北九水景区,", names(rv));
        // The spaces around the query are trimmed before matching.
        a.etSearch.setText(" 仰口 ");
        assertEquals("仰口景区,", names(rv));
        a.etSearch.setText("");
        assertEquals(4, rv.getAdapter().getItemCount());
        // Clicks the second row of the full list.
        row(rv, 1).performClick();
        assertEquals(VideoSpotActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Job 19: cameras from "AppVideoList"; search by name (no match: empty); a tap hands the rtsp address to SDLActivity. */
    @Test
    public void cameraListFiltersAndPlays() throws Exception {
        VideoSpotActivity a = Robolectric.setupActivity(VideoSpotActivity.class);
        final RecyclerView rv = a.recyclerview;
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // Matches any name that contains the query.
        a.etSearch.setText("巨峰");
        assertEquals("巨峰入口,巨峰索道,", names(rv));
        a.etSearch.setText("不存在");
        assertEquals(0, rv.getAdapter().getItemCount());
        a.etSearch.setText("");
        assertEquals("巨峰入口,巨峰索道,太清宫山门,仰口广场,", names(rv));
        // Clicks the third row of the unfiltered list.
        row(rv, 2).performClick();
        Intent play = next(a);
        assertEquals(SDLActivity.class.getName(), play.getComponent().getClassName());
        String path = ((VideoItem) play.getSerializableExtra("video")).getPath();
        // Only the part before the first '&' is compared, so the path must contain '&' and later
        // parameters are not checked.
        assertEquals("rtsp://203.0.113.10:554/hikvision://HK-TQ-001:8000:0:0?streamform=rtsp", path.substring(0, path.indexOf('&')));
    }

    /** Job 20: a non-rtsp url -> error on the hint; an unreachable rtsp stream -> hex error code after the 2 s delayed start. */
    @Test
    public void previewShowsErrors() throws Exception {
        // The http scheme is rejected, and the error is set on the hint view.
        PreviewActivity bad = Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("url", "http://127.0.0.1/x")).setup().get();
        assertEquals("非法URI", String.valueOf(bad.playHintText.getError()));
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Intent rtsp = new Intent().putExtra("url", "rtsp://127.0.0.1:" + closed.getLocalPort() + "/live");
        final PreviewActivity a = Robolectric.buildActivity(PreviewActivity.class, rtsp).setup().get();
        // Advances the main looper clock past the 2-second delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> a.playHintText.getText().length() > 0);
        assertEquals("预览失败，错误码：10000001", a.playHintText.getText().toString());
    }

    /** Job 20: a stream that broke while playing (the player's EXCEPTION) is stopped when the screen closes. */
    @Test
    public void brokenStreamStopsWithScreen() throws Exception {
        // Left open so the player can connect and be answered by hand.
        ServerSocket camera = new ServerSocket(0);
        Intent rtsp = new Intent().putExtra("url", "rtsp://127.0.0.1:" + camera.getLocalPort() + "/live");
        ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class, rtsp).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Timeouts make the test fail instead of hanging if the player never connects or never
        // sends.
        camera.setSoTimeout(5000);
        Socket player = camera.accept();
        player.setSoTimeout(5000);
        BufferedReader in = new BufferedReader(new InputStreamReader(player.getInputStream(), "UTF-8"));
        // Reads the request headers up to the blank line that ends them.
        while (!in.readLine().isEmpty()) {
        }
        // A bare 200 reply with CSeq 1 is enough to let the player proceed.
        player.getOutputStream().write("RTSP/1.0 200 OK\r\nCSeq: 1\r\n\r\n".getBytes("UTF-8"));
        final PreviewActivity a = c.get();
        waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        // Calls the callback directly to simulate a stream break; code 0x10000002 is shown in hex
        // as 10000002.
        a.onPlayerStatus(HikVideoPlayerCallback.Status.EXCEPTION, 0x10000002);
        waitFor(() -> a.playHintText.getText().length() > 0);
        assertEquals("取流发生异常，错误码：10000002", a.playHintText.getText().toString());
        // Runs the full pause, stop and destroy sequence.
        c.pause().stop().destroy();
        // A read of -1 means the player closed its connection.
        assertEquals(-1, in.read());
        camera.close();
    }

    /**
     * Measures and lays out at 480x4000 so the rows are bound; findViewHolderForAdapterPosition
     * returns null for a row that was not laid out.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Adds a comma after every name, so an empty list yields "".
     */
    private static String names(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s.append(((TextView) row(rv, i).findViewById(R.id.tv_name)).getText()).append(',');
        }
        return s.toString();
    }
}

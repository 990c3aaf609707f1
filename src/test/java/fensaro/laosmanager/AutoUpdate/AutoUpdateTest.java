/*
 * Tests the update singleton against Robolectric's download manager. Update with a version string
 * either toasts that the app is current or enqueues one download request, and a completion
 * broadcast decides the outcome. reset, request and downloads reach the singleton's private fields
 * and its system service by reflection. complete fakes the end of a download: it sets the request
 * status, broadcasts ACTION_DOWNLOAD_COMPLETE with the request's id and idles the looper so the
 * receiver runs. The @Before clears leftover state because the same instance lives across tests.
 */
package fensaro.laosmanager.AutoUpdate;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import fensaro.laosmanager.AppTest;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AutoUpdateTest extends AppTest {
    private static final String URL = "http://update.example/appadmin/LaoShanManager.apk";
    private final AutoUpdate au = AutoUpdate.getInstance();

    @Before
    public void useApp() throws Exception {
        // State is cleared before the activity is set, because an earlier test may have left a
        // download in progress.
        reset();
        au.setmActivity(app);
    }

    @Test // only a newer server version than the app's (1) is downloaded; equal or lower is already the newest
    public void comparesVersions() throws Exception {
        // Versions equal to and below the app's both toast 已经是最新版本 and enqueue nothing.
        for (String v : new String[] {"1", "0"}) {
            ShadowToast.reset();
            au.Update(v, URL);
            assertEquals("已经是最新版本", toast());
        }
        assertEquals(0, downloads().getRequestCount());
        au.Update("2", URL);
        assertEquals(URL, shadowOf(request()).getUri().toString());
    }

    @Test // one download at a time: a second Update while downloading is refused; a failed download frees it
    public void downloadState() throws Exception {
        au.Update("2", URL);
        au.Update("2", URL);
        assertEquals("正在下载!", toast());
        assertEquals(1, downloads().getRequestCount());
        // A failed completion toasts 下载失败 and returns the status to UnKnow, which lets the next
        // Update start a download again.
        complete(DownloadManager.STATUS_FAILED);
        assertEquals("下载失败", toast());
        assertEquals(au.UnKnow, au.getDownloadStatus());
        au.Update("2", URL);
        assertEquals(au.Downloading, au.getDownloadStatus());
        assertEquals(1, downloads().getRequestCount());
    }

    @Test // a file that is not an apk signed like the app is deleted, not installed; handled once after a retry
    public void refusesUnsignedArchive() throws Exception {
        au.Update("2", URL);
        complete(DownloadManager.STATUS_FAILED);
        au.Update("2", URL);
        // The live request's destination file is overwritten with plain text, so the completed
        // download cannot be a valid signed apk.
        File apk = new File(shadowOf(request()).getDestination().getPath());
        Files.write(apk.toPath(), "not an apk".getBytes("UTF-8"));
        complete(DownloadManager.STATUS_SUCCESSFUL);
        assertFalse(apk.exists());
        assertEquals("下载失败", toast());
        assertEquals(au.UnKnow, au.getDownloadStatus());
    }

    /** AutoUpdate is a process-wide singleton: clears its download state left by an earlier test. */
    public static void reset() throws Exception {
        Field status = AutoUpdate.class.getDeclaredField("DownloadStatus");
        status.setAccessible(true);
        // Status 0 is the value each test starts from; the receiver field is cleared with it.
        status.setInt(AutoUpdate.update, 0);
        Field receiver = AutoUpdate.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(AutoUpdate.update, null);
    }

    public static DownloadManager.Request request() throws Exception {
        Field id = AutoUpdate.class.getDeclaredField("downloadId");
        id.setAccessible(true);
        // Looks up the request by the id the singleton stored when it enqueued. The lookup goes
        // through the activity set in useApp, so that must have run first.
        return downloads().getRequest(id.getLong(AutoUpdate.update));
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) AutoUpdate.update.getmActivity().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private void complete(int status) throws Exception {
        DownloadManager.Request r = request();
        shadowOf(r).setStatus(status);
        // The extra carries the same id the request was stored under, tying the broadcast to this
        // download.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(r).getId()));
        // Idling delivers the broadcast and runs what it posts, before the asserts read the toast
        // and the status.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

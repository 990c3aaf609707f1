package fensaro.laosmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.TbsLogReport;
import com.tencent.smtt.sdk.TbsShareManager;
import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.login.CacheHelper;
import fensaro.laosmanager.login.CommonFunc;
import fensaro.laosmanager.utils.Constants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh replacement server for each test, the app pointed at it as the user
 * points it (USER_CONFIG "IP"; named hosts through the JVM proxy), and helpers that wait for
 * results on the main looper and read what reached a web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.PageShadow.class)
public abstract class AppTest {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Constants.SERVER_PATH = "http://127.0.0.1:" + server.port();
        app.getSharedPreferences(CommonFunc.CONFIG, 0).edit().putString("IP", Constants.SERVER_PATH).commit();
        // the X5 kernel's first page finish would query Tencent's hosts
        TbsShareManager.mHasQueried = true;
        TbsLogReport.getInstance(app).setShouldUploadEventReport(true);
        // the cache helper is a singleton bound to an earlier test's database
        Field helper = CacheHelper.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            main.poll(50);
            main.idle();
        }
    }

    /** Runs the main looper for a while, for results that must not come. */
    protected static void settle(long millis) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            main.poll(50);
            main.idle();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static ShadowWebView page(WebView web) {
        return shadowOf((android.webkit.WebView) web.getView());
    }

    /** Plays the host's part: the page has loaded, so the app's client sends its data. */
    protected static void finishPage(WebView web) {
        ShadowWebView page = page(web);
        page.getWebViewClient().onPageFinished((android.webkit.WebView) web.getView(), page.getLastLoadedUrl());
    }

    /** Every script and javascript: URL the page has received, in order. */
    protected static List<String> scripts(WebView web) {
        return ((PageShadow) Shadow.extract(web.getView())).scripts;
    }

    /** Waits until the page has received n scripts and returns them. */
    protected static List<String> scripts(final WebView web, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scripts(web).size() >= n;
            }
        });
        return scripts(web);
    }

    @Implements(android.webkit.WebView.class)
    public static class PageShadow extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            if (url.startsWith("javascript:")) {
                scripts.add(url);
            }
            super.loadUrl(url);
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }
}

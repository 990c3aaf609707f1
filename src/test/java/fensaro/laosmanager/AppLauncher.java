/*
 * Drives the app from outside, the way a user would. It stores the server address under "IP" in
 * the CommonFunc.CONFIG preferences, builds the login activity and dumps its visible text through
 * the two print methods. An optional login fills both fields and clicks, then pumps the main
 * looper until the activity finishes or 10 s pass. The started intent then decides whether the
 * next screen is built and printed, or the latest toast is printed as the refusal.
 */
package fensaro.laosmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsLogReport;
import com.tencent.smtt.sdk.TbsShareManager;

import fensaro.laosmanager.login.CommonFunc;
import fensaro.laosmanager.login.LoginActivity;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example, not a test: starts the launcher under Robolectric with the server address
 * setting at -Dserver and prints what the screen shows; with -Duser and -Dpassword it logs in and
 * prints the screen that opens. Run: mvn -q test -Dtest=AppLauncher -Dserver=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String server = System.getProperty("server", "http://127.0.0.1:8080");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(new URL(server).getPort()));
        RuntimeEnvironment.getApplication().getSharedPreferences(CommonFunc.CONFIG, 0)
                .edit().putString("IP", server).commit();
        // Applies the same web SDK settings as AppTest's setup, before any activity exists.
        TbsShareManager.mHasQueried = true;
        TbsLogReport.getInstance(RuntimeEnvironment.getApplication()).setShouldUploadEventReport(true);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        print(login);
        String user = System.getProperty("user");
        // Without -Duser the run ends after printing the login screen.
        if (user == null) {
            return;
        }
        ((TextView) login.findViewById(R.id.ed_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.ed_pass_word)).setText(System.getProperty("password", ""));
        login.findViewById(R.id.tv_login).performClick();
        // The login answer arrives asynchronously, so the main looper is idled in 50 ms steps
        // while real time passes. The loop stops as soon as the activity finishes, or after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // No started activity within the wait counts as a refused login, and the latest toast is
        // printed as the reason.
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("login refused: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            return;
        }
        // The target class comes from the intent, and the screen is built with that same intent so
        // it sees the extras login put in.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(screen, next).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), false);
    }

    /** Prints each visible text, marking those a tap reaches as buttons. */
    private static void print(View view, boolean inButton) {
        // An invisible or gone view hides its whole subtree, because the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Clickability passes down the tree: text inside a clickable container is printed as a
        // button too, except an EditText.
        boolean button = inButton || view.isClickable();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses, so an empty field with hint "name"
            // prints (name). When both are missing, nothing is printed.
            String shown = !TextUtils.isEmpty(text.getText()) ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println((button && !(view instanceof android.widget.EditText) ? "[button] " : "") + shown);
            }
        } else if (view.isClickable() && view.getContentDescription() != null) {
            System.out.println("[button] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), button);
            }
        }
    }
}

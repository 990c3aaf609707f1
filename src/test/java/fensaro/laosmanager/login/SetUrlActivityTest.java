/*
 * Opens the server-address screen through the login screen's set-url button, reusing the Intent
 * that the login screen started. The tests then check what Save writes to the "IP" entry of the
 * CommonFunc.CONFIG preferences and which toast it shows. The first test also changes the static
 * Constants.SERVER_PATH and checks that the next login switches it to the saved address.
 */
package fensaro.laosmanager.login;

import android.content.Intent;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SetUrlActivityTest extends AppTest {

    private SetUrlActivity open() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.ll_setUrl).performClick();
        // The Intent the login screen started is reused, so SetUrlActivity gets the same extras it
        // would get in the app.
        Intent i = next(login);
        assertEquals(SetUrlActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(SetUrlActivity.class, i).setup().get();
    }

    private String ip() {
        // Returns "" when no address has been saved.
        return app.getSharedPreferences(CommonFunc.CONFIG, 0).getString("IP", "");
    }

    // job 1: the saved address (trimmed) is stored under "IP" and the next login goes to it
    @Test
    public void savedAddressIsUsedByLogin() throws Exception {
        // Both the preference and SERVER_PATH first point at an unreachable local port, so the
        // login can only succeed if it picks up the newly saved address.
        String real = Constants.SERVER_PATH;
        app.getSharedPreferences(CommonFunc.CONFIG, 0).edit().putString("IP", "http://127.0.0.1:1").commit();
        Constants.SERVER_PATH = "http://127.0.0.1:1";
        SetUrlActivity set = open();
        // The screen is prefilled with the stored address.
        assertEquals("http://127.0.0.1:1", set.etUrl.getText().toString());
        set.etUrl.setText("  " + real + " ");
        set.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", toast());
        // The surrounding spaces are trimmed before the address is stored.
        assertEquals(real, ip());
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.edUserName.setText("admin");
        login.edPassWord.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Checked right after the click and before waiting, so the click itself copies the saved
        // address into SERVER_PATH.
        assertEquals(real, Constants.SERVER_PATH);
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    // job 1 mistakes: an empty address, or one without http(s)://, is refused and the saved one stays
    @Test
    public void emptyAddressIsRefused() {
        // Captured so the test can show that refused saves leave the preference untouched.
        String before = ip();
        SetUrlActivity set = open();
        set.etUrl.setText("   ");
        set.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入服务器地址", toast());
        // Not blank, but it has no scheme prefix, so a different message is shown.
        set.etUrl.setText("127.0.0.1:8080");
        set.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入http://或https://开头的服务器地址", toast());
        assertFalse(set.isFinishing());
        assertEquals(before, ip());
    }
}

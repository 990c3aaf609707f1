/*
 * Drives the login screen in Robolectric. The login helper fills both fields and clicks the login
 * button, and the tests then check the activity started next, the toast, and the menu JSON read
 * back through cached. cached is public and static so other login tests can reuse it. It repeats
 * getJson calls on the main looper until a non-null string comes back or the tries run out.
 */
package fensaro.laosmanager.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginActivityTest extends AppTest {

    /** Reads the cache under key, retrying while the writer thread may not have stored it yet. */
    public static String cached(Context c, String key, int tries) throws Exception {
        // out[0] holds the cached text and out[1] marks that the handler ran; arrays let the
        // anonymous handler write results back out.
        final String[] out = new String[2];
        // The loop stops at the first non-null value; with tries of 1 only one read is made, so
        // null then means nothing was stored under the key at that moment.
        for (int i = 0; i < tries && out[0] == null; i++) {
            // Reset each pass so waitFor waits for this round's reply rather than seeing the
            // previous round's marker.
            out[1] = null;
            CacheHelper.init(c).getJson(key, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    out[0] = (String) msg.obj;
                    out[1] = "done";
                }
            });
            // A reply whose obj is null still sets the marker, so the loop goes on to the next
            // try.
            waitFor(() -> out[1] != null);
        }
        // Null when every try came back empty.
        return out[0];
    }

    /**
     * Each call opens a new login screen and returns right after the click, without waiting;
     * callers poll for the outcome.
     */
    private LoginActivity login(String user, String pwd) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.edUserName.setText(user);
        login.edPassWord.setText(pwd);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    // job 2: good login caches the server's menu, opens MainActivity, and the name is prefilled next time; the password is not kept
    @Test
    public void goodLoginOpensMain() throws Exception {
        final LoginActivity login = login("admin", "123456");
        // Login completes asynchronously, and the screen finishing is the sign that it succeeded.
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        List<MenuListBean> menus = new Gson().fromJson(cached(app, "list", 50), new TypeToken<List<MenuListBean>>() {
        }.getType());
        assertEquals(4, menus.size());
        assertEquals("动态监测", menus.get(0).getMenuName());
        assertEquals("联系人", menus.get(3).getMenuName());
        // A new login screen reads back the stored user name; its empty password field shows the
        // password was not stored.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("admin", again.edUserName.getText().toString());
        assertEquals("", again.edPassWord.getText().toString());
    }

    // job 2 mistakes: an empty field is refused locally; a bad password shows the server's RspMsg
    @Test
    public void emptyFieldAndBadPasswordStay() throws Exception {
        // A single space counts as empty. The toast is checked without waitFor, so the refusal
        // happens inside the click itself.
        final LoginActivity empty = login("admin", " ");
        assertEquals("请输入用户名或密码", toast());
        final LoginActivity bad = login("admin", "wrong");
        // The server's rejection arrives later, so the toast is polled.
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(bad.isFinishing());
        // Null means neither screen started another activity.
        assertNull(next(bad));
        assertNull(next(empty));
    }
}

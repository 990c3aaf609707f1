package fensaro.laosmanager.login;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends AppTest {

    @Test
    public void goodLoginOpensMain() throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.edUserName.setText("admin");
        login.edPassWord.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}

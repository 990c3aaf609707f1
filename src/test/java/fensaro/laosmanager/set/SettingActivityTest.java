/*
 * Drives the settings screen: a password change against the test server, and the update-check
 * dialog. The screen's user name comes from the SharedPreferencesUtils "UserName" entry, so the
 * test sets it first. The new password is then proven by a server login through ReportTest.post.
 * The update test resets AutoUpdateTest state and reads the enqueued download through
 * AutoUpdateTest.request().
 */
package fensaro.laosmanager.set;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.AutoUpdate.AutoUpdateTest;
import fensaro.laosmanager.R;
import fensaro.laosmanager.info.ReportTest;
import fensaro.laosmanager.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    @Test // job 31: a wrong old password gets the server's message; the right one changes it on the server, and the app keeps no password
    public void changesPassword() throws Exception {
        // Set before the screen opens, so the password change is made for this account.
        SharedPreferencesUtils.setParam(app, "UserName", "reporter");
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        a.etOldPassword.setText("wrong");
        a.etNewPassword.setText("new-pw9");
        a.findViewById(R.id.btn_update_pwd).performClick();
        // The server's reply arrives asynchronously, so the toast is polled.
        waitFor(() -> "原密码错误".equals(toast()));
        a.etOldPassword.setText("report01");
        a.findViewById(R.id.btn_update_pwd).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        // After a successful change the "password" preference is still empty.
        assertEquals("", SharedPreferencesUtils.getParam(app, "password", ""));
        // Logging in with the new password returns RspCode "1", the success code, which proves the
        // server took the change.
        assertEquals("1", ReportTest.post(server, "ITourService/Account/GetMenuByLogin",
                "UserName", "reporter", "Password", "new-pw9").getString("RspCode"));
    }

    @Test // job 31: the update dialog, titled 版本更新 (no claim of a newer version), shows the server's description; update enqueues its download, cancel closes
    public void checksForUpdate() throws Exception {
        // Resets update state so nothing from an earlier test leaks in.
        AutoUpdateTest.reset();
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        Dialog d = updateDialog(a, null);
        assertEquals("新增港口数据填报；优化地图显示", ((TextView) d.findViewById(R.id.updateDescribe)).getText().toString());
        // The title is read as the first child of the Cancel button's parent layout.
        assertEquals("版本更新", ((TextView) ((ViewGroup) d.findViewById(R.id.Cancel).getParent()).getChildAt(0)).getText().toString());
        d.findViewById(R.id.Update).performClick();
        // The enqueued download's URI carries the version query.
        assertTrue(shadowOf(AutoUpdateTest.request()).getUri().toString().contains("getVersionUrl.jhtml?appName="));
        assertFalse(d.isShowing());
        // The first dialog is passed in so updateDialog waits for a new one instead of returning
        // the closed one.
        d = updateDialog(a, d);
        d.findViewById(R.id.Cancel).performClick();
        // Processes the dismiss posted by the Cancel click.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    /**
     * Clicks check-update and polls until the latest dialog is non-null and differs from before,
     * then returns it.
     */
    private static Dialog updateDialog(SettingActivity a, Dialog before) throws Exception {
        a.findViewById(R.id.rl_check_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }
}

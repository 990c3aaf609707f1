/*
 * Hosts two independent actions, chosen by view id in onClick. Changing the password checks both
 * fields, reads the saved user name and posts the name with the old and new passwords through
 * LoginModel.update, then shows the server's answer as a toast. Checking for updates asks for
 * storage permission and hands this activity to the shared AutoUpdate instance. When a version
 * comes back, it shows an UpdateDialog whose confirm button starts the download.
 */
package fensaro.laosmanager.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import fensaro.laosmanager.AutoUpdate.AutoUpdate;
import fensaro.laosmanager.AutoUpdate.Bean.VersionResult;
import fensaro.laosmanager.AutoUpdate.UpdateDialog;
import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.UpdatePwdBean;
import fensaro.laosmanager.login.LoginModel;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.PermissionUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.SharedPreferencesUtils;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Settings: change the login password and check for a new version of the app.
 */
public class SettingActivity extends BaseActivity {

    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.et_old_password)
    EditText etOldPassword;
    @InjectView(R.id.et_new_password)
    EditText etNewPassword;

    /**
     * Same object as this; used as the Context inside the anonymous subscriber and dialog
     * listeners.
     */
    private Activity activity;
    /**
     * Used here only for the password change request.
     */
    private LoginModel loginModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("设置");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        loginModel = new LoginModel();
    }

    @OnClick({R.id.btn_update_pwd, R.id.rl_check_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_pwd:
                updatePassword();
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
        }
    }

    /**
     * Sends the saved user name with the old and new password. Neither password is stored on the
     * device.
     */
    private void updatePassword() {
        // Both values are trimmed, so spaces at either end are dropped before checking and
        // sending; for example "  abc " goes out as "abc". They are final so the param filler
        // below can capture them.
        final String oldPassword = etOldPassword.getText().toString().trim();
        final String newPassword = etNewPassword.getText().toString().trim();
        // The old password is checked first, so when both fields are empty only its message shows.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showToast(activity, "请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(activity, "请输入新密码");
            return;
        }
        // With no saved name, the default "" is sent as UserName.
        final String userName = (String) SharedPreferencesUtils.getParam(activity, "UserName", "");
        UIUtils.showProgressDialog(activity, "数据加载中");
        loginModel.update(new Subscriber<UpdatePwdBean>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            // A failed request only closes the dialog and logs the error; the user sees no
            // message.
            @Override
            public void onError(Throwable e) {
                LogUtil.d("修改密码错误e=" + e.getMessage());
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(UpdatePwdBean updatePwdBean) {
                UIUtils.closeProgressDialog();
                if (ResponseUtil.isOk(updatePwdBean.getRspCode())) {
                    ToastUtils.showToast(activity, "修改成功");
                } else {
                    // A failing reply shows the server's own message rather than a fixed text.
                    ToastUtils.showToast(activity, updatePwdBean.getRspMsg());
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    jsonObject.put("UserName", userName);
                    jsonObject.put("OldPassword", oldPassword);
                    jsonObject.put("NewPassword", newPassword);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * AutoUpdate downloads to external storage, so storage permission is asked for first.
     */
    private void checkUpdate() {
        PermissionUtil.verifyStoragePermissions(this);
        final AutoUpdate au = AutoUpdate.getInstance();
        au.setmActivity(this);
        au.StartWork(new AutoUpdate.CallBack() {
            @Override
            public void sendResult(final VersionResult version) {
                // A null result is treated as a failed check, and no dialog is shown.
                if (version == null) {
                    ToastUtils.showToast(activity, "检查更新失败");
                    return;
                }
                // The dialog text comes from the version's description.
                final UpdateDialog dialog = new UpdateDialog(version.getDescription(), activity);
                dialog.setUpdateListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the download with the offered version's code and URL, then closes
                        // the dialog. The cancel listener below only closes it.
                        au.Update(version.getVersionCode(), version.getUrl());
                        dialog.CloseDialog();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.CloseDialog();
                    }
                });
                dialog.ShowDialog();
            }
        });
    }

    /**
     * Needs no extras.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Lets the user view and change the server address kept under "IP" in the CommonFunc.CONFIG
 * preferences. onCreate fills the field from that value, or from the server_ip string resource
 * when nothing is saved. saveUrl checks the entry, writes it back and closes the screen.
 */
package fensaro.laosmanager.login;

import android.app.Activity;
import android.content.SharedPreferences;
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

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.utils.ToastUtils;

import okhttp3.HttpUrl;

/**
 * Edits the server address that LoginActivity.login reads from USER_CONFIG "IP".
 */
public class SetUrlActivity extends BaseActivity {

    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.et_url)
    EditText etUrl;

    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_url);
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("服务器地址");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        // Shows the saved address, or the default one before anything is saved.
        SharedPreferences sp = getSharedPreferences(CommonFunc.CONFIG, MODE_PRIVATE);
        String ip = sp.getString("IP", "");
        if (TextUtils.isEmpty(ip)) {
            ip = getString(R.string.server_ip);
        }
        etUrl.setText(ip);
        // Puts the cursor after the last character, so typing appends to the shown address.
        etUrl.setSelection(ip.length());
    }

    @OnClick(R.id.btn_save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveUrl();
                break;
        }
    }

    /**
     * An empty address, or one that is not an http(s) URL, is refused; otherwise it is saved
     * trimmed and the screen closes.
     */
    private void saveUrl() {
        String url = etUrl.getText().toString().trim();
        // Checked separately from the parse below so that an empty field gets its own message.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(activity, "请输入服务器地址");
            return;
        }
        if (HttpUrl.parse(url) == null) {
            ToastUtils.showToast(activity, "请输入http://或https://开头的服务器地址");
            return;
        }
        SharedPreferences sp = getSharedPreferences(CommonFunc.CONFIG, MODE_PRIVATE);
        // commit writes synchronously, so the new address is stored before finish returns to the
        // previous screen.
        sp.edit().putString("IP", url).commit();
        ToastUtils.showToast(activity, "保存成功");
        finish();
    }
}

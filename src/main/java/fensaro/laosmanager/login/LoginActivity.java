/*
 * Signs a user in: the screen is prefilled from saved preferences, and the login button checks
 * input and network, resolves the server address, then sends the credentials through LoginModel. A
 * successful reply saves the user name and login flag, caches the returned menu list as JSON under
 * the key "list" and opens MainActivity; a failed one shows the server message. The other
 * clickable view opens SetUrlActivity.
 */
package fensaro.laosmanager.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.NetUtils;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.SharedPreferencesUtils;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.ed_user_name)
    TextInputEditText edUserName;
    @InjectView(R.id.lay_user_name)
    TextInputLayout layUserName;
    @InjectView(R.id.ed_pass_word)
    TextInputEditText edPassWord;
    @InjectView(R.id.lay_pass_word)
    TextInputLayout layPassWord;
    @InjectView(R.id.tv_login)
    TextView tvLogin;

    Context mContext;
    /**
     * Filled by login and read later by the request parameters and the success handler, so login
     * must set them before getLoginData.
     */
    private String phone;
    private String pwd;
    private String time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        mContext = this;
        initView();
    }

    private void initView() {
        // Both inputs are filled only when a user name is saved; this local pwd is separate from
        // the field.
        String user = (String) SharedPreferencesUtils.getParam(mContext, "UserName", "");
        String pwd = (String) SharedPreferencesUtils.getParam(mContext, "password", "");
        if (!user.equals("")) {
            edUserName.setText(user);
            edPassWord.setText(pwd);
        }
    }

    @OnClick({R.id.tv_login, R.id.ll_setUrl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.ll_setUrl:
                Intent intent = new Intent(mContext, SetUrlActivity.class);
                // The reorder flag brings an existing SetUrlActivity to the front instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;

        }
    }

    private void login() {
        phone = edUserName.getText().toString().trim();
        pwd = edPassWord.getText().toString().trim();
        // Input is trimmed first, so a value of only spaces counts as missing.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mContext, "请输入用户名或密码");
            return;
        }

        if (!NetUtils.isConnected(mContext)) {
            ToastUtils.showToast(mContext, "未连接到网络，请检查网络");
        } else {
            SharedPreferences sp = getSharedPreferences(CommonFunc.CONFIG, MODE_PRIVATE);
            // The saved IP, or the string resource when none or an empty one is saved, goes into
            // the static Constants.SERVER_PATH and is written back, so later logins read it from
            // preferences.
            Constants.SERVER_PATH = sp.getString("IP", "");
            if (TextUtils.isEmpty(Constants.SERVER_PATH)) {
                Constants.SERVER_PATH = getString(R.string.server_ip);
                sp.edit().putString("IP", Constants.SERVER_PATH).commit();
            } else {
                sp.edit().putString("IP", Constants.SERVER_PATH).commit();
            }
            getLoginData();//请求登录数据
        }

    }

    public static void show(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private void getLoginData() {
        // The dialog is closed in onCompleted, onError and at the end of onNext, so it goes away
        // on either outcome.
        UIUtils.showProgressDialog(mContext, "登录中");
        LoginModel loginModel = new LoginModel();
        loginModel.login(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("报错原因e=" + e.getMessage());
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(LoginResult loginResult) {
                // Success is decided by ResponseUtil from RspCode alone.
                boolean isOk = ResponseUtil.isOk(loginResult.getRspCode());
                if (isOk) {
                    SharedPreferencesUtils.setParam(mContext, "UserName", phone);
                    // The password is not kept on the device: an empty one replaces any stored before.
                    SharedPreferencesUtils.setParam(mContext, "password", "");
                    SharedPreferencesUtils.setParam(mContext, "isLogin", true);
                    Gson gson = new Gson();
                    // The menu list is turned into JSON and cached under the fixed key "list",
                    // which holds no accessToken, so removeAccessToken leaves it as is.
                    String data = gson.toJson(loginResult.getData());
                    LogUtil.e( "CacheHelper=" + data);
                    CacheHelper.init(mContext).setJson("list", data);
                    Intent intent = new Intent(mContext, MainActivity.class);

                    startActivity(intent);
                    // finish removes the login screen, so going back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    ToastUtils.showToast(mContext, loginResult.getRspMsg());
                }


                UIUtils.closeProgressDialog();
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject obj) {
                // A JSONException is only printed, so the request still goes out with whatever
                // keys were put.
                try {
                    obj.put("UserName", phone);
                    obj.put("Password", pwd);
                    obj.put("MenuId", "0922ec58-dc2b-4935-9332-04086f2b2c67");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

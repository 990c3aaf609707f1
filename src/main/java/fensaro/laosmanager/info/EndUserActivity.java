/*
 * Shows end-user statistics as a chart drawn by a web page. onCreate binds the views, sets up the
 * web view to load the chart page, adds five period tabs and requests data. Each request sends the
 * current type to endUserModel with baseUrl. A successful reply (code 0) is serialized with Gson
 * and passed to the page's JavaScript query function. Selecting a tab changes type and requests
 * again, and every finished page load also requests again, so the chart gets data even when the
 * page loads after the first reply.
 */
package fensaro.laosmanager.info;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.EndUserBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.endUserModel;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EndUserActivity extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tablayout)
    TabLayout tablayout;
    @InjectView(R.id.web)
    WebView web;
    /**
     * Tab labels in display order. A tab's index plus one becomes the type sent to the server.
     */
    public String[] tabs = {"7天", "30天", "半年", "一年", "全部"};
    private Activity activity;
    private endUserModel endUserModel;
    private String baseUrl;
    /**
     * Period code sent as the "type" parameter, from 1 to 5. It starts at 1 to match the first
     * tab, which is not announced to the listener.
     */
    private int type = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("服务终端用户");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        endUserModel = new endUserModel();
        baseUrl = "http://api.example:82/api/";

        initWebView();
        initTab();

        getData();

    }

    private void initWebView() {
        WebSettings localSettings = web.getSettings();
        // All web setup, including loading the chart page, is skipped if the settings object is
        // null.
        if (localSettings != null) {
            // JavaScript must be on, or the page's query function, which getData calls, cannot
            // run.
            localSettings.setJavaScriptEnabled(true);
            localSettings.setDomStorageEnabled(true);
            localSettings.setDatabaseEnabled(true);
            localSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            localSettings.setAppCacheEnabled(false);
            //不保存密码
            localSettings.setSavePassword(false);
            localSettings.setSupportZoom(true);
            localSettings.setUserAgentString("");
            // Local files may be opened, but scripts loaded from file URLs get no access to other
            // files or origins.
            localSettings.setAllowFileAccess(true);
            localSettings.setAllowFileAccessFromFileURLs(false);
            localSettings.setAllowUniversalAccessFromFileURLs(false);
            web.setWebViewClient(new WebViewClient() {
                // Every link is loaded in this same web view; returning true stops it from being
                // handed to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                // Any certificate error cancels the load instead of going on with it.
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                // Requests data again after each finished page load, because the page's query
                // function may not exist yet when the request from onCreate answers.
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    LogUtil.e("请求数据开始啦");
                    getData();
                }
            });
            // 输出网页控制台日志
            web.setWebChromeClient(new WebChromeClient() {
                // Forwards the page's console output to the debug log. Returning true marks each
                // message as handled.
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    LogUtil.d("浏览器Log-----"
                            + consoleMessage.message() + " -- From line "
                            + consoleMessage.lineNumber() + " of "
                            + consoleMessage.sourceId());
                    return true;
                }
            });

            // 加载图表页面
            web.loadUrl(Constants.ChartBaseUrl + "EndUserChartScene");
        }
    }

    /**
     * Each call starts a new request. type is read when the parameters are built, so the value set
     * by the latest tab selection is sent.
     */
    private void getData() {
        endUserModel.endUserData(new Subscriber<EndUserBean>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("请求消息失败,=" + e);
                ToastUtils.showToast(activity, "请求消息失败,=" + e);
            }

            @Override
            public void onNext(EndUserBean endUserBean) {

                // Code 0 counts as success here. Any other code shows the server's msg as a toast
                // and leaves the chart unchanged.
                if (endUserBean.getCode() == 0) {
                    EndUserBean.DataBean data = endUserBean.getData();
                    Gson gson = new Gson();
                    String mData = gson.toJson(data);
                    LogUtil.e("json数据=" + mData);
                    if (web != null) {
                        // The JSON is passed as a quoted, escaped JavaScript string, not as an
                        // object literal: data {"a":1} is sent as query("{\"a\":1}"). The null
                        // check skips the call once the view field has been cleared.
                        web.evaluateJavascript("query(" + JSONObject.quote(mData) + ")", null);
                    }
                } else {
                    ToastUtils.showToast(activity, endUserBean.getMsg());
                }
            }
        }, baseUrl, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // Sent as a string, e.g. type 3 becomes "3".
                    jsonObject.put("type", type + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initTab() {
        // Tabs are added before the listener is attached, so adding them triggers no request;
        // onCreate's own getData covers the first tab.
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions 0 to 4 map to types 1 to 5. For example, the "半年" tab at position 2
                // sets type 3 before requesting. Any other position does nothing.
                switch (position) {
                    case 0:
                        type = 1;
                        getData();
                        break;
                    case 1:
                        type = 2;
                        getData();

                        break;
                    case 2:
                        type = 3;
                        getData();

                        break;
                    case 3:
                        type = 4;
                        getData();

                        break;
                    case 4:
                        type = 5;
                        getData();

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does not request again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, EndUserActivity.class);
        activity.startActivity(intent);
    }
}

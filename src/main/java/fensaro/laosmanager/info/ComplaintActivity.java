/*
 * Shows complaint statistics in a chart page. onCreate binds the views, hides the tab bar and
 * starts loading the page. Each time a page finishes loading, getData asks ComlaintModel for the
 * data with type "1" at baseUrl2. With code 0, the data is serialised to JSON and passed to the
 * page; otherwise the server's message is toasted.
 */
package fensaro.laosmanager.info;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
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
import fensaro.laosmanager.bean.ComplaintBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.ComlaintModel;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Shows complaint and suggestion statistics as a chart page in a WebView. The data is fetched once
 * the page has loaded and handed to the page's query().
 */
public class ComplaintActivity extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tablayout)
    TabLayout tablayout;
    @InjectView(R.id.web)
    WebView web;
    /**
     * Kept for the toast inside the subscriber, where this would refer to the subscriber, not the
     * activity.
     */
    private Activity activity;
    private ComlaintModel comlaintModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared activity_car layout, which is why a tab bar has to be hidden.
        setContentView(R.layout.activity_car);
        ButterKnife.inject(this);
        activity = this;
        tvTitleMiddleText.setText("投诉建议");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        // This screen has a single range, so the tab bar of the shared layout is not shown.
        tablayout.setVisibility(View.GONE);
        // Must exist before the page finishes loading, because onPageFinished calls getData.
        comlaintModel = new ComlaintModel();

        initWebView();
    }

    private void initWebView() {
        WebSettings localSettings = web.getSettings();
        // If the settings are null, no clients are set and no page is loaded.
        if (localSettings != null) {
            // JavaScript must be on for the page to draw the chart and for the evaluateJavascript
            // call in getData to run.
            localSettings.setJavaScriptEnabled(true);
            localSettings.setDomStorageEnabled(true);
            localSettings.setDatabaseEnabled(true);
            localSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            localSettings.setAppCacheEnabled(false);
            //不保存密码
            localSettings.setSavePassword(false);
            localSettings.setSupportZoom(true);
            localSettings.setUserAgentString("");
            localSettings.setAllowFileAccess(true);
            // Pages loaded from file URLs may not read other files or other origins.
            localSettings.setAllowFileAccessFromFileURLs(false);
            localSettings.setAllowUniversalAccessFromFileURLs(false);
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link loads inside this view; returning true tells the view the load
                    // has already been handled.
                    view.loadUrl(url);
                    return true;
                }

                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the load, so the page is not shown and onPageFinished
                    // does not lead to getData for it.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    LogUtil.e("请求数据开始啦");
                    getData();
                }
            });
            // 输出网页控制台日志
            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    LogUtil.d("浏览器Log-----"
                            + consoleMessage.message() + " -- From line "
                            + consoleMessage.lineNumber() + " of "
                            + consoleMessage.sourceId());
                    // Returning true marks the console message as handled.
                    return true;
                }
            });

            // 加载图表页面
            web.loadUrl(Constants.ChartBaseUrl + "ComplaintChartScene");
        }
    }

    private void getData() {
        comlaintModel.getComplaintData(new Subscriber<ComplaintBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("投诉建议错误e=" + e.getMessage());
            }

            @Override
            public void onNext(ComplaintBean complaintBean) {
                // This bean signals success with code 0.
                if (complaintBean.getCode() == 0) {
                    ComplaintBean.DataBean data = complaintBean.getData();
                    // DataBean is a LinkedHashMap, so Gson writes the server's keys in the order
                    // they arrived.
                    String mData = new Gson().toJson(data);
                    LogUtil.e("json数据=" + mData);
                    // web is null once the injector's reset has run, and this check skips the call
                    // in that case.
                    if (web != null) {
                        // JSONObject.quote turns the JSON into a JavaScript string literal,
                        // escaping quotes and backslashes, so query receives text rather than an
                        // object; for example, {"a":1} arrives as "{\"a\":1}".
                        web.evaluateJavascript("query(" + JSONObject.quote(mData) + ")", null);
                    }
                } else {
                    ToastUtils.showToast(activity, complaintBean.getMsg());
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // The type is sent as the string "1", not as a number.
                    jsonObject.put("type", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, Constants.baseUrl2);
    }

    /**
     * Starts this screen from the given activity; no extras are needed.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ComplaintActivity.class);
        activity.startActivity(intent);
    }
}

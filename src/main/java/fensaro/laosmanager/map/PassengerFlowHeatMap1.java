/*
 * Shows a server-hosted heat map page inside a com.tencent.smtt WebView. onCreate binds the views,
 * sets the title from the "title" extra and calls initWebView. initWebView configures the view,
 * keeps all link navigation inside it and logs the page's console output. It then loads the page
 * from the server address plus a fixed path.
 */
package fensaro.laosmanager.map;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;

/**
 * Passenger flow heat map: the server's heat map page in a WebView, titled by the "title" extra.
 */
public class PassengerFlowHeatMap1 extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_map);
        ButterKnife.inject(this);
        // A missing "title" extra leaves the title blank.
        tvTitleMiddleText.setText(getIntent().getStringExtra("title"));
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        initWebView();
    }

    private void initWebView() {
        WebSettings localSettings = web.getSettings();
        // The page load also sits inside this check, so without settings the view stays empty.
        if (localSettings != null) {
            localSettings.setJavaScriptEnabled(true);
            localSettings.setDomStorageEnabled(true);
            localSettings.setDatabaseEnabled(true);
            // LOAD_DEFAULT uses cached responses only while they are still valid; the app cache is
            // turned off.
            localSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            localSettings.setAppCacheEnabled(false);
            //不保存密码
            localSettings.setSavePassword(false);
            localSettings.setSupportZoom(true);
            localSettings.setUserAgentString("");
            // File URLs may be opened, but pages loaded from them cannot read other files or reach
            // other origins.
            localSettings.setAllowFileAccess(true);
            localSettings.setAllowFileAccessFromFileURLs(false);
            localSettings.setAllowUniversalAccessFromFileURLs(false);
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded in this same view. Returning true marks the navigation
                    // as handled, so no outside browser opens.
                    view.loadUrl(url);
                    return true;
                }

                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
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
                    // Returning true marks the message as handled once it has been logged.
                    return true;
                }
            });

            // 加载热力图页面
            web.loadUrl(Constants.SERVER_PATH + Constants.FindAreasByHeat);
        }
    }
}

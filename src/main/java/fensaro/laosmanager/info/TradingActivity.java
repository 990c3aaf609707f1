/*
 * Shows a chart page in a web view under a three-tab strip and feeds it data chosen by config
 * keys. onCreate binds views, builds the tabs, sets the four key fields to their _Week values and
 * then sets up the web view, whose page load ends in onPageFinished issuing three getData calls.
 * Choosing a tab rewrites the same four fields with _Month or _Year keys and issues the same three
 * calls. getData only forwards a key, the shared model and the web view to getDataUtils.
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

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.model.MainPagerModel;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.getDataUtils;

public class TradingActivity extends BaseActivity {
    /**
     * Config keys for the three requests; 交易额 is the same on every tab, while the other three
     * carry the suffix picked by the tab.
     */
    private String 交易额, 走势, 构成, 交易额周期;
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.web)
    WebView web;
    @InjectView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Array order fixes the positions 0, 1 and 2 that onTabSelected maps to _Week, _Month and
     * _Year keys.
     */
    public String[] tabs = {"7天", "30天", "一年"};
    private Activity activity;
    private String baseUrl;
    private MainPagerModel mainPagerModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        ButterKnife.inject(this);
        tvTitleMiddleText.setText("电商交易");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        activity = this;
        // The tab listener is attached after the tabs are added, so building them fires no
        // request; the first data load comes from onPageFinished.
        initTab();
        baseUrl = "http://portal.example:82/api/";
        mainPagerModel = new MainPagerModel<>();
        // These match case 0 of the tab switch, so the first page load uses the first tab's keys,
        // and they are set before initWebView so onPageFinished finds them filled.
        交易额 = "TicketOrderStat";
        走势 = "TicketOrderTrend_Week";
        构成 = "TicketOrderFromStat_Week";
        交易额周期 = "TicketOrderStat_Week";
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = web.getSettings();
        // Without settings the method returns before any client is set or page loaded, so no data
        // request is made.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//启用DOM
        settings.setDatabaseEnabled(true);//启用数据库
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        settings.setAppCacheEnabled(false);//不启用Application缓存
        settings.setSavePassword(false);//不启用保存密码
        settings.setSupportZoom(true);//启用缩放
        settings.setUserAgentString("");//设置UA
        settings.setAllowFileAccess(true);//允许访问本地文件
        settings.setAllowFileAccessFromFileURLs(false);//禁止file URL中的JS访问文件
        settings.setAllowUniversalAccessFromFileURLs(false);//禁止file URL中的JS访问网络资源
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            // Any certificate error cancels the load.
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtil.e("请求数据开始啦");
                getData(交易额, 交易额周期);
                getData(走势);
                getData(构成);
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.d("浏览器Log-----" + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return true;
            }
        });
        // Loading this page starts the flow, since its finish triggers the first requests.
        web.loadUrl(Constants.ChartBaseUrl + "ECommerceChartScene");
    }

    private void getData(String configKey) {
        getDataUtils.getGetConfigItemsListData(mainPagerModel, configKey, web);
    }

    /**
     * Used for the 交易额 request, which also hands 交易额周期 to getDataUtils as a second key.
     */
    private void getData(String configKey, String forWebKey) {
        getDataUtils.getGetConfigItemsListData(mainPagerModel, configKey, web, forWebKey);
    }


    private void initTab() {
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position picks the suffix: 0 gives _Week, 1 _Month, 2 _Year; e.g. tab 2 sets 构成
                // to TicketOrderFromStat_Year, then runs all three requests.
                switch (tab.getPosition()) {
                    case 0:
                        交易额 = "TicketOrderStat";
                        走势 = "TicketOrderTrend_Week";
                        构成 = "TicketOrderFromStat_Week";
                        交易额周期 = "TicketOrderStat_Week";
                        getData(交易额, 交易额周期);
                        getData(走势);
                        getData(构成);
                        break;
                    case 1:
                        交易额 = "TicketOrderStat";
                        走势 = "TicketOrderTrend_Month";
                        构成 = "TicketOrderFromStat_Month";
                        交易额周期 = "TicketOrderStat_Month";
                        getData(交易额, 交易额周期);
                        getData(走势);
                        getData(构成);
                        break;
                    case 2:
                        交易额 = "TicketOrderStat";
                        走势 = "TicketOrderTrend_Year";
                        构成 = "TicketOrderFromStat_Year";
                        交易额周期 = "TicketOrderStat_Year";
                        getData(交易额, 交易额周期);
                        getData(走势);
                        getData(构成);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static void show(Activity context) {
        Intent intent = new Intent(context, TradingActivity.class);
        context.startActivity(intent);
    }
}

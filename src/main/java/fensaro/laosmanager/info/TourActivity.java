/*
 * Shows tourist statistics as charts in a WebView, with tabs choosing a 7-day, 30-day or one-year
 * period. initWeb loads the chart page, and the five data requests start only after that page
 * finishes loading. Each request passes one config key and the WebView to getDataUtils. Selecting
 * a tab switches all five keys to that period's suffix and requests them again, so the fields hold
 * the keys of the last selected period.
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

public class TourActivity extends BaseActivity {


    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tablayout)
    TabLayout tablayout;
    @InjectView(R.id.web)
    WebView web;
    /**
     * Tab titles for 7 days, 30 days and one year; their indexes 0, 1 and 2 are the cases handled
     * in onTabSelected.
     */
    public String[] tabs = {"7天", "30天", "一年"};
    Activity activity;
    private MainPagerModel mainPagerModel;


    /**
     * The keys start in their _Week form to match tab 0, which TabLayout selects on its own when
     * the first tab is added. The listener is attached after the tabs, so that first selection
     * sends no request.
     */
    private String genderConfigKey = "TouristGenderStat_Week";
    private String AgeConfigKey = "TouristAgeRange_Week";
    private String SourceConfigKey = "TouristAreaProvince_Week";
    private String ScenConfigKey = "TouristFlowStat_Week";
    private String ChartKey = "TouristFlowTrend_Week";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        ButterKnife.inject(this);
        tvTitleMiddleText.setText("游客");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        activity = this;
        mainPagerModel = new MainPagerModel();
        initTab();
        initWeb();
    }

    private void initWeb() {
        WebSettings webSettings = web.getSettings();
        // The whole setup, including the page load, is skipped if getSettings returns null.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAppCacheEnabled(false);
            webSettings.setSavePassword(false);
            webSettings.setSupportZoom(true);
            webSettings.setUserAgentString("");
            // File access is allowed, but pages loaded from file URLs may not read other files or
            // reach other origins.
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                // Any SSL error cancels the load instead of proceeding, so the page is not shown
                // over a failing certificate.
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Requests start only once the page has finished loading. Every later page
                    // finish, such as after following a link, sends all five requests again.
                    super.onPageFinished(view, url);
                    LogUtil.e("请求数据开始啦");
                    loadAgeData();
                    loadGenderData();
                    loadTourSource();
                    loadTourScen();
                    loadTourData();
                }
            });
            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    LogUtil.d("浏览器Log-----" + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                    return true;
                }
            });
            web.loadUrl(Constants.ChartBaseUrl + "TourScene");
        }
    }

    private void loadGenderData() {
        //加载 男女比重
        getDataForConfigItems(genderConfigKey);
    }

    private void loadAgeData() {
        //加载 加载年龄段
        getDataForConfigItems(AgeConfigKey);
    }

    private void loadTourSource() {
        //加载 游客来源
        getDataForConfigItems(SourceConfigKey);
    }

    private void loadTourScen() {
        //加载 景点
        getDataForConfigItems(ScenConfigKey);
    }

    private void loadTourData() {
        //加载 加载每日的游客流量
        getDataForConfigItems(ChartKey);
    }

    /**
     * Each load method is a one-line wrapper that names which field's key to send, and that
     * field's current value decides the period; for example, after tab 2 loadTourData sends
     * "TouristFlowTrend_Year".
     */
    public void getDataForConfigItems(String ConfigKey) {
        getDataUtils.getGetConfigItemsListData(mainPagerModel, ConfigKey, web);
    }

    private void initTab() {
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: choosing "30天" gives position 1, which sets every key to its _Month
                // form, such as "TouristAgeRange_Month", and requests all five again.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        genderConfigKey = "TouristGenderStat_Week";
                        AgeConfigKey = "TouristAgeRange_Week";
                        SourceConfigKey = "TouristAreaProvince_Week";
                        ScenConfigKey = "TouristFlowStat_Week";
                        ChartKey = "TouristFlowTrend_Week";
                        loadTourData();
                        loadAgeData();
                        loadGenderData();
                        loadTourSource();
                        loadTourScen();
                        break;
                    case 1:
                        genderConfigKey = "TouristGenderStat_Month";
                        AgeConfigKey = "TouristAgeRange_Month";
                        SourceConfigKey = "TouristAreaProvince_Month";
                        ScenConfigKey = "TouristFlowStat_Month";
                        ChartKey = "TouristFlowTrend_Month";
                        loadTourData();
                        loadAgeData();
                        loadGenderData();
                        loadTourSource();
                        loadTourScen();
                        break;
                    case 2:
                        genderConfigKey = "TouristGenderStat_Year";
                        AgeConfigKey = "TouristAgeRange_Year";
                        SourceConfigKey = "TouristAreaProvince_Year";
                        ScenConfigKey = "TouristFlowStat_Year";
                        ChartKey = "TouristFlowTrend_Year";
                        loadTourData();
                        loadAgeData();
                        loadGenderData();
                        loadTourSource();
                        loadTourScen();
                        break;
                }
            }

            // Reselecting the current tab does nothing, so tapping it again does not refresh the
            // data.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Opens the screen without extras, and the period always starts at 7 days.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, TourActivity.class);
        activity.startActivity(intent);
    }
}

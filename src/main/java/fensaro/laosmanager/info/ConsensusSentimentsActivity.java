/*
 * Shows sentiment charts drawn by a web page inside a WebView, with three tabs for 7 days, 30 days
 * and one year. Once the page has loaded, three config-key requests are handed to getDataUtils
 * together with the WebView. A warning request through EarlyModel asks for a date range ending
 * today, and its list is wrapped in a JSON object and passed to the page's query function with
 * evaluateJavascript. The three key fields are shared state: a tab change rewrites them to the
 * Week, Month or Year variant and requests again, and each page load reads their current values.
 * The page can open EarlyWarningActivity through the jsObj bridge.
 */
package fensaro.laosmanager.info;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import fensaro.laosmanager.BaseActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.EarlyWarnBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.EarlyModel;
import fensaro.laosmanager.model.MainPagerModel;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;
import fensaro.laosmanager.utils.getDataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ConsensusSentimentsActivity extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tablayout)
    TabLayout tablayout;
    @InjectView(R.id.web)
    WebView web;
    /**
     * The tab index must match cases 0 to 2 in initTab and the model branches in getWarningsData.
     */
    public String[] tabs = {"7天", "30天", "一年"};
    private Activity activity;
    private MainPagerModel mainPagerModel;
    /**
     * Reused by every warning request; setParams resets it to now before subtracting the range.
     */
    private Calendar calendar;
    /**
     * Formats both ends of the warning range as year-month-day with zero-padded month and day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 舆情数据统计ConfigKey
     */
    private String 舆情数据统计 = "Opinion_EmotionCountAnalysis";
    /**
     * 舆情数量走势ConfigKey
     */
    private String 舆情数量走势 = "Opinion_EmotionCountTrend_Week";
    /**
     * 舆情来源ConfigKey
     */
    private String 舆情来源 = "Opinion_HotMedia_Week";
    /**
     * 情感分析ConfigKey
     */
    private String 情感分析 = "Opinion_EmotionAnalysis_Week";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the car screen's layout, which must supply the four ids the injector looks up.
        setContentView(R.layout.activity_car);
        ButterKnife.inject(this);
        tvTitleMiddleText.setText("舆情");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        activity = this;
        // One model instance is shared by all ChartData calls.
        mainPagerModel = new MainPagerModel();
        calendar = Calendar.getInstance();
        initTab();
        initWeb();
    }

    private void initWeb() {
        WebSettings webSettings = web.getSettings();
        if (webSettings != null) {
            /**js设置*/
            webSettings.setJavaScriptEnabled(true);
            /**启用或禁用DOM缓存*/
            webSettings.setDomStorageEnabled(true);
            /**设置启用或禁用数据库*/
            webSettings.setDatabaseEnabled(true);
            /**设置WebView使用的缓存模式*/
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            /**设置App插件缓存是否可用*/
            webSettings.setAppCacheEnabled(false);
            ///存储密码数据
            webSettings.setSavePassword(false);

            /**支持放大缩小*/
            webSettings.setSupportZoom(true);
            /**使用其浏览器的用户代理字符串*/
            webSettings.setUserAgentString("");
            /**是否应允许在WebView中访问文件数据*/
            webSettings.setAllowFileAccess(true);
            /**启用或禁用文件从URL访问*/
            webSettings.setAllowFileAccessFromFileURLs(false);
            /**启用或禁用从URL进行通用访问*/
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            web.setWebViewClient(new WebViewClient() {
                /**处理页面导航*/
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    //返回true，新的URL继续在当前WebView中显示
                    return true;
                }

                /**应用程序可以处理SSL错误。*/
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling refuses the load on a certificate error instead of continuing
                    // past it.
                    handler.cancel();
                }

                /**WebView完成加载页面时*/
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LogUtil.e("请求数据开始啦");
                    // Reads the current key fields and tab, so a reload after a tab change requests
                    // that tab's keys and warnings. 舆情数据统计 is not requested here.
                    ChartData(舆情数量走势);
                    ChartData(舆情来源);
                    ChartData(情感分析);
                    getWarningsData(tablayout.getSelectedTabPosition());
                }
            });

            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    LogUtil.d("浏览器Log-----" + consoleMessage.message() + " -- From line "
                            + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                    // Returning true marks the message as handled after it is copied to the app
                    // log.
                    return true;
                }
            });
            JsInterface jsInterface = new JsInterface();
            // Registered before loadUrl so the page's scripts can reach it as jsObj; only methods
            // marked @JavascriptInterface are callable from the page.
            web.addJavascriptInterface(jsInterface, "jsObj");

            // The page URL is the shared chart base URL plus this scene's name.
            web.loadUrl(Constants.ChartBaseUrl + "ConsensusSentimentsScene");

        }


    }

    /**
     * 获取舆情数据
     */
    private void ChartData(String Opinion) {
        // Only forwards the key, the shared model and the WebView; the request itself, and how its
        // result reaches the page, are handled in getDataUtils.
        getDataUtils.getGetConfigItemsListData(mainPagerModel, Opinion, web);

    }

    /**
     * 获取预警数据
     */
    private void getWarningsData(final int model) {
        // The range sent depends on model, the tab index: 0 asks for 7 days, 1 for 30 days and 2
        // for 12 months, each ending today.
        EarlyModel earlyModel = new EarlyModel();
        earlyModel.earlyWarningData(new Subscriber<EarlyWarnBean>() {
            @Override
            public void onCompleted() {
                // Closes UIUtils' progress dialog on every outcome, though this method opens none
                // itself.
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.closeProgressDialog();
                LogUtil.e("请求消息失败,=" + e);
                // The failure is both logged and shown to the user with the exception text.
                ToastUtils.showToast(activity, "请求消息失败,=" + e);
            }

            @Override
            public void onNext(EarlyWarnBean earlyWarnBean) {
                UIUtils.closeProgressDialog();
                if (ResponseUtil.isOk(earlyWarnBean.getRspCode())) {
                    List<EarlyWarnBean.DataBean> data = earlyWarnBean.getData();
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    try {
                        // Re-parsing the Gson output makes the list nest as a real array inside
                        // the wrapper, where putting the string itself would embed it as quoted
                        // text; a one-item list gives an object with array [{...}] and chartType
                        // BigData_OpinionWarn.
                        JSONArray jsonArray = new JSONArray(json);///解析格式
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("array", jsonArray);
                        jsonObject.put("chartType", "BigData_OpinionWarn");
                        String sData = jsonObject.toString();
                        LogUtil.d("预警json数据=" + sData);
                        // web is nulled by the injector's reset, so a response arriving after that
                        // is dropped instead of throwing.
                        if (web != null) {
                            /**
                             * 回调中的返回值是js执行的结果
                             */
                            web.evaluateJavascript("javascript:query(" + toJsString(" " + sData + " ") + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtil.d("js返回的结果=" + s);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.showToast(activity, earlyWarnBean.getRspMsg());
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // Resetting to now each time keeps the offsets from piling up, because the
                    // same calendar serves every call; without it a second 7-day request would
                    // start 14 days back.
                    calendar.setTime(new Date());
                    Date time = calendar.getTime();
                    String today = dateFormat.format(time);
                    Date DaysAgo = null;
                    String DaysAgoStr;
                    /**
                     * 7天
                     */
                    if (model == 0) {
                        // With model 0 the start date is today minus 7 days, and EndTime stays
                        // today.
                        calendar.add(Calendar.DATE, -7);//把日期往前减少多少天。整数往后推,负数往前移动
                        DaysAgo = calendar.getTime();

                        /**
                         * 30天
                         */
                    } else if (model == 1) {
                        calendar.add(Calendar.DATE, -30);
                        DaysAgo = calendar.getTime();
                        /**
                         * 一年
                         */
                    } else if (model == 2) {
                        // Twelve months back is one year; Calendar clamps a day of month that the
                        // target month lacks to that month's last day.
                        calendar.add(Calendar.MONTH, -12);//把月份往前减少多少月。整数往后推,负数往前移动
                        DaysAgo = calendar.getTime();
                    }
                    DaysAgoStr = dateFormat.format(DaysAgo);
                    // Both values are strings in dateFormat's pattern, and StartTime is never
                    // later than EndTime for the three handled models.
                    jsonObject.put("StartTime", DaysAgoStr);
                    jsonObject.put("EndTime", today);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTab() {
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Each case rewrites the three keys before requesting, so a later page reload in
                // onPageFinished asks for the same period; a position outside 0 to 2 changes
                // nothing.
                switch (position) {
                    case 0:
                        舆情数量走势 = "Opinion_EmotionCountTrend_Week";
                        舆情来源 = "Opinion_HotMedia_Week";
                        情感分析 = "Opinion_EmotionAnalysis_Week";
                        ChartData(舆情数量走势);
                        ChartData(舆情来源);
                        ChartData(情感分析);
                        getWarningsData(0);
                        break;
                    case 1:
                        舆情数量走势 = "Opinion_EmotionCountTrend_Month";
                        舆情来源 = "Opinion_HotMedia_Month";
                        情感分析 = "Opinion_EmotionAnalysis_Month";
                        ChartData(舆情数量走势);
                        ChartData(舆情来源);
                        ChartData(情感分析);
                        getWarningsData(1);
                        break;
                    case 2:
                        舆情数量走势 = "Opinion_EmotionCountTrend_Year";
                        舆情来源 = "Opinion_HotMedia_Year";
                        情感分析 = "Opinion_EmotionAnalysis_Year";
                        ChartData(舆情数量走势);
                        ChartData(舆情来源);
                        ChartData(情感分析);
                        getWarningsData(2);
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

    /**
     * This is added method for convenience of starting this activity.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ConsensusSentimentsActivity.class);
        activity.startActivity(intent);
    }

    private static String toJsString(String value) {
        // JSONObject.quote wraps and escapes the text; '%' is escaped so percent-decoding of a
        // javascript: URL cannot alter it, and U+2028 and U+2029 are escaped because older
        // JavaScript ends a string literal at them.
        return JSONObject.quote(value).replace("%", "\\u0025")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Bridge object exposed to the page as jsObj; as an inner class it reaches the activity field
     * to start the next screen.
     */
    private class JsInterface {
        @JavascriptInterface
        public void tourClick() {
            EarlyWarningActivity.show(activity);
        }
    }
}

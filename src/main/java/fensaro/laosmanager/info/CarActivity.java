/*
 * Shows two charts drawn by a web page inside a WebView, with five tabs choosing the time range.
 * onCreate binds the views, adds the tabs, then configures the WebView and loads the chart page.
 * When the page finishes loading, a line-chart request goes out through CarModel and a bar-chart
 * request through TourModel, each carrying the current DataType. Each successful response list is
 * turned into JSON with Gson, suffixed with an '@' tag, and handed to the page's query function as
 * a quoted string literal. Selecting a tab rewrites DataType and repeats both requests.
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
import fensaro.laosmanager.bean.CarChartBean;
import fensaro.laosmanager.bean.TourChartBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.CarModel;
import fensaro.laosmanager.model.TourModel;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.ResponseUtil;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.UIUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CarActivity extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;
    @InjectView(R.id.tablayout)
    TabLayout tablayout;
    @InjectView(R.id.web)
    WebView web;
    /**
     * Tab order is the switch order in initTab: indexes 0 to 4 map to Week, Month, HalfYear, Year
     * and All.
     */
    public String[] tabs = {"7天", "30天", "半年", "一年", "全部"};
    private Activity activity;
    /**
     * Shared by both requests: each params callback reads it when the request is built, so the
     * value at that moment decides the range; it starts as Week, the same value tab 0 sets.
     */
    private String DataType = "Week";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        // Must follow setContentView, since injection looks the views up in the content just set,
        // and must come before any use of the view fields.
        ButterKnife.inject(this);
        tvTitleMiddleText.setText("车辆");
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        activity = this;
        initTab();
        initWeb();
    }

    private void initWeb() {
        // If the settings are null nothing below runs, so no client is installed and the chart
        // page is never loaded.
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
                    // The requests start only after the page has loaded, because their results are
                    // pushed into the page's query function, which must exist by then; this runs
                    // again on every later page load.
                    LineChartData();
                    BarChartData();
                }
            });
            web.setWebChromeClient(new WebChromeClient() {
                /**当控制台消息发送意向WebView时发送。*/
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    LogUtil.d("浏览器Log-----" + consoleMessage.message() + " -- From line "
                            + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                    // Returning true marks the message as handled after it has been copied to the
                    // app log.
                    return true;
                }
            });
            // The page URL is the shared chart base URL plus this scene's name.
            web.loadUrl(Constants.ChartBaseUrl + "CarChartScene");

        }


    }




    /**
     * 请求折线图数据
     */
    private void LineChartData() {
        // The dialog is closed in onNext, onCompleted and onError, so it is dismissed on success
        // and on failure alike.
        UIUtils.showProgressDialog(activity, "数据加载中");
        CarModel carModel = new CarModel();
        carModel.carLineChartData(new Subscriber<CarChartBean>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(CarChartBean carChartBean) {
                UIUtils.closeProgressDialog();
                // A rejected code shows the server's rspMsg as a toast and leaves the page
                // unchanged.
                boolean ok = ResponseUtil.isOk(carChartBean.getRspCode());
                if (ok) {
                    List<CarChartBean.DataBean> data = carChartBean.getData();
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    // The page gets the JSON and the tag in one string joined by '@'; a list with
                    // one item becomes, for example, [{...}]@BigData_CarData.
                    String newData = json + "@BigData_CarData";
                    LogUtil.e("json数据=" + newData);
                    // toJsString turns the text into a quoted JavaScript literal, so quotes inside
                    // the JSON cannot end the argument of query early.
                    web.loadUrl("javascript:query(" + toJsString(newData) + ")");

                } else {
                    ToastUtils.showToast(activity, carChartBean.getRspMsg());
                }

            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    // setParams fills the request body, and DataType is read from the field at the
                    // moment setParams runs.
                    jsonObject.put("ChartType", "BigData_CarData");
                    jsonObject.put("DataType", DataType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求柱状图数据
     */
    private void BarChartData() {
        // Mirrors LineChartData, but the request goes through TourModel with ConfigKey CarSource
        // and the result is tagged @CarSource.
        UIUtils.showProgressDialog(activity, "数据加载中");
        TourModel tourModel = new TourModel();
        tourModel.getTourChartData(new Subscriber<TourChartBean>() {
            @Override
            public void onCompleted() {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.closeProgressDialog();
            }

            @Override
            public void onNext(TourChartBean tourChartBean) {
                UIUtils.closeProgressDialog();
                boolean ok = ResponseUtil.isOk(tourChartBean.getRspCode());
                if (ok) {
                    List<TourChartBean.DataBean> data = tourChartBean.getData();
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    String newData = json + "@CarSource";
                    LogUtil.e("json数据=" + newData);
                    web.loadUrl("javascript:query(" + toJsString(newData) + ")");

                } else {
                    ToastUtils.showToast(activity, tourChartBean.getRspMsg());
                }

            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    jsonObject.put("ConfigKey", "CarSource");
                    jsonObject.put("DataType", DataType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTab() {
        for (int i = 0; i < tabs.length; i++) {
            // The tabs are added before the listener is registered, so building them fires no
            // requests.
            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Each case sets DataType before calling the two request methods, because their
                // params read the field; a position outside 0 to 4 changes nothing.
                switch (position) {
                    case 0:
                        DataType = "Week";
                        LineChartData();
                        BarChartData();
                        break;
                    case 1:
                        DataType = "Month";
                        LineChartData();
                        BarChartData();
                        break;
                    case 2:
                        DataType = "HalfYear";
                        LineChartData();
                        BarChartData();
                        break;
                    case 3:
                        DataType = "Year";
                        LineChartData();
                        BarChartData();
                        break;
                    case 4:
                        DataType = "All";
                        LineChartData();
                        BarChartData();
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
        Intent intent = new Intent(activity, CarActivity.class);
        activity.startActivity(intent);
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }


}

/*
 * Shows the home screen: a weather header, a WebView chart page, and buttons and popups that open
 * other screens. onCreateView binds the views and creates the MainPagerModel that both the weather
 * call and the chart requests use, then asks for the weather and loads the chart page. When that
 * page finishes loading, four chart types are requested in turn through getDataForParams, each
 * with the WebView. Script on the page calls back through the jsObj bridge to open detail screens.
 * onDestroyView cancels the weather reply, tears down the WebView and clears the bound views, so
 * view fields are only usable between these two calls.
 */
package fensaro.laosmanager.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import fensaro.laosmanager.R;
import fensaro.laosmanager.bean.WeatherBean;
import fensaro.laosmanager.info.CarActivity;
import fensaro.laosmanager.info.ComplaintActivity;
import fensaro.laosmanager.info.ConsensusSentimentsActivity;
import fensaro.laosmanager.info.MseeageActivity;
import fensaro.laosmanager.info.TourActivity;
import fensaro.laosmanager.info.TradingActivity;
import fensaro.laosmanager.login.LoginActivity;
import fensaro.laosmanager.map.RoadLocationActivity;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.MainPagerModel;
import fensaro.laosmanager.set.SettingActivity;
import fensaro.laosmanager.utils.Constants;
import fensaro.laosmanager.utils.LogUtil;
import fensaro.laosmanager.utils.SharedPreferencesUtils;
import fensaro.laosmanager.utils.ToastUtils;
import fensaro.laosmanager.utils.getDataUtils;
import fensaro.laosmanager.video.VideoListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HomeFragment extends Fragment {

    /**
     * Set by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in onDestroyView,
     * like the three view fields below.
     */
    @InjectView(R.id.webView)
    WebView webView;

    @InjectView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;
    @InjectView(R.id.tv_temperature)
    TextView tvTemperature;
    @InjectView(R.id.tv_weather_comfort)
    TextView tvWeatherComfort;

    /**
     * Menu popup for the info button, built on the first tap and then reused for the fragment's
     * life.
     */
    private PopupWindow mPopupWindow;
    /**
     * Full-screen call confirmation, built on the first call to policePop and reused afterwards.
     */
    private PopupWindow mPolicePopupWindow;
    /**
     * Must be created before getWeather and initWebView run, since the weather call and the later
     * chart requests both go through it.
     */
    private MainPagerModel mainPagerModel;
    private String chartType;
    /**
     * Kept so onDestroyView can unsubscribe the pending reply; it stays null until getWeather
     * runs.
     */
    private Subscriber<WeatherBean> weatherSubscriber;

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes from the container are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.inject(this, view);
        mainPagerModel = new MainPagerModel();
        getWeather();
        initWebView();
        return view;
    }

    /**
     * Starts the weather request for one fixed city, given in the JSON params, and the reply comes
     * back through the subscriber. A code of 0 counts as success and goes to setWeather. Any other
     * code shows the reply's msg as a toast. A failed request is only logged, so the header keeps
     * its laid-out values.
     */
    private void getWeather() {
        String url = "http://api.weather-service.example:82/api/";
        mainPagerModel.getMWeather(weatherSubscriber = new Subscriber<WeatherBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("请求消息失败,=" + e.getMessage());
            }

            @Override
            public void onNext(WeatherBean weatherBean) {
                if (weatherBean.getCode() == 0) {
                    WeatherBean.DataBeanX data = weatherBean.getData();
                    setWeather(data);
                } else {
                    ToastUtils.showToast(getActivity(), weatherBean.getMsg());
                }
            }
        }, new BaseModel.getParams() {
            @Override
            public void setParams(JSONObject jsonObject) {
                try {
                    jsonObject.put("city", "庄河市");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, url);
    }

    /**
     * Fills the header from the reply. The temperature is wendu with ℃ appended, so a wendu of 18
     * shows "18℃". The comfort text is the quality field, and the icon comes from the type of the
     * first forecast entry.
     */
    private void setWeather(WeatherBean.DataBeanX data) {
        WeatherBean.DataBeanX.DataBean dataBean = data.getData();
        WeatherBean.DataBeanX.DataBean.ForecastBean bean = data.getData().getForecast().get(0);

        String temp = dataBean.getWendu() + "℃";
        String weatherType = bean.getType();
        String level = dataBean.getQuality();
        // Linear search over the parallel arrays: the first name equal to the type picks the icon
        // at the same index, so the third name gives icon_tq_3. A type not in the list leaves the
        // current icon as it was.
        for (int i = 0; i < weathers.length; i++) {
            String weather = weathers[i];
            if (TextUtils.equals(weatherType, weather)) {
                ivWeatherIcon.setImageResource(icons[i]);
                break;
            }
        }
        tvTemperature.setText(temp);
        tvWeatherComfort.setText(level);
    }

    /**
     * Weather type names compared against the forecast type. Each of the 33 entries pairs by index
     * with icons, so both arrays must be edited together and keep the same length.
     */
    String[] weathers = new String[]{"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪", "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾", "冻雨", "沙尘暴", "小雨转中雨", "中雨转大雨", "大雨转暴雨", "暴雨转大暴雨", "大暴雨转特大暴雨", "小雪转中雪", "中雪转大雪", "大雪转暴雪", "浮尘", "扬沙", "强沙尘", "霾"};
    /**
     * One icon per entry of weathers, in the same order; if this array were shorter, the later
     * names would index past its end.
     */
    int[] icons = new int[]{
            R.mipmap.icon_tq_1
            , R.mipmap.icon_tq_2
            , R.mipmap.icon_tq_3
            , R.mipmap.icon_tq_4
            , R.mipmap.icon_tq_5
            , R.mipmap.icon_tq_6
            , R.mipmap.icon_tq_7
            , R.mipmap.icon_tq_8
            , R.mipmap.icon_tq_9
            , R.mipmap.icon_tq_10
            , R.mipmap.icon_tq_11
            , R.mipmap.icon_tq_12
            , R.mipmap.icon_tq_13
            , R.mipmap.icon_tq_14
            , R.mipmap.icon_tq_15
            , R.mipmap.icon_tq_16
            , R.mipmap.icon_tq_17
            , R.mipmap.icon_tq_18
            , R.mipmap.icon_tq_19
            , R.mipmap.icon_tq_20
            , R.mipmap.icon_tq_21
            , R.mipmap.icon_tq_22
            , R.mipmap.icon_tq_23
            , R.mipmap.icon_tq_24
            , R.mipmap.icon_tq_25
            , R.mipmap.icon_tq_26
            , R.mipmap.icon_tq_27
            , R.mipmap.icon_tq_28
            , R.mipmap.icon_tq_29
            , R.mipmap.icon_tq_30
            , R.mipmap.icon_tq_31
            , R.mipmap.icon_tq_32
            , R.mipmap.icon_tq_33
    };

    /**
     * Configures the WebView, attaches its clients and the jsObj bridge, then loads the chart
     * page. If getSettings returns null, all of this is skipped and the page is never loaded.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);

            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            //开启 database storage API 功能
            webSettings.setDatabaseEnabled(true);

            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存模式
            webSettings.setAppCacheEnabled(false);
            webSettings.setSavePassword(false);
            webSettings.setSupportZoom(true);
            webSettings.setUserAgentString("");
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            webView.setWebViewClient(new WebViewClient() {

                // Loads every navigated URL in this same view and returns true, so links do not
                // leave for another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                // Cancelling stops the load on any certificate error, so such a page never shows.
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                // Runs after every finished load, so the four chart requests repeat whenever the
                // page, or a link followed inside it, finishes loading.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Each of these calls overwrites chartType, so afterwards the field holds the
                    // last type requested.
                    getRealTimeFlowData();
                    getRealTimeSaleData();
                    getTodayComplaintData();
                    getEmotionCountData();
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                // Each page console message is copied to the app log with its line and source, and
                // returning true marks it handled.
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    LogUtil.d("浏览器Log-----" + consoleMessage.message() +
                            " -- From line " + consoleMessage.lineNumber() +
                            " of " + consoleMessage.sourceId());
                    return true;
                }
            });

            // Added before loadUrl so the loaded page can reach the object under the name jsObj.
            JsInterface jsInterface = new JsInterface();
            webView.addJavascriptInterface(jsInterface, "jsObj");
            webView.loadUrl(Constants.ChartBaseUrl + "AppMainScene");
        }
    }

    /**
     * One handler for the four header buttons, which ButterKnife wires by id. The msg, video and
     * map buttons open screens. The info button drops the menu popup 10 px right of and below the
     * button's bottom-left corner.
     */
    @OnClick({R.id.iv_map, R.id.iv_info, R.id.iv_msg, R.id.iv_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                MseeageActivity.show(getActivity());
                break;
            case R.id.iv_video:
                VideoListActivity.show(getActivity());
                break;
            case R.id.iv_map:
                RoadLocationActivity.show(getActivity());
                break;
            case R.id.iv_info:
                // The window and its content are built and wired only on the first tap; later taps
                // just show the same window again.
                if (mPopupWindow == null) {
                    View mView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop, null);
                    mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    showPop(mPopupWindow, mView);
                    mPopupWindow.showAsDropDown(view, 10, 10);
                } else {
                    mPopupWindow.showAsDropDown(view, 10, 10);
                }
                break;
        }
    }

    private void getRealTimeFlowData() {
        chartType = "TouristFlowStat_RealTimeData";
        getDataForParams(chartType);
    }

    private void getRealTimeSaleData() {
        chartType = "TouristFlowStat_RealTimeSaleMoney";
        getDataForParams(chartType);
    }

    private void getTodayComplaintData() {
        chartType = "CallCenter_TodayComplaintAnalysis";
        getDataForParams(chartType);
    }

    private void getEmotionCountData() {
        chartType = "Opinion_EmotionCountAnalysis";
        getDataForParams(chartType);
    }

    /**
     * Hands the shared model, the chart type and the WebView to getDataUtils for the request; the
     * parameter shadows the chartType field.
     */
    public void getDataForParams(String chartType) {
        getDataUtils.getGetConfigItemsListData(mainPagerModel, chartType, webView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A weather reply still on its way would reach the views reset below; onCreateView asks
        // again.
        weatherSubscriber.unsubscribe();
        // The page and its bridge go with the view; onCreateView builds a new WebView.
        webView.removeJavascriptInterface("jsObj");
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        // Nulls the four bound view fields; the listeners on the old views are not removed.
        ButterKnife.reset(this);
    }

    /**
     * Bridge object that page script sees as jsObj, and each annotated method can be called from
     * JavaScript. HtmlcallJava2 only logs its argument, and every other method opens a detail
     * screen from the current activity.
     */
    private class JsInterface {
        @JavascriptInterface
        public void HtmlcallJava2(String param) {
            LogUtil.d("param=" + param);
        }

        @JavascriptInterface
        public void tourClick() {
            TourActivity.show(getActivity());
        }

        @JavascriptInterface
        public void mCarClick() {
            CarActivity.show(getActivity());
        }

        @JavascriptInterface
        public void OrderClick() {
            TradingActivity.show(getActivity());
        }

        @JavascriptInterface
        public void ComplaintClick() {
            ComplaintActivity.show(getActivity());
        }

        @JavascriptInterface
        public void ConsensusClick() {
            ConsensusSentimentsActivity.show(getActivity());
        }


    }

    /**
     * Wires the menu popup once: window behaviour, a touch on the content that closes it, and one
     * click handler per menu row. Every row closes the popup, and the exit row does so before it
     * leaves the activity.
     */
    private void showPop(final PopupWindow mPopupWindow, View mView) {
        // Opaque white. A background drawable lets the focusable popup dismiss on back and outside
        // touch.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));         //产生背景
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);                          //获得焦点
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed after the popup is closed.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });

        LinearLayout ll_set, ll_call_police, ll_road_condition, ll_exit;
        ll_set = (LinearLayout) mView.findViewById(R.id.ll_set);
        ll_call_police = (LinearLayout) mView.findViewById(R.id.ll_call_police);
        ll_road_condition = (LinearLayout) mView.findViewById(R.id.ll_road_condition);
        ll_exit = (LinearLayout) mView.findViewById(R.id.ll_exit);

        ll_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.show(getActivity());
                mPopupWindow.dismiss();
            }
        });
        ll_call_police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                policePop();
                mPopupWindow.dismiss();
            }
        });
        ll_road_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoadLocationActivity.show(getActivity());
                mPopupWindow.dismiss();
            }
        });
        // Logging out finishes the hosting activity, stores isLogin as false and then opens the
        // login screen.
        ll_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                getActivity().finish();
                SharedPreferencesUtils.setParam(getContext(), "isLogin", false);
                LoginActivity.show(getContext());
            }
        });
    }

    /**
     * Shows a full-screen confirmation centred on the activity's window, building and wiring it on
     * the first call and reusing it afterwards. Confirm hands the dialer the number in the tel:
     * URI and then dismisses; cancel only dismisses.
     */
    private void policePop() {
        if (mPolicePopupWindow == null) {
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_police, null);
            mPolicePopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPolicePopupWindow.setBackgroundDrawable(new BitmapDrawable());         //产生背景
            mPolicePopupWindow.setOutsideTouchable(false);
            mPolicePopupWindow.setFocusable(true);                          //获得焦点
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mPolicePopupWindow != null && mPolicePopupWindow.isShowing()) {
                        mPolicePopupWindow.dismiss();
                    }
                    return false;
                }
            });
            mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPolicePopupWindow.dismiss();
                }
            });
            mView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "110");
                    intent.setData(data);
                    startActivity(intent);
                    mPolicePopupWindow.dismiss();
                }
            });
            mPolicePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            mPolicePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }


    }

}

/*
 * Fetches configuration item lists from the server by key and delivers them either to a callback
 * or to a web page. Each request goes through MainPagerModel.getDataForAny, which receives one
 * object supplying both the Observable, built from Api with a JSON body naming a fixed SysCode and
 * the given Key, and the Subscriber that handles the reply. A reply counts as successful only when
 * its RspCode is "1"; otherwise, and on errors, the message is logged and shown as a toast through
 * the application context. The WebView variant serialises the list, wraps it with a chart type and
 * calls the page's query function.
 */
package fensaro.laosmanager.utils;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.MyApplication;
import fensaro.laosmanager.bean.ConfigItemListBean;
import fensaro.laosmanager.model.BaseModel;
import fensaro.laosmanager.model.MainPagerModel;
import fensaro.laosmanager.net.Api;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class getDataUtils {

    /**
     * 根据关键字获取字典项表数据
     * @param pagerModel 数据模型
     * @param ConfigKey  关键字
     * @param igetData   回调
     */
    public static void getGetConfigItemsListData( final MainPagerModel pagerModel, final String ConfigKey, final IgetData igetData){
        pagerModel.getDataForAny(new MainPagerModel.getWorkMust<ConfigItemListBean>() {
            @Override
            public Observable<ConfigItemListBean> getObservable(Api api) {
                // SysCode is the same for every call; only Key changes with the caller's
                // ConfigKey.
                return api.getConfigItemsList(pagerModel.getJsonRequestBody(new BaseModel.getParams() {
                    @Override
                    public void setParams(JSONObject jsonObject) {
                        try {
                            jsonObject.put("SysCode", "AppManageClient");
                            jsonObject.put("Key", ConfigKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }

            @Override
            public Subscriber<ConfigItemListBean> getSubscriber() {
                return new Subscriber<ConfigItemListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("请求消息失败,=" + e);
                        ToastUtils.showToast(MyApplication.getAppContext(), "请求消息失败,=" + e);
                    }

                    @Override
                    public void onNext(ConfigItemListBean bean) {
                        // Same test as ResponseUtil.isOk: only the string "1" counts as success.
                        if (bean.getRspCode().equals("1")) {
                            List<ConfigItemListBean.DataBean> data = bean.getData();
                            // A null callback is allowed; the data is then simply dropped.
                            if (igetData!=null){
                                igetData.returnData(data);
                            }
                        } else {
                            LogUtil.e("请求消息失败,=" + bean.getRspMsg());
                            // The error text is also shown to the user, so the server message
                            // reaches the screen verbatim.
                            ToastUtils.showToast(MyApplication.getAppContext(), "请求消息失败,=" + bean.getRspMsg());
                        }
                    }
                };
            }
        });
    }

    /**
     * Receives the decoded item list on success; nothing is called on failure.
     */
    public interface IgetData<T>{
        void returnData(List<ConfigItemListBean.DataBean> data);
    }

    /**
     * Uses the config key itself as the chart type sent to the page.
     */
    public static void getGetConfigItemsListData( final MainPagerModel pagerModel, final String ConfigKey, final WebView webView){
        getGetConfigItemsListData(pagerModel, ConfigKey, webView, ConfigKey);
    }

    /**
     * forWebKey only labels the payload for the page; ConfigKey alone selects what the server
     * returns.
     */
    public static void getGetConfigItemsListData( final MainPagerModel pagerModel, final String ConfigKey, final WebView webView, final String forWebKey){
        pagerModel.getDataForAny(new MainPagerModel.getWorkMust<ConfigItemListBean>() {
            @Override
            public Observable<ConfigItemListBean> getObservable(Api api) {
                return api.getConfigItemsList(pagerModel.getJsonRequestBody(new BaseModel.getParams() {
                    @Override
                    public void setParams(JSONObject jsonObject) {
                        try {
                            jsonObject.put("SysCode", "AppManageClient");
                            jsonObject.put("Key", ConfigKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }

            @Override
            public Subscriber<ConfigItemListBean> getSubscriber() {
                return new Subscriber<ConfigItemListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("请求消息失败,=" + e);
                        ToastUtils.showToast(MyApplication.getAppContext(), "请求消息失败,=" + e);
                    }

                    @Override
                    public void onNext(ConfigItemListBean bean) {
                        if (bean.getRspCode().equals("1")) {
                            List<ConfigItemListBean.DataBean> data = bean.getData();
                            //向webview发送js参数
                            Gson gson = new Gson();
                            // Gson output is reparsed into a JSONArray so it sits inside the
                            // JSONObject as a real array, not a quoted string.
                            String json = gson.toJson(data);
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("array", jsonArray);
                                // The page receives an object of the form {"array": [...],
                                // "chartType": forWebKey}.
                                jsonObject.put("chartType", forWebKey);
                                String sData = jsonObject.toString();
                                LogUtil.d("json数据="+sData);
                                //转义后放入js单引号字符串
                                String jsData = sData.replace("\\", "\\\\").replace("'", "\\'");
                                // With no WebView the data is fetched but not delivered anywhere.
                                if (webView!=null){
                                // The single-quoted argument carries one space before and after
                                // the JSON text; the callback only logs the script's return value.
                                webView.evaluateJavascript("javascript:query(' " + jsData +" ')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtil.d("js返回的结果=" + s);
                                    }
                                });}
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.e("请求消息失败,=" + bean.getRspMsg());
                            ToastUtils.showToast(MyApplication.getAppContext(), "请求消息失败,=" + bean.getRspMsg());
                        }
                    }
                };
            }
        });
    }
}

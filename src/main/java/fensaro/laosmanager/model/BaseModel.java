package fensaro.laosmanager.model;

import fensaro.laosmanager.net.Api;
import fensaro.laosmanager.net.RxService;
import fensaro.laosmanager.utils.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * model 基类:请求参数,接口,线程切换
 */
public class BaseModel {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 调用者在这里填写请求参数
     */
    public interface getParams {
        void setParams(JSONObject jsonObject);
    }

    /**
     * Builds a JSON body from the object the caller fills in.
     */
    public RequestBody getJsonRequestBody(getParams params) {
        JSONObject jsonObject = new JSONObject();
        if (params != null) {
            params.setParams(jsonObject);
        }
        return RequestBody.create(JSON, jsonObject.toString());
    }

    /**
     * Api on the server address set at login (Constants.SERVER_PATH, read on every call).
     */
    public Api getApi() {
        return getApi(Constants.SERVER_PATH);
    }

    /**
     * Api on a fixed service address; relative paths in Api resolve under it.
     */
    public Api getApi(String baseUrl) {
        return RxService.createApi(Api.class, baseUrl);
    }

    /**
     * 在 io 线程请求,主线程回调
     */
    public <T> void smallWork(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}

/*
 * Loads main-page data, weather and caller-defined requests. Each method builds an Observable from
 * an Api and passes it, with the caller's subscriber, to the inherited smallWork. The second
 * main-page call and the weather call take a baseUrl that picks their Api. getDataForAny instead
 * lets a getWorkMust implementation build its own request from the api field.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.MainPagerBean;
import fensaro.laosmanager.bean.MainPagerBean2;
import fensaro.laosmanager.bean.WeatherBean;
import fensaro.laosmanager.net.Api;

import rx.Observable;
import rx.Subscriber;

/**
 * 主界面model
 */

public class MainPagerModel<T> extends BaseModel {
    /**
     * Obtained once, when the model is constructed, and reused by getDataForAny; the other methods
     * call getApi() again on every request.
     */
    Api api = getApi();

    public void getMainPagerData(Subscriber<MainPagerBean> next, getParams params) {
        Observable<MainPagerBean> mainPagerBeanObservable = getApi().getMainPagerData(getJsonRequestBody(params));
        smallWork(mainPagerBeanObservable, next);
    }
    public void getMainPagerData2(Subscriber<MainPagerBean2> next, getParams params, String baseUrl) {
        // baseUrl chooses which Api instance serves this call. Its path is relative to that Api's
        // base.
        Observable<MainPagerBean2> mainPagerBeanObservable = getApi(baseUrl).getMainPagerData2(getJsonRequestBody(params));
        smallWork(mainPagerBeanObservable, next);
    }

    public void getMWeather(Subscriber<WeatherBean> next, getParams params, String baseUrl) {
        Observable<WeatherBean> weatherObservable = getApi(baseUrl).getWeather(getJsonRequestBody(params));
        smallWork(weatherObservable, next);
    }

    public void getDataForAny(getWorkMust myObservable)
    {
        //实现者必须提供这两种方法，返回 observable，和生成订阅者
        smallWork(myObservable.getObservable(api), myObservable.getSubscriber());
    }

    public interface getWorkMust<Any> {

        Observable<Any> getObservable(Api api);

        Subscriber<Any> getSubscriber();
    }
}

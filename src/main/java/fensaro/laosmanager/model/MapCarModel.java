/*
 * Fetches all vehicle information and a vehicle's track. Each result is an Observable from Api,
 * passed with the caller's subscriber to the inherited smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.FindAllCarInfosBean;
import fensaro.laosmanager.bean.FindCarLineBean;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 地图车辆model
 */

public class MapCarModel extends BaseModel {
    public void car(Subscriber<FindAllCarInfosBean> resultSubscriber) {
        Observable<FindAllCarInfosBean> carObservable = getApi().getCar();
        smallWork(carObservable,resultSubscriber);
    }
    /**
     * Each map entry becomes a URL query parameter of the GET. An empty map sends the bare path.
     */
    public void carLine(Subscriber<FindCarLineBean> resultSubscriber, Map<String ,String> map) {
        Observable<FindCarLineBean> carLineObservable = getApi().getCarLine(map);
        smallWork(carLineObservable,resultSubscriber);
    }
}

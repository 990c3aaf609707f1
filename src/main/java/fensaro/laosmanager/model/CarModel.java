/*
 * Fetches fleet chart data by posting params as a request body through Api, then passes that
 * Observable and the caller's subscriber to the inherited smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.CarChartBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 车队
 */

public class CarModel extends BaseModel {
    public void carLineChartData(Subscriber<CarChartBean> carChartBeanSubscriber, getParams params) {
        Observable<CarChartBean> carChartBeanObservable = getApi().getCarChartData(getJsonRequestBody(params));
        smallWork(carChartBeanObservable,carChartBeanSubscriber);
    }
}

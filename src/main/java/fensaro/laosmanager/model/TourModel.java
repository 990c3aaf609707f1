/*
 * Fetches tourism chart data and tourism status lists. Each method posts params as a request body
 * through Api and passes the Observable with the caller's subscriber to smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.GetAppDuringChartDataListBean;
import fensaro.laosmanager.bean.TourChartBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 旅游
 */

public class TourModel extends BaseModel {
    public void getTourChartData(Subscriber<TourChartBean> tourChartBeanSubscriber, getParams params) {
        Observable<TourChartBean> tourChartBeanObservable = getApi().getTourChartData(getJsonRequestBody(params));
        smallWork(tourChartBeanObservable,tourChartBeanSubscriber);
    }
    /**
     * Api.getTourData shares its path with the fleet chart call getCarChartData, but its response
     * is decoded into a different bean.
     */
    public void getTourData(Subscriber<GetAppDuringChartDataListBean> tourDataSubscriber, getParams params) {
        Observable<GetAppDuringChartDataListBean> tourDataObservable = getApi().getTourData(getJsonRequestBody(params));
        smallWork(tourDataObservable,tourDataSubscriber);
    }
}

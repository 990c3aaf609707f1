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
        // Tour chart data comes from AppManager/GetAppChartData.
        Observable<TourChartBean> stationsBeanObservable = getApi().getTourChartData(getJsonRequestBody(params));
        smallWork(stationsBeanObservable,tourChartBeanSubscriber);
    }
    public void getTourData(Subscriber<GetAppDuringChartDataListBean> tourChartBeanSubscriber, getParams params) {
        // Uses the same path as CarModel's chart call, but reads the reply as
        // GetAppDuringChartDataListBean.
        Observable<GetAppDuringChartDataListBean> stationsBeanObservable = getApi().getTourData(getJsonRequestBody(params));
        smallWork(stationsBeanObservable,tourChartBeanSubscriber);
    }
}

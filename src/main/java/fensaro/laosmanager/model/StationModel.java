/*
 * Serves station reporting: fetching station names, adding a traffic report and reading report
 * history. Each method posts params as a request body through Api, then passes the Observable and
 * the caller's subscriber to the inherited smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.AllStationBean;
import fensaro.laosmanager.bean.StationsBean;
import fensaro.laosmanager.bean.StationsHistoryBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 站点
 */

public class StationModel extends BaseModel {
    /**
     * Names come from AppManager/GetAppConfig, a general app-config path rather than a
     * station-specific one.
     */
    public void getStationName(Subscriber<StationsBean> stationsBeanSubscriber,getParams params) {
        Observable<StationsBean> stationsBeanObservable = getApi().querystationData(getJsonRequestBody(params));
        smallWork(stationsBeanObservable,stationsBeanSubscriber);
    }
    public void addStationData(Subscriber<AllStationBean> allStationBeanSubscriber, getParams params) {
        Observable<AllStationBean> allStationBeanObservable = getApi().addStationData(getJsonRequestBody(params));
        smallWork(allStationBeanObservable,allStationBeanSubscriber);
    }
    public void getStationHistory(Subscriber<StationsHistoryBean> stationsHistoryBeanSubscriber, getParams params) {
        // History comes from FillData/GetTrafficData, in the same service that addStationData
        // posts to.
        Observable<StationsHistoryBean> stationsHistoryBeanObservable = getApi().stationHistory(getJsonRequestBody(params));
        smallWork(stationsHistoryBeanObservable,stationsHistoryBeanSubscriber);
    }
}

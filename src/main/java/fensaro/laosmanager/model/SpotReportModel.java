/*
 * Handles scenic-spot reporting: listing all spots, adding a report, querying reported data and
 * reading current-year figures. Every method builds an Observable from Api and passes it, with the
 * caller's subscriber, to the inherited smallWork. The three methods that take params turn them
 * into a request body first.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.AddScenicBean;
import fensaro.laosmanager.bean.AllScenicBean;
import fensaro.laosmanager.bean.QueryScenicBean;
import fensaro.laosmanager.bean.ScenicCurrentBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 景点上报
 */

public class SpotReportModel extends BaseModel {
    /**
     * Takes no params, since Api.getAllScenic is a POST with no body.
     */
    public void getAllScenic(Subscriber<AllScenicBean> allScenicBeanSubscriber) {
        Observable<AllScenicBean> allScenicBeanObservable = getApi().getAllScenic();

        smallWork(allScenicBeanObservable,allScenicBeanSubscriber);
    }
    public void addScenicData(Subscriber<AddScenicBean> addScenicBeanSubscriber, getParams params) {
        Observable<AddScenicBean> addScenicBeanObservable = getApi().addScenicData(getJsonRequestBody(params));

        smallWork(addScenicBeanObservable,addScenicBeanSubscriber);
    }
    public void queryScenicData(Subscriber<QueryScenicBean> queryScenicBeanSubscriber, getParams params) {
        Observable<QueryScenicBean> querySpotData = getApi().getQuerySpotData(getJsonRequestBody(params));

        smallWork(querySpotData,queryScenicBeanSubscriber);
    }
    /**
     * Reads from FillData/GetScenicCurrentYearData, beside the GetScenicData path that
     * queryScenicData uses.
     */
    public void getScenicCurrentData(Subscriber<ScenicCurrentBean> currentBeanSubscriber, getParams params) {
        Observable<ScenicCurrentBean> scenicData = getApi().getCurrentScenicData(getJsonRequestBody(params));

        smallWork(scenicData,currentBeanSubscriber);
    }
}

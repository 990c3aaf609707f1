/*
 * Requests early-warning data by posting params as a request body through Api.getEarlyWarn, then
 * passes that Observable and the caller's subscriber to the inherited smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.EarlyWarnBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 预警model
 */

public class EarlyModel extends BaseModel {
    public void earlyWarningData(Subscriber<EarlyWarnBean> earlyWarnBeanSubscriber, getParams params) {

        Observable<EarlyWarnBean> earlyWarnBeanObservable = getApi().getEarlyWarn(getJsonRequestBody(params));
        smallWork(earlyWarnBeanObservable,earlyWarnBeanSubscriber);
    }
}

package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.EndUserBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 用户行为
 */

public class endUserModel extends BaseModel {
    public void endUserData(Subscriber<EndUserBean> endUserBeanSubscriber, String baseUrl, getParams params) {
        // baseUrl selects the Api. The relative path app/manage/userAction resolves under its
        // base URL.
        Observable<EndUserBean> endUserBeanObservable = getApi(baseUrl).getEndUserData(getJsonRequestBody(params));
        smallWork(endUserBeanObservable,endUserBeanSubscriber);
    }
}

package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.BuyingBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 交易
 */

public class TradingModel extends BaseModel {
    public void getTradingData(Subscriber<BuyingBean> endUserBeanSubscriber, String buffUrlWeb, getParams params) {
        // buffUrlWeb selects the Api. The relative path app/manage/buyingSituation resolves under
        // its base URL.
        Observable<BuyingBean> endUserBeanObservable = getApi(buffUrlWeb).getBuyingData(getJsonRequestBody(params));
        smallWork(endUserBeanObservable,endUserBeanSubscriber);
    }
}

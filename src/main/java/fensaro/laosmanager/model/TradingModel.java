package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.BuyingBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 交易
 */

public class TradingModel extends BaseModel {
    public void getTradingData(Subscriber<BuyingBean> buyingBeanSubscriber, String baseUrl, getParams params) {
        // baseUrl selects the Api. The relative path app/manage/buyingSituation resolves under
        // its base URL.
        Observable<BuyingBean> buyingBeanObservable = getApi(baseUrl).getBuyingData(getJsonRequestBody(params));
        smallWork(buyingBeanObservable,buyingBeanSubscriber);
    }
}

package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.ComplaintBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 投诉建议model
 */

public class ComlaintModel extends BaseModel {
    public void getComplaintData(Subscriber<ComplaintBean> complaintBeanSubscriber, getParams params, String baseUrl) {
        // Uses getApi(baseUrl) rather than getApi(). The path app/manage/suggest has no leading
        // slash, so it is resolved under that Api's base URL path.
        Observable<ComplaintBean> complaintBeanObservable = getApi(baseUrl).getComplaint(getJsonRequestBody(params));
        smallWork(complaintBeanObservable,complaintBeanSubscriber);
    }
}

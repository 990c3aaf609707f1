/*
 * Lists messages and updates a message's state. Both methods post params as a request body through
 * Api, then pass the Observable and the caller's subscriber to the inherited smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.MessageListBean;
import fensaro.laosmanager.bean.UpdateMsgBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息
 */

public class MseeageModel extends BaseModel {
    public void getMessageList(Subscriber<MessageListBean> messageListBeanSubscriber, getParams params) {
        Observable<MessageListBean> messageListBeanObservable = getApi().getMessageList(getJsonRequestBody(params));
        smallWork(messageListBeanObservable,messageListBeanSubscriber);
    }
    /**
     * Posts to the same MessageNotificate service that getMessageList pages through.
     */
    public void updateMsgState(Subscriber<UpdateMsgBean> updateMsgBeanSubscriber, getParams params) {
        Observable<UpdateMsgBean> updateMsgBeanObservable = getApi().updateMessageState(getJsonRequestBody(params));
        smallWork(updateMsgBeanObservable,updateMsgBeanSubscriber);
    }
}

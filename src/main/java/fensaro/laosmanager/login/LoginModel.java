/*
 * Sends login and password-change requests: each method builds a JSON body from the caller's
 * getParams callback, calls the API and passes the observable and subscriber to smallWork from
 * BaseModel.
 */
package fensaro.laosmanager.login;

import fensaro.laosmanager.bean.UpdatePwdBean;
import fensaro.laosmanager.model.BaseModel;

import rx.Observable;
import rx.Subscriber;

public class LoginModel extends BaseModel {

    public void login(Subscriber<LoginResult> subscriber, getParams param) {
        Observable<LoginResult> observable = getApi().getLogin(getJsonRequestBody(param));
        smallWork(observable, subscriber);
    }

    public void update(Subscriber<UpdatePwdBean> subscriber, getParams param) {
        Observable<UpdatePwdBean> observable = getApi().changePwd(getJsonRequestBody(param));
        smallWork(observable, subscriber);
    }
}

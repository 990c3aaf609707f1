/*
 * Requests the contact list with a body-less GET through Api, then passes that Observable and the
 * caller's subscriber to the inherited smallWork.
 */
package fensaro.laosmanager.model;

import fensaro.laosmanager.bean.ContactsBeanNew;

import rx.Observable;
import rx.Subscriber;

/**
 * 联系人
 */

public class ContactModel extends BaseModel {
    public void getContact(Subscriber<ContactsBeanNew> contactsBeanSubscriber) {
        Observable<ContactsBeanNew> contactsBeanObservable = getApi().getContacts();
        smallWork(contactsBeanObservable, contactsBeanSubscriber);
    }
}

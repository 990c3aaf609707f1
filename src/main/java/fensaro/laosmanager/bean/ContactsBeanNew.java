/*
 * Holds the contact list reply: a response code, a message and entries of name and phone, which
 * ContactFragment shows as rows and dials on tap.
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetContactsForApp: the contact list.
 */
public class ContactsBeanNew {

    private String RspCode;
    private String RspMsg;
    private List<DataBean> Data;

    public String getRspCode() {
        return RspCode;
    }

    public String getRspMsg() {
        return RspMsg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One contact; Phone is put after "tel:" unchanged when dialling.
     */
    public static class DataBean {

        private String Name;
        private String Phone;

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }
    }
}

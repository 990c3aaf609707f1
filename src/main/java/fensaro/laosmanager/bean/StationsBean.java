/*
 * Holds a station list reply: a response code, a message and entries that each pair an ItemKey
 * with a Description.
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetAppConfig: the stations of one kind (train, bus, hotel, port).
 */
public class StationsBean {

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
     * One station entry: its key and its description, both as text.
     */
    public static class DataBean {

        private String ItemKey;
        private String Description;

        public String getItemKey() {
            return ItemKey;
        }

        public String getDescription() {
            return Description;
        }
    }
}

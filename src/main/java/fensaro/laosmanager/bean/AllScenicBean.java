/*
 * Holds the scenic-spot list reply: a response code, a message and a list of spots, each read
 * through its getters as a UUID and a name.
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetAllScenic: every scenic spot.
 */
public class AllScenicBean {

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
     * One scenic spot as the list carries it: its UUID and its display name.
     */
    public static class DataBean {

        private String ScenicUUID;
        private String ScenicName;

        public String getScenicUUID() {
            return ScenicUUID;
        }

        public String getScenicName() {
            return ScenicName;
        }
    }
}

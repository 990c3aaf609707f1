/*
 * Holds one page of traffic report history: a response code, a message and a data object whose
 * PageContents entries each keep only the filling date.
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetTrafficData: one page of traffic report history.
 */
public class StationsHistoryBean {

    private String RspCode;
    private String RspMsg;
    private DataBean Data;

    public String getRspCode() {
        return RspCode;
    }

    public String getRspMsg() {
        return RspMsg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private List<PageContentsBean> PageContents;

        public List<PageContentsBean> getPageContents() {
            return PageContents;
        }

        /**
         * One report entry; because FillingDate has a T between date and time, a pattern with a
         * space there will not parse it.
         */
        public static class PageContentsBean {

            /**
             * yyyy-MM-ddTHH:mm:ss
             */
            private String FillingDate;

            public String getFillingDate() {
                return FillingDate;
            }
        }
    }
}

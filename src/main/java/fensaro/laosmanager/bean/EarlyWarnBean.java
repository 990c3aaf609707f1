/*
 * Holds the warnings reply: a response code, a message and a list of warnings, each with a name, a
 * keyword and a creation time kept as the server's text.
 */
package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetWarnings. ConsensusSentimentsActivity also hands Data to the web page as JSON.
 */
public class EarlyWarnBean {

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
     * One warning; all three fields stay strings, so any date parsing is left to the caller.
     */
    public static class DataBean {

        private String WarningName;
        private String WarningKeyWord;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String CreateTime;

        public String getWarningName() {
            return WarningName;
        }

        public String getWarningKeyWord() {
            return WarningKeyWord;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}

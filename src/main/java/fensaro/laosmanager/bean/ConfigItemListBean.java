package fensaro.laosmanager.bean;

import java.util.List;

/**
 * Reply of GetConfigItemsList: dictionary items. Chart pages receive Data as JSON, so every
 * field they draw is kept.
 */
public class ConfigItemListBean {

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

    public static class DataBean {

        private String ItemKey;
        /**
         * Read as a String even when the server sends a number.
         */
        private String ItemValue;
        private String Description;
        private String Extend1;
        private String Extend2;
        private String Extend3;
        private int Sequence;

        public String getItemKey() {
            return ItemKey;
        }

        public String getExtend1() {
            return Extend1;
        }
    }
}

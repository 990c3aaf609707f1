package fensaro.laosmanager.bean;

/**
 * Reply of UpdateItem (message read state). RspCode "1" means saved.
 */
public class UpdateMsgBean {

    private String RspCode;
    private String RspMsg;

    public String getRspCode() {
        return RspCode;
    }
}

package fensaro.laosmanager.bean;

/**
 * Reply of AddScenicData. RspCode "1" means saved.
 */
public class AddScenicBean {

    private String RspCode;
    private String RspMsg;

    public String getRspCode() {
        return RspCode;
    }
}

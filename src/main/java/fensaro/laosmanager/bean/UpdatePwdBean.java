package fensaro.laosmanager.bean;

/**
 * Reply of ChangePassword. RspCode "1" means changed.
 */
public class UpdatePwdBean {

    private String RspCode;
    private String RspMsg;

    public String getRspCode() {
        return RspCode;
    }

    public String getRspMsg() {
        return RspMsg;
    }
}

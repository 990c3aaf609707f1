package fensaro.laosmanager.bean;

/**
 * Reply of AddTrafficData. RspCode "1" means saved.
 */
public class AllStationBean {

    private String RspCode;
    private String RspMsg;

    public String getRspCode() {
        return RspCode;
    }
}

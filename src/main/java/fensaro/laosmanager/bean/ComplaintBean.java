package fensaro.laosmanager.bean;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * Reply of app/manage/suggest. code 0 means success, otherwise msg says why.
 */
public class ComplaintBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Handed to the web page as JSON, so it is a Map that keeps every key the server sends.
     */
    public static class DataBean extends LinkedHashMap<String, JsonElement> {
    }
}

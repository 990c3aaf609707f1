package fensaro.laosmanager.utils;

/**
 * 工具类（响应结果提示）
 */

public class ResponseUtil {

    /**
     * 直接用来判断，返回结果
     *
     * @param code 数据流中的，响应状态码
     * @return true:  code值为1，一般代表服务器响应正常，响应成功
     * false: 其他值，需要结合返回的数据，进行处理
     */
    public static boolean isOk(String code) {
        // Exact match: " 1" or "01" count as failure; a null code throws.
        if (code.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

}

/*
 * Names the preferences file where LoginActivity keeps the server address.
 */
package fensaro.laosmanager.login;

public class CommonFunc {
    public static final String CONFIG = "USER_CONFIG";
}

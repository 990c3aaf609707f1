package fensaro.laosmanager.login;

/**
 * One entry of the menu list that login caches; same shape as LoginResult.DataBean.
 */
public class MenuListBean extends LoginResult.DataBean {
}

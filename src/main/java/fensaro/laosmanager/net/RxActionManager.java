package fensaro.laosmanager.net;

import rx.Subscription;

/**
 * 封装全局 action 的操作,可实现 add,remove,cancel
 * 此类可拓展使用 (目前仅使用于 Rxjava)
 */

public interface RxActionManager<T> {
    /**
     * Rx注册
     */
    void add(T tag, Subscription subscription);

    /**
     * Rx 取消注册 (不会取消订阅)
     */
    void remove(T tag);

    /**
     * Rx 取消注册
     */
    void cancel(T tag);

    /**
     * Rx 推出注册
     */
    void cancelAll();
}

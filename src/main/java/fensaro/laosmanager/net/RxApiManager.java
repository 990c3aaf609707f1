/*
 * Keeps one process-wide registry of RxJava Subscriptions, keyed by tags that callers choose, and
 * reached through get(). add records a Subscription. remove and removeAll only forget entries.
 * cancel and cancelAll unsubscribe live entries before removing them, so a caller can register its
 * requests and stop them later by tag.
 */
package fensaro.laosmanager.net;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import rx.Subscription;

/**
 * RxApi 管理器
 */

public class RxApiManager implements RxActionManager<Object> {
    private static RxApiManager sInstance = null;
    // maps 注册表
    private ArrayMap<Object, Subscription> maps = new ArrayMap<>();

    /**
     * Creates the single instance lazily on the first call, checking for null again inside the
     * lock on the class.
     */
    public static RxApiManager get() {
        if (sInstance == null) {
            synchronized (RxApiManager.class) {
                if (sInstance == null) {
                    sInstance = new RxApiManager();
                }
            }
        }
        return sInstance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RxApiManager() {
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void add(Object tag, Subscription subscription) {
        // An equal tag replaces the earlier entry, and the earlier Subscription is not
        // unsubscribed here.
        maps.put(tag, subscription);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void remove(Object tag) {
        if (!maps.isEmpty()) {
            maps.remove(tag);
        }
    }

    /**
     * Forgets every entry without unsubscribing any of them.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void removeAll() {
        if (!maps.isEmpty()) {
            maps.clear();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void cancel(Object tag) {
        if (maps.isEmpty()) {
            return;
        }
        // An unknown tag, or a null stored under it, ends the call with no change.
        if (maps.get(tag) == null) {
            return;
        }
        // Only a live subscription is unsubscribed; the entry is removed either way.
        if (!maps.get(tag).isUnsubscribed()) {
            maps.get(tag).unsubscribe();
        }
        maps.remove(tag);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void cancelAll() {
        if (maps.isEmpty()) {
            return;
        }
        // 复制键集合，cancel 会从 maps 中移除条目
        Object[] keys = maps.keySet().toArray();
        // Every key is tried once, so the map ends empty.
        for (Object apiKey : keys) {
            cancel(apiKey);
        }
    }
}

/*
 * Checks RxApiManager's subscription registry by reading its private maps field through
 * reflection, so entries can be inspected after cancel and cancelAll. removeAll runs first so that
 * entries added earlier through get() don't affect the checks.
 */
package fensaro.laosmanager.net;

import fensaro.laosmanager.AppTest;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RxApiManagerTest extends AppTest {

    /** cancel unsubscribes and drops a live subscription, drops an already-unsubscribed one; cancelAll cancels and drops every one. */
    @Test
    public void cancelAndCancelAll() throws Exception {
        RxApiManager m = RxApiManager.get();
        Field f = RxApiManager.class.getDeclaredField("maps");
        f.setAccessible(true);
        Map<?, ?> maps = (Map<?, ?>) f.get(m);
        m.removeAll();
        // Subscriptions.empty() starts out subscribed and reports unsubscribed once unsubscribe is
        // called, which shows whether cancel called it.
        Subscription a = Subscriptions.empty(), b = Subscriptions.empty(), c = Subscriptions.empty();
        m.add("a", a);
        m.add("b", b);
        m.add("c", c);
        // An already-unsubscribed entry, used to check that cancel still drops it from maps.
        m.add("dead", Subscriptions.unsubscribed());
        m.cancel("a");
        assertTrue(a.isUnsubscribed());
        assertFalse(maps.containsKey("a"));
        assertFalse(b.isUnsubscribed());
        // "done" is never cancelled on its own; maps ending empty shows that cancelAll drops it
        // too.
        m.add("done", Subscriptions.unsubscribed());
        m.cancel("dead");
        assertFalse(maps.containsKey("dead"));
        m.cancelAll();
        assertTrue(b.isUnsubscribed() && c.isUnsubscribed());
        assertTrue(maps.isEmpty());
    }
}

/*
 * Tests the main screen by building MainActivity under Robolectric, with AppTest's server behind
 * it. menus reads the private menu list by reflection, and shown returns the fragment in the
 * content container. selected checks all three tabs: each icon by the resource id its drawable was
 * created from, and each text colour. The tab test seeds the menu cache, clicks each tab and
 * settles the looper before checking; the second test builds the screen with no cache.
 */
package fensaro.laosmanager;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import fensaro.laosmanager.fragment.ContactFragment;
import fensaro.laosmanager.fragment.HomeFragment;
import fensaro.laosmanager.fragment.InfoFragment;
import fensaro.laosmanager.login.CacheHelper;
import fensaro.laosmanager.login.LoginActivityTest;
import fensaro.laosmanager.login.MenuListBean;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<MenuListBean> menus(MainActivity main) throws Exception {
        // Read by reflection because the field is private; noCachedMenu shows it stays null when
        // nothing is cached.
        Field f = MainActivity.class.getDeclaredField("menuBeans");
        f.setAccessible(true);
        return (List<MenuListBean>) f.get(main);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_cotent);
    }

    /** Checks that only the tab `on` has its selected icon and the blue text. */
    private static void selected(MainActivity main, int on) {
        TextView[] tabs = {main.tvHome, main.tvInfo, main.tvContact};
        int[] icons = {R.mipmap.icon_tab_home, R.mipmap.icon_tab_data, R.mipmap.icon_tab_contacts};
        int[] iconsOn = {R.mipmap.icon_tab_home1, R.mipmap.icon_tab_data1, R.mipmap.icon_tab_contacts1};
        // Index i is the same tab in all three arrays: 0 home, 1 info, 2 contacts.
        for (int i = 0; i < 3; i++) {
            // Element 1 of getCompoundDrawables is the top drawable, where the tab icon sits.
            Drawable top = tabs[i].getCompoundDrawables()[1];
            assertEquals(i == on ? iconsOn[i] : icons[i], shadowOf(top).getCreatedFromResId());
            assertEquals(main.getResources().getColor(i == on ? R.color.color_2396f1 : R.color.color999999), tabs[i].getCurrentTextColor());
        }
    }

    // job 3: the cached menu is read; tabs switch fragments (same instances), icons and colours
    @Test
    public void tabsSwitchAndMenuIsRead() throws Exception {
        CacheHelper.init(app).setJson("list", "[{\"MenuName\":\"动态监测\",\"MenuId\":\"m1\"},{\"MenuName\":\"联系人\",\"MenuId\":\"m2\"}]");
        LoginActivityTest.cached(app, "list", 50);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The menu is read asynchronously, so the test waits for the field to be set before
        // counting its entries.
        waitFor(() -> menus(main) != null);
        assertEquals(2, menus(main).size());
        assertEquals("联系人", menus(main).get(1).getMenuName());
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        selected(main, 0);
        main.tvInfo.performClick();
        // The fragment switch runs on the main looper, so 50 ms of settling applies it before
        // shown is checked.
        settle(50);
        assertTrue(shown(main) instanceof InfoFragment);
        selected(main, 1);
        main.tvContact.performClick();
        settle(50);
        assertTrue(shown(main) instanceof ContactFragment);
        selected(main, 2);
        main.tvHome.performClick();
        settle(50);
        // assertSame shows the home fragment is kept and shown again on return, not recreated.
        assertSame(home, shown(main));
        selected(main, 0);
    }

    // job 3 mistake: no cached menu leaves menuBeans empty and the screen works
    @Test
    public void noCachedMenu() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // 500 ms gives any late read time to run, and the field must still be null afterward.
        settle(500);
        assertNull(menus(main));
        assertTrue(shown(main) instanceof HomeFragment);
    }
}

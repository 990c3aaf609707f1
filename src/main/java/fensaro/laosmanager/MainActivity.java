/*
 * Hosts a three-tab screen (home, info, contact) whose content area is one FrameLayout. onCreate
 * binds the views, starts loading a cached menu list, creates the three fragments once and shows
 * the home tab. Each of toHome, toData and toContact first calls switchTab to mark the chosen
 * tab's icon and text colour. It then replaces the content area with that tab's fragment, so pos
 * names the tab whose fragment is shown.
 */
package fensaro.laosmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fensaro.laosmanager.fragment.ContactFragment;
import fensaro.laosmanager.fragment.HomeFragment;
import fensaro.laosmanager.fragment.InfoFragment;
import fensaro.laosmanager.login.CacheHelper;
import fensaro.laosmanager.login.MenuListBean;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {



    @InjectView(R.id.fl_cotent)
    FrameLayout flCotent;
    @InjectView(R.id.tv_home)
    TextView tvHome;
    @InjectView(R.id.tv_info)
    TextView tvInfo;
    @InjectView(R.id.tv_contact)
    TextView tvContact;

    private Activity activity;

    /**
     * Stays null until the cached JSON arrives, and stays null if the cache hands back no string.
     */
    private List<MenuListBean> menuBeans;

    private InfoFragment infoFragment;

    private ContactFragment contactFragment;

    private HomeFragment homeFragment;

    /**
     * Indexed by tab position (0 home, 1 info, 2 contacts). mSelectedTabImgs must keep the same
     * order.
     */
    private int[] mTabImgs = new int[]{
            R.mipmap.icon_tab_home,
            R.mipmap.icon_tab_data,
            R.mipmap.icon_tab_contacts,

    };

    private int[] mSelectedTabImgs = new int[]{
            R.mipmap.icon_tab_home1,
            R.mipmap.icon_tab_data1,
            R.mipmap.icon_tab_contacts1,

    };
    int pos = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since injection looks up the fields' views in the inflated
        // layout.
        ButterKnife.inject(this);
        // Set before getList, which passes it to CacheHelper.
        activity = this;
        getList();
        initView();
    }


    private void initView() {
        // The fragments are created once here and reused on each tab switch; each replace only
        // swaps which instance sits in fl_cotent.
        homeFragment = (HomeFragment) HomeFragment.newInstance();
        contactFragment = (ContactFragment) ContactFragment.newInstance();
        infoFragment = (InfoFragment) InfoFragment.newInstance();
        switchTab(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cotent, homeFragment).commit();
    }

    private void getList() {
        // The Handler is created in onCreate on the main thread, so handleMessage and the
        // assignment to menuBeans run there.
        CacheHelper.init(activity).getJson("list", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String json = (String) msg.obj;
                if (json != null) {
                    Gson gson = new Gson();
                    menuBeans = gson.fromJson(json, new TypeToken<ArrayList<MenuListBean>>() {
                    }.getType());
                    Log.e("CacheHelper", "" + menuBeans);
                }
            }
        });
    }

    private void switchTab(int position) {
        // Position 1, for example, gives the selected info icon with the plain home and contact
        // icons. The same test picks the text colours below.
        Drawable drawable1 = getResources().getDrawable(position == 0 ? mSelectedTabImgs[0] : mTabImgs[0]);

        Drawable drawable2 = getResources().getDrawable(position == 1 ? mSelectedTabImgs[1] : mTabImgs[1]);

        Drawable drawable3 = getResources().getDrawable(position == 2 ? mSelectedTabImgs[2] : mTabImgs[2]);

        // setCompoundDrawables draws each drawable with the bounds it already has, so they are set
        // to the intrinsic size first; without this the icons would have no size.
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());

        drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());

        tvHome.setCompoundDrawables(null, drawable1, null, null);
        tvInfo.setCompoundDrawables(null, drawable2, null, null);
        tvContact.setCompoundDrawables(null, drawable3, null, null);

        tvHome.setTextColor(getResources().getColor(position == 0 ? R.color.color_2396f1 : R.color.color999999));
        tvInfo.setTextColor(getResources().getColor(position == 1 ? R.color.color_2396f1 : R.color.color999999));
        tvContact.setTextColor(getResources().getColor(position == 2 ? R.color.color_2396f1 : R.color.color999999));

        pos = position;

    }

    public void toHome(View view) {
        switchTab(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cotent, homeFragment).commit();

    }

    public void toData(View view) {
        switchTab(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cotent, infoFragment).commit();
    }

    public void toContact(View view) {
        switchTab(2);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cotent, contactFragment).commit();

    }


    public static void show(Activity mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
    }

}

/*
 * Binds SettingActivity's title bar and both password fields, and attaches click listeners to the
 * password button and the update row. Every view is looked up with findRequiredView. A layout that
 * lacks any of these ids therefore fails inside inject, and the message names the missing field or
 * method.
 */
package fensaro.laosmanager.set;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class SettingActivity$$ViewInjector {

    /**
     * Binds the title bar and both password fields, and routes the two click ids to target.onClick.
     */
    public static void inject(final ButterKnife.Finder finder, final SettingActivity target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
        target.rlTitleLeftIcon = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
        target.tvTitleMiddleText = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
        target.etOldPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
        target.etNewPassword = (EditText) view;

        // Both clickable views forward to the same target.onClick, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.btn_update_pwd, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        // p0 is the clicked view, passed on unchanged so that the id switch can
                        // see it.
                        target.onClick(p0);
                    }
                });
        // The update row is only given a listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared. The click listeners set in inject stay on their views.
     */
    public static void reset(SettingActivity target) {
        target.rlTitleLeftIcon = null;
        target.tvTitleMiddleText = null;
        target.etOldPassword = null;
        target.etNewPassword = null;
    }
}

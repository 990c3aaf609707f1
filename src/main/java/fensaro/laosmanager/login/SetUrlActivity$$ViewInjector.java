/*
 * Binds SetUrlActivity's title bar, address field and save button to the fields and click handler
 * it declares. After ButterKnife.inject returns in its onCreate, these fields are set and ready to
 * use.
 */
package fensaro.laosmanager.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class SetUrlActivity$$ViewInjector {
    /**
     * Binds the title bar and the address field, and routes btn_save to target.onClick.
     */
    public static void inject(ButterKnife.Finder finder, final SetUrlActivity target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and names the field in
        // its message.
        view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
        target.rlTitleLeftIcon = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
        target.tvTitleMiddleText = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_url, "field 'etUrl'");
        target.etUrl = (EditText) view;
        // The save button is not stored in a field; it only gets a listener.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        // Forwards to onClick, which switches on the view id and calls saveUrl.
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the field bindings; the button listener stays on its view.
     */
    public static void reset(SetUrlActivity target) {
        target.rlTitleLeftIcon = null;
        target.tvTitleMiddleText = null;
        target.etUrl = null;
    }
}

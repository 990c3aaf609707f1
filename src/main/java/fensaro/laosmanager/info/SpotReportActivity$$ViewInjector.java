/*
 * Wires SpotReportActivity's views. It binds the title bar, the date text and the tourist-count
 * field, then sends clicks on the right title area, the date selector and the confirm button to
 * the activity's single onClick, passing the clicked view along.
 */
package fensaro.laosmanager.info;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class SpotReportActivity$$ViewInjector {

    /**
     * Binds each injected field and routes the three click ids to target.onClick.
     */
    public static void inject(final ButterKnife.Finder finder, final SpotReportActivity target, Object source) {

        View view;
        // findRequiredView fails with the quoted description if the id is missing, and each cast
        // fails if the view there has another class.
        view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
        target.rlTitleLeftIcon = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
        target.tvTitleMiddleText = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
        target.tvData = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_tourist_num, "field 'etTouristNum'");
        target.etTouristNum = (EditText) view;

        // The listener goes on ll_right_text, a different view from the tv_right_text bound above.
        view = finder.findRequiredView(source, R.id.ll_right_text, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        // p0 is the view that was tapped, so the one onClick handler receives
                        // whichever of the three views was clicked.
                        target.onClick(p0);
                    }
                });
        // The date selector row gets its own listener with the same forwarding.
        view = finder.findRequiredView(source, R.id.rl_select_data, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // The confirm button forwards in the same way; each of the three ids uses a separate
        // anonymous listener.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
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
    public static void reset(SpotReportActivity target) {
        target.rlTitleLeftIcon = null;
        target.tvTitleMiddleText = null;
        target.tvRightText = null;
        target.tvData = null;
        target.etTouristNum = null;
    }
}

/*
 * Binds the report screen's views to the activity's fields and sends clicks back to it. inject
 * finds each view by id in the source, casts it to its field's type and stores it on the target.
 * Four of those views also get a listener that forwards the clicked view to the target's single
 * onClick: the right title text, the station row, the date row and the confirm button. reset
 * undoes the binding by nulling every bound field.
 */
package fensaro.laosmanager.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class SubwayReportActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout. Each cast throws ClassCastException if the layout holds a different widget type, so
   * the layout must contain all twelve ids with matching classes.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.info.SubwayReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_right_text, "field 'llRightText' and method 'onClick'");
    target.llRightText = (LinearLayout) view;
    // Each listener passes the clicked view through unchanged, so the target's onClick must tell
    // the sources apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_subway_name, "field 'tvSubwayName'");
    target.tvSubwayName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_select_station, "field 'rlSelectStation' and method 'onClick'");
    target.rlSelectStation = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_select_data, "field 'rlSelectData' and method 'onClick'");
    target.rlSelectData = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_output_num, "field 'etOutputNum'");
    target.etOutputNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_num, "field 'etInputNum'");
    target.etInputNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Only the twelve fields are cleared; the click listeners set in inject stay on the views
   * themselves.
   */
  public static void reset(fensaro.laosmanager.info.SubwayReportActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.tvRightText = null;
    target.llRightText = null;
    target.rlTitle = null;
    target.tvSubwayName = null;
    target.rlSelectStation = null;
    target.tvData = null;
    target.rlSelectData = null;
    target.etOutputNum = null;
    target.etInputNum = null;
    target.btnConfirm = null;
  }
}

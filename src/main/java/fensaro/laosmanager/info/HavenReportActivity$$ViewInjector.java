/*
 * Binds the coastal-port report screen's views onto a HavenReportActivity and routes its clicks.
 * inject casts each view found by id in source to its field's type. For the date row, the confirm
 * button and the right-hand history link, it also sets a listener that forwards the clicked view
 * to target.onClick, which tells them apart by id. reset nulls the eight view fields.
 */
package fensaro.laosmanager.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class HavenReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.info.HavenReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = (TextView) view;
    // The description names both the field and the method, since this view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.rl_select_data, "field 'rlSelectData' and method 'onClick'");
    target.rlSelectData = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_tour_out, "field 'etTourOut'");
    target.etTourOut = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_tour_in, "field 'etTourIn'");
    target.etTourIn = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    // This view has no field. It is looked up only so the click listener can be attached.
    view = finder.findRequiredView(source, R.id.ll_right_text, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(fensaro.laosmanager.info.HavenReportActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.tvData = null;
    target.rlSelectData = null;
    target.etTourOut = null;
    target.etTourIn = null;
    target.btnConfirm = null;
    target.tvRightText = null;
  }
}

/*
 * Binds the three views of the early-warning screen onto the fields of an EarlyWarningActivity and
 * clears them again. inject finds each view by id in source and casts it to the field's type, and
 * reset sets the same three fields back to null.
 */
package fensaro.laosmanager.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class EarlyWarningActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.info.EarlyWarningActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
  }

  /**
   * Only the field references are cleared; the views themselves are left as they are.
   */
  public static void reset(fensaro.laosmanager.info.EarlyWarningActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.recyclerview = null;
  }
}

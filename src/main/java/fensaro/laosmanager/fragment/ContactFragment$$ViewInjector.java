/*
 * Binds ContactFragment's title bar views and its list to the fragment's fields by view id, and
 * clears them again.
 */
package fensaro.laosmanager.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class ContactFragment$$ViewInjector {
  /**
   * Looks up each id in source with findRequiredView, which fails with the quoted field name if
   * the id is missing. It then casts the view to the field's type, so a different view class at
   * that id fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.fragment.ContactFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
  }

  /**
   * Clears the three field bindings; called from onDestroyView.
   */
  public static void reset(fensaro.laosmanager.fragment.ContactFragment target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.recyclerview = null;
  }
}

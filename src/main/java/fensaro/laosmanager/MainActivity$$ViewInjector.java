package fensaro.laosmanager;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Method {@code inject} for a target and source pair keeps track of
 * references to views that will need to be reset later by the corresponding
 * {@code reset} method.
 */
public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_cotent, "field 'flCotent'");
    target.flCotent = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = (android.widget.TextView) view;
  }

  /**
   * Nulls the same fields inject set, releasing the view references.
   */
  public static void reset(fensaro.laosmanager.MainActivity target) {
    target.flCotent = null;
    target.tvHome = null;
    target.tvInfo = null;
    target.tvContact = null;
  }
}

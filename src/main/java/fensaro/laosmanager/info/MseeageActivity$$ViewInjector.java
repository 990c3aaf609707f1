/*
 * Binds MseeageActivity's title views and message list by id when ButterKnife.inject runs on it,
 * and nulls them in reset.
 */
package fensaro.laosmanager.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

/**
 * 更新MseeageActivity中视图通过注解
 * */
public class MseeageActivity$$ViewInjector {

  /**
   * findRequiredView makes inject fail if the layout lacks any of these ids; recyclerview must be
   * a support RecyclerView for the cast.
   */
  public static void inject(final ButterKnife.Finder finder, final MseeageActivity target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
  }

  public static void reset(MseeageActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.recyclerview = null;
  }
}

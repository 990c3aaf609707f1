/*
 * Binds SpotListActivity's title icon, title text and RecyclerView fields to views found by id,
 * with findRequiredView naming the field if a view is missing; reset nulls the same three fields.
 */
package fensaro.laosmanager.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class SpotListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.info.SpotListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
  }

  public static void reset(fensaro.laosmanager.info.SpotListActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.recyclerview = null;
  }
}

/*
 * Butter Knife binding for VideoSpotActivity, covering the same four views as the spot list:
 * inject casts each required view from source into its field, and reset nulls all four.
 */
package fensaro.laosmanager.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class VideoSpotActivity$$ViewInjector {
  /**
   * The ids match activity_video_list, the layout VideoSpotActivity inflates. A missing id makes
   * findRequiredView fail.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.video.VideoSpotActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
  }

  public static void reset(fensaro.laosmanager.video.VideoSpotActivity target) {
    // Clears the references, so the fields stay null until inject runs again.
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.etSearch = null;
    target.recyclerview = null;
  }
}

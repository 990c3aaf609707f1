/*
 * Butter Knife binding for VideoListHolder: inject assigns the image and name views found in
 * source, and reset clears both fields.
 */
package fensaro.laosmanager.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class VideoListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.video.VideoListHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  /**
   * Leaves both fields null, so setData would fail until inject runs again.
   */
  public static void reset(fensaro.laosmanager.video.VideoListHolder target) {
    target.ivImg = null;
    target.tvName = null;
  }
}

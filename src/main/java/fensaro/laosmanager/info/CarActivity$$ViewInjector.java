/*
 * Binds the four views of a CarActivity to its fields and clears them again: inject finds each
 * view by resource id in source through the ButterKnife finder and casts it to the field's type,
 * and reset nulls the same four fields.
 */
package fensaro.laosmanager.info;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.R;

public class CarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.info.CarActivity target, Object source) {
    View view;
    // The quoted text names the target field for the finder's error when the id is not present in
    // source.
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = (WebView) view;
  }

  public static void reset(fensaro.laosmanager.info.CarActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.tablayout = null;
    target.web = null;
  }
}

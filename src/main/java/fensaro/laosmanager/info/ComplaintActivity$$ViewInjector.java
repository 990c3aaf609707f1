/*
 * Binds ComplaintActivity's title bar, tab bar and web view to its fields by view id, and clears
 * them again.
 */
package fensaro.laosmanager.info;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.R;

public class ComplaintActivity$$ViewInjector {
  /**
   * Binds the views of activity_car; the web view must be the com.tencent.smtt WebView.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.info.ComplaintActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id; each cast fails if
    // the view there is of another class.
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = (WebView) view;
  }

  /**
   * Nulls all four bound fields, so any later use of them in the activity must check for null
   * first, as getData does for web.
   */
  public static void reset(fensaro.laosmanager.info.ComplaintActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.tablayout = null;
    target.web = null;
  }
}

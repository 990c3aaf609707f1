/*
 * Binds the heat map screen's title bar and web view to its fields, so they are set once
 * ButterKnife.inject returns in onCreate.
 */
package fensaro.laosmanager.map;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.R;

public class PassengerFlowHeatMap1$$ViewInjector {
  /**
   * Binds the title bar and the web view; the web view must be the com.tencent.smtt WebView.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.map.PassengerFlowHeatMap1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    // A layout that holds a different view type under R.id.web fails here with a
    // ClassCastException.
    target.web = (WebView) view;
  }

  /**
   * After this the three fields are null, and any later access to them throws.
   */
  public static void reset(fensaro.laosmanager.map.PassengerFlowHeatMap1 target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.web = null;
  }
}

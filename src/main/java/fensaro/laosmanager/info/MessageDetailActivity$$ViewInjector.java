/*
 * Binds MessageDetailActivity's five views by id when ButterKnife.inject runs on it and nulls them
 * in reset. No click handlers are set here, so the back button's listener is added by the activity
 * itself.
 */
package fensaro.laosmanager.info;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

/**
 * 更新MessageDetailActivity中视图通过注解
 * */
public class MessageDetailActivity$$ViewInjector {

  /**
   * findRequiredView makes inject fail on a layout lacking any of these ids, naming the field in
   * the message.
   */
  public static void inject(final ButterKnife.Finder finder, final MessageDetailActivity target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = (WebView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = (TextView) view;
  }

  public static void reset(MessageDetailActivity target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
    target.web = null;
    target.tvTitle = null;
    target.tvSource = null;
  }
}

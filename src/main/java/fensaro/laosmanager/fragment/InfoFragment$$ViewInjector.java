/*
 * Binds an InfoFragment's layout to the fragment. inject stores the title bar's left icon
 * container and middle text in two fields. It then gives each of thirteen tiles a listener that
 * passes the click to the fragment's onClick, which picks the screen by view id. reset nulls only
 * the two fields, so the listeners stay on the old views. Each lookup throws when its id is
 * absent, and the description string names the field or method in that error.
 */
package fensaro.laosmanager.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

// Generated code from Butter Knife. Do not modify!
public class InfoFragment$$ViewInjector {
  /**
   * Lookups run top to bottom, so a missing id stops injection and leaves every later field and
   * listener unset.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.fragment.InfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'");
    target.rlTitleLeftIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_middle_text, "field 'tvTitleMiddleText'");
    target.tvTitleMiddleText = (TextView) view;
    // Each listener below only passes the clicked view through. A new tile needs its id in the
    // fragment's @OnClick list and a case in its switch; without the case, the click does nothing.
    view = finder.findRequiredView(source, R.id.rl_to_tour, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_car, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_public_opinion, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_trading, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_video, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tour_car, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hot_map, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_spot_report, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These four report tiles reach the same list screen; onClick gives each one a different type
    // key.
    view = finder.findRequiredView(source, R.id.rl_to_train_report, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_bus_report, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_hotel_report, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_port_report, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_to_end_user, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The thirteen listeners stay attached and keep their reference to target until their views are
   * gone.
   */
  public static void reset(fensaro.laosmanager.fragment.InfoFragment target) {
    target.rlTitleLeftIcon = null;
    target.tvTitleMiddleText = null;
  }
}

/*
 * Binds the return button, title and Baidu map view of RoadLocationActivity's layout to its
 * fields. findRequiredView throws if any of the three ids is missing.
 */
package fensaro.laosmanager.map;

import android.view.View;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class RoadLocationActivity$$ViewInjector {
  /**
   * Binds the three views of activity_show_car this screen uses.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.map.RoadLocationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btnReturn'");
    // Each cast fails with a ClassCastException if the layout holds another view type under that
    // id.
    target.btnReturn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (com.baidu.mapapi.map.MapView) view;
  }

  /**
   * Reached through ButterKnife.reset in onDestroy, after mapView.onDestroy.
   */
  public static void reset(fensaro.laosmanager.map.RoadLocationActivity target) {
    target.btnReturn = null;
    target.tvTitle = null;
    target.mapView = null;
  }
}

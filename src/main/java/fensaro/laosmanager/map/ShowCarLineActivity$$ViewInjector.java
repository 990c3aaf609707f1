/*
 * Binds the seven view fields of ShowCarLineActivity to views looked up by id in a given source,
 * and clears them again. inject fills the fields and reset sets each back to null.
 */
package fensaro.laosmanager.map;

import android.view.View;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

public class ShowCarLineActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails immediately with the quoted field
   * name. The following cast fails if the view under that id has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.map.ShowCarLineActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btnReturn'");
    target.btnReturn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_set, "field 'btnSet'");
    target.btnSet = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_currTime, "field 'tvCurrTime'");
    target.tvCurrTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_admin, "field 'layoutAdmin'");
    target.layoutAdmin = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (com.baidu.mapapi.map.MapView) view;
  }

  /**
   * Clears every view reference of the activity. ButterKnife.reset leads here when the binding is
   * released.
   */
  public static void reset(fensaro.laosmanager.map.ShowCarLineActivity target) {
    target.btnReturn = null;
    target.btnSet = null;
    target.tvTitle = null;
    target.tvCurrTime = null;
    target.layoutAdmin = null;
    target.menu = null;
    target.mapView = null;
  }
}

/*
 * Binds a HomeFragment's inflated layout to the fragment. inject looks up four views by id and
 * stores them in the fragment's web view, weather icon and two text fields. It then makes four
 * image views pass their clicks to the fragment's single onClick, which tells them apart by id.
 * reset undoes only the field half by nulling those four fields, and the click listeners stay on
 * their views.
 */
package fensaro.laosmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.R;

// Generated code from Butter Knife. Do not modify!
public class HomeFragment$$ViewInjector {
  /**
   * Each findRequiredView call throws when the id is absent from source, and the description
   * string names the field or method in that error. Lookups run top to bottom, so a missing id
   * stops injection and leaves every later field and listener unset.
   */
  public static void inject(ButterKnife.Finder finder, final fensaro.laosmanager.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'");
    target.ivWeatherIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature'");
    target.tvTemperature = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weather_comfort, "field 'tvWeatherComfort'");
    target.tvWeatherComfort = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_info, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_map, "method 'onClick'");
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
   * Only the four fields are cleared; the anonymous listeners keep their reference to target until
   * their views are gone.
   */
  public static void reset(fensaro.laosmanager.fragment.HomeFragment target) {
    target.webView = null;
    target.ivWeatherIcon = null;
    target.tvTemperature = null;
    target.tvWeatherComfort = null;
  }
}

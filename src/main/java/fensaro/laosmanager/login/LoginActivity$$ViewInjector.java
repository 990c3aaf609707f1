/*
 * Binds LoginActivity's two input fields, their layouts and the login button, and routes clicks on
 * the login button and ll_setUrl to target.onClick; reset clears the five fields again.
 */
package fensaro.laosmanager.login;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import fensaro.laosmanager.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_user_name, "field 'edUserName'");
    target.edUserName = (TextInputEditText) view;
    view = finder.findRequiredView(source, R.id.lay_user_name, "field 'layUserName'");
    target.layUserName = (TextInputLayout) view;
    view = finder.findRequiredView(source, R.id.ed_pass_word, "field 'edPassWord'");
    target.edPassWord = (TextInputEditText) view;
    view = finder.findRequiredView(source, R.id.lay_pass_word, "field 'layPassWord'");
    target.layPassWord = (TextInputLayout) view;
    // The login button gets both a field and a click listener from a single lookup.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = (TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_setUrl has a listener but no field, so reset has nothing to clear for it and its listener
    // stays on the view.
    view = finder.findRequiredView(source, R.id.ll_setUrl, "method 'onClick'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public static void reset(LoginActivity target) {
    target.edUserName = null;
    target.layUserName = null;
    target.edPassWord = null;
    target.layPassWord = null;
    target.tvLogin = null;
  }
}

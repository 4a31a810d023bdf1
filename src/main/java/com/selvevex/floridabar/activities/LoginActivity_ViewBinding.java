/*
 * Connects LoginActivity's views to its fields and click handlers, as ButterKnife does. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * writes it into the activity's package-private field. It also gives the forgot-password, register
 * and login views debouncing click listeners that call forgotPassword, register and login. unbind
 * reverses this exactly once, clearing the fields and listeners; a second call throws.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvForgotPasswordView;
  private View btnRegisterView;
  private View btnLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout has no view with that id; the
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'forgotPassword'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has handled, so
    // rapid double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", RelativeLayout.class);
    target.imgv_logo = Utils.findRequiredViewAsType(source, R.id.imgv_logo, "field 'imgv_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared first, a second unbind throws here before it can touch views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForgotPassword = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.mainlayout = null;
    target.imgv_logo = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}

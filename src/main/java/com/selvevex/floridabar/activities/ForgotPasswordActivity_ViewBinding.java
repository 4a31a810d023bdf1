/*
 * Binds the forgot-password screen's four views to ForgotPasswordActivity fields. Taps on the
 * submit button go to submit and taps on the back arrow go to finishActivity, each through a
 * debouncing listener. unbind, allowed once, clears the fields and removes both listeners.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Both view fields keep a clicked view so unbind can detach its listener.
   */
  private View view2131296345;

  private View view2131296523;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain et_email, btn_submit, img_arrow and tv_header with the declared types; a
   * missing id or wrong type throws before binding finishes.
   */
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'imgBack' and method 'finishActivity'");
    // The back arrow is found under img_arrow but stored in the field imgBack.
    target.imgBack = Utils.castView(view, R.id.img_arrow, "field 'imgBack'", ImageView.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call throws here instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.btnSubmit = null;
    target.imgBack = null;
    target.tvHeader = null;

    // Listeners are removed before the fields are nulled, because these fields are the only
    // references kept to the clicked views.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}

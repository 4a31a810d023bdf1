/*
 * Binds RegisterActivity's eight view fields to views found under a source view, and wires the
 * back arrow and submit button to finishActivity and submit. unbind reverses this by nulling the
 * fields, removing both listeners and dropping the target.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296523;

  private View view2131296345;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set, as
    // RegisterActivity does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etConfirmEmail = Utils.findRequiredViewAsType(source, R.id.et_confirm_email, "field 'etConfirmEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_arrow, "method 'finishActivity'");
    view2131296523 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the next frame, so a fast
    // double tap on submit runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etCompany = null;
    target.etEmail = null;
    target.etConfirmEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;

    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}

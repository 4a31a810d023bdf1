/*
 * Binds the earn-points detail screen's title, description, code field and submit button into the
 * activity's fields, and sends taps on submit and back to its submit() and goBack() methods. The
 * constructor looks up each view once and throws if any is missing. unbind undoes the work by
 * clearing the fields and detaching both listeners, and it may run only once.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class EarnPointsDetailActivity_ViewBinding implements Unbinder {
  private EarnPointsDetailActivity target;

  private View view2131296346;

  private View view2131296526;

  /**
   * No root view is given, so the window's decor view is searched. setContentView must already
   * have run.
   */
  public EarnPointsDetailActivity_ViewBinding(EarnPointsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnPointsDetailActivity_ViewBinding(final EarnPointsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is found once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296346 = view;
    // A second tap that arrives before the first has been handled is ignored, so a fast double tap
    // calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'goBack'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    EarnPointsDetailActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.etCode = null;
    target.btnSubmit = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}

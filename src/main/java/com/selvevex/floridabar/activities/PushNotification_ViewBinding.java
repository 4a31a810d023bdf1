/*
 * Connects PushNotification's back button, header, no-network panel, retry button and list to its
 * fields, and routes back clicks to goBack and retry clicks to retry. The two clickable views are
 * also held here so that unbind, callable once, can remove their listeners after clearing the
 * activity's fields.
 */
package com.selvevex.floridabar.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class PushNotification_ViewBinding implements Unbinder {
  private PushNotification target;

  private View view2131296526;

  private View view2131296344;

  /**
   * The decor view is the lookup root, so the activity's layout must be set before this runs.
   */
  public PushNotification_ViewBinding(PushNotification target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushNotification_ViewBinding(final PushNotification target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'goBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    // A click here calls retry, which reruns the connectivity check and the request in
    // PushNotification.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'retry'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushNotification target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_header = null;
    target.noNetworkLayout = null;
    target.btn_retry = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their captured activity reference along with the stored views.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}

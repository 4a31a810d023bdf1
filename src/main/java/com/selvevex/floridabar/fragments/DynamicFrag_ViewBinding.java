/*
 * Binds a DynamicFrag's list, no-network layout and retry button to the views in its inflated
 * layout, and makes a click on the retry button call reloadData. unbind reverses this: it clears
 * the fragment's view fields and removes the click listener. It can run only once, because it
 * nulls the target and throws on a second call.
 */
package com.selvevex.floridabar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class DynamicFrag_ViewBinding implements Unbinder {
  private DynamicFrag target;

  /**
   * Holds the retry button so unbind can remove its click listener after the fragment's fields are
   * cleared.
   */
  private View view7f090121;

  @UiThread
  public DynamicFrag_ViewBinding(final DynamicFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerViewnew = Utils.findRequiredViewAsType(source, R.id.recyclerViewnew, "field 'recyclerViewnew'", ListView.class);
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    // The button is looked up once, and that one view serves as the field value, the stored
    // reference and the click source.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'reloadData'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view7f090121 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one double tap does not
    // start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFrag target = this.target;
    // A second unbind reaches this throw, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewnew = null;
    target.noNetworkLayout = null;
    target.btnRetry = null;

    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}

/*
 * Butter Knife binding for UsersFragment: the constructor finds recyclerView in the inflated view
 * and assigns it to the fragment's field, throwing if the layout lacks it, and unbind clears that
 * field.
 */
package com.selvevex.floridabar.fragments.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class UsersFragment_ViewBinding implements Unbinder {
  private UsersFragment target;

  @UiThread
  public UsersFragment_ViewBinding(UsersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UsersFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

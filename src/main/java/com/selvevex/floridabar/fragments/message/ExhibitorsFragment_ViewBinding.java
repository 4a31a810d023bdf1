/*
 * Binds ExhibitorsFragment's mRecyclerView to R.id.recyclerView in the given view, throwing if
 * that view is missing, and sets it back to null in unbind. Because unbind clears the stored
 * target first, a second call throws IllegalStateException.
 */
package com.selvevex.floridabar.fragments.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class ExhibitorsFragment_ViewBinding implements Unbinder {
  private ExhibitorsFragment target;

  @UiThread
  public ExhibitorsFragment_ViewBinding(ExhibitorsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExhibitorsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

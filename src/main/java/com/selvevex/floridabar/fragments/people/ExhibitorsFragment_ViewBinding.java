/*
 * Assigns the fragment's mRecyclerView and progress fields from the inflated view when the binding
 * is constructed, and sets both back to null on unbind.
 */
package com.selvevex.floridabar.fragments.people;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

/**
 * Butter Knife binding for ExhibitorsFragment. The constructor throws if the layout lacks
 * recyclerView or progress.
 */
public class ExhibitorsFragment_ViewBinding implements Unbinder {
  private ExhibitorsFragment target;

  @UiThread
  public ExhibitorsFragment_ViewBinding(ExhibitorsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ExhibitorsFragment target = this.target;
    // unbind works once: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the object no longer refers to the fragment once
    // unbind returns.
    this.target = null;

    target.mRecyclerView = null;
    target.progress = null;
  }
}

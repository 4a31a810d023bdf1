/*
 * Binds AttendingFragment's agenda list and refresh layout from the inflated layout using
 * ButterKnife's required lookups, which throw when either view is missing or has another type.
 * unbind clears both fields so the fragment stops holding those views.
 */
package com.selvevex.floridabar.fragments.profile;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class AttendingFragment_ViewBinding implements Unbinder {
  private AttendingFragment target;

  @UiThread
  public AttendingFragment_ViewBinding(AttendingFragment target, View source) {
    this.target = target;

    target.recyclerViewnewatt = Utils.findRequiredViewAsType(source, R.id.recyclerViewnewatt, "field 'recyclerViewnewatt'", ListView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttendingFragment target = this.target;
    // Only one unbind is allowed for each binding; repeating it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewnewatt = null;
    target.mPullToRefresh = null;
  }
}

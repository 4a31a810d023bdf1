/*
 * Sets each of EarnPointsFragment's nine view fields from the inflated layout by resource id.
 * ButterKnife's findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 * unbind nulls the same fields and can run only once.
 */
package com.selvevex.floridabar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class EarnPointsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EarnPointsFragment target;

  @UiThread
  public EarnPointsFragment_ViewBinding(EarnPointsFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a missing or mistyped view fails with an
    // error that says which field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
    target.userlayout = Utils.findRequiredViewAsType(source, R.id.userlayout, "field 'userlayout'", RelativeLayout.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnPointsFragment target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.userlayout = null;
    target.img_top = null;
    target.tv_sno = null;
    target.img_avatar = null;
    target.tv_name = null;
    target.tv_organization = null;
    target.tv_points = null;
  }
}

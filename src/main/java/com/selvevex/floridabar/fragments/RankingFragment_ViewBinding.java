/*
 * Fills the eleven view fields of a RankingFragment from a source view and clears them again on
 * unbind(). No click listeners are attached, so unlike the clickable bindings no view references
 * are kept here besides the target.
 */
package com.selvevex.floridabar.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  /**
   * Each id must be present in source with a matching type, or the required lookup throws; the
   * quoted text only names the field in that error message.
   */
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
    target.userlayout = Utils.findRequiredViewAsType(source, R.id.userlayout, "field 'userlayout'", RelativeLayout.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    // The banner and header are bound after the row views; the order does not matter because each
    // lookup is independent.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // A second unbind() call throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.userlayout = null;
    target.img_top = null;
    target.tv_sno = null;
    target.img_avatar = null;
    target.tv_name = null;
    target.tv_organization = null;
    target.tv_points = null;
    target.banner = null;
    target.headerImage = null;
  }
}

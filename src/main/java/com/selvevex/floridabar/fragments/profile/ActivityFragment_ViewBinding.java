/*
 * Binds ActivityFragment's feed text, avatar, list and refresh layout from the inflated layout
 * with ButterKnife's required lookups, which throw on a missing or mistyped view. A tap on the
 * avatar is sent to target.profile. unbind nulls the fields and removes that click listener.
 */
package com.selvevex.floridabar.fragments.profile;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View imgAvatarView;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    target.tv_feed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tv_feed'", TextView.class);
    // One lookup serves both the avatar field and its click handler; the message names both so
    // that a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'profile'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    imgAvatarView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap opens ProfileActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    target.recyclerViewnew = Utils.findRequiredViewAsType(source, R.id.recyclerViewnew, "field 'recyclerViewnew'", ListView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed = null;
    target.img_avatar = null;
    target.recyclerViewnew = null;
    target.mPullToRefresh = null;

    // Removing the listener stops the avatar view from keeping a reference that calls back into
    // the old fragment.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
  }
}

/*
 * Binds FeedFragment's six view fields from its inflated layout. It makes avatar clicks call
 * profile and plus-button clicks call NewFeed, each through a debouncing listener. unbind clears
 * the fields, detaches both listeners and throws if called a second time.
 */
package com.selvevex.floridabar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  /**
   * The avatar view, kept so unbind can remove the listener that calls profile.
   */
  private View view7f090138;

  /**
   * The plus button, kept so unbind can remove the listener that calls NewFeed.
   */
  private View view7f09014b;

  @UiThread
  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    this.target = target;

    View view;
    target.tv_feed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tv_feed'", TextView.class);
    // The avatar is looked up once and serves as both the field value and the click source. A
    // missing id throws an error naming the field and the method.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'profile'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    view7f090138 = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap does not open the
    // profile screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'NewFeed'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageButton.class);
    view7f09014b = view;
    // The same debouncing applies here, so a double tap does not open two new-post screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.NewFeed();
      }
    });
    target.recyclerViewnew = Utils.findRequiredViewAsType(source, R.id.recyclerViewnew, "field 'recyclerViewnew'", ListView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed = null;
    target.img_avatar = null;
    target.plus = null;
    target.recyclerViewnew = null;
    target.mPullToRefresh = null;
    target.progress = null;

    // The listeners are removed after the fields are nulled, using the stored view references
    // rather than the cleared fields.
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}

/*
 * Connects the sponsors layout to SponsorsActivity. The constructor looks up each required view by
 * id, stores it in the activity's package-visible fields, and attaches click listeners: the avatar
 * opens the profile, the back arrow finishes the screen and the retry button reloads the list.
 * unbind clears those fields and listeners and can run only once per binding.
 */
package com.selvevex.floridabar.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class SponsorsActivity_ViewBinding implements Unbinder {
  private SponsorsActivity target;

  private View view2131296524;

  private View view2131296523;

  private View view2131296344;

  public SponsorsActivity_ViewBinding(SponsorsActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SponsorsActivity_ViewBinding(final SponsorsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'profile'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    // Kept so unbind can detach the listener later.
    view2131296524 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
    // calls profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'imgBack' and method 'goBack'");
    target.imgBack = Utils.castView(view, R.id.img_arrow, "field 'imgBack'", ImageView.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    // Kept as a plain View because only its visibility is changed.
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'reloadData'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    target.searchedit = Utils.findRequiredViewAsType(source, R.id.searchedit, "field 'searchedit'", EditText.class);
  }

  @Override
  public void unbind() {
    SponsorsActivity target = this.target;
    // The target is dropped on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_avatar = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.imgBack = null;
    target.tvHeader = null;
    target.noNetworkLayout = null;
    target.progress = null;
    target.btnRetry = null;
    target.searchedit = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}

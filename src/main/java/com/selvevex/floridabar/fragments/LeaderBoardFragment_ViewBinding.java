/*
 * Binds LeaderBoardFragment's annotated view fields to the views found under a root view and wires
 * three click listeners to fragment methods. The constructor does all of the binding for one
 * inflated view. unbind reverses it and may run only once, because a second call throws
 * IllegalStateException. Each lookup is required, so a missing id or wrong view type throws while
 * binding.
 */
package com.selvevex.floridabar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class LeaderBoardFragment_ViewBinding implements Unbinder {
  private LeaderBoardFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View tvRankingView;
  private View tvEarnPointsView;
  private View imgAvatarView;

  @UiThread
  public LeaderBoardFragment_ViewBinding(final LeaderBoardFragment target, View source) {
    this.target = target;

    // The description string appears in the exception message if the view is missing or has the
    // wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_Ranking, "field 'tvRanking' and method 'goToRankingFragment'");
    target.tvRanking = Utils.castView(view, R.id.tv_Ranking, "field 'tvRanking'", TextView.class);
    tvRankingView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap triggers one tab
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRankingFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earnpoints, "field 'tvEarnPoints' and method 'goToEarnPointsFragment'");
    target.tvEarnPoints = Utils.castView(view, R.id.tv_earnpoints, "field 'tvEarnPoints'", TextView.class);
    tvEarnPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEarnPointsFragment();
      }
    });
    // These fields are plain View, so no cast is needed.
    target.viewRanking = Utils.findRequiredView(source, R.id.view1, "field 'viewRanking'");
    target.viewEarnPoints = Utils.findRequiredView(source, R.id.view2, "field 'viewEarnPoints'");
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'profile'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    target.userlayout = Utils.findRequiredViewAsType(source, R.id.userlayout, "field 'userlayout'", RelativeLayout.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
    target.img_avatarn = Utils.findRequiredViewAsType(source, R.id.img_avatarn, "field 'img_avatarn'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.tv_text_points = Utils.findRequiredViewAsType(source, R.id.tv_text_points, "field 'tv_text_points'", TextView.class);
  }

  /**
   * Clears target first so that any later call fails fast. It then nulls every bound field so the
   * fragment no longer holds the views, and removes the listeners, whose anonymous classes capture
   * the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvRanking = null;
    target.tvEarnPoints = null;
    target.viewRanking = null;
    target.viewEarnPoints = null;
    target.img_avatar = null;
    target.userlayout = null;
    target.img_top = null;
    target.tv_sno = null;
    target.img_avatarn = null;
    target.tv_name = null;
    target.tv_organization = null;
    target.tv_points = null;
    target.tv_text_points = null;

    tvRankingView.setOnClickListener(null);
    tvRankingView = null;
    tvEarnPointsView.setOnClickListener(null);
    tvEarnPointsView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
  }
}

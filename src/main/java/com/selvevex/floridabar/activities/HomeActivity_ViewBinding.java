/*
 * Binds the home screen's tab bar, pager, root and no-network layouts and retry button to
 * HomeActivity, and sends taps on nine views to five activity methods. The four tab icons and four
 * tab labels share goToFeed, goToAgenda, goToLeaderboard and goToMore in pairs, and the retry
 * button calls reloadData. Each clickable view is kept in a field so that unbind, allowed once,
 * can remove its listener after nulling the activity's twelve view fields.
 */
package com.selvevex.floridabar.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each of the nine view fields keeps a view with a listener from this binding, for unbind to
   * detach.
   */
  private View view2131296531;

  private View view2131296522;

  private View view2131296536;

  private View view2131296539;

  private View view2131296344;

  private View view2131296815;

  private View view2131296814;

  private View view2131296816;

  private View view2131296817;

  /**
   * Searches the whole decor view, so this must be called after the activity has set its content
   * view.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the nine anonymous listeners capture it and call the activity
   * directly.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The debouncing listener ignores further clicks posted in the same frame, so a double tap on
    // the icon calls goToFeed once.
    view = Utils.findRequiredView(source, R.id.img_feed, "field 'imgFeed' and method 'goToFeed'");
    target.imgFeed = Utils.castView(view, R.id.img_feed, "field 'imgFeed'", ImageView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agenda, "field 'imgAgenda' and method 'goToAgenda'");
    target.imgAgenda = Utils.castView(view, R.id.img_agenda, "field 'imgAgenda'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAgenda();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_leaderboard, "field 'imgLeaderboard' and method 'goToLeaderboard'");
    target.imgLeaderboard = Utils.castView(view, R.id.img_leaderboard, "field 'imgLeaderboard'", ImageView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLeaderboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'goToMore'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMore();
      }
    });
    // The pager and root layout are bound without listeners; unbind only nulls them.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so the layout element under layout_no_network can be any
    // View type.
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'reloadData'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    // Each tab's label calls the same method as its icon: textView2 (tvFeed) goes to feed, textView
    // (tvAgenda) to agenda, textView3 (tvLeaderboard) to leaderboard and textView4 (tvMore) to more.
    // Changing one without the other gives that tab two behaviours.
    view = Utils.findRequiredView(source, R.id.textView2, "field 'tvFeed' and method 'goToFeed'");
    target.tvFeed = Utils.castView(view, R.id.textView2, "field 'tvFeed'", TextView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFeed();
      }
    });
    // The agenda label is under id textView, with no number, unlike the other three labels.
    view = Utils.findRequiredView(source, R.id.textView, "field 'tvAgenda' and method 'goToAgenda'");
    target.tvAgenda = Utils.castView(view, R.id.textView, "field 'tvAgenda'", TextView.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAgenda();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView3, "field 'tvLeaderboard' and method 'goToLeaderboard'");
    target.tvLeaderboard = Utils.castView(view, R.id.textView3, "field 'tvLeaderboard'", TextView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLeaderboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4, "field 'tvMore' and method 'goToMore'");
    target.tvMore = Utils.castView(view, R.id.textView4, "field 'tvMore'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMore();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields set in the constructor are nulled, so the activity keeps no views
    // after unbind.
    target.imgFeed = null;
    target.imgAgenda = null;
    target.imgLeaderboard = null;
    target.imgMore = null;
    target.mViewPager = null;
    target.rootLayout = null;
    target.noNetworkLayout = null;
    target.btnRetry = null;
    target.tvFeed = null;
    target.tvAgenda = null;
    target.tvLeaderboard = null;
    target.tvMore = null;

    // The constructor assigns all nine view fields before it returns, so none is null here on the
    // first unbind.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}

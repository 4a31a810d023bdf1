/*
 * Connects PeopleActivity's views to its fields and click handlers, and later disconnects them.
 * The constructor looks up each required view under the source view, casts it to the field's type
 * and stores it on the activity. Five of those views also get a click listener that calls a method
 * on the activity, and each of them is kept in a private field so unbind can remove that listener.
 * unbind must follow the constructor and runs once: it clears every activity field and listener,
 * and a second call throws.
 */
package com.selvevex.floridabar.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class PeopleActivity_ViewBinding implements Unbinder {
  private PeopleActivity target;

  /**
   * These hold the views that received click listeners so unbind can detach them; each is set once
   * in the constructor and nulled in unbind.
   */
  private View view2131296726;

  private View view2131296728;

  private View view2131296729;

  private View view2131296344;

  private View view2131296524;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's window can be
   * found; the layout must already be set, or the required lookups fail.
   */
  public PeopleActivity_ViewBinding(PeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeopleActivity_ViewBinding(final PeopleActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception carrying its description string when the id
    // is absent, so the constructor stops at the first missing or wrongly typed view.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The view is looked up once as a plain View so the same object serves both the cast field and
    // the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'profile'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    view2131296524 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one quick double tap does not call profile() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_exhibitors, "field 'layoutExhibitors' and method 'goToExhibitorsFragment'");
    target.layoutExhibitors = Utils.castView(view, R.id.rl_exhibitors, "field 'layoutExhibitors'", RelativeLayout.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToExhibitorsFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_speakers, "field 'layoutSpeakers' and method 'goToSpeakersFragment'");
    target.layoutSpeakers = Utils.castView(view, R.id.rl_speakers, "field 'layoutSpeakers'", RelativeLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSpeakersFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attendees, "field 'layoutAttendees' and method 'goToAttendeesFragment'");
    target.layoutAttendees = Utils.castView(view, R.id.rl_attendees, "field 'layoutAttendees'", RelativeLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAttendeesFragment();
      }
    });
    target.tvExhibitors = Utils.findRequiredViewAsType(source, R.id.tv_exhibitors, "field 'tvExhibitors'", TextView.class);
    target.tvSpeakers = Utils.findRequiredViewAsType(source, R.id.tv_speakers, "field 'tvSpeakers'", TextView.class);
    target.tvAttendees = Utils.findRequiredViewAsType(source, R.id.tv_attendees, "field 'tvAttendees'", TextView.class);
    // These plain Views are bound from the ids view11, view2 and view3 as they stand; only their
    // presence is required, not any particular view type.
    target.viewExhibitors = Utils.findRequiredView(source, R.id.view11, "field 'viewExhibitors'");
    target.viewSpeakers = Utils.findRequiredView(source, R.id.view2, "field 'viewSpeakers'");
    target.viewAttendees = Utils.findRequiredView(source, R.id.view3, "field 'viewAttendees'");
    target.viewother = Utils.findRequiredView(source, R.id.viewother, "field 'viewother'");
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
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchedit = Utils.findRequiredViewAsType(source, R.id.searchedit, "field 'searchedit'", EditText.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleActivity target = this.target;
    // Because target is cleared before the fields are reset, a second unbind reaches this check
    // and fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.img_avatar = null;
    target.img_arrow = null;
    target.layoutExhibitors = null;
    target.layoutSpeakers = null;
    target.layoutAttendees = null;
    target.tvExhibitors = null;
    target.tvSpeakers = null;
    target.tvAttendees = null;
    target.viewExhibitors = null;
    target.viewSpeakers = null;
    target.viewAttendees = null;
    target.viewother = null;
    target.noNetworkLayout = null;
    target.btnRetry = null;
    target.search = null;
    target.searchedit = null;
    target.tvHeader = null;

    // Each listener holds the final target captured in the constructor, so leaving it attached
    // would keep the activity reachable from its views.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}

/*
 * Connects a MoreFragment's view fields and click handlers to the views inside a given source
 * view, and later undoes that connection. The constructor looks up each required id in the source,
 * casts the view to the field's type and stores it on the target. For nine rows it also keeps its
 * own reference to the view and attaches a listener that calls a method on the target. unbind()
 * may run only once after construction: it clears the target's fields first, then detaches the
 * listeners from the kept views and drops those references.
 */
package com.selvevex.floridabar.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind() sets this to null, and a second unbind() call
   * throws because of that.
   */
  private MoreFragment target;

  /**
   * Own reference to the people row, kept so unbind() can remove its listener even after the
   * target's field is nulled; the other View fields below serve the same purpose for the other
   * clickable rows.
   */
  private View view2131296452;

  private View view2131296453;

  private View view2131296425;

  private View view2131296465;

  private View view2131296427;

  private View view2131296441;

  private View view2131296470;

  private View view2131296478;

  private View view2131296472;

  /**
   * Every id looked up here must exist in source with a compatible type, or the required lookups
   * throw; the quoted text only describes the field or method in that error message.
   */
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // The alert row is bound with no click handler, so it gets no kept View field and needs no
    // listener cleanup.
    target.layoutAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'layoutAlert'", LinearLayout.class);
    // Looked up as a plain View first because the same view gets both a field and a listener;
    // castView then checks it against the field's type.
    view = Utils.findRequiredView(source, R.id.ll_people, "field 'layoutPeople' and method 'goToPeopleActivity'");
    target.layoutPeople = Utils.castView(view, R.id.ll_people, "field 'layoutPeople'", LinearLayout.class);
    view2131296452 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive while an earlier click
    // is still being handled, so a quick double tap runs goToPeopleActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPeopleActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messages, "field 'layoutMessages' and method 'messagesScreen'");
    target.layoutMessages = Utils.castView(view, R.id.ll_messages, "field 'layoutMessages'", LinearLayout.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messagesScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'layoutMap' and method 'goWebView'");
    target.layoutMap = Utils.castView(view, R.id.ll_map, "field 'layoutMap'", LinearLayout.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWebView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sponsors, "field 'layoutSponsors' and method 'goToSponsorsActivity'");
    target.layoutSponsors = Utils.castView(view, R.id.ll_sponsors, "field 'layoutSponsors'", LinearLayout.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSponsorsActivity();
      }
    });
    // The logout row follows the same find, cast, keep and listen steps as the rows above, so its
    // listener is removed in unbind() too.
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'layoutLogout' and method 'logout'");
    target.layoutLogout = Utils.castView(view, R.id.ll_logout, "field 'layoutLogout'", LinearLayout.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectevent, "field 'll_selectevent' and method 'select_event'");
    target.ll_selectevent = Utils.castView(view, R.id.ll_selectevent, "field 'll_selectevent'", LinearLayout.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select_event();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification, "field 'll_notification' and method 'notificationScreen'");
    target.ll_notification = Utils.castView(view, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notificationScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_survey, "field 'll_survey' and method 'goSurveyWebView'");
    target.ll_survey = Utils.castView(view, R.id.ll_survey, "field 'll_survey'", LinearLayout.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSurveyWebView();
      }
    });
    // These text, image and banner views are display-only: they are stored on the target but get
    // no listener and no kept reference.
    target.tvtAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvtAlert'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvMessages = Utils.findRequiredViewAsType(source, R.id.tv_messages, "field 'tvMessages'", TextView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.tvSponsors = Utils.findRequiredViewAsType(source, R.id.tv_sponsors, "field 'tvSponsors'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tvSelectevent = Utils.findRequiredViewAsType(source, R.id.tv_selectevent, "field 'tvSelectevent'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.tv_survey = Utils.findRequiredViewAsType(source, R.id.tv_survey, "field 'tv_survey'", TextView.class);
    target.badge_banner = Utils.findRequiredViewAsType(source, R.id.badge_banner, "field 'badge_banner'", ImageView.class);
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'banner_layout'", LinearLayout.class);
    // The digital badge row is bound after the display-only views but follows the clickable-row
    // pattern, so it has its own kept View and its own listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_digital_badge, "field 'll_digital_badge' and method 'digitalbadge'");
    target.ll_digital_badge = Utils.castView(view, R.id.ll_digital_badge, "field 'll_digital_badge'", LinearLayout.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.digitalbadge();
      }
    });
    target.tv_digital_badge = Utils.findRequiredViewAsType(source, R.id.tv_digital_badge, "field 'tv_digital_badge'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A repeated call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAlert = null;
    target.layoutPeople = null;
    target.layoutMessages = null;
    target.layoutMap = null;
    target.layoutSponsors = null;
    target.layoutLogout = null;
    target.ll_selectevent = null;
    target.ll_notification = null;
    target.ll_survey = null;
    target.tvtAlert = null;
    target.tvPeople = null;
    target.tvMessages = null;
    target.tvMap = null;
    target.tvSponsors = null;
    target.tvLogout = null;
    target.tvSelectevent = null;
    target.tvNotification = null;
    target.tv_survey = null;
    target.badge_banner = null;
    target.banner_layout = null;
    target.ll_digital_badge = null;
    target.tv_digital_badge = null;

    // The anonymous listeners capture the target fragment, so clearing them stops the views from
    // keeping the fragment reachable through their listeners.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}

/*
 * Connects EventListActivity's annotated fields to views found under a root view, and sends four
 * clicks to its methods. The one-argument constructor uses the activity window's decor view as
 * that root. Each required lookup fails with an exception naming the field if the id is missing or
 * the view has the wrong type. The four clickable views are also kept in this object's own fields,
 * so unbind can detach their listeners after the activity's fields have been nulled.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class EventListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private EventListActivity target;

  /**
   * view2131296524 keeps the img_avatar view so that unbind can remove its click listener.
   */
  private View view2131296524;

  private View view2131296656;

  private View view2131296598;

  private View view2131296344;

  @UiThread
  public EventListActivity_ViewBinding(EventListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventListActivity_ViewBinding(final EventListActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mreguler_recyclerView = Utils.findRequiredViewAsType(source, R.id.reguler_recyclerView, "field 'mreguler_recyclerView'", RecyclerView.class);
    target.resource_events = Utils.findRequiredViewAsType(source, R.id.resource_events, "field 'resource_events'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The untyped lookup comes first so that the same View can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'profile'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    view2131296524 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling profile().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "field 'notification' and method 'notification'");
    target.notification = Utils.castView(view, R.id.notification, "field 'notification'", ImageView.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notification();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'tvLogOut' and method 'logout'");
    target.tvLogOut = Utils.castView(view, R.id.logout, "field 'tvLogOut'", TextView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.tvEventsText = Utils.findRequiredViewAsType(source, R.id.tv_events_text, "field 'tvEventsText'", TextView.class);
    // Assigned as a plain View, with no type cast.
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'retry'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.res_layout = Utils.findRequiredViewAsType(source, R.id.res_layout, "field 'res_layout'", RelativeLayout.class);
    target.regular_lay_title = Utils.findRequiredViewAsType(source, R.id.regular_lay_title, "field 'regular_lay_title'", TextView.class);
    target.res_lay_title = Utils.findRequiredViewAsType(source, R.id.res_lay_title, "field 'res_lay_title'", TextView.class);
    target.counttext = Utils.findRequiredViewAsType(source, R.id.counttext, "field 'counttext'", TextView.class);
    target.regular_layout = Utils.findRequiredViewAsType(source, R.id.regular_layout, "field 'regular_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EventListActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on null fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.scrollView = null;
    target.mreguler_recyclerView = null;
    target.resource_events = null;
    target.tvDate = null;
    target.img_avatar = null;
    target.notification = null;
    target.tvUserName = null;
    target.tvLogOut = null;
    target.tvEventsText = null;
    target.noNetworkLayout = null;
    target.btn_retry = null;
    target.res_layout = null;
    target.regular_lay_title = null;
    target.res_lay_title = null;
    target.counttext = null;
    target.regular_layout = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}

/*
 * Binds MessageActivity's view fields and click handlers against a root view, and undoes this in
 * unbind. The one-argument constructor uses the window's decor view as the root. Each required
 * lookup throws if the id is missing or the view has the wrong type, and the error message names
 * the field. The four clickable views are kept in fields so that unbind can later detach their
 * listeners.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so that unbind can remove the click listener set on tv_users.
   */
  private View view2131296906;

  private View view2131296868;

  private View view2131296746;

  private View view2131296344;

  /**
   * Binds against the whole window, so every bound id must exist somewhere in the activity's
   * content.
   */
  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves as both the field and the click target. The message names the field and
    // the method, so a failure shows which of the two needs the view.
    view = Utils.findRequiredView(source, R.id.tv_users, "field 'tv_users' and method 'goToUsersFragment'");
    target.tv_users = Utils.castView(view, R.id.tv_users, "field 'tv_users'", TextView.class);
    view2131296906 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap starts only one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUsersFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exhibitors, "field 'tv_exhibitors' and method 'goToExhibitorsFragment'");
    target.tv_exhibitors = Utils.castView(view, R.id.tv_exhibitors, "field 'tv_exhibitors'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToExhibitorsFragment();
      }
    });
    target.viewUsers = Utils.findRequiredView(source, R.id.view1, "field 'viewUsers'");
    target.viewExhibitors = Utils.findRequiredView(source, R.id.view2, "field 'viewExhibitors'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'searchEction'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEction();
      }
    });
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    // The retry button is bound both as the btnRetry field and as the trigger for reloadData.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'reloadData'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Fields are nulled first, then the saved views lose
   * their listeners, so none of them keeps a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.mViewPager = null;
    target.tv_users = null;
    target.tv_exhibitors = null;
    target.viewUsers = null;
    target.viewExhibitors = null;
    target.searchView = null;
    target.img_avatar = null;
    target.search = null;
    target.noNetworkLayout = null;
    target.btnRetry = null;

    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}

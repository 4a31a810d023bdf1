/*
 * Binds ProfileActivity's header, tab and status views to its fields and routes four clicks (back,
 * attending tab, activity tab, logout) to the activity's methods. The constructor resolves each id
 * under the given root and stores the view on the activity. The views that carry listeners are
 * also kept here, so that unbind, called once after binding, can null the activity's fields and
 * detach those listeners.
 */
package com.selvevex.floridabar.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * These fields exist only so the listeners can be detached later: they hold the back icon,
   * attending tab, activity tab and logout views, in the order they are bound.
   */
  private View view2131296526;

  private View view2131296850;

  private View view2131296844;

  private View view2131296598;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // With one argument the lookup root is the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers are found and cast in one step; a missing id or a wrong view type
    // stops the constructor with an exception.
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.switchstatus = Utils.findRequiredViewAsType(source, R.id.switchstatus, "field 'switchstatus'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'goBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.img_link = Utils.findRequiredViewAsType(source, R.id.img_link, "field 'img_link'", ImageView.class);
    // tv_name is cast to EditText, so the layout must hold an editable field at that id for
    // binding to succeed.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.tv_verizon = Utils.findRequiredViewAsType(source, R.id.tv_verizon, "field 'tv_verizon'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_attending, "field 'tv_attending' and method 'goToAttending'");
    target.tv_attending = Utils.castView(view, R.id.tv_attending, "field 'tv_attending'", TextView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAttending();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tv_activity' and method 'goToActivityFragment'");
    target.tv_activity = Utils.castView(view, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToActivityFragment();
      }
    });
    target.viewAttending = Utils.findRequiredView(source, R.id.view1, "field 'viewAttending'");
    // R.id.view2 is also bound in PeopleActivity's binding; each binding searches only its own
    // root, so the two lookups do not clash.
    target.viewActivity = Utils.findRequiredView(source, R.id.view2, "field 'viewActivity'");
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    // The field and the handler share the name logout: the field holds the ImageView, and the
    // listener calls the activity's logout method.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_avatar = null;
    target.switchstatus = null;
    target.img_back = null;
    target.img_link = null;
    target.tv_name = null;
    target.tv_verizon = null;
    target.edit = null;
    target.mViewPager = null;
    target.tv_attending = null;
    target.tv_activity = null;
    target.viewAttending = null;
    target.viewActivity = null;
    target.check = null;
    target.noNetworkLayout = null;
    target.logout = null;

    // Detaching each listener drops its captured reference to the activity before the stored view
    // is released.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}

/*
 * Connects the views of a NewFeedCreateActivity layout to the activity's fields and routes taps on
 * seven of them to activity methods, then undoes all of it in unbind. The constructor looks up
 * each view by id under a root view and casts it into the activity field. For each clickable view
 * it also keeps the view in a private field and installs a DebouncingOnClickListener that calls
 * one target method. unbind may run only once: it drops the target reference first, nulls every
 * bound field on the activity, then detaches each stored listener.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

/**
 * The activity being bound, plus the seven click-wired views, kept so unbind can still reach them
 * after construction.
 */
public class NewFeedCreateActivity_ViewBinding implements Unbinder {
  private NewFeedCreateActivity target;

  /**
   * Kept only so unbind can remove the tv_tag listener; the view fields below do the same for
   * img_finish, camera, galary, cancel, publish and btn_retry.
   */
  private View view2131165645;

  private View view2131165627;

  private View view2131165245;

  private View view2131165475;

  private View view2131165243;

  private View view2131165689;

  private View view2131165351;

  @UiThread
  public NewFeedCreateActivity_ViewBinding(NewFeedCreateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFeedCreateActivity_ViewBinding(final NewFeedCreateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, remembered in its
    // own field for unbind, then given a listener.
    View view;
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The description string only feeds the error ButterKnife raises when the view is missing,
    // naming both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'tagAgenda'");
    target.tv_tag = Utils.castView(view, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view2131165645 = view;
    // The debouncing listener collapses rapid repeat taps, so one burst of taps calls tagAgenda
    // once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagAgenda();
      }
    });
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.selectedimg = Utils.findRequiredViewAsType(source, R.id.selectedimg, "field 'selectedimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'goBack'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    view2131165627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'Camera'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageButton.class);
    view2131165245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.galary, "field 'galary' and method 'galary'");
    target.galary = Utils.castView(view, R.id.galary, "field 'galary'", ImageButton.class);
    view2131165475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galary();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'CancelImage'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageButton.class);
    view2131165243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelImage();
      }
    });
    target.imagelayout = Utils.findRequiredViewAsType(source, R.id.imagelayout, "field 'imagelayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'publishfeed'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", Button.class);
    view2131165689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishfeed();
      }
    });
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    // Bound as a plain View, so no cast is applied to the no-network layout.
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'noNetworkLayout'");
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'reloadData'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view2131165351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local because the field is cleared before the activity's fields are
    // nulled.
    NewFeedCreateActivity target = this.target;
    // A second unbind call finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.tv_name = null;
    target.tv_tag = null;
    target.img_avatar = null;
    target.selectedimg = null;
    target.img_finish = null;
    target.camera = null;
    target.galary = null;
    target.cancel = null;
    target.imagelayout = null;
    target.publish = null;
    target.note = null;
    target.noNetworkLayout = null;
    target.btnRetry = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled just above.
    view2131165645.setOnClickListener(null);
    view2131165645 = null;
    view2131165627.setOnClickListener(null);
    view2131165627 = null;
    view2131165245.setOnClickListener(null);
    view2131165245 = null;
    view2131165475.setOnClickListener(null);
    view2131165475 = null;
    view2131165243.setOnClickListener(null);
    view2131165243 = null;
    view2131165689.setOnClickListener(null);
    view2131165689 = null;
    view2131165351.setOnClickListener(null);
    view2131165351 = null;
  }
}

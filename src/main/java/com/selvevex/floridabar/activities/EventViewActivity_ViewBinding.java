/*
 * Connects EventViewActivity's view fields to the views in its layout and routes enter_event
 * clicks to the activity's onClick. The constructor looks each id up under the given root and
 * throws if a view is missing or of the wrong type. It keeps the enter_event view so unbind can
 * remove its listener and null every field.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class EventViewActivity_ViewBinding implements Unbinder {
  private EventViewActivity target;

  private View view2131296463;

  public EventViewActivity_ViewBinding(EventViewActivity target) {
    // With only the activity given, lookups start from the window's decor view, which holds the
    // content set by setContentView, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EventViewActivity_ViewBinding(final EventViewActivity target, View source) {
    this.target = target;

    View view;
    target.event_title = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'event_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsor'", TextView.class);
    target.event_img = Utils.findRequiredViewAsType(source, R.id.event_img, "field 'event_img'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // enter_event is found as a plain view first because the same view serves both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.enter_event, "field 'enter_event' and method 'onClick'");
    target.enter_event = Utils.castView(view, R.id.enter_event, "field 'enter_event'", Button.class);
    view2131296463 = view;
    // The debouncing listener filters clicks that come in quick succession before forwarding them
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventViewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.event_title = null;
    target.tv_date = null;
    target.img_arrow = null;
    target.tv_location = null;
    target.tv_description = null;
    target.sponsor = null;
    target.event_img = null;
    target.tv_header = null;
    target.enter_event = null;

    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}

/*
 * Connects AddNoteActivity's view fields to its layout and sends add-button clicks to addNote. The
 * constructor looks up each required view under a root view, assigns it to the activity's
 * package-visible fields, and keeps the add button so unbind can later clear its listener. unbind
 * then nulls every field and may run only once.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class AddNoteActivity_ViewBinding implements Unbinder {
  private AddNoteActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the add button.
   */
  private View view2131296295;

  @UiThread
  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoteActivity_ViewBinding(final AddNoteActivity target, View source) {
    this.target = target;
    View view;
    // A required lookup throws if the id is missing from the layout, and castView throws if the
    // view has a different type.
    view = Utils.findRequiredView(source, R.id.add_note, "field 'add_note' and method 'addNote'");
    target.add_note = Utils.castView(view, R.id.add_note, "field 'add_note'", ImageView.class);
    view2131296295 = view;
    // The debouncing listener ignores repeated taps that arrive before the first one is handled,
    // so a double tap does not post the note twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNote();
      }
    });
    target.exhibitor_img = Utils.findRequiredViewAsType(source, R.id.exhibitor_img, "field 'exhibitor_img'", ImageView.class);
    target.note_text = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'note_text'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.note_textview = Utils.findRequiredViewAsType(source, R.id.note_textview, "field 'note_textview'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_note = null;
    target.exhibitor_img = null;
    target.note_text = null;
    target.title = null;
    target.note_textview = null;
    target.img_back = null;

    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}

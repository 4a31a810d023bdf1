/*
 * Binds NoteListActivity's views by id into its fields, makes a tap on add_note call addNote, and
 * clears all of it in unbind. Only add_note is click-wired, so it is the one view kept for
 * removing its listener.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class NoteListActivity_ViewBinding implements Unbinder {
  private NoteListActivity target;

  /**
   * Holds the add_note view so unbind can detach its listener after the activity field is nulled.
   */
  private View view2131165399;

  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteListActivity_ViewBinding(final NoteListActivity target, View source) {
    this.target = target;

    View view;
    target.exhibitor_logo = Utils.findRequiredViewAsType(source, R.id.exhibitor_logo, "field 'exhibitor_logo'", ImageView.class);
    // The description string only feeds ButterKnife's error when add_note is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.add_note, "field 'add_note' and method 'addNote'");
    target.add_note = Utils.castView(view, R.id.add_note, "field 'add_note'", ImageView.class);
    view2131165399 = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap starts
    // AddNoteActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNote();
      }
    });
    target.note_list = Utils.findRequiredViewAsType(source, R.id.note_list, "field 'note_list'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.no_notes = Utils.findRequiredViewAsType(source, R.id.no_notes, "field 'no_notes'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListActivity target = this.target;
    // A second unbind call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exhibitor_logo = null;
    target.add_note = null;
    target.note_list = null;
    target.title = null;
    target.no_notes = null;
    target.img_back = null;

    // Removed through the stored view, because target.add_note was nulled just above.
    view2131165399.setOnClickListener(null);
    view2131165399 = null;
  }
}

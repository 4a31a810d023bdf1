/*
 * Fills FullScreenImage's PhotoView and back-image fields from a view tree without attaching click
 * listeners, and unbind clears both fields once.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;
import com.github.chrisbanes.photoview.PhotoView;

public class FullScreenImage_ViewBinding implements Unbinder {
  private FullScreenImage target;

  public FullScreenImage_ViewBinding(FullScreenImage target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Neither view gets a click method, so no view fields are kept and unbind only nulls the two
   * activity fields.
   */
  public FullScreenImage_ViewBinding(FullScreenImage target, View source) {
    this.target = target;

    target.fullimage = Utils.findRequiredViewAsType(source, R.id.full_image_view, "field 'fullimage'", PhotoView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullScreenImage target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullimage = null;
    target.img_back = null;
  }
}

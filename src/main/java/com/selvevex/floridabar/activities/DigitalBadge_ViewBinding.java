/*
 * Connects DigitalBadge's five view fields to the views in its layout by id and sends clicks on
 * img_back to goBack. Creating the binding fills the fields, and unbind clears them and the click
 * listener, throwing IllegalStateException if it is called twice.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class DigitalBadge_ViewBinding implements Unbinder {
    private DigitalBadge target;

    /**
     * Kept so that unbind can remove the click listener from img_back.
     */
    private View view2131296526;

    @UiThread
    public DigitalBadge_ViewBinding(DigitalBadge target) {
        // The decor view is used as the root, so this constructor must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DigitalBadge_ViewBinding(final DigitalBadge target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'goBack'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        view2131296526 = view;
        // The debouncing listener stops rapid repeated taps from calling goBack more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
        target.badge_banner = Utils.findRequiredViewAsType(source, R.id.badge_banner, "field 'badge_banner'", ImageView.class);
        target.banner_layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'banner_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DigitalBadge target = this.target;
        // The target is nulled right after this check, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_back = null;
        target.tv_header = null;
        target.qrcode = null;
        target.badge_banner = null;
        target.banner_layout = null;

        view2131296526.setOnClickListener(null);
        view2131296526 = null;
    }
}

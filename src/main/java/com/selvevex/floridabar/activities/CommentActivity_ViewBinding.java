/*
 * Connects CommentActivity's view fields to the views in its layout by id and sends clicks on
 * img_finish to goBack and clicks on send to addomment. Creating the binding, through
 * ButterKnife.bind, fills the fields, and findRequiredView throws when an id is missing from the
 * layout. unbind nulls the fields, removes both click listeners, and throws IllegalStateException
 * when it is called a second time.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131296532;
    private View view2131296765;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the window's decor view as the root for finding views, so it must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'goBack'");
        target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
        view2131296532 = view;
        // The debouncing listener stops quick repeated taps from calling goBack more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'addomment'");
        target.send = Utils.castView(view, R.id.send, "field 'send'", ImageView.class);
        view2131296765 = view;
        // Each tap on send triggers addomment, which checks the text and connectivity before any
        // request is made.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addomment();
            }
        });
        target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
        target.tv_disc = Utils.findRequiredViewAsType(source, R.id.tv_disc, "field 'tv_disc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefresh = null;
        target.img_finish = null;
        target.img_avatar = null;
        target.send = null;
        target.et_msg = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_detail = null;
        target.tv_disc = null;
        target.recyclerView = null;

        view2131296532.setOnClickListener(null);
        view2131296532 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
    }
}

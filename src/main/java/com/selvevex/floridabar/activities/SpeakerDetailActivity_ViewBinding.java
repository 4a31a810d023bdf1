/*
 * Wires SpeakerDetailActivity to its layout for ButterKnife. The constructor finds each bound view
 * by id inside source, casts it and stores it in the matching activity field. For the seven
 * clickable views it also keeps the view here and attaches a click listener that calls the
 * activity's handler. unbind reverses all of this (it clears the activity's fields and those
 * listeners) and may run only once, because it clears target and throws if target is already null.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.views.NonScrollListView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SpeakerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SpeakerDetailActivity target;

    /**
     * These views are held only so unbind can detach their listeners; the activity's own fields
     * are cleared separately.
     */
    private View viewVisitWebsite;
    private View viewPhone;
    private View viewSoc;
    private View viewPin;
    private View viewTwitter;
    private View viewFacebook;
    private View viewFinish;

    public SpeakerDetailActivity_ViewBinding(SpeakerDetailActivity target) {
        // Binds against the window's decor view, so the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public SpeakerDetailActivity_ViewBinding(final SpeakerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, if the id is
        // missing from the layout, so a layout without this view fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_visit_website, "field 'btnWebsite' and method 'visitWebsite'");
        target.btnWebsite = Utils.castView(view, R.id.btn_visit_website, "field 'btnWebsite'", Button.class);
        viewVisitWebsite = view;
        // The debouncing listener filters out rapid repeat taps, so a double tap calls
        // visitWebsite once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visitWebsite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'Phone'");
        target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Phone();
            }
        });
        // Views with no click handler are found and cast in one step and are not kept here, since
        // there is no listener to remove.
        target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view = Utils.findRequiredView(source, R.id.img_soc, "field 'imgSoc' and method 'visitLinkedin'");
        target.imgSoc = Utils.castView(view, R.id.img_soc, "field 'imgSoc'", ImageView.class);
        viewSoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visitLinkedin();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pin, "field 'imgPin' and method 'visiPinInterest'");
        target.imgPin = Utils.castView(view, R.id.img_pin, "field 'imgPin'", ImageView.class);
        viewPin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visiPinInterest();
            }
        });
        target.imgInsta = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'imgInsta'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_twitter, "field 'imgTwitter' and method 'visitTwitter'");
        target.imgTwitter = Utils.castView(view, R.id.img_twitter, "field 'imgTwitter'", ImageView.class);
        viewTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visitTwitter();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_facebook, "field 'imgFacebook' and method 'visitFacebook'");
        target.imgFacebook = Utils.castView(view, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visitFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'goBack'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", HtmlTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.agendasList = Utils.findRequiredViewAsType(source, R.id.agendasList, "field 'agendasList'", NonScrollListView.class);
    }

    @Override
    public void unbind() {
        SpeakerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnWebsite = null;
        target.btnPhone = null;
        target.img_avatar = null;
        target.btnSubmit = null;
        target.imgSoc = null;
        target.imgPin = null;
        target.imgInsta = null;
        target.imgTwitter = null;
        target.imgFacebook = null;
        target.imgFinish = null;
        target.tvDescription = null;
        target.tvName = null;
        target.tvCompany = null;
        target.scrollView = null;
        target.agendasList = null;

        viewVisitWebsite.setOnClickListener(null);
        viewVisitWebsite = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewSoc.setOnClickListener(null);
        viewSoc = null;
        viewPin.setOnClickListener(null);
        viewPin = null;
        viewTwitter.setOnClickListener(null);
        viewTwitter = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}

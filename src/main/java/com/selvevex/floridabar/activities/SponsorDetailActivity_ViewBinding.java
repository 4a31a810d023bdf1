/*
 * Connects SponsorDetailActivity's annotated fields and click methods to its layout. The
 * constructor looks up each id in the source view, which defaults to the window's decor view,
 * casts it and stores it in the activity's field. For clickable views it also installs a
 * debouncing listener that calls the matching activity method, and keeps the view so unbind can
 * detach that listener. unbind clears every field and listener and may run only once.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SponsorDetailActivity_ViewBinding implements Unbinder {
  private SponsorDetailActivity target;

  private View btnWebsiteClickView;
  private View btnPhoneClickView;
  private View btnSubmitClickView;
  private View imgSocClickView;
  private View imgPinClickView;
  private View imgTwitterClickView;
  private View imgFacebookClickView;
  private View imgFinishClickView;

  @UiThread
  public SponsorDetailActivity_ViewBinding(SponsorDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SponsorDetailActivity_ViewBinding(final SponsorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and uses this string to name
    // the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.btn_visit_website, "field 'btnWebsite' and method 'visitWebsite'");
    target.btnWebsite = Utils.castView(view, R.id.btn_visit_website, "field 'btnWebsite'", Button.class);
    btnWebsiteClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread
    // re-enables clicks, so a double tap calls visitWebsite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'Phone'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    btnPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Phone();
      }
    });
    // Fields without a click method are found and cast in one call and keep no view reference for
    // unbind.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_soc, "field 'imgSoc' and method 'visitLinkedin'");
    target.imgSoc = Utils.castView(view, R.id.img_soc, "field 'imgSoc'", ImageView.class);
    imgSocClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitLinkedin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin, "field 'imgPin' and method 'visiPinInterest'");
    target.imgPin = Utils.castView(view, R.id.img_pin, "field 'imgPin'", ImageView.class);
    imgPinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visiPinInterest();
      }
    });
    target.imgInsta = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'imgInsta'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_twitter, "field 'img_twitter' and method 'visitTwitter'");
    target.img_twitter = Utils.castView(view, R.id.img_twitter, "field 'img_twitter'", ImageView.class);
    imgTwitterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_facebook, "field 'img_facebook' and method 'visitFacebook'");
    target.img_facebook = Utils.castView(view, R.id.img_facebook, "field 'img_facebook'", ImageView.class);
    imgFacebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'goBack'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.background_logo = Utils.findRequiredViewAsType(source, R.id.background_logo, "field 'background_logo'", ImageView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", HtmlTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.codeMainlayout = Utils.findRequiredViewAsType(source, R.id.codeMainlayout, "field 'codeMainlayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.codeLayout, "field 'codeLayout'", LinearLayout.class);
    target.lableLayout = Utils.findRequiredViewAsType(source, R.id.lableLayout, "field 'lableLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Moving target into a local and nulling the field first makes any second unbind call throw
    // instead of clearing twice.
    SponsorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds references to its views.
    target.btnWebsite = null;
    target.btnPhone = null;
    target.etCode = null;
    target.btnSubmit = null;
    target.imgSoc = null;
    target.imgPin = null;
    target.imgInsta = null;
    target.img_twitter = null;
    target.img_facebook = null;
    target.imgFinish = null;
    target.img_avatar = null;
    target.background_logo = null;
    target.tv_description = null;
    target.tv_name = null;
    target.codeMainlayout = null;
    target.codeLayout = null;
    target.lableLayout = null;

    // Listeners are removed from the kept views because each anonymous listener holds the activity
    // as its target.
    btnWebsiteClickView.setOnClickListener(null);
    btnWebsiteClickView = null;
    btnPhoneClickView.setOnClickListener(null);
    btnPhoneClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    imgSocClickView.setOnClickListener(null);
    imgSocClickView = null;
    imgPinClickView.setOnClickListener(null);
    imgPinClickView = null;
    imgTwitterClickView.setOnClickListener(null);
    imgTwitterClickView = null;
    imgFacebookClickView.setOnClickListener(null);
    imgFacebookClickView = null;
    imgFinishClickView.setOnClickListener(null);
    imgFinishClickView = null;
  }
}

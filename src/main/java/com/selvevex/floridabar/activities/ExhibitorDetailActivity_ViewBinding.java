/*
 * Connects the exhibitor detail screen's views to fields of ExhibitorDetailActivity and sends taps
 * on eight of them to activity methods. The constructor looks up each view in the given root,
 * casts it and stores it on the activity. For each clickable view it also attaches a debouncing
 * listener that calls the matching method, and it keeps that view in a field of this class. unbind
 * may run only once after construction: it clears the activity's twenty view fields and detaches
 * the eight listeners, and a second call throws.
 */
package com.selvevex.floridabar.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ExhibitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null is the marker unbind checks to reject a
   * second call.
   */
  private ExhibitorDetailActivity target;

  /**
   * Each of these view fields holds a view whose click listener this binding set, so unbind can
   * detach it; they are assigned only in the constructor.
   */
  private View view2131296348;

  private View view2131296342;

  private View view2131296345;

  private View view2131296543;

  private View view2131296541;

  private View view2131296545;

  private View view2131296530;

  private View view2131296532;

  /**
   * Uses the window's decor view as the root, so each id is searched for in the activity's whole
   * view tree; this must be called after the content view is set, or the lookups fail.
   */
  public ExhibitorDetailActivity_ViewBinding(ExhibitorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call the activity directly, not
   * through this.target; they would still reach the activity after unbind nulls the field, which
   * is why unbind also removes them.
   */
  public ExhibitorDetailActivity_ViewBinding(final ExhibitorDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception that findRequiredView throws when the
    // id is missing, naming both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_visit_website, "field 'btnWebsite' and method 'visitWebsite'");
    // castView throws, naming the field, if the view found under this id is not a Button.
    target.btnWebsite = Utils.castView(view, R.id.btn_visit_website, "field 'btnWebsite'", Button.class);
    view2131296348 = view;
    // The debouncing listener ignores further clicks posted in the same frame, so a quick double
    // tap calls visitWebsite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'Phone'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'sendCode'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no view field here, so unbind
    // only nulls them on the activity.
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.background_img = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'background_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_soc, "field 'imgSoc' and method 'visitLinkedin'");
    target.imgSoc = Utils.castView(view, R.id.img_soc, "field 'imgSoc'", ImageView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitLinkedin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin, "field 'imgPin' and method 'visiPinInterest'");
    target.imgPin = Utils.castView(view, R.id.img_pin, "field 'imgPin'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visiPinInterest();
      }
    });
    // img_insta is bound without a click method, so this binding attaches no listener to it,
    // unlike img_twitter and img_facebook below.
    target.img_insta = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'img_insta'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_twitter, "field 'img_twitter' and method 'visitTwitter'");
    target.img_twitter = Utils.castView(view, R.id.img_twitter, "field 'img_twitter'", ImageView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_facebook, "field 'img_facebook' and method 'visitFacebook'");
    target.img_facebook = Utils.castView(view, R.id.img_facebook, "field 'img_facebook'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'goBack'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The layout must declare this id as an HtmlTextView; a plain TextView under tv_description
    // fails the type check and throws.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", HtmlTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ecode = Utils.findRequiredViewAsType(source, R.id.ecode, "field 'ecode'", EditText.class);
    target.code_lay = Utils.findRequiredViewAsType(source, R.id.code_lay, "field 'code_lay'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.contactLable = Utils.findRequiredViewAsType(source, R.id.contactLable, "field 'contactLable'", TextView.class);
    target.contactBooth = Utils.findRequiredViewAsType(source, R.id.contactBooth, "field 'contactBooth'", TextView.class);
    target.locationlayout = Utils.findRequiredViewAsType(source, R.id.locationlayout, "field 'locationlayout'", RelativeLayout.class);
    target.boothlayout = Utils.findRequiredViewAsType(source, R.id.boothlayout, "field 'boothlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity's fields.
    ExhibitorDetailActivity target = this.target;
    // A second unbind fails here at once, before it would reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no views after unbind.
    target.btnWebsite = null;
    target.btnPhone = null;
    target.btnSubmit = null;
    target.img_avatar = null;
    target.background_img = null;
    target.imgSoc = null;
    target.imgPin = null;
    target.img_insta = null;
    target.img_twitter = null;
    target.img_facebook = null;
    target.imgFinish = null;
    target.tvDescription = null;
    target.tvName = null;
    target.ecode = null;
    target.code_lay = null;
    target.tv_location = null;
    target.contactLable = null;
    target.contactBooth = null;
    target.locationlayout = null;
    target.boothlayout = null;

    // Each listener is removed before its field is nulled, because the field is the only reference
    // this class keeps to that view.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}

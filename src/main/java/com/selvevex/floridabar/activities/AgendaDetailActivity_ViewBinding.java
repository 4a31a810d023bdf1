/*
 * Wires AgendaDetailActivity's view fields to its layout and sends five clickable views to
 * activity methods: minus to removeAgenda, plus to addAgenda, the enter-code and take-survey
 * buttons to enterCode and takeSurvey, and the back image to goBack. The constructor looks up
 * every view under a root view, casts each one to its declared widget type, and keeps each
 * clickable view so unbind can detach its listener. unbind nulls every field and stored view, and
 * may run only once per binding.
 */
package com.selvevex.floridabar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvevex.floridabar.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AgendaDetailActivity_ViewBinding implements Unbinder {
  private AgendaDetailActivity target;

  /**
   * These five fields hold the views that got click listeners, which are plus, minus, enter code,
   * take survey and back, so unbind can remove each listener.
   */
  private View view2131296683;

  private View view2131296612;

  private View view2131296340;

  private View view2131296346;

  private View view2131296526;

  @UiThread
  public AgendaDetailActivity_ViewBinding(AgendaDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgendaDetailActivity_ViewBinding(final AgendaDetailActivity target, View source) {
    this.target = target;
    View view;
    // Required lookup: a layout without this id throws, naming the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'removeAgenda'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", ImageView.class);
    view2131296612 = view;
    // Debounced, so a quick double tap triggers removeAgenda only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAgenda();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'addAgenda'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAgenda();
      }
    });
    // Field-only bindings with no listener. Each is still required, so the layout must contain
    // every id with a matching widget type, including HtmlTextView for description and
    // RecyclerView for the three lists.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImage'", ImageView.class);
    target.sponcerImage = Utils.findRequiredViewAsType(source, R.id.sponcerImage, "field 'sponcerImage'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_speakers = Utils.findRequiredViewAsType(source, R.id.tv_speakers, "field 'tv_speakers'", TextView.class);
    target.tv_sponcers = Utils.findRequiredViewAsType(source, R.id.tv_sponcers, "field 'tv_sponcers'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", HtmlTextView.class);
    target.tv_weblinks = Utils.findRequiredViewAsType(source, R.id.tv_weblinks, "field 'tv_weblinks'", TextView.class);
    target.tv_presentation = Utils.findRequiredViewAsType(source, R.id.tv_presentation, "field 'tv_presentation'", TextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.viewMore, "field 'viewMore'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.linearimagelayout = Utils.findRequiredViewAsType(source, R.id.linearimagelayout, "field 'linearimagelayout'", LinearLayout.class);
    target.sponcerLayout = Utils.findRequiredViewAsType(source, R.id.sponcerLayout, "field 'sponcerLayout'", LinearLayout.class);
    target.speakerMain = Utils.findRequiredViewAsType(source, R.id.speakerMain, "field 'speakerMain'", LinearLayout.class);
    target.code_surveyLayout = Utils.findRequiredViewAsType(source, R.id.code_surveyLayout, "field 'code_surveyLayout'", LinearLayout.class);
    target.speakerLayout = Utils.findRequiredViewAsType(source, R.id.speakerLayout, "field 'speakerLayout'", LinearLayout.class);
    target.descriptionlayout = Utils.findRequiredViewAsType(source, R.id.descriptionlayout, "field 'descriptionlayout'", LinearLayout.class);
    target.weblinksLayout = Utils.findRequiredViewAsType(source, R.id.weblinksLayout, "field 'weblinksLayout'", LinearLayout.class);
    target.presentationLayout = Utils.findRequiredViewAsType(source, R.id.presentationLayout, "field 'presentationLayout'", LinearLayout.class);
    // Same pattern as minus and plus: assign the field, keep the view, and attach a debounced
    // listener to its method.
    view = Utils.findRequiredView(source, R.id.btn_entercode, "field 'btn_entercode' and method 'enterCode'");
    target.btn_entercode = Utils.castView(view, R.id.btn_entercode, "field 'btn_entercode'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_takesurvey, "field 'btn_takesurvey' and method 'takeSurvey'");
    target.btn_takesurvey = Utils.castView(view, R.id.btn_takesurvey, "field 'btn_takesurvey'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeSurvey();
      }
    });
    target.speakerView = Utils.findRequiredViewAsType(source, R.id.speakerView, "field 'speakerView'", RecyclerView.class);
    target.registerLinkView = Utils.findRequiredViewAsType(source, R.id.registerLinkView, "field 'registerLinkView'", RecyclerView.class);
    target.agendaDocumentsView = Utils.findRequiredViewAsType(source, R.id.agendaDocumentsView, "field 'agendaDocumentsView'", RecyclerView.class);
    // img_back is looked up only for its click, with no activity field, so the stored view is the
    // only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'goBack'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no views after unbind.
    target.minus = null;
    target.plus = null;
    target.headerImage = null;
    target.sponcerImage = null;
    target.tv_address = null;
    target.tv_duration = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_count = null;
    target.tv_speakers = null;
    target.tv_sponcers = null;
    target.description = null;
    target.tv_weblinks = null;
    target.tv_presentation = null;
    target.viewMore = null;
    target.tv_location = null;
    target.linearimagelayout = null;
    target.sponcerLayout = null;
    target.speakerMain = null;
    target.code_surveyLayout = null;
    target.speakerLayout = null;
    target.descriptionlayout = null;
    target.weblinksLayout = null;
    target.presentationLayout = null;
    target.btn_entercode = null;
    target.btn_takesurvey = null;
    target.speakerView = null;
    target.registerLinkView = null;
    target.agendaDocumentsView = null;

    // Detaches all five listeners set in the constructor, including the back image's, which has no
    // activity field.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}

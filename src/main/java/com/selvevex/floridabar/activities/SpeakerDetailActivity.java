/*
 * Shows one speaker's profile. onCreate reads a serialized Speaker from the launching intent, then
 * getSpeakerDetails asks the API for the full record using three ids from app preferences plus
 * that speaker's id. The reply is handled on the main thread: a 200 with a non-null detail is
 * stored in speaker, and setDetail fills the name, company, HTML bio, avatar, phone and website
 * buttons and the agenda list. The website, phone and social-link handlers all read speaker, so
 * they return early until it is set. The pending request is held in mSubscription and dropped in
 * onDestroy.
 */
package com.selvevex.floridabar.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.SpeakerAgendaAdapterN;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.models.people.speaker.Speaker;
import com.selvevex.floridabar.models.people.speaker.SpeakerDetail;
import com.selvevex.floridabar.models.people.speaker.SpeakerDetailContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.views.NonScrollListView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeakerDetailActivity extends AppCompatActivity {

    private static final String TAG = SpeakerDetailActivity.class.getSimpleName();
    /**
     * Request code sent with the CALL_PHONE permission request made in Phone.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    @BindView(R.id.btn_visit_website)
    Button btnWebsite;
    @BindView(R.id.btn_phone)
    Button btnPhone;

    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.img_soc)
    ImageView imgSoc;
    @BindView(R.id.img_pin)
    ImageView imgPin;
    @BindView(R.id.img_insta)
    ImageView imgInsta;
    @BindView(R.id.img_twitter)
    ImageView imgTwitter;
    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.img_finish)
    ImageView imgFinish;

    @BindView(R.id.tv_description)
    HtmlTextView tvDescription;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.agendasList)
    NonScrollListView agendasList;

    /**
     * Set to this activity in onCreate, and used for every toast, Glide load and intent here, so
     * it is null before onCreate runs.
     */
    private Context mContext;
    private ApiService mApiService;
    private KProgressHUD mProgressDialog;
    private Typeface typefaceMontSemiBold;
    private Typeface typefaceMontRegular;
    /**
     * Null until the first successful 200 response; click handlers that read it do nothing until
     * the detail has loaded.
     */
    SpeakerDetail speaker;
    private SpeakerDetail mSpeakerDetail;
    List<AgendaList> agendaDetail;

    SpeakerAgendaAdapterN mAdapter;
    /**
     * Speaker from the list screen, taken from the intent; only its id is used, as the speakerId
     * of the detail request.
     */
    private Speaker sp;
    /**
     * Handle of the single detail request, kept so it can be unsubscribed when the screen is
     * destroyed.
     */
    private Subscription mSubscription;

    /**
     * Returns to PeopleActivity with the extra "page" set to "1" and finishes this screen.
     */
    @OnClick(R.id.img_finish)
    public void goBack() {

        startActivity(new Intent(mContext, PeopleActivity.class).putExtra("page", "1"));
        finish();
    }

    /**
     * Unlike goBack, the PeopleActivity started here gets no "page" extra.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(mContext, PeopleActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker_detail);
        // Hides the status bar; with the action bar also hidden on the next line, the layout fills
        // the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Must follow setContentView, because the views are looked up in the content layout, and
        // must precede any use of the bound fields below.
        ButterKnife.bind(this);

        // Posting delays the scroll until the views have been laid out, so the page opens at its
        // top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // The caller must put a Speaker under "speaker_detail": with no extras getExtras returns
        // null, and sp is dereferenced when the request is built below.
        sp = (Speaker) getIntent().getExtras().getSerializable("speaker_detail");
        // Cancellable, so back can dismiss the spinner, but dismissing it does not cancel the
        // request, which still fills the screen when it returns.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        mApiService = WebManager.getApiServiceInstance(mContext);

        //Fonts
        typefaceMontSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        typefaceMontRegular = OwlTypeFaces.getMontserratRegular(mContext);
        tvName.setTypeface(typefaceMontSemiBold);
        tvCompany.setTypeface(typefaceMontRegular);
        tvDescription.setTypeface(typefaceMontRegular);


        // Arguments are passed in the order sid, pid, eid, speakerId, as getSpeakerDetails
        // declares them.
        getSpeakerDetails(AppPreferenceUtils.getSId(mContext),
                AppPreferenceUtils.getPId(mContext),
                AppPreferenceUtils.getEId(mContext),
                String.valueOf(sp.getId()));
    }


    /**
     * Copies the loaded speaker into the views and must only run after speaker is set, since it
     * dereferences it with no null check. Text fields are only written when AppUtils.isValid
     * accepts the value; otherwise the layout's own text stays.
     */
    private void setDetail() {


        if (AppUtils.isValid(speaker.getPhone())) {
            btnPhone.setText(speaker.getPhone().toString());
        }
        if (AppUtils.isValid(speaker.getBio())) {
            // The plain text is set first and then replaced by the HTML rendering, whose image
            // getter loads the bio's embedded images into the same view.
            tvDescription.setText(speaker.getBio().toString());
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDescription.setHtml(speaker.getBio().toString(),
                        new HtmlHttpImageGetter(tvDescription));
            } else {
                tvDescription.setHtml(speaker.getBio().toString(),
                        new HtmlHttpImageGetter(tvDescription));
            }

        }
        // The full name is shown only when both the first and the last name pass the check; if
        // either is missing, the layout text remains.
        if (AppUtils.isValid(speaker.getName()) && AppUtils.isValid(speaker.getLname())) {
            tvName.setText(speaker.getName().toString() + " " + speaker.getLname().toString());
        }

        if (AppUtils.isValid(speaker.getCompanyName())) {
            tvCompany.setText(speaker.getCompanyName());
        }


        // A null or empty phone disables the button and greys it out, so Phone cannot be tapped
        // for a speaker with no number; a present number makes it red and enabled.
        if (speaker.getPhone() != null && !speaker.getPhone().equals("")) {
            btnPhone.setEnabled(true);
            btnPhone.setText(speaker.getPhone().toString());
            btnPhone.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
        } else {
            btnPhone.setEnabled(false);
            btnPhone.setBackground(mContext.getResources().getDrawable(R.drawable.grey_nanana));
        }

        // Same rule for the website button, keyed on getWebsite.
        if (speaker.getWebsite() != null && !speaker.getWebsite().equals("")) {
            btnWebsite.setEnabled(true);
            btnWebsite.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
        } else {
            btnWebsite.setEnabled(false);
            btnWebsite.setBackground(mContext.getResources().getDrawable(R.drawable.grey_nanana));
        }


        // The avatar URL is Sspeaker_IMAGE_PATH followed by the image name; if there is no image
        // name, the bundled placeholder is loaded, so the view is never left blank.
        if (speaker.getImage() != null && !speaker.getImage().equals("")) {
            Glide.with(mContext)
                    .load(AppConstants.Sspeaker_IMAGE_PATH + speaker.getImage())
                    .into(img_avatar);
        } else {

            Glide.with(mContext)
                    .load(R.mipmap.exhibitor_detail_avatar)
                    .into(img_avatar);
        }


        // A null agenda list leaves the list without an adapter; an empty list still gets one.
        agendaDetail = speaker.getAgendaDetail();
        if (agendaDetail != null) {

            mAdapter = new SpeakerAgendaAdapterN(agendaDetail, mContext);
            agendasList.setAdapter(mAdapter);

        }
    }

    /**
     * Opens the speaker's site, or shows a toast when the loaded speaker has none.
     */
    @OnClick(R.id.btn_visit_website)
    public void visitWebsite() {
        if (speaker == null) return;
        if (speaker.getWebsite() != null && !speaker.getWebsite().equals("")) {
            openUrl(speaker.getWebsite());
        } else {
            AppUtils.showToast(mContext, "no website found");
        }
    }

    /**
     * From API 23 (Marshmallow) on, an ungranted CALL_PHONE only triggers the permission request
     * and returns, so the user has to tap again after granting. Below API 23 the permission is
     * granted at install, so this goes straight to makeCall.
     */
    @OnClick(R.id.btn_phone)
    public void Phone() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // runtime permission needed from Marshmallow on
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            } else {
                makeCall();
            }
        } else {
            makeCall();
        }

    }

    /**
     * Opens the dialer with "tel:" plus the speaker's phone number, and returns without starting
     * anything if CALL_PHONE is not granted.
     */
    private void makeCall() {

        if (speaker == null) return;
        String number = speaker.getPhone();
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }

    @OnClick(R.id.img_soc)
    public void visitLinkedin() {
        if (speaker == null) return;
        openUrl(speaker.getLnUrl());
    }

    @OnClick(R.id.img_pin)
    public void visiPinInterest() {
    }

    @OnClick(R.id.img_twitter)
    public void visitTwitter() {
        if (speaker == null) return;
        openUrl(speaker.getTwUrl());
    }

    @OnClick(R.id.img_facebook)
    public void visitFacebook() {
        if (speaker == null) return;
        openUrl(speaker.getFbUrl());
    }

    private void openUrl(String base) {
        // A speaker without this link has nothing to open.
        if (!AppUtils.isValid(base)) return;
        if (!base.startsWith("http://") && !base.startsWith("https://"))
            base = "http://" + base;


        // startActivity throws ActivityNotFoundException if no installed app can handle the URI.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(base));

        startActivity(browse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that arrives after the screen is gone must not touch its views.
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * The parameters arrive as sid, pid, eid, but the API call receives them as sid, eid, pid. The
     * request runs on a new thread and is observed on the main thread, where either onError or
     * onNext dismisses the spinner shown here.
     */
    public void getSpeakerDetails(String sid, String pid, String eid, String speakerId) {
        Log.e("getSpeakerDetails", sid + " " + eid + " " + pid + " " + speakerId);
        Observable<Response<SpeakerDetailContainer>> response = mApiService.getSpeakerDetails(sid, eid, pid, speakerId);
        showProgressDialog();
        mSubscription = response
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SpeakerDetailContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable delivers, of whatever kind, ends in the
                        // network-unavailable toast.
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<SpeakerDetailContainer> response) {
                        dismissProgressDialog();
                        if (response != null) {
                            // A 200 whose body holds a detail is the only path that sets speaker;
                            // a 200 missing the body or the detail leaves the screen unfilled,
                            // with no message.
                            if (response.code() == 200) {
                                SpeakerDetailContainer SpeakerDetailContainer = response.body();
                                if (SpeakerDetailContainer == null) return;
                                if (SpeakerDetailContainer.getSpeakerDetail() == null) return;
                                // Stores the server's image path in a static field, where any
                                // other code reading AppConstants sees it.
                                AppConstants.Speaker_detail_IMAGE_PATH = SpeakerDetailContainer.getImgPath();
                                speaker = SpeakerDetailContainer.getSpeakerDetail();
                                setDetail();
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                // Any other status is turned by ErrorFactory into an error whose
                                // message is shown as a toast.
                                com.selvevex.floridabar.error.Error err = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, err.getMessage().toString());
                            }
                        }
                    }
                });
    }

}

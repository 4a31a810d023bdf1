/*
 * Shows one sponsor's details and lets the user submit a code for that sponsor. onCreate reads the
 * Sponsor passed in the launching intent, binds the views and asks the server for the full
 * SponsorDetail, using ids kept in app preferences. The reply is stored in mSponsor, and setDetail
 * fills the views from it and shows or hides each one. The click handlers then read mSponsor to
 * dial, open links or social apps, or post a code, and the screen closes after a code is accepted.
 * Both requests share one progress dialog and one CompositeSubscription, which onDestroy releases.
 */
package com.selvevex.floridabar.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.send_code_survey.SendCodeContainer;
import com.selvevex.floridabar.models.sponsors.Sponsor;
import com.selvevex.floridabar.models.sponsors.SponsorDetail;
import com.selvevex.floridabar.models.sponsors.SponsorDetailContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SponsorDetailActivity extends AppCompatActivity {
    private static final String TAG = SponsorDetailActivity.class.getSimpleName();
    private ApiService mApiService;
    private Context mContext;
    /**
     * Passed unchanged as the code-type argument of every code submission made from this screen.
     */
    String Code_Type = "6";
    private Typeface typefaceMontRegular;
    private Typeface typefaceMontSemiBold;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.btn_visit_website)
    Button btnWebsite;
    @BindView(R.id.btn_phone)
    Button btnPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_soc)
    ImageView imgSoc;
    @BindView(R.id.img_pin)
    ImageView imgPin;
    @BindView(R.id.img_insta)
    ImageView imgInsta;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;


    @BindView(R.id.img_twitter)
    ImageView img_twitter;
    @BindView(R.id.img_facebook)
    ImageView img_facebook;
    @BindView(R.id.background_logo)
    ImageView background_logo;
    @BindView(R.id.tv_description)
    HtmlTextView tv_description;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.codeMainlayout)
    LinearLayout codeMainlayout;
    @BindView(R.id.codeLayout)
    LinearLayout codeLayout;
    @BindView(R.id.lableLayout)
    LinearLayout lableLayout;
    private KProgressHUD mProgressDialog;
    /**
     * The summary from the launching intent; only its id is used here, to request the full detail.
     */
    private Sponsor sponsor;
    /**
     * Null until the detail reply arrives; setDetail and every click handler that reads it rely on
     * that reply having been stored first.
     */
    private SponsorDetail mSponsor;
    /**
     * The detail and code requests, unsubscribed in onDestroy so no reply reaches a closed screen.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Request code for the call-permission prompt; onRequestPermissionsResult matches on it to
     * know the answer belongs to a pending dial.
     */
    private static final int REQUEST_PHONE_CALL = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_detail);
        // Hides the status bar; the next line assumes getSupportActionBar is non-null, so the
        // activity's theme must supply an action bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        // Precondition: the launching intent carries extras with a Sponsor under the key
        // sponsor_id; without them this line, or sponsor.getId() below, fails.
        sponsor = (Sponsor) getIntent().getExtras().getSerializable("sponsor_id");
        mContext = this;
        // Binding must come after setContentView, because the generated binder searches the
        // window's decor view, and before the typeface calls that use tv_name and tv_description.
        ButterKnife.bind(this);
        // One spinner shared by both requests; because it is cancellable the user can close it,
        // but that does not stop the request underneath.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        mApiService = WebManager.getApiServiceInstance(mContext);
        typefaceMontSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        typefaceMontRegular = OwlTypeFaces.getMontserratRegular(mContext);
        tv_name.setTypeface(typefaceMontSemiBold);
        tv_description.setTypeface(typefaceMontRegular);
        // Runs last because it needs mApiService and the progress dialog built above. The
        // arguments follow getSponsorDetails's own order of s_id, p_id, event_id, and that method
        // reorders them for the API call.
        getSponsorDetails(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getPId(mContext), AppPreferenceUtils.getEId(mContext), String.valueOf(sponsor.getId()));
    }

    /**
     * Copies mSponsor into the views and decides which sections show. Every optional text field
     * follows one rule: null or empty hides its control, and anything else shows it. The
     * isCodeAvailable and redeemed flags are compared to "1" with equals on the getter's result,
     * so both must be non-null.
     */
    private void setDetail() {
        if (AppUtils.isValid(mSponsor.getCompanyName())) {
            tv_name.setText(mSponsor.getCompanyName().toString());
        }


        // A non-empty image name is appended to the server image path; otherwise the bundled
        // avatar resource is loaded.
        if (mSponsor.getImage() != null && !mSponsor.getImage().equals("")) {
            Glide.with(mContext)
                    .load(AppConstants.SPONSOR_IMAGE_PATH + mSponsor.getImage())
                    .into(img_avatar);
        } else {
            Glide.with(mContext).load(R.mipmap.avatar).into(img_avatar);
        }

        // The background only gets an image when one is named; otherwise it is left untouched.
        if (mSponsor.getImage() != null && !mSponsor.getImage().equals("")) {
            Glide.with(mContext)
                    .load(AppConstants.SPONSOR_IMAGE_PATH + mSponsor.getImage())
                    .into(background_logo);
        }

        // Issued after the image loads above, so this logo request is the last one aimed at
        // img_avatar; Glide replaces an earlier request on the same view, so the logo takes
        // precedence, with R.drawable.dp shown until it loads.
        Glide.with(mContext.getApplicationContext())
                .load(AppConstants.SPONSOR_IMAGE_PATH + mSponsor.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.dp))
                .into(img_avatar);


        if (AppUtils.isValid(mSponsor.getDescription())) {
            // setText first puts in the raw string, and setHtml then replaces it with parsed HTML,
            // with HtmlHttpImageGetter fetching any img tags into the view. Both branches of the
            // version check make the same call.
            tv_description.setText(mSponsor.getDescription().toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_description.setHtml(mSponsor.getDescription().toString(), new HtmlHttpImageGetter(tv_description));
            } else {
                tv_description.setHtml(mSponsor.getDescription().toString(), new HtmlHttpImageGetter(tv_description));
            }
        }
        // With a number, the button shows that number as its text; without one it is hidden and
        // disabled, so Phone and makeCall are only reachable when mSponsor has a number.
        if (mSponsor.getPhone() != null && !mSponsor.getPhone().equals("")) {
            btnPhone.setVisibility(View.VISIBLE);
            btnPhone.setEnabled(true);
            btnPhone.setText(mSponsor.getPhone().toString());
            btnPhone.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
        } else {
            btnPhone.setVisibility(View.GONE);
            btnPhone.setEnabled(false);
            btnPhone.setBackground(mContext.getResources().getDrawable(R.drawable.grey_nanana));
        }
        // The website button follows the same show-or-hide rule, but its label stays as the layout
        // sets it.
        if (mSponsor.getWebsite() != null && !mSponsor.getWebsite().equals("")) {
            btnWebsite.setVisibility(View.VISIBLE);
            btnWebsite.setEnabled(true);
            btnWebsite.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
        } else {
            btnWebsite.setVisibility(View.GONE);
            btnWebsite.setEnabled(false);
            btnWebsite.setBackgroundColor(mContext.getResources().getColor(R.color.grey_9A9A9A));

            btnWebsite.setBackground(mContext.getResources().getDrawable(R.drawable.grey_nanana));
        }
        // The code section stays hidden unless codes are offered for this sponsor. When they are,
        // a redeemed value of "1" shows the label in place of the input, so a code can be entered
        // only while the sponsor is unredeemed.
        if (mSponsor.getIsCodeAvailable().equals("1")) {
            codeMainlayout.setVisibility(View.VISIBLE);

            if (mSponsor.getRedeemed().equals("1")) {
                lableLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.GONE);

            } else {
                lableLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            codeMainlayout.setVisibility(View.GONE);
        }
        // Each social icon shows only when its link is present, which is what lets the matching
        // visit handler fall back to openUrl with a non-empty string.
        if (mSponsor.getFb() != null && !mSponsor.getFb().equals("")) {
            img_facebook.setVisibility(View.VISIBLE);
        } else {
            img_facebook.setVisibility(View.GONE);
        }
        if (mSponsor.getTwitter() != null && !mSponsor.getTwitter().equals("")) {
            img_twitter.setVisibility(View.VISIBLE);
        } else {
            img_twitter.setVisibility(View.GONE);
        }
        if (mSponsor.getLinkedIn() != null && !mSponsor.getLinkedIn().equals("")) {
            imgSoc.setVisibility(View.VISIBLE);
        } else {
            imgSoc.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // When AppUtils.isValid rejects the text, only an error is set on the field and nothing is
        // sent; otherwise the sponsor's point value and id are taken from mSponsor.
        if (AppUtils.isValid(etCode.getText().toString())) {

            doSendCode(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext), String.valueOf(mSponsor.getPoint()), etCode.getText().toString(), Code_Type, String.valueOf(mSponsor.getId()));
        } else {
            etCode.setError("Please enter answer");
        }
    }

    /**
     * Posts a code for this sponsor. A transport failure reaches onError and shows the network
     * message. Any HTTP reply reaches onNext: 200 with a body clears the field, shows the server's
     * reply and closes the screen; 302 opens the update prompt; other statuses show the message
     * ErrorFactory maps to that status.
     */
    private void doSendCode(String s_id, String event_id, String p_id, String point, String code, String Code_Type, String sponsorsId) {
        Log.e("doSendCode",s_id+" "+event_id+" "+p_id+" "+point+" "+code+" "+Code_Type+" "+sponsorsId);
        Observable<Response<SendCodeContainer>> observable = mApiService.sponsorsendCode(s_id, event_id, p_id, code, Code_Type, sponsorsId);
        // Shown once the observable is built; the request itself only starts at subscribe below.
        showProgressDialog();
        // The request runs on a new thread and the callbacks return on the main thread so they can
        // update views; adding the subscription to mSubscriptions lets onDestroy drop a late
        // reply.
        mSubscriptions.add(observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendCodeContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<SendCodeContainer> sendCodeContainerResponse) {
                        // The dialog is closed before any branch runs, so it also closes on a 200
                        // reply with an empty body, which otherwise changes nothing.
                        dismissProgressDialog();
                        if (sendCodeContainerResponse != null) {
                            if (sendCodeContainerResponse.code() == 200) {
                                Log.e("sendcode",String.valueOf(sendCodeContainerResponse.body()) +" " +sendCodeContainerResponse.code());
                                SendCodeContainer sendCodeContainer = sendCodeContainerResponse.body();
                                if (sendCodeContainer != null) {
                                    etCode.setText("");
                                    AppUtils.showToast(mContext, sendCodeContainer.getReplyMsg().toString());

                                    // The toast is queued before the activity finishes, and it
                                    // stays on screen after the activity has closed.
                                    finish();
                                }
                            } else if (sendCodeContainerResponse.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error mError = ErrorFactory.createError(sendCodeContainerResponse.code());
                                AppUtils.showToast(mContext, mError.getMessage().toString());
                            }
                        }
                    }

                }));
    }

    /**
     * Bound to img_pin; a click on it currently does nothing.
     */
    @OnClick(R.id.img_pin)
    public void visiPinInterest() {
    }


    @OnClick(R.id.img_finish)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.btn_visit_website)
    public void visitWebsite() {
        // Guards openUrl, which calls startsWith on its argument and so needs a non-null path.
        if (mSponsor.getWebsite() != null && !mSponsor.getWebsite().equals("")) {
            openUrl(mSponsor.getWebsite());
        } else {
            AppUtils.showToast(mContext, "no website found");
        }
    }

    @OnClick(R.id.btn_phone)
    public void Phone() {
        // From Android M on, CALL_PHONE is granted at runtime: if it is not yet granted, this asks
        // for it and the dial happens later in onRequestPermissionsResult. Otherwise, or on older
        // versions where install-time grants apply, it dials at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            } else {
                makeCall();
            }
        } else {
            makeCall();
        }
    }

    @OnClick(R.id.img_soc)
    public void visitLinkedin() {
        // If the app for this package is installed, its launch intent is started and an
        // ActivityNotFoundException is swallowed. If it is not installed, the stored link opens
        // through openUrl instead.
        if (AppUtils.isAppInstalled(getApplicationContext(), "com.linkedin.android")) {
            PackageManager pm = mContext.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.linkedin.android");
            if (launchIntent != null) {

                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        } else {
            openUrl(mSponsor.getLinkedIn());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PHONE_CALL:

                // An empty results array means the prompt was cancelled; only index 0 is checked
                // because exactly one permission was requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    makeCall();

                }


                break;


            default:
                break;
        }
    }

    /**
     * Builds a dial intent from the stored number, then returns without doing anything unless
     * CALL_PHONE is granted, so a refused permission ends silently.
     */
    private void makeCall() {
        String phoneNumber = mSponsor.getPhone();
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }


    @OnClick(R.id.img_facebook)
    public void visitFacebook() {
        // Same pattern as visitLinkedin, with a different package and mSponsor.getFb() as the
        // browser fallback.
        if (AppUtils.isAppInstalled(getApplicationContext(),
                "com.facebook.katana")) {
            PackageManager pm = mContext.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.facebook.katana");
            if (launchIntent != null) {

                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        } else {
            openUrl(mSponsor.getFb());
        }
    }

    @OnClick(R.id.img_twitter)
    public void visitTwitter() {

        // Same pattern again, with mSponsor.getTwitter() as the browser fallback.
        if (AppUtils.isAppInstalled(getApplicationContext(),
                "com.twitter.android")) {
            PackageManager pm = mContext.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.twitter.android");
            if (launchIntent != null) {

                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        } else {
            openUrl(mSponsor.getTwitter());
        }
    }

    private void openUrl(String path) {
        String url = null;
        if (!path.startsWith("http://") && !path.startsWith("https://"))
            url = "http://" + path;
        else {
            url = path;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    /**
     * Both dialog helpers are called only from main-thread code: onCreate and the callbacks
     * delivered by observeOn.
     */
    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }


    // Sponsor Detail
    public void getSponsorDetails(String s_id, String p_id, String event_id, String sponsor_id) {

        // Fetches the full detail; the API call takes event_id before p_id, unlike this method's
        // own parameters. On 200 with a detail in the body, the detail is stored and setDetail
        // runs. 302 opens the update prompt, other statuses show ErrorFactory's message, and
        // transport failures show the network message. An empty body leaves mSponsor null.
        Observable<Response<SponsorDetailContainer>> observable = mApiService.getSponsorDetails(s_id, event_id, p_id, sponsor_id);
        showProgressDialog();
        mSubscriptions.add(observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SponsorDetailContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<SponsorDetailContainer> sponsorsDetailContainerResponse) {
                        dismissProgressDialog();
                        if (sponsorsDetailContainerResponse != null) {
                            if (sponsorsDetailContainerResponse.code() == 200) {
                                SponsorDetailContainer sponsorsDetailContainer = sponsorsDetailContainerResponse.body();
                                if (sponsorsDetailContainer != null) {
                                    if (sponsorsDetailContainer.getSponsorDetail() != null) {
                                        // Stored before setDetail runs, because setDetail reads
                                        // the field rather than taking an argument.
                                        mSponsor = sponsorsDetailContainer.getSponsorDetail();
                                        setDetail();
                                    }
                                }

                            } else if (sponsorsDetailContainerResponse.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error mError = ErrorFactory.createError(sponsorsDetailContainerResponse.code());
                                AppUtils.showToast(mContext, mError.getMessage().toString());
                            }

                        }
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy; once a CompositeSubscription is unsubscribed, it also
        // unsubscribes anything added to it later.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}

/*
 * Shows one agenda session in detail and lets the attendee act on it. onCreate calls SetUpview,
 * which binds the views and reads the AgendaList passed as the "agenda_detail" extra. Online it
 * fetches fresh details with getAgendaDetails; offline it shows the extra as is. Both routes end
 * in setData, which may start doSpeaker. setData and every click handler read element 0 of
 * mAgendaDetail, so that list must be filled before the buttons work. Requests run on a new thread
 * through RxJava, deliver on the main thread and share one progress HUD. Their replies store image
 * base paths in AppConstants, which later image loads use as prefixes.
 */
package com.selvevex.floridabar.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.AgendaDocumentAdapter;
import com.selvevex.floridabar.adapters.RegisterLinkAdapter;
import com.selvevex.floridabar.adapters.SpeakerAdapter;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.add_removeAgenda.AddAgendaContainer;
import com.selvevex.floridabar.models.add_removeAgenda.RemoveAgendaContainer;
import com.selvevex.floridabar.models.agenda.AgendaContainer;
import com.selvevex.floridabar.models.agenda.AgendaDetailContainer;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.models.people.speaker.Speaker;
import com.selvevex.floridabar.models.send_code_survey.SendCodeContainer;
import com.selvevex.floridabar.models.useSpeakerList.UserSpeakerListContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements SpeakerAdapter.SpeakerListner so that a tapped row in the speaker list can call back
 * into speakerDetail.
 */
public class AgendaDetailActivity extends AppCompatActivity implements SpeakerAdapter.SpeakerListner {
    private static final String TAG = AgendaDetailActivity.class.getSimpleName();
    private Context mContext;
    private AgendaList mAgendaList;
    /**
     * Detail items for this screen, but only index 0 is ever read, by setData and by every click
     * handler. It is filled either with the intent extra (offline) or with the server's list, and
     * it stays empty when no "agenda_detail" extra arrives.
     */
    private List<AgendaList> mAgendaDetail;
    private ApiService mApiService;
    /**
     * One HUD shared by every request. It is created in SetUpview, so showProgressDialog must not
     * run before that.
     */
    KProgressHUD mProgressDialog;
    private SpeakerAdapter mAdapter;
    /**
     * Speakers collected from doSpeaker replies. Each reply appends rather than replaces, and a
     * new adapter is then built over the whole list.
     */
    private ArrayList<Speaker> mList = new ArrayList<>();
    /**
     * Reassigned in setData for each RecyclerView it configures, so afterwards it refers to
     * whichever manager was created last.
     */
    private LinearLayoutManager mLayoutManager;
    private RegisterLinkAdapter registerLinkAdapter;
    private AgendaDocumentAdapter agendaDocumentAdapter;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.minus)
    ImageView minus;
    @BindView(R.id.description)
    HtmlTextView description;
    @BindView(R.id.descriptionlayout)
    LinearLayout descriptionlayout;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.viewMore)
    TextView viewMore;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.headerImage)
    ImageView headerImage;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_speakers)
    TextView tv_speakers;
    @BindView(R.id.speakerView)
    RecyclerView speakerView;
    @BindView(R.id.sponcerImage)
    ImageView sponcerImage;
    @BindView(R.id.tv_sponcers)
    TextView tv_sponcers;
    @BindView(R.id.sponcerLayout)
    LinearLayout sponcerLayout;
    @BindView(R.id.btn_entercode)
    Button btn_entercode;
    @BindView(R.id.btn_takesurvey)
    Button btn_takesurvey;
    @BindView(R.id.speakerLayout)
    LinearLayout speakerLayout;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.linearimagelayout)
    LinearLayout linearimagelayout;
    AgendaContainer agendaContainer;
    AgendaList agendaList;
    /**
     * True while the description is in its two-line state. The View More listener installed by
     * setData flips it.
     */
    private boolean isCheck = true;
    private Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.code_surveyLayout)
    LinearLayout code_surveyLayout;
    @BindView(R.id.tv_weblinks)
    TextView tv_weblinks;
    @BindView(R.id.tv_presentation)
    TextView tv_presentation;
    @BindView(R.id.registerLinkView)
    RecyclerView registerLinkView;
    @BindView(R.id.weblinksLayout)
    LinearLayout weblinksLayout;
    @BindView(R.id.agendaDocumentsView)
    RecyclerView agendaDocumentsView;
    @BindView(R.id.presentationLayout)
    LinearLayout presentationLayout;
    /**
     * Passed unchanged as the survey type argument of sendSurvey when takeSurvey posts to the
     * server.
     */
    String Survey_Type = "4";
    @BindView(R.id.speakerMain)
    LinearLayout speakerMain;
    private Typeface monostSemiBold, monostRegular;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_detail);
        // The fullscreen flag hides the status bar. The action bar is hidden next, and the
        // layout's own collapsing toolbar, found in SetUpview, serves as the header.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        // Must follow setContentView, because ButterKnife.bind and findViewById inside SetUpview
        // look the views up in the inflated layout.
        SetUpview();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    /**
     * Builds everything the screen needs in a fixed order. Views are bound first, then the API
     * service, HUD and typefaces are created, then the data is loaded, and the app bar listener is
     * attached last.
     */
    private void SetUpview() {
        mContext = AgendaDetailActivity.this;
        // ButterKnife fills every @BindView field and wires the @OnClick handlers. Before this
        // call those fields are null.
        ButterKnife.bind(this);
        mApiService = WebManager.getApiServiceInstance(mContext);
        // setCancellable(true) lets the user dismiss the HUD with back. The request is not
        // cancelled by that, so its callback still updates the screen when it arrives.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        monostSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        monostRegular = OwlTypeFaces.getMontserratRegular(mContext);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        tv_duration.setTypeface(monostRegular);
        tv_speakers.setTypeface(monostSemiBold);
        tv_sponcers.setTypeface(monostSemiBold);
        tv_location.setTypeface(monostRegular);
        tv_count.setTypeface(monostRegular);
        description.setTypeface(monostSemiBold);
        tv_address.setTypeface(monostSemiBold);
        tv_weblinks.setTypeface(monostSemiBold);
        tv_presentation.setTypeface(monostSemiBold);
        mAgendaDetail = new ArrayList<>();
        getIntent().getExtras().getInt("agenda__id");
        // Without this extra nothing is loaded: mAgendaDetail stays empty and setData never runs.
        if (getIntent().hasExtra("agenda_detail")) {
            agendaList = (AgendaList) getIntent().getExtras().getSerializable("agenda_detail");
            Log.e("getIntentData", new Gson().toJson(agendaList));
            if (AppUtils.isConnectivityAvailable(mContext)) {
                // The ids go in s, p, e order to match getAgendaDetails' parameters. That method
                // then reorders them to s, e, p for the API call.
                getAgendaDetails(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getPId(mContext),
                        AppPreferenceUtils.getEId(mContext), String.valueOf(agendaList.getId()));
            } else {
                // Offline, the serialized item from the caller is the only data, so it becomes
                // element 0 directly. The image paths in AppConstants keep whatever values they
                // already held.
                mAgendaDetail.add(agendaList);
                setData(mAgendaDetail);
            }

        }

        // Tracks whether the app bar is fully collapsed. The scroll range is read once, on the
        // first callback. The bar counts as collapsed when the offset equals the negative of that
        // range; for example, a range of 300 and an offset of -300 sum to 0. Both branches set an
        // empty title, so this listener only ever sets an empty title, and isShow only records
        // which state was last seen.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle("");
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Fetches the full detail list for one agenda item and hands it to setData. The HUD is shown
     * before subscribing and dismissed in both onError and onNext. onError only logs, so a failed
     * request leaves the views in their layout state. Status 200 with a body and a non-null list
     * updates the image globals and the list. 302 opens the update dialog, and any other code
     * shows ErrorFactory's message for it.
     */
    private void getAgendaDetails(String sId, String pId, String eId, String agendaId) {
        Log.e("getAgendaDetails", sId + " " + eId + " " + pId + " " + agendaId);
        Observable<Response<AgendaDetailContainer>> callback = mApiService.getAgendaDetails(sId, eId, pId, agendaId);

        showProgressDialog();
        // The request is subscribed on a fresh thread and observed on the main thread, so the
        // callbacks below may touch views.
        callback.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AgendaDetailContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Log.e("getAgendaDetailsonError", e.toString());
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onNext(Response<AgendaDetailContainer> response) {
                        dismissProgressDialog();
                        Log.e("getAgenda response", "" + response.code() + " " + response.body());
                        if (response != null) {
                            if (response.code() == 200) {
                                dismissProgressDialog();
                                AgendaDetailContainer mContainer = response.body();
                                Log.e(" 1= ", "" + response.body());
                                // A 200 reply without a body stops here and leaves the screen as
                                // it is.
                                if (mContainer == null) {
                                    return;
                                } else {
                                    if (mContainer.getAgendaDetail() != null) {
                                        // These globals must be set before setData runs, because
                                        // the header, sponsor and attendee image URLs there are
                                        // built by prefixing them to file names.
                                        AppConstants.IMAGE_PATH = mContainer.getImgPath();
                                        AppConstants.Attendees_IMAGE_PATH = mContainer.getAttendeeImgPath();
                                        Log.e("website 2= ", "" + mContainer.getAgendaDetail());
                                        // Both branches append. If the list already held items,
                                        // setData still shows the earliest one, since it only
                                        // reads index 0.
                                        if (mAgendaDetail.size() > 0) {
                                            mAgendaDetail.addAll(mContainer.getAgendaDetail());
                                            setData(mAgendaDetail);
                                        } else {
                                            mAgendaDetail.addAll(mContainer.getAgendaDetail());
                                            setData(mAgendaDetail);
                                        }

                                    } else {
                                        Log.e("website 1= ", "" + mContainer.getAgendaDetail());
                                    }

                                }

                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                // ErrorFactory turns the status code into an Error object, and its
                                // message is shown as a toast.
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }
                    }
                });
    }

    /**
     * Fills every section from agendaDetail.get(0) and decides which sections and buttons are
     * visible. Both the online and offline paths of SetUpview call it. Its speaker section may
     * start doSpeaker, which shows the HUD again right after getAgendaDetails dismissed it.
     */
    @SuppressLint("NewApi")
    private void setData(List<AgendaList> agendaDetail) {
        Log.e("setdata", agendaDetail.get(0).getName());
        if (agendaDetail != null) {
            Log.e("setdata agendaDetail", agendaDetail.get(0).getName());
            tv_address.setText(agendaDetail.get(0).getName());
            // An empty description hides the whole description block.
            if (agendaDetail.get(0).getDescription().equals("")) {
                descriptionlayout.setVisibility(View.GONE);
            } else {
                descriptionlayout.setVisibility(View.VISIBLE);
                // The SDK check only picks the Html.fromHtml overload. On every version, setHtml
                // then replaces that text with HTML rendered by HtmlTextView, and
                // HtmlHttpImageGetter fetches img sources over HTTP.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    description.setText(Html.fromHtml(agendaDetail.get(0).getDescription(), Html.FROM_HTML_MODE_COMPACT));
                    description.setHtml(agendaDetail.get(0).getDescription(), new HtmlHttpImageGetter(description));
                } else {
                    description.setText(Html.fromHtml(agendaDetail.get(0).getDescription()));
                    description.setHtml(agendaDetail.get(0).getDescription(), new HtmlHttpImageGetter(description));
                }
            }
            // Each call installs a new listener, but the state lives in the isCheck field, so it
            // carries across calls. From the two-line state, the first tap allows up to 10 lines
            // and the next tap returns to 2.
            viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isCheck) {

                        viewMore.setText("Show Less");
                        description.setMaxLines(10);
                        isCheck = false;

                    } else {

                        viewMore.setText("View More");
                        description.setMaxLines(2);
                        isCheck = true;
                    }


                }
            });


            // my_agenda "0" means the item is not yet in the user's agenda, so plus (add) is
            // offered. Any other value offers minus (remove).
            if (agendaDetail.get(0).getMy_agenda().equals("0")) {
                Log.e("setdata", "if");
                plus.setVisibility(View.VISIBLE);
                minus.setVisibility(View.GONE);
            } else {
                Log.e("setdata", "else");
                minus.setVisibility(View.VISIBLE);
                plus.setVisibility(View.GONE);
            }

            Log.e("getHeader_img", AppConstants.IMAGE_PATH + "  " + agendaDetail.get(0).getHeader_img());
            // Empty text and the literal string "null" both count as no image, and then the
            // bundled mipmap is loaded directly. Otherwise the file name is appended to
            // AppConstants.IMAGE_PATH, with the mipmap as placeholder while loading.
            if (!agendaDetail.get(0).getHeader_img().equals("") && !agendaDetail.get(0).getHeader_img().equals("null") && agendaDetail.get(0).getHeader_img() != null) {
                Glide.with(mContext).load(AppConstants.IMAGE_PATH + agendaDetail.get(0).getHeader_img())
                        .apply(new RequestOptions().placeholder(R.mipmap.wn)).into(headerImage);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.wn).thumbnail(0.5f)
                        .into(headerImage);
            }

            // Uses the same empty or "null" test as the header image. A missing location shows
            // "NA".
            if (!agendaDetail.get(0).getLocation_name().equals("") && !agendaDetail.get(0).getLocation_name().equals("null") && agendaDetail.get(0).getLocation_name() != null) {
                tv_location.setText(agendaDetail.get(0).getLocation_name());
            } else {
                tv_location.setText("NA");
            }

            // Start and end strings are joined as the server sent them; for example, a start of
            // "9:00" and an end of "10:30" show "9:00 - 10:30".
            tv_date.setText(agendaDetail.get(0).getSt_time() + " - " + agendaDetail.get(0).getEt_time());

            // The sponsor block appears only when a sponsor image exists. A missing sponsor name
            // then falls back to the sponsors string resource.
            if (!agendaDetail.get(0).getSponsor_img().equals("") && !agendaDetail.get(0).getSponsor_img().equals("null") && agendaDetail.get(0).getSponsor_img() != null) {
                sponcerLayout.setVisibility(View.VISIBLE);

                if (!agendaDetail.get(0).getSponsor_name().equals("") && !agendaDetail.get(0).getSponsor_name().equals("null") && agendaDetail.get(0).getSponsor_name() != null) {
                    tv_sponcers.setText(agendaDetail.get(0).getSponsor_name());
                } else {
                    tv_sponcers.setText(getResources().getString(R.string.sponsors));
                }
                Glide.with(mContext).load(AppConstants.IMAGE_PATH + agendaDetail.get(0).getSponsor_img())
                        .apply(new RequestOptions().placeholder(R.mipmap.wn)).into(sponcerImage);

            } else {
                Glide.with(mContext)
                        .load(R.mipmap.wn).thumbnail(0.5f)
                        .into(sponcerImage);
                sponcerLayout.setVisibility(View.GONE);
            }

            // The label follows the same is_badge_scan test that enterCode uses: "0" leads to code
            // entry, anything else to the digital badge. For point type "double",
            // isEnterCheckInCode "0" reads Check-In Code and "1" reads Check-Out. Any other value
            // leaves the label as the layout set it.
            if (agendaDetail.get(0).getIs_badge_scan().equals("0")) {

                if (agendaDetail.get(0).getPointType().equals("double")) {

                    if (agendaDetail.get(0).getIsEnterCheckInCode().equals("0")) {
                        btn_entercode.setText("Check-In Code");

                    } else if (agendaDetail.get(0).getIsEnterCheckInCode().equals("1")) {

                        btn_entercode.setText("Check-Out");
                    }
                } else {
                    btn_entercode.setText("Check-In Code");
                }
            } else {
                btn_entercode.setText("Digital badge");
            }

            // Sets a first state that the survey block below may override by hiding or restyling
            // the survey button. When is_enterCode is not "1" and a point title exists, the code
            // button shows and the survey button is grey and disabled. Otherwise the code button
            // hides and the survey button is red and enabled.
            if (!agendaDetail.get(0).getIs_enterCode().equals("1") && !agendaDetail.get(0).getPoint_title().equals("")) {
                btn_entercode.setVisibility(View.VISIBLE);
                btn_takesurvey.setVisibility(View.VISIBLE);
                btn_takesurvey.setBackground(mContext.getResources().getDrawable(R.drawable.grey_nanana));
                btn_takesurvey.setEnabled(false);
            } else {
                btn_entercode.setVisibility(View.GONE);
                btn_takesurvey.setVisibility(View.VISIBLE);
                btn_takesurvey.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
                btn_takesurvey.setEnabled(true);
            }

            // Has the final say on the survey button. It is hidden once surveyed, or when the
            // survey or point title is empty; otherwise it is enabled only after the code was
            // entered. Example: is_enterCode "0", both titles present and is_survey "0" give a
            // visible code button and a grey, disabled survey button. Once is_enterCode is "1",
            // the code button hides and the survey button turns red and enabled.
            if (agendaDetail.get(0).getIs_survey().equals("1") || agendaDetail.get(0).getSurvey_title().equals("") || agendaDetail.get(0).getSurvey_title() == null || agendaDetail.get(0).getPoint_title().equals("") || agendaDetail.get(0).getPoint_title() == null) {
                btn_takesurvey.setVisibility(View.GONE);
            } else {
                if (agendaDetail.get(0).getIs_enterCode().equals("1")) {
                    btn_takesurvey.setVisibility(View.VISIBLE);
                    btn_takesurvey.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
                    btn_takesurvey.setEnabled(true);
                } else {
                    btn_takesurvey.setVisibility(View.VISIBLE);
                    btn_takesurvey.setBackground(mContext.getResources().getDrawable(R.drawable.grey_nanana));
                    btn_takesurvey.setEnabled(false);
                }
            }

            if (agendaDetail.get(0).getAttendees_images() != null && !agendaDetail.get(0).getAttendees_images().equals("")) {
                // The limit -1 keeps trailing empty entries, so "a.jpg,b.jpg," yields three items,
                // the last one empty.
                ArrayList<String> items = new ArrayList<String>(Arrays.asList(agendaDetail.get(0).getAttendees_images().split(",", -1)));
                Log.e("size123", "" + items.size());
                Log.e("123456", "" + items.toString());
                // Only five avatars are added, counted by the children already in
                // linearimagelayout; the remaining items set the overflow label instead. With 8
                // images, items 0 to 4 are added and items 5 to 7 set tv_count to "+ 3".
                for (int i = 0; i < items.size(); i++) {
                    RelativeLayout linearLayout = (RelativeLayout) View.inflate(mContext, R.layout.image_layout, null);
                    // This reassigns the image field to each inflated avatar's ImageView. After
                    // the loop it refers to the last one created, not the view bound to
                    // R.id.image.
                    image = (ImageView) linearLayout.findViewById(R.id.dy_img);

                    Glide.with(mContext).load(AppConstants.Attendees_IMAGE_PATH + items.get(i).toString())
                            .apply(new RequestOptions().placeholder(R.drawable.dp)).into(image);
                    if (linearimagelayout.getChildCount() < 5) {
                        linearimagelayout.addView(linearLayout, i);
                        tv_count.setVisibility(View.GONE);
                    } else {
                        tv_count.setVisibility(View.VISIBLE);
                        tv_count.setText("+ " + (items.size() - 5));
                    }
                }
            } else {
                tv_count.setVisibility(View.GONE);
            }


            // A non-empty speaker_id starts a separate speaker request. Offline, a toast is shown
            // and the whole speaker section is hidden instead.
            if (agendaDetail.get(0).getSpeaker_id() != null && !agendaDetail.get(0).getSpeaker_id().equals("")) {

                speakerMain.setVisibility(View.VISIBLE);
                speakerView.setVisibility(View.VISIBLE);
                // Each RecyclerView gets its own new LinearLayoutManager, because one manager can
                // be attached to only one RecyclerView at a time.
                mLayoutManager = new LinearLayoutManager(mContext);
                speakerView.setLayoutManager(mLayoutManager);
                speakerView.setItemAnimator(new DefaultItemAnimator());
                Log.e("param = ", AppPreferenceUtils.getSId(mContext) + " " + AppPreferenceUtils.getEId(mContext)
                        + " " + AppPreferenceUtils.getPId(mContext) + " " + agendaDetail.get(0).getSpeaker_id());
                if (AppUtils.isConnectivityAvailable(mContext)) {

                    doSpeaker(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext),
                            AppPreferenceUtils.getPId(mContext), agendaDetail.get(0).getSpeaker_id());
                } else {
                    AppUtils.showToast(mContext, getString(R.string.check_internet));
                    speakerMain.setVisibility(View.GONE);
                }
            } else {
                speakerMain.setVisibility(View.GONE);
                speakerView.setVisibility(View.GONE);
            }

            // The links and documents sections each show only for a non-null, non-empty list, and
            // their adapters receive the item's lists directly.
            if (agendaDetail.get(0).getRegisterLinks() != null) {
                if (agendaDetail.get(0).getRegisterLinks().size() > 0) {
                    weblinksLayout.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(mContext);
                    registerLinkView.setLayoutManager(mLayoutManager);
                    registerLinkView.setItemAnimator(new DefaultItemAnimator());
                    registerLinkAdapter = new RegisterLinkAdapter(mContext, agendaDetail.get(0).getRegisterLinks());
                    registerLinkView.setAdapter(registerLinkAdapter);
                } else {
                    weblinksLayout.setVisibility(View.GONE);
                }
            } else {
                weblinksLayout.setVisibility(View.GONE);
            }

            if (agendaDetail.get(0).getAgendaDocuments() != null) {
                if (agendaDetail.get(0).getAgendaDocuments().size() > 0) {
                    presentationLayout.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(mContext);
                    agendaDocumentsView.setLayoutManager(mLayoutManager);
                    agendaDocumentsView.setItemAnimator(new DefaultItemAnimator());
                    agendaDocumentAdapter = new AgendaDocumentAdapter(mContext, agendaDetail.get(0).getAgendaDocuments());
                    agendaDocumentsView.setAdapter(agendaDocumentAdapter);
                } else {
                    presentationLayout.setVisibility(View.GONE);
                }
            } else {
                presentationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the speakers for the given speaker_id value into speakerView; parameters follow the
     * API's s, e, p order. On 200 with a speaker list, the list is appended to mList and the image
     * path goes into two AppConstants fields before the adapter is built. A new SpeakerAdapter is
     * then set with this activity as its listener. 302 and other codes are handled as in
     * getAgendaDetails, and onError only logs.
     */
    private void doSpeaker(String s_id, String e_id, String p_id, String speaker_id) {
        Observable<Response<UserSpeakerListContainer>> callback = mApiService.userSpekerList(s_id, e_id, p_id, speaker_id);
        showProgressDialog();
        callback.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserSpeakerListContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Log.e("Speaker onError", e.toString() + " ");
                    }


                    @Override
                    public void onNext(Response<UserSpeakerListContainer> response) {
                        dismissProgressDialog();
                        // error responses carry no body
                        Log.e("Speaker", "onNext " + response.code() + " "
                                + (response.body() != null ? response.body().getReplyMsg() : null) + " " + response.message());
                        if (response != null) {
                            Log.e("Speaker", String.valueOf(response.body()) + " ");
                            if (response.code() == 200) {
                                UserSpeakerListContainer mContainer = response.body();
                                Log.e("Speaker", mContainer.getSpeakerList().size() + " ");
                                if (mContainer.getSpeakerList() == null) {
                                    Log.e("Speaker", "if");
                                } else {
                                    if (mContainer != null) {
                                        Log.e("Speaker", "if not null");
                                        speakerView.setVisibility(View.VISIBLE);
                                        // mList is a field, so speakers from earlier replies stay
                                        // in the list alongside these.
                                        mList.addAll(mContainer.getSpeakerList());
                                        AppConstants.SPEAKER_IMAGE_PATH = mContainer.getImgPath();
                                        AppConstants.Sspeaker_IMAGE_PATH = mContainer.getImgPath();
                                        Log.e("Speaker", "if not null " + mList.size());
                                        mAdapter = new SpeakerAdapter(mContext, mList, AgendaDetailActivity.this);

                                        speakerView.setAdapter(mAdapter);
                                    }
                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        } else {
                            Log.e("Speaker", "respine null");
                        }
                    }
                });
    }

    /**
     * Called right before each request subscribes. It assumes SetUpview has already created the
     * HUD.
     */
    private void showProgressDialog() {
        mProgressDialog.show();
    }

    /**
     * The isShowing check makes repeat calls do nothing. getAgendaDetails' onNext dismisses twice
     * on a 200 reply, and the second call has no effect.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * A value of "0" opens EnterCodeActivity with the whole item and finishes this screen, so
     * going back does not return here. Any other value opens DigitalBadge with the user's badge
     * code from AppConstants and keeps this screen on the back stack. mAgendaDetail must hold an
     * item.
     */
    @OnClick(R.id.btn_entercode)
    public void enterCode() {
        if (mAgendaDetail.get(0).getIs_badge_scan().equals("0")) {
            AgendaList agendaList = mAgendaDetail.get(0);
            Intent intent = new Intent(mContext, EnterCodeActivity.class);
            intent.putExtra("agenda_detail", agendaList);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, DigitalBadge.class);
            intent.putExtra("badge_type", "badge_type");
            intent.putExtra("badgecode", AppConstants.qrcodeUserBadge);
            startActivity(intent);

        }

    }

    /**
     * An empty survey URL means the survey is taken in the app: TakeSurveyActivity gets the item
     * and this screen finishes. Otherwise the survey is first registered with the server through
     * doSendSurvey, which opens the URL only on success. Offline, only a toast is shown.
     */
    @OnClick(R.id.btn_takesurvey)
    public void takeSurvey() {
        if (mAgendaDetail.get(0).getSurvey_url().equals("")) {
            AgendaList agendaList = mAgendaDetail.get(0);
            Intent intent = new Intent(mContext, TakeSurveyActivity.class);
            intent.putExtra("agenda_detail", agendaList);
            startActivity(intent);
            finish();
        } else {
            if (AppUtils.isConnectivityAvailable(mContext)) {

                // The point value, survey id and item id are converted with String.valueOf, while
                // the point codes are sent as the item holds them.
                doSendSurvey(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext),
                        AppPreferenceUtils.getPId(mContext), String.valueOf(mAgendaDetail.get(0).getPoint()),
                        mAgendaDetail.get(0).getPointCodes(), Survey_Type, String.valueOf(mAgendaDetail.get(0).getSurvey()),
                        String.valueOf(mAgendaDetail.get(0).getId()));

            } else {
                AppUtils.showToast(mContext, mContext.getString(R.string.check_internet));
            }
        }

    }

    /**
     * Posts the item's point, point codes, survey id and agenda id, together with Survey_Type, to
     * sendSurvey. Only reply code "success" with exactly the leaderboard message marks the item
     * surveyed, hides the button and opens WebViewActivity on the survey URL. A success with any
     * other message is toasted, and a non-success reply code shows nothing. Transport errors show
     * the network message.
     */
    private void doSendSurvey(String s_id, String e_id, String p_id, String point, String pointcodes, String
            Survey_Type, String survey, String agenda_id) {

        Log.e("doSendSurvey", s_id + " " + e_id + " " + p_id + " " + point + " " + pointcodes + " " + Survey_Type + " " + survey + " " + agenda_id);
        Observable<Response<SendCodeContainer>> callback = mApiService.sendSurvey(s_id, e_id, p_id,
                point, pointcodes, Survey_Type, survey, agenda_id);
        showProgressDialog();
        callback.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendCodeContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<SendCodeContainer> response) {
                        dismissProgressDialog();
                        if (response != null) {
                            if (response.code() == 200) {
                                Log.e("surveycode", String.valueOf(response.body()) + " " + response.code());
                                SendCodeContainer mContainer = response.body();
                                if (mContainer != null) {
                                    String replycode = mContainer.getReplyCode();
                                    if (replycode.equals("success")) {
                                        // The exact message text decides the outcome. Any change
                                        // in the server's wording makes this branch show a toast
                                        // instead of opening the survey.
                                        if (mContainer.getReplyMsg().equals("Congratulations!!! Your points have been added to the leaderboard.")) {
                                            // The flag changes only in the in-memory item; this
                                            // class does not save it or send it anywhere else.
                                            mAgendaDetail.get(0).setIs_survey("1");

                                            if (mAgendaDetail.get(0).getIs_survey().equals("1")) {
                                                btn_takesurvey.setVisibility(View.GONE);
                                            } else {
                                                btn_takesurvey.setVisibility(View.VISIBLE);
                                            }
                                            Intent intent = new Intent(mContext, WebViewActivity.class);
                                            intent.putExtra("ll_survey", "ll_survey");
                                            intent.putExtra("ll_survey_link", mAgendaDetail.get(0).getSurvey_url());
                                            startActivity(intent);
                                        } else {

                                            AppUtils.showToast(mContext, mContainer.getReplyMsg().toString());
                                        }
                                    }
                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }

                        }

                    }
                });
    }

    /**
     * Finishes the activity. onBackPressed calls it after the default back handling.
     */
    public void goBack() {
        finish();

    }

    /**
     * The icons flip immediately, whether or not the device is online and whatever the server
     * replies. A request that fails to reach the server flips them back.
     */
    @OnClick(R.id.minus)
    public void removeAgenda() {
        if (AppUtils.isConnectivityAvailable(mContext)) {
            // Sends the item id together with the stored s, e and p ids.
            doRemoveAgenda(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext), String.valueOf(mAgendaDetail.get(0).getId()));
        } else {
            AppUtils.showToast(mContext, mContext.getString(R.string.check_internet));
        }
        plus.setVisibility(View.VISIBLE);
        minus.setVisibility(View.GONE);

    }

    /**
     * The calendar editor opens (when the dates parse) and the icons flip even when offline. They
     * do not wait for the server reply.
     */
    @OnClick(R.id.plus)
    public void addAgenda() {
        if (AppUtils.isConnectivityAvailable(mContext)) {
            // Sends the item id together with the stored s, e and p ids.
            doAddAgenda(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext), String.valueOf(mAgendaDetail.get(0).getId()));
        } else {
            AppUtils.showToast(mContext, mContext.getString(R.string.check_internet));
        }
        // This only opens an editor, so nothing reaches the calendar unless the user saves the
        // event there.
        AddEventCalender();
        plus.setVisibility(View.GONE);
        minus.setVisibility(View.VISIBLE);
    }

    /*
     * Opens the calendar app to add this agenda item as an event
     *
     * */
    private void AddEventCalender() {
        // The pattern matches timestamps ending in a literal Z. The quoted 'Z' is matched text,
        // not a parsed zone, so the formatter's zone is set to UTC to read them as UTC instants.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");

        Date mstrdate = null, mendate = null;

        Calendar mcal = Calendar.getInstance();
        Calendar mendclaer = Calendar.getInstance();
        try {
            // Both dates must parse. If either fails, the method returns before any intent is
            // sent, even though addAgenda has already sent its request and flipped the icons.
            mstrdate = simpleDateFormat.parse(mAgendaDetail.get(0).getStartDate());
            mendate = simpleDateFormat.parse(mAgendaDetail.get(0).getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        // both times are shifted forward by one hour
        Calendar startTime = Calendar.getInstance();
        // 60 * 60 * 1000 = 3,600,000 ms is added to the parsed instant. mcal takes the result, and
        // its millisecond value becomes the event start.
        mstrdate.setTime(mstrdate.getTime() + (60 * 60 * 1000));
        mcal.setTime(mstrdate);
        Log.e("dt = ", "" + mstrdate);

        startTime.set(mcal.get(Calendar.YEAR), mcal.get(Calendar.MONTH), mcal.get(Calendar.DATE),
                mcal.get(Calendar.HOUR_OF_DAY), mcal.get(Calendar.MINUTE));
        // The end instant gets the same 3,600,000 ms shift before mendclaer takes it as the event
        // end.
        long endTime = mendate.getTime();
        mendate.setTime(endTime + (60 * 60 * 1000));
        mendclaer.setTime(mendate);

        Log.e("dt1 = ", "" + mendate);


        Calendar localEndTime = Calendar.getInstance();
        localEndTime.set(mendclaer.get(Calendar.YEAR), mendclaer.get(Calendar.MONTH), mendclaer.get(Calendar.DATE),
                mendclaer.get(Calendar.HOUR_OF_DAY), mendclaer.get(Calendar.MINUTE));

        // ACTION_EDIT with the event item MIME type asks a calendar app for its event editor. The
        // editor is prefilled with the begin and end instants in epoch milliseconds, not all day,
        // and with the item name as title.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mcal.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mendclaer.getTimeInMillis());
        intent.putExtra(CalendarContract.Events.TITLE, mAgendaDetail.get(0).getName());
        startActivity(intent);
    }

    /**
     * The server's reply message is shown as a toast. The icons already flipped by addAgenda are
     * left as they are, unless the request fails to reach the server.
     */
    private void doAddAgenda(String s_id, String e_id, String p_id, String agenda_id) {

        // A 200 reply with no body shows nothing, and the flipped icons stay as they are.
        Observable<Response<AddAgendaContainer>> callback = mApiService.addAgenda(s_id, e_id, p_id, agenda_id);
        showProgressDialog();
        callback.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AddAgendaContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        plus.setVisibility(View.VISIBLE);
                        minus.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Response<AddAgendaContainer> response) {
                        dismissProgressDialog();
                        if (response != null) {
                            if (response.code() == 200) {
                                Log.e("plus", String.valueOf(response.body()) + " " + response.code());
                                AddAgendaContainer mContainer = response.body();
                                if (mContainer != null) {
                                    AppUtils.showToast(mContext, mContainer.getReplyMsg().toString());
                                }
                            } else if (response.code() == 302) {
                                // Across this class, a 302 status is answered with AppUtils'
                                // update dialog rather than an error toast.
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }

                    }
                });
    }

    /**
     * The server's reply message is shown as a toast. The icons already flipped by removeAgenda
     * are left as they are, unless the request fails to reach the server.
     */
    private void doRemoveAgenda(String s_id, String e_id, String p_id, String agenda_id) {

        // Works like doAddAgenda but calls removeAgenda. The toast, update dialog and error
        // handling are the same.
        Observable<Response<RemoveAgendaContainer>> callback = mApiService.removeAgenda(s_id, e_id, p_id, agenda_id);
        showProgressDialog();
        callback.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RemoveAgendaContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        minus.setVisibility(View.VISIBLE);
                        plus.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Response<RemoveAgendaContainer> response) {
                        dismissProgressDialog();
                        if (response != null) {
                            if (response.code() == 200) {
                                Log.e("minus", String.valueOf(response.body()) + " " + response.code());
                                RemoveAgendaContainer mContainer = response.body();
                                if (mContainer != null) {
                                    AppUtils.showToast(mContext, mContainer.getReplyMsg().toString());
                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }

                    }
                });
    }

    /**
     * SpeakerAdapter calls this for a tapped row. It opens SpeakerDetailActivity with that speaker
     * under "speaker_detail" and keeps this screen open beneath it.
     */
    @Override
    public void speakerDetail(Speaker speaker) {
        Intent intent = new Intent(mContext, SpeakerDetailActivity.class);
        intent.putExtra("speaker_detail", speaker);
        startActivity(intent);
    }


    private class CropCircleTransformation implements Transformation<Bitmap> {
        public CropCircleTransformation(Context context) {
            super();
        }

        @Override
        public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
            return null;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }
}

/*
 * Builds the home screen from three API calls: a horizontal list of events, a horizontal list of
 * regular events, and a two-column grid of resources, plus the avatar, today's date and a
 * notification badge. onCreate binds views, starts the SocketIO service, marks the user as logged
 * in, and wires each RecyclerView to an adapter over a list field this activity owns. It then
 * calls loadEvent, which either starts all three requests or shows the no-network layout, whose
 * retry button calls loadEvent again. Each request fetches on a new thread and handles results on
 * the main thread, refilling its list in place before notifying the adapter. All request
 * subscriptions share one CompositeSubscription, which onDestroy cancels.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.EventAdapter;
import com.selvevex.floridabar.adapters.RegularEventAdapter;
import com.selvevex.floridabar.adapters.ResourceAdapter;
import com.selvevex.floridabar.error.Error;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.event.Event;
import com.selvevex.floridabar.models.event.EventContainer;
import com.selvevex.floridabar.models.event.RegularEvent;
import com.selvevex.floridabar.models.event.RegularEventContainer;
import com.selvevex.floridabar.models.event.SubUser;
import com.selvevex.floridabar.models.resource.ResouceResponseModal;
import com.selvevex.floridabar.models.resource.ResourceData;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.service.SocketIO;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Every list field below is handed to its adapter once, in onCreate, so the responses refill these
 * same instances instead of replacing them.
 */
public class EventListActivity extends AppCompatActivity {

    private static final String TAG = EventListActivity.class.getSimpleName();
    /**
     * Shows the events as a single horizontal row; it is hidden on any request failure and made
     * visible again on a successful load.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Wraps all the content; loadEvent shows it only while the device has connectivity.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.reguler_recyclerView)
    RecyclerView mreguler_recyclerView;

    /**
     * Grid of resources; nested scrolling is turned off so that the outer NestedScrollView does
     * the scrolling.
     */
    @BindView(R.id.resource_events)
    RecyclerView resource_events;


    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.img_avatar)
    ImageView img_avatar;

    @BindView(R.id.notification)
    ImageView notification;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.logout)
    TextView tvLogOut;

    @BindView(R.id.tv_events_text)
    TextView tvEventsText;

    /**
     * Always the opposite of scrollView: loadEvent shows one and hides the other.
     */
    @BindView(R.id.layout_no_network)
    View noNetworkLayout;

    @BindView(R.id.btn_retry)
    Button btn_retry;

    /**
     * Section holding the resource grid; it is hidden when the resource request fails or returns
     * no data list.
     */
    @BindView(R.id.res_layout)
    RelativeLayout res_layout;

    @BindView(R.id.regular_lay_title)
    TextView regular_lay_title;

    @BindView(R.id.res_lay_title)
    TextView res_lay_title;

    /**
     * Notification badge; it is hidden when the server count is the string "0".
     */
    @BindView(R.id.counttext)
    TextView counttext;

    /**
     * Section holding the regular events row; it is hidden on a request error, a non-200/302
     * status or a null events list.
     */
    @BindView(R.id.regular_layout)
    RelativeLayout regular_layout;

    String text;


    /**
     * Backs rAdapter; getResources clears it and refills it from the response.
     */
    private List<ResourceData> resourceList;
    private KProgressHUD mProgressDialog;
    private ApiService mApiService;
    private EventAdapter mAdapter;
    private ResourceAdapter rAdapter;
    private RegularEventAdapter mRegularAdapter;
    /**
     * Backs mAdapter; getEvents and refreshEvents clear it and refill it from one group of the
     * response.
     */
    private ArrayList<Event> mList;
    private ArrayList<RegularEvent> mregularList;
    private Context mContext;
    /**
     * Collects each request's subscription so that onDestroy can cancel them all together; in
     * RxJava 1, a subscription added after unsubscribe() is cancelled at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_new);
        // Fullscreen mode and a hidden action bar leave the custom header in the layout as the
        // only top bar.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        mContext = EventListActivity.this;
        // Every @BindView field stays null until this call, so binding must come before any view
        // is touched below.
        ButterKnife.bind(this);
        // Starts the SocketIO service on every creation of this activity.
        Intent i = new Intent(mContext, SocketIO.class);
        startService(i);
        // Set to true here and to false only by logout().
        AppPreferenceUtils.setUserLoggedIn(mContext, true);
        tvDate.setText(AppUtils.getDateEEMMDD(System.currentTimeMillis()));
        // The profile image is loaded only if a non-empty image name is stored; the URL is the
        // image path with the name appended (for example "base/" plus "me.jpg" gives
        // "base/me.jpg"). Otherwise the bundled default drawable is shown.
        if (AppPreferenceUtils.getProfileImage(mContext) != null && !AppPreferenceUtils.getProfileImage(mContext).equals("")) {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.dp))
                    .into(img_avatar);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.dp)
                    .thumbnail(0.5f)
                    .into(img_avatar);
        }


        Typeface tf = OwlTypeFaces.getMontserratSemiBold(this);
        tvUserName.setTypeface(tf);
        tvEventsText.setTypeface(tf);
        Typeface tfT = OwlTypeFaces.getMontserratRegular(this);
        tvDate.setTypeface(tfT);
        regular_lay_title.setTypeface(tf);
        res_lay_title.setTypeface(tf);


        // The lists must exist before the adapters, which are built directly over these instances.
        mList = new ArrayList<>();
        mregularList = new ArrayList<>();
        resourceList = new ArrayList<>();


        mAdapter = new EventAdapter(mContext, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Horizontal row; the same 18 spacing decoration is used on all three lists.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));

        mRegularAdapter = new RegularEventAdapter(mContext, mregularList);
        mreguler_recyclerView.setAdapter(mRegularAdapter);
        mreguler_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mreguler_recyclerView.setItemAnimator(new DefaultItemAnimator());
        mreguler_recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));

        rAdapter = new ResourceAdapter(mContext, resourceList);
        resource_events.setAdapter(rAdapter);
        // Two columns per row for resources.
        resource_events.setLayoutManager(new GridLayoutManager(mContext, 2));
        resource_events.addItemDecoration(new VerticalSpaceItemDecoration(18));
        resource_events.setNestedScrollingEnabled(false);

        // A single HUD instance is shared by all three requests: each one shows it, and the first
        // callback of each dismisses it.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // The API service must be ready before loadEvent sends the first request.
        mApiService = WebManager.getApiServiceInstance(EventListActivity.this);
        loadEvent();
    }

    /**
     * Bound to btn_retry on the no-network layout; it repeats the connectivity check and reloads
     * all three sections.
     */
    @OnClick(R.id.btn_retry)
    public void retry() {
        loadEvent();
    }

    /**
     * The three requests start one after another without waiting, so their callbacks can arrive in
     * any order. Each request reads sId and pId from preferences at the moment it is called.
     */
    private void loadEvent() {
        if (AppUtils.isConnectivityAvailable(mContext)) {
            scrollView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            getEvents(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getPId(mContext));
            getRegularEvents(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getPId(mContext));
            getResources(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getPId(mContext));

        } else {
            scrollView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the avatar opens the same NotificationActivity, with type "global", as the bell icon
     * does.
     */
    @OnClick(R.id.img_avatar)
    public void profile() {
        startActivity(new Intent(mContext, NotificationActivity.class).putExtra("type","global"));
    }

    @OnClick(R.id.notification)
    public void notification() {
        startActivity(new Intent(mContext, NotificationActivity.class).putExtra("type","global"));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.event_list, menu);
        // The logout menu item and the logout view both lead to the same logout().
        menu.findItem(R.id.logout).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                logout();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The flags clear the current task and start LoginActivity as the root of a new one, so this
     * activity is removed without calling finish().
     */
    @OnClick(R.id.logout)
    public void logout() {
        Intent i = new Intent(mContext, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addCategory(Intent.CATEGORY_HOME);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // The logged-in flag is cleared before the login screen starts.
        AppPreferenceUtils.setUserLoggedIn(mContext, false);
        startActivity(i);
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // Dialog dismiss
        mProgressDialog.dismiss();
    }

    /**
     * Fetches resources. On 200, it stores the image path and replaces resourceList with the data,
     * or hides the section if the data list is null. On 302, it shows the update dialog. Any other
     * status becomes a toast built by ErrorFactory. A transport failure in onError hides the
     * section.
     */
    public void getResources(String sId, String pId) {

         Log.e("getResources", sId + " " + pId);

        // The Observable is cold: nothing is sent until subscribe() below.
        Observable<Response<ResouceResponseModal>> call = mApiService.getResources(sId, pId);
        showProgressDialog();
        // subscribeOn moves the network call off the UI thread; observeOn brings the callbacks
        // back to the main thread, where they can touch views.
        mSubscriptions.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResouceResponseModal>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        res_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Response<ResouceResponseModal> response) {

                        dismissProgressDialog();

                        if (response != null) {
                            if (response.code() == 200) {
                                ResouceResponseModal rResponse = response.body();
                                // Stored in a static AppConstants field, so the value outlives
                                // this activity.
                                AppConstants.Event_resource_Path = rResponse.getEventimgPath();
                                List<ResourceData> responseList = rResponse.getData();

                                if (responseList == null) {
                                    res_layout.setVisibility(View.GONE);
                                } else {
                                    if (rResponse != null) {
                                        resourceList.clear();
                                        resourceList.addAll(rResponse.getData());
                                        rAdapter.notifyDataSetChanged();
                                    }

                                }

                            } else if (response.code() == 302) {
                                // A 302 status opens the update dialog instead of showing data.
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                // ErrorFactory maps the HTTP status to an Error whose message is
                                // shown as a toast.
                                Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }

                    }

                }));
    }


    /**
     * Fetches events. On 200, it saves the whole container to preferences, copies image paths and
     * sponsor values from the container and its sub-user into AppConstants, updates the badge, and
     * fills mList from the group at index 1 of the events. A 302 shows the update dialog; other
     * statuses and transport errors hide the events row.
     */
    public void getEvents(String sId, String pId) {

        Observable<Response<EventContainer>> call = mApiService.getEvents(sId, pId);
        showProgressDialog();
        mSubscriptions.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<EventContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Response<EventContainer> response) {

                        dismissProgressDialog();

                        if (response != null) {

                            if (response.code() == 200) {
                                EventContainer eventResponse = response.body();
                                // The full container is persisted in preferences, so other screens
                                // can read it without another request.
                                AppPreferenceUtils.setEventContainer(mContext, eventResponse);
                                AppConstants.Event_Image_Path = eventResponse.getEventimgPath();
                                AppConstants.LeaderboardimgPath = eventResponse.getLeaderboardimgPath();
                                AppConstants.ld_spncr_image_pic = eventResponse.getSubuser().getLdSpncrImagePic();
                                AppConstants.floorMapimgPath = eventResponse.getFloorMapimgPath();
                                AppConstants.exhibitorMapimgPath = eventResponse.getExhibitorMapimgPath();
                                AppConstants.SponserimgPath = eventResponse.getSponserimgPath();
                                AppConstants.ExhibitorimgPath = eventResponse.getExhibitorimgPath();
                                // Floor and exhibitor maps, together with the sponsor fields
                                // below, come from the sub-user object rather than from the
                                // container itself.
                                AppConstants.floorMap = eventResponse.getSubuser().getFloor_map();
                                AppConstants.exhibitorMap = eventResponse.getSubuser().getExhibitor_map();
                                SubUser s = eventResponse.getSubuser();
                                AppConstants.more_section_sponser = s.getMore_section_sponser();
                                AppConstants.digital_badge_sponser = s.getDigital_badge_sponser();
                                // A string comparison: "0" hides the badge, while any other value,
                                // such as "5" or "00", shows it with that text.
                                if(eventResponse.getGlobal_noty_count().equals("0")){
                                    counttext.setVisibility(View.GONE);
                                }else {
                                    counttext.setVisibility(View.VISIBLE);
                                    counttext.setText(""+eventResponse.getGlobal_noty_count());
                                }

                                if (eventResponse.getEvents() == null) {
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    if (eventResponse != null) {
                                        mList.clear();
                                        // getEvents() holds groups of events; only the second
                                        // group (index 1) goes into this row.
                                        mList.addAll(eventResponse.getEvents().get(1));
                                        Log.e("123346Event",""+mList.size());
                                        // A single event is centered horizontally
                                        if (mList.size() == 1) {
                                            // The centering rule is added to the existing layout
                                            // params, and no code here removes it for later loads.
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                                    mRecyclerView.getLayoutParams();
                                            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                            mRecyclerView.setLayoutParams(params);
                                        }
                                        // Restores visibility in case an earlier failed load hid
                                        // the row.
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }

                    }

                }));
    }

    /**
     * Fetches regular events. On 200, it stores their image path and replaces mregularList, or
     * hides the section if the list is null. A 302 shows the update dialog. Other statuses and
     * transport errors hide regular_layout, and other statuses also show a toast.
     */
    public void getRegularEvents(String sId, String pId) {

        Log.e("regularevent", sId + " " + pId);
        Observable<Response<RegularEventContainer>> call = mApiService.getRegularEvents(sId, pId);
        showProgressDialog();
        mSubscriptions.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RegularEventContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        regular_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Response<RegularEventContainer> response) {

                        dismissProgressDialog();

                        if (response != null) {

                            if (response.code() == 200) {
                                RegularEventContainer eventResponse = response.body();
                                AppConstants.Regular_Event_Image_Path = eventResponse.getEventimgPath();
                                List<RegularEvent> responseList = eventResponse.getEvents();

                                if (responseList == null) {
                                    regular_layout.setVisibility(View.GONE);
                                } else {
                                    if (eventResponse != null) {
                                        // Clearing before addAll replaces the contents instead of
                                        // appending to what an earlier load left.
                                        mregularList.clear();
                                        Log.e("mregularList123", eventResponse.getEvents().size()+" "+eventResponse.getEvents().toString());
                                        mregularList.addAll(eventResponse.getEvents());
                                        mRegularAdapter.notifyDataSetChanged();
                                    }

                                }

                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                regular_layout.setVisibility(View.GONE);

                                Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }

                    }

                }));
    }


    /**
     * Repeats the events request without the HUD and updates only mList. Preferences,
     * AppConstants, the badge and the centering rule are left as they were.
     */
    public void refreshEvents(String sId, String pId) {

        Observable<Response<EventContainer>> call = mApiService.getEvents(sId, pId);
        mSubscriptions.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<EventContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response<EventContainer> response) {

                        if (response != null) {
                            if (response.code() == 200) {
                                EventContainer eventResponse = response.body();

                                // A null events value leaves mList unchanged instead of hiding the
                                // row.
                                if (eventResponse.getEvents() == null) {

                                } else {
                                    if (eventResponse != null) {
                                        mList.clear();
                                        mList.addAll(eventResponse.getEvents().get(1));
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }

                    }

                }));
    }

    /**
     * Cancels every pending request, so no callback runs against views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscriptions.unsubscribe();
    }
}

/*
 * Shows a sponsor list in a RecyclerView, fetched page by page from the API with RxJava and also
 * stored locally so it can be shown when the device is offline. loadSponsors chooses between a
 * network fetch of page 1 through getSponsors and the stored list. getSponsors replaces the list
 * and the adapter, while getLoadMoreSponsors, started by the scroll listener, appends later pages
 * to the current adapter and advances pageNo. Pull to refresh, the retry button and onResume all
 * lead back to loadSponsors. Typing in the search box filters through the static SearchFilter,
 * which reaches the static adapter.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.SponsorAdapter;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.sponsors.Sponsor;
import com.selvevex.floridabar.models.sponsors.SponsorContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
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

public class SponsorsActivity extends AppCompatActivity {

    private static final String TAG = SponsorsActivity.class.getSimpleName();

    // Views are bound by SponsorsActivity_ViewBinding
    ImageView img_avatar;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mPullToRefresh;
    ImageView imgBack;
    TextView tvHeader;
    View noNetworkLayout;
    ProgressBar progress;
    Button btnRetry;
    EditText searchedit;

    private Context mContext;
    /**
     * Looked up in onCreate and again on every onResume.
     */
    private ApiService mApiService;
    /**
     * Static because the static SearchFilter reaches the adapter through this field. Every full
     * load or cache restore replaces it with a new adapter; onDestroy releases this screen's.
     */
    private static SponsorAdapter mAdapter;
    /**
     * Backing list handed to each new adapter; getSponsors clears and refills it, and offline
     * restores replace it with the stored list.
     */
    private List<Sponsor> mList;
    private List<Sponsor> mloadList;
    /**
     * Modal spinner used only by the full load; the load-more path uses the inline progress bar
     * instead.
     */
    private KProgressHUD mProgressDialog;
    /**
     * The list and load-more requests, unsubscribed in onDestroy so no reply reaches a closed
     * screen.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Next page a load-more request asks for. It starts at 2 because the full load fetches page
     * first (1), is reset to first + 1 after each full load, and moves on only when a page
     * arrives, so a failed request asks for the same page again on the next scroll.
     */
    int pageNo = 2;
    LinearLayoutManager mLayoutManager;
    /**
     * Set before a load-more request and cleared when a response or an error arrives or the device
     * is offline, so repeated scroll events send one request at a time.
     */
    boolean isloading = false;
    /**
     * Page number that every full load requests.
     */
    int first =1;


    /**
     * Scroll metrics, refreshed on each onScrolled call and compared to spot when the last row is
     * on screen.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsors);
        // The layout has its own header with a back arrow and avatar, so the status bar and action
        // bar are both removed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Must follow setContentView so the binding finds the views, and must come before any
        // bound field is used below.
        ButterKnife.bind(this);
        Typeface typeface = OwlTypeFaces.getMontserratSemiBold(mContext);
        tvHeader.setTypeface(typeface);

        // The avatar URL is the stored image path joined to the stored file name; with no file
        // name, the bundled default drawable is shown.
        if (AppPreferenceUtils.getProfileImage(mContext) != null && !AppPreferenceUtils.getProfileImage(mContext).equals("")) {

            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.dp))
                    .into(img_avatar);
        } else {

            // thumbnail(0.5f) first shows the drawable at half size while the full image loads.
            Glide.with(mContext)
                    .load(R.drawable.dp)
                    .thumbnail(0.5f)
                    .into(img_avatar);
        }

        searchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (!charSequence.equals("")) {

                    // Passes the whole current text, not just the changed span, so the adapter
                    // filter always sees the complete query.
                    SearchFilter(charSequence.toString());


                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mList = new ArrayList<>();
        mloadList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));
        // Built once and reused; setCancellable lets the user dismiss the spinner, but the request
        // itself keeps running.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        mApiService = WebManager.getApiServiceInstance(mContext);

        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SponsorsActivity) mContext).loadSponsors();
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = mRecyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                Log.e("123456", totalItemCount + " totalItemCount " + visibleItemCount + " visibleItemCount " + firstVisibleItem + " firstVisibleItem  visibleThreshold ");

                // Load the next page once the last item becomes visible
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && !isloading && firstVisibleItem != 0) {
                    // Example: with 20 rows, the first visible at 15 and 5 on screen, 15 + 5 = 20
                    // starts a request for page pageNo. firstVisibleItem != 0 keeps a list that
                    // fits on one screen from paging as soon as it appears.
                    isloading = true;
                    progress.setVisibility(View.VISIBLE);
                    if (AppUtils.isConnectivityAvailable(mContext)) {
                        // Sends the same stored ids as the full load, with an empty final
                        // argument.
                        getLoadMoreSponsors(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext), pageNo, "");
                    } else {
                        // Offline: the flag and bar are reset at once so a later scroll can try
                        // again.
                        isloading = false;
                        progress.setVisibility(View.GONE);
                    }
                }
            }
        });
        loadSponsors();
    }

    public void goBack() {
        finish();
    }

    public void reloadData() {
        loadSponsors();
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }
  public void profile() {
        Intent intent = new Intent(mContext, ProfileActivity.class);
        startActivity(intent);
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    private void showNoNetworkError() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    private void hideNoNetworkError() {
        noNetworkLayout.setVisibility(View.GONE);
    }

    private void loadSponsors() {

        // The refresh spinner is stopped first; while a request runs, the modal spinner opened in
        // getSponsors takes its place.
        if (mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(false);
        }

        if (AppUtils.isConnectivityAvailable(mContext)) {


            hideNoNetworkError();

            getSponsors(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext), first ,"");

        } else {

            // Offline: show the locally stored sponsors
            if (AppPreferenceUtils.getStoreSponsors(mContext) != null && AppPreferenceUtils.getStoreSponsors(mContext).size() > 0) {

                // If nothing is stored, the screen keeps whatever adapter and rows it already has.
                mList = AppPreferenceUtils.getStoreSponsors(mContext);
                Log.e("Sponsors123", mList.size() + "");
                mAdapter = new SponsorAdapter(mContext, mList);
                mRecyclerView.setAdapter(mAdapter);
            }

        }
    }


    /**
     * Fetches one page as the whole list. The request runs on a new thread, replies arrive on the
     * main thread, and the subscription is tracked in mSubscriptions. A 200 with a body replaces
     * the rows, 302 opens the update dialog, and any other code becomes a toast through
     * ErrorFactory. A thrown error shows the network-unavailable toast.
     */
    public void getSponsors(String sId, String eId, String pId, int page,  String sortType) {
        Log.e("getSponsors", sId + " " + eId + " " + pId + " " + page +"  keyword" +sortType );

        Observable<Response<SponsorContainer>> observable = mApiService.getSponsorsnew(sId, eId, pId, String.valueOf(page),sortType);

        // Opened before subscribing; both onNext and onError dismiss it, so onCompleted has
        // nothing left to do.
        showProgressDialog();
        mSubscriptions.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SponsorContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<SponsorContainer> response) {
                        dismissProgressDialog();
                        if (response != null) {
                            if (response.code() == 200) {
                                SponsorContainer container = response.body();
                                if (container != null) {
                                    // Refilled in place: mList is both the list saved for offline
                                    // use below and the list handed to the new adapter.
                                    mList.clear();
                                    mList.addAll(container.getSponsors());
                                    // Page 1 is shown again, so scroll paging starts over at 2.
                                    pageNo = first + 1;
                                    // The server's image path goes into the shared static field
                                    // before the new adapter is built.
                                    AppConstants.SPONSOR_IMAGE_PATH = container.getImgPath();
                                    AppPreferenceUtils.SaveLocalSponsors(mContext, mList);
                                    // A new adapter rather than an update of the old one, so
                                    // mAdapter, and with it SearchFilter, now points at this list.
                                    mAdapter = new SponsorAdapter(mContext, mList);
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();

                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);

                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }

                    }
                }));

    }





    /**
     * Fetches the next page through getSponsorsn and appends it with mAdapter.addMoreItem, using
     * the inline progress bar. Both reply paths clear isloading. pageNo moves on only when a 200
     * carries a sponsor list, so errors, other codes or a missing list leave it as it is for the
     * next scroll.
     */
    public void getLoadMoreSponsors(String sId, String eId, String pId, int page, String sortType) {
        Log.e("getLoadSponsors", sId + " " + eId + " " + pId + " " + page + " keyword" +sortType );

        Observable<Response<SponsorContainer>> observable = mApiService.getSponsorsn(sId, eId, pId, String.valueOf(page),sortType);

        mSubscriptions.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SponsorContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.setVisibility(View.GONE);
                        isloading = false;
                    }

                    @Override
                    public void onNext(Response<SponsorContainer> response) {
                        progress.setVisibility(View.GONE);
                        isloading = false;
                        if (response != null) {
                            if (response.code() == 200) {
                                SponsorContainer container = response.body();
                                if (container != null && container.getSponsors() != null) {
                                    pageNo++;
                                    // Appends to whichever adapter is current; these rows are not
                                    // written to the offline store, which getSponsors fills with
                                    // page 1 only.
                                    mAdapter.addMoreItem(container.getSponsors());
                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);

                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());

                            }
                        }

                    }
                }));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as on each return to the screen: offline it restores the
        // stored list, online it calls loadSponsors, so the first start triggers loadSponsors from
        // both methods.
        mContext = this;
        mApiService = WebManager.getApiServiceInstance(mContext);
        // Starts from a fresh empty list; any earlier adapter keeps its own list until a new
        // adapter replaces it.
        mList = new ArrayList<>();

        if (!AppUtils.isConnectivityAvailable(mContext)) {

            if (AppPreferenceUtils.getStoreSponsors(mContext) != null && AppPreferenceUtils.getStoreSponsors(mContext).size() > 0) {

                mList = AppPreferenceUtils.getStoreSponsors(mContext);
                Log.e("Sponsors123", mList.size() + "");
                mAdapter = new SponsorAdapter(mContext, mList);
                mRecyclerView.setAdapter(mAdapter);
            }

        } else {

            loadSponsors();

        }
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.unsubscribe();
        // Released unless a later sponsors screen has since put its own adapter here.
        if (mRecyclerView.getAdapter() == mAdapter) {
            mAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * Static so the text watcher can reach the adapter through the static field; nothing is
     * filtered until an adapter has been installed.
     */
    public static void SearchFilter(String filter) {
        Log.e("exhibitor", filter + "");
        if (mAdapter != null) {

            mAdapter.getFilter().filter(filter.toString());
        }
    }
}

/*
 * Shows the news feed in a pull-to-refresh ListView, with a profile avatar loaded by Glide and
 * buttons that open the profile and new-post screens. Fresh data comes from the hosting
 * HomeActivity: a pull calls its getFeed, and the results arrive through loadfeed. On resume with
 * no connectivity, the feed and sponsors cached in preferences are shown instead. Both paths build
 * a new FeedAdapter and jump to the shared AppConstants.position. getLoadMoreFeed requests a page
 * through ApiService on a background thread and appends it to the current adapter, updating
 * pageNo, isloading and the progress bar.
 */
package com.selvevex.floridabar.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.HomeActivity;
import com.selvevex.floridabar.activities.NewFeedCreateActivity;
import com.selvevex.floridabar.activities.ProfileActivity;
import com.selvevex.floridabar.adapters.FeedAdapter;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.interfaces.FeedFragmentListener;
import com.selvevex.floridabar.models.feed.FeedContainer;
import com.selvevex.floridabar.models.feed.FeedList;
import com.selvevex.floridabar.models.feed.FeedSponsors;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedFragment extends Fragment implements FeedFragmentListener {

    private Context mContext;
    private KProgressHUD mProgressDialog;

    TextView tv_feed;

    ImageView img_avatar;

    ImageButton plus;

    ListView recyclerViewnew;

    SwipeRefreshLayout mPullToRefresh;

    ProgressBar progress;

    private FeedAdapter mAdapter;
    private List<FeedList> mList = new ArrayList<FeedList>();
    private List<FeedSponsors> feedSponsors = new ArrayList<FeedSponsors>();
    private ApiService mApiService;

    /**
     * Refreshed on every scroll callback from the ListView's own state, not from the callback's
     * arguments.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    int firstListItemPosition = 0;
    /**
     * Reset to false by both the success and error paths of getLoadMoreFeed.
     */
    boolean isloading = false;
    /**
     * Starts at 2 and goes up by one after each page that getLoadMoreFeed appends.
     */
    int pageNo = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, null);
        mContext = getActivity();
        ButterKnife.bind(this, view);

        // The API client used by getLoadMoreFeed; it is created per view, using the current
        // context.
        mApiService = WebManager.getApiServiceInstance(mContext);


        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The host must be a HomeActivity. Its getFeed result comes back through loadfeed,
                // which also stops the spinner.
                if (AppUtils.isConnectivityAvailable(mContext)) {
                    ((HomeActivity) getActivity()).getFeed();
                } else {
                    if (mPullToRefresh != null && mPullToRefresh.isRefreshing()) {
                        mPullToRefresh.setRefreshing(false);
                    }
                }
            }
        });


        // Both the smooth scrollbar and fast-scroll dragging are turned off for the feed list.
        recyclerViewnew.setSmoothScrollbarEnabled(false);
        recyclerViewnew.setFastScrollEnabled(false);

        recyclerViewnew.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e("onScroll_Changed", scrollState + "");

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem1, int visibleItemCount1, int totalItemCount1) {
                Log.e("onScroll", firstVisibleItem1 + " " + visibleItemCount1 + " " + totalItemCount1);

                // For example, with 25 rows where rows 10 to 14 are on screen, this records 5
                // visible, 25 total and first 10.
                visibleItemCount = view.getChildCount();
                totalItemCount = recyclerViewnew.getCount();
                firstVisibleItem = view.getFirstVisiblePosition();

                Log.e("feed1234", totalItemCount + " totalItemCount " + visibleItemCount + " visibleItemCount " + firstVisibleItem + " firstVisibleItem  visibleThreshold ");

            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mContext = getActivity();
        // Fresh lists on every resume mean a later loadfeed fills new lists rather than those held
        // by an earlier adapter.
        mList = new ArrayList<>();
        feedSponsors = new ArrayList<>();
        // The avatar is reloaded on each resume, so a profile image changed on another screen
        // appears on return.
        displayDetail();


        AppPreferenceUtils.getStoreFeed(mContext);

        // When offline, show the feed cached in preferences
        if (!AppUtils.isConnectivityAvailable(mContext) && AppPreferenceUtils.getStoreFeed(mContext) != null && AppPreferenceUtils.getStoreFeed(mContext).size() > 0) {

            // The cache is used only offline and only when it is non-empty; when online, the list
            // stays as it is until loadfeed delivers.
            mList = AppPreferenceUtils.getStoreFeed(mContext);
            feedSponsors = AppPreferenceUtils.getStoreFeedsponser(mContext);

            mAdapter = new FeedAdapter(mList, feedSponsors, mContext);
            mAdapter.notifyDataSetChanged();

            Parcelable state = recyclerViewnew.onSaveInstanceState();
            recyclerViewnew.onRestoreInstanceState(state);
            // Transcript mode is disabled, so the list does not scroll itself to the bottom when
            // the adapter's data changes.
            recyclerViewnew.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            recyclerViewnew.setAdapter(mAdapter);
            Log.e("fd", AppConstants.position + "");
            // AppConstants.position is a static value shared across screens, so the list reopens
            // at the row stored there.
            recyclerViewnew.setSelection(AppConstants.position);

        }
    }

    private void displayDetail() {

        // The avatar URL is the stored image path prefix joined with the stored file name. The
        // bundled dp drawable shows while it loads.
        if (AppPreferenceUtils.getProfileImage(mContext) != null && !AppPreferenceUtils.getProfileImage(mContext).equals("")) {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.dp))
                    .into(img_avatar);
        } else {
            // With no stored image name, the bundled default is shown, with Glide loading a
            // half-size thumbnail first.
            Glide.with(mContext).load(R.drawable.dp).thumbnail(0.5f).into(img_avatar);
        }

    }


    /**
     * The page argument is only logged; the request carries only the three ids.
     */
    private void getLoadMoreFeed(String sId, String eId, String pId, int page) {
        Log.e("doLoadFeed", " sid =" + sId + " eid " + eId + " pid " + pId + " " + page);
        // The request runs on a new thread, and its results are delivered on the main thread so
        // the callbacks can change views.
        mApiService.getFeedlist(sId, eId, pId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FeedContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whatever its cause, hides the progress bar, clears the
                        // loading flag and shows the network-unavailable message.
                        progress.setVisibility(View.GONE);
                        isloading = false;
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<FeedContainer> response) {
                        progress.setVisibility(View.GONE);
                        isloading = false;
                        Log.e("responseloadmore", "onNext " + response.code() + " " + (response.body() != null ? response.body().getReplyMsg() : null) + " " + response.message());

                        if (response != null) {
                            Log.e("responseloadmore", response.body() + " ");
                            // On 200 with a non-null feed list, the page counter advances, the
                            // shared feed frequency is updated, and the items and sponsors are
                            // appended. This needs mAdapter to exist already, from loadfeed or the
                            // offline path in onResume.
                            if (response.code() == 200) {

                                FeedContainer c = response.body();
                                Log.e("responseloadmore", (c != null && c.getFeedList() != null ? c.getFeedList().size() : null) + " ");
                                if (c != null) {
                                    Log.e("responseloadmore", "if not null");
                                    if (c.getFeedList() != null) {

                                        pageNo++;
                                        Log.e("responseloadmorepageNo", pageNo + "");
                                        AppConstants.FeedFrequency = c.getFrequency();
                                        mAdapter.addMoreItem(c.getFeedList(), c.getFeedSponsor());
                                    }

                                } else {
                                    Log.e("responseloadmoredata123", "null");
                                }
                            } else if (response.code() == 302) {
                                // A 302 reply opens the app's update dialog and adds nothing to
                                // the list.
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                // Any other status is turned into an error by ErrorFactory, and
                                // its message is shown as a toast.
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        } else {
                            Log.e("responseloadmore", "respine null");
                        }
                    }
                });
    }


    /**
     * Bound to avatar clicks by FeedFragment_ViewBinding.
     */
    public void profile() {
        Intent mIntent = new Intent(mContext, ProfileActivity.class);
        startActivity(mIntent);
    }

    /**
     * Bound to clicks on the plus button by FeedFragment_ViewBinding.
     */
    public void NewFeed() {
        Intent mIntent = new Intent(mContext, NewFeedCreateActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void loadfeed(List<FeedList> mFeed, List<FeedSponsors> mFeedSponser) {
        // A null feed or sponsor list fails here, at the size() call.
        Log.e("loadfeed123", mFeed.size() + " " + mFeedSponser.size());
        if (mPullToRefresh != null && mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(false);
        }
        // Both lists are emptied before the new data is added, so each delivery replaces the feed
        // rather than extending it.
        if (mList.size() > 0)
            mList.clear();
        if (feedSponsors.size() > 0)
            feedSponsors.clear();

        mList.addAll(mFeed);
        feedSponsors.addAll(mFeedSponser);

        // A new adapter is built on each delivery, so items appended by earlier load-more calls
        // are dropped.
        mAdapter = new FeedAdapter(mList, feedSponsors, mContext);

        Parcelable state = recyclerViewnew.onSaveInstanceState();
        recyclerViewnew.onRestoreInstanceState(state);
        recyclerViewnew.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        recyclerViewnew.setAdapter(mAdapter);
        Log.e("fd", AppConstants.position + "");
        recyclerViewnew.setSelection(AppConstants.position);

    }

    private void prepairdata() {
    }


}

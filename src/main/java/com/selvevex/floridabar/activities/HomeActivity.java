/*
 * Hosts the tabbed home screen and is the only place that loads feed and leaderboard data.
 * onAttachFragment captures the feed and leaderboard pages as listeners. getFeed and
 * loadLeaderboards each fetch on the io scheduler, observe on the main thread and push results
 * into those listeners, so a page that is not yet attached misses that result. System connectivity
 * changes are rebroadcast locally for the base class. A preference flag, cleared here, decides
 * whether onResume reloads the leaderboard.
 */
package com.selvevex.floridabar.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.fragments.DynamicFrag;
import com.selvevex.floridabar.fragments.FeedFragment;
import com.selvevex.floridabar.fragments.LeaderBoardFragment;
import com.selvevex.floridabar.fragments.MoreFragment;
import com.selvevex.floridabar.interfaces.FeedFragmentListener;
import com.selvevex.floridabar.interfaces.LeaderBoardListener;
import com.selvevex.floridabar.models.LeaderBoardContainer;
import com.selvevex.floridabar.models.feed.FeedContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Event home: Feed, Agenda, Leaderboard and More tabs in a ViewPager. Feed and leaderboard data
 * are loaded here and handed to the tab fragments through their listeners.
 */
public class HomeActivity extends AbstractActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();

    // Views are bound by HomeActivity_ViewBinding
    ImageView imgFeed;
    ImageView imgAgenda;
    ImageView imgLeaderboard;
    ImageView imgMore;
    ViewPager mViewPager;
    RelativeLayout rootLayout;
    View noNetworkLayout;
    Button btnRetry;
    TextView tvFeed;
    TextView tvAgenda;
    TextView tvLeaderboard;
    TextView tvMore;

    private Context mContext;
    private ApiService mApiService;
    private KProgressHUD mProgressDialog;
    private Typeface tabSelectedFace, tabUnSelectedFace;
    /**
     * Holds the fragment class names in tab order. HomeAdapter instantiates each page from this
     * list by name.
     */
    private ArrayList<String> mFragments;
    /**
     * Set in onAttachFragment and null until the feed page attaches. getFeed skips delivery while
     * it is null.
     */
    private FeedFragmentListener mFeedListener;
    private LeaderBoardListener mLeaderBoardListener;

    /**
     * Turns system connectivity changes into the local broadcast that AbstractActivity shows as a
     * snackbar. The sticky broadcast delivered on registration is skipped.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast())
                return;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as unavailable.
            boolean available = info != null && info.isConnected();
            // The connection counts as slow only when it is connected over mobile data on GPRS,
            // EDGE, CDMA or 1xRTT. Wi-Fi and faster mobile types count as not slow. For example, a
            // connected mobile network with subtype EDGE gives available=true and slow=true.
            boolean slow = available && info.getType() == ConnectivityManager.TYPE_MOBILE
                    && (info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                    || info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                    || info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
                    || info.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT);
            Intent local = new Intent(AppConstants.LOCAL_NETWORK_RECEIVER);
            local.putExtra(AppConstants.IS_CONNECTION_AVAILABLE, available);
            local.putExtra(AppConstants.IS_CONNECTION_SLOW, slow);
            LocalBroadcastManager.getInstance(context).sendBroadcast(local);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Binding must come before setView and the pager setup, because both use the bound
        // rootLayout and mViewPager.
        ButterKnife.bind(this);
        setView(rootLayout);

        // Both receivers are registered here and unregistered in onDestroy, so each registration
        // has a matching removal.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(localReceiver,
                new IntentFilter(AppConstants.LOCAL_NETWORK_RECEIVER));
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        tabSelectedFace = OwlTypeFaces.getMontserratSemiBold(mContext);
        tabUnSelectedFace = OwlTypeFaces.getMontserratRegular(mContext);

        // One cancellable spinner is reused by loadLeaderboards. It is shown before each request
        // and dismissed in both onNext and onError.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        mApiService = WebManager.getApiServiceInstance(mContext);

        // Order must match the tab indices used by selectTab: Feed, Agenda, Leaderboard, More.
        mFragments = new ArrayList<>();
        mFragments.add(FeedFragment.class.getName());
        mFragments.add(DynamicFrag.class.getName());
        mFragments.add(LeaderBoardFragment.class.getName());
        mFragments.add(MoreFragment.class.getName());

        // All four pages stay alive so every listener is captured before data arrives.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new HomeAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabProperties(position);
            }
        });
        // The page-change callback fires only when the page changes, so the first tab's styling is
        // applied by hand.
        setTabProperties(0);

        // Only the leaderboard loads here. The feed is loaded by onResume, which follows onCreate.
        loadLeaderboards();
    }

    /**
     * The feed is fetched on every resume so a new post or comment shows on return. The leaderboard
     * is fetched again only when another screen has earned points.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
        mApiService = WebManager.getApiServiceInstance(mContext);
        reloadData();
        // The flag is cleared before the request is made, so a failed load is not retried on the
        // next resume.
        if (AppPreferenceUtils.isLeaderBoardRefresh(mContext)) {
            AppPreferenceUtils.setLeaderBoardRefresh(mContext, false);
            loadLeaderboards();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy mirrors the registration order in onCreate.
        unregisterReceiver(networkReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After a restart the pager attaches new page instances. Each attach replaces the stored
        // listener, so results go to the newest page.
        if (fragment instanceof FeedFragment)
            mFeedListener = (FeedFragmentListener) fragment;
        else if (fragment instanceof LeaderBoardFragment)
            mLeaderBoardListener = (LeaderBoardListener) fragment;
    }

    /**
     * Styles all four tabs in one pass. The selected index gets a full-opacity icon, the semibold
     * font and 0xFF1565C0 text. The other tabs get 40% opacity, the regular font and 0xFF9A9A9A
     * text. For example, position 2 highlights the leaderboard and dims feed, agenda and more. A
     * position outside 0..3 dims every tab.
     */
    private void setTabProperties(int position) {
        ImageView[] icons = {imgFeed, imgAgenda, imgLeaderboard, imgMore};
        TextView[] labels = {tvFeed, tvAgenda, tvLeaderboard, tvMore};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setAlpha(i == position ? 1f : 0.4f);
            labels[i].setTypeface(i == position ? tabSelectedFace : tabUnSelectedFace);
            labels[i].setTextColor(i == position ? 0xFF1565C0 : 0xFF9A9A9A);
        }
    }

    /**
     * setCurrentItem triggers onPageSelected only when the page actually changes. The direct call
     * also restyles the tabs when the page is already current.
     */
    private void selectTab(int position) {
        mViewPager.setCurrentItem(position);
        setTabProperties(position);
    }

    public void goToFeed() {
        selectTab(0);
    }

    public void goToAgenda() {
        selectTab(1);
    }

    public void goToLeaderboard() {
        selectTab(2);
    }

    public void goToMore() {
        selectTab(3);
    }

    /**
     * Offline the pages keep their cached data under the retry layout; Retry fetches the feed again
     * once a connection is back.
     */
    public void reloadData() {
        // Only the feed is fetched again here. A leaderboard reload depends on the preference flag
        // or on refreshdata.
        if (AppUtils.isConnectivityAvailable(mContext)) {
            noNetworkLayout.setVisibility(View.GONE);
            getFeed();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the bonus point page's pull to refresh.
     */
    public void refreshdata() {
        loadLeaderboards();
    }

    /**
     * Fetches the event feed, caches it for offline use and hands it to the feed page.
     */
    public void getFeed() {
        Log.e("getFeed", AppPreferenceUtils.getSId(mContext) + " " + AppPreferenceUtils.getEId(mContext) + " " + AppPreferenceUtils.getPId(mContext));
        // Results are observed on the main thread because onNext touches views and the page
        // listener.
        mApiService.getFeedlist(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FeedContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged, and the feed page keeps whatever it
                        // showed before.
                        Log.e("getFeed onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<FeedContainer> response) {
                        if (response != null) {
                            // A 200 response delivers the data, a 302 opens the update dialog, and
                            // any other code becomes an ErrorFactory message in a toast. A 200
                            // with a null body or a null feed list is ignored without notice.
                            if (response.code() == 200) {
                                FeedContainer container = response.body();
                                if (container != null && container.getFeedList() != null) {
                                    // The frequency and image base paths go into shared static
                                    // fields, which are overwritten on every successful fetch.
                                    AppConstants.FeedFrequency = container.getFrequency();
                                    AppConstants.FeedimgPath_Path = container.getFeedimgPath();
                                    AppConstants.UserimgPath_Path = container.getUserimgPath();
                                    AppConstants.AdimgPath_Path = container.getAdimgPath();
                                    // The feed and sponsors are saved before delivery, so the
                                    // cached copy is current even when no feed page is attached
                                    // yet.
                                    AppPreferenceUtils.SaveLocalFeed(mContext, container.getFeedList());
                                    AppPreferenceUtils.SaveLocalFeedsponser(mContext, container.getFeedSponsor());
                                    if (mFeedListener != null)
                                        mFeedListener.loadfeed(container.getFeedList(), container.getFeedSponsor());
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
     * Fetches ranking, bonus points and the user's own profile in one request and hands each part
     * to the leaderboard page.
     */
    public void loadLeaderboards() {
        // When offline, the method returns before showing the spinner, so there is nothing to
        // dismiss and the page keeps its old data.
        if (!AppUtils.isConnectivityAvailable(mContext))
            return;
        mProgressDialog.show();
        mApiService.getLeaderboard(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LeaderBoardContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgressDialog.dismiss();
                        Log.e("loadLeaderboards onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<LeaderBoardContainer> response) {
                        // The spinner is dismissed first, so every onNext branch hides it,
                        // including the status-code error branches.
                        mProgressDialog.dismiss();
                        if (response != null) {
                            if (response.code() == 200) {
                                LeaderBoardContainer container = response.body();
                                // If the leaderboard page has not attached yet, the whole response
                                // is dropped.
                                if (container != null && mLeaderBoardListener != null) {
                                    if (container.getLeaderboard() != null)
                                        mLeaderBoardListener.loadLeaderBoards(container.getLeaderboard());
                                    if (container.getEarnPoints() != null)
                                        mLeaderBoardListener.loadEarnPoints(container.getEarnPoints());
                                    // An empty profile list is skipped just like a null one, so
                                    // the page keeps its previous profile.
                                    if (container.getUserProfile() != null && container.getUserProfile().size() > 0)
                                        mLeaderBoardListener.loadUserProfile(container.getUserProfile());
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
     * FragmentPagerAdapter creates a page only when the FragmentManager has none for that
     * position, and reuses the existing page otherwise.
     */
    private class HomeAdapter extends FragmentPagerAdapter {

        HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are built by class name with no arguments, and they get their data later
            // through the listeners.
            return Fragment.instantiate(mContext, mFragments.get(position));
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}

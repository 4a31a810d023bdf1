/*
 * Displays a leaderboard as a vertical list under a banner image, with pull-to-refresh. onCreate
 * stores the host context, and onCreateView binds the views, creates the backing list, chooses the
 * banner image and installs the refresh handler. A refresh asks the HomeActivity host to reload,
 * and the results come back through loadLeaderBoards, which replaces the list contents and
 * installs a new adapter. loadLeaderBoards relies on the list created in onCreateView, so it must
 * not be called before the view exists.
 */
package com.selvevex.floridabar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.HomeActivity;
import com.selvevex.floridabar.adapters.RankingAdapter;
import com.selvevex.floridabar.interfaces.RankingFragmentListener;
import com.selvevex.floridabar.models.LeaderBoard;
import com.selvevex.floridabar.models.UserProfile;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class RankingFragment extends Fragment implements RankingFragmentListener {

    private static final String TAG = RankingFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.headerImage)
    RelativeLayout headerImage;

    @BindView(R.id.banner)
    ImageView banner;

    @BindView(R.id.pull_to_refresh)
    SwipeRefreshLayout mPullToRefresh;

    @BindView(R.id.userlayout)
    RelativeLayout userlayout;

    @BindView(R.id.img_top)
    ImageView img_top;

    @BindView(R.id.tv_sno)
    TextView tv_sno;

    @BindView(R.id.img_avatar)
    ImageView img_avatar;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_organization)
    TextView tv_organization;

    @BindView(R.id.tv_points)
    TextView tv_points;

    /**
     * Host activity captured in onCreate; it is later used for Glide, the connectivity check and
     * each new adapter.
     */
    private Context mContext;
    private RankingAdapter mAdapter;
    /**
     * Created in onCreateView and refilled on every loadLeaderBoards call; it is also the list
     * handed to the adapter.
     */
    private ArrayList<LeaderBoard> mList;
    private ArrayList<UserProfile> mUserProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ranking, null);
        // Fills every @BindView field through RankingFragment_ViewBinding; all view access below
        // depends on this running first.
        ButterKnife.bind(this, rootView);

        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));

        // Uses the sponsor image only when its name is non-null and non-empty, e.g. name "a.png"
        // loads LeaderboardimgPath + "a.png"; otherwise the fixed default banner URL is loaded,
        // and the header is made visible in both cases.
        if (AppConstants.ld_spncr_image_pic!=null && !AppConstants.ld_spncr_image_pic.equals("")){
            Log.e("ld_spncr_image_pic", AppConstants.ld_spncr_image_pic+" else");
            headerImage.setVisibility(View.VISIBLE);
            // Glide is given the application context, so the load is tied to the app's lifetime
            // rather than the fragment's.
            Glide.with(mContext.getApplicationContext()).load(AppConstants.LeaderboardimgPath +AppConstants.ld_spncr_image_pic).into(banner);
        }else {
            Log.e("ld_spncr_image_pic", AppConstants.ld_spncr_image_pic+" if");
            headerImage.setVisibility(View.VISIBLE);
            Glide.with(mContext.getApplicationContext()).load("http://media.example/uploads/events/default_banner.jpg").into(banner);
        }
        // SetUp SwipeRefresh Layout
        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online the reload is delegated to the host, which must be a HomeActivity or
                // the cast fails; when offline no result will arrive to stop the spinner, so it is
                // stopped here.
                if (AppUtils.isConnectivityAvailable(mContext))
                    ((HomeActivity) getActivity()).loadLeaderboards();
                else if (mPullToRefresh != null && mPullToRefresh.isRefreshing())
                    mPullToRefresh.setRefreshing(false);
            }
        });
        return rootView;
    }

    /**
     * Receives reloaded data; leaderBoards must be non-null because its size is read at once.
     */
    @Override
    public void loadLeaderBoards(ArrayList<LeaderBoard> leaderBoards) {
        Log.e("loadLeaderBoards123", leaderBoards.size()+"");
        // Clearing first makes each load replace the old rows instead of adding to them.
        if(mList.size() > 0)
            mList.clear();

        // Stops the refresh spinner whether the load was started by a pull or by some other call.
        if (mPullToRefresh != null && mPullToRefresh.isRefreshing())
            mPullToRefresh.setRefreshing(false);

        mList.addAll(leaderBoards);
        Log.e("leaderBoards_size", mList.size()+"");

        // A new adapter is built only when there are rows; an empty result clears the list but
        // sets no new adapter.
        if(mList.size() > 0) {
            mAdapter = new RankingAdapter(mContext, mList);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}

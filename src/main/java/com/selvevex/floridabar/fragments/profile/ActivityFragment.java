/*
 * Shows the signed-in user's feed in a ListView, with an avatar that opens ProfileActivity when
 * tapped. New feed lists arrive through userloadfeed, the UserFeedFragmentListener callback, which
 * also stops the pull-to-refresh spinner. Pulling to refresh asks the hosting ProfileActivity to
 * reload through getRefresh. mContext is set in onCreate and is used by Glide in onCreateView, so
 * that order is required.
 */
package com.selvevex.floridabar.fragments.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.ProfileActivity;
import com.selvevex.floridabar.adapters.UserFeedAdapter;
import com.selvevex.floridabar.interfaces.UserFeedFragmentListener;
import com.selvevex.floridabar.models.feed.FeedList;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends Fragment implements UserFeedFragmentListener {

    private ApiService mApiService;


    private Context mContext;

    @BindView(R.id.recyclerViewnew)
    ListView recyclerViewnew;

    private List<FeedList> mList;

    /**
     * Like the other unannotated views here, this is still assigned by
     * ActivityFragment_ViewBinding.
     */
    ImageView img_avatar;

    SwipeRefreshLayout mPullToRefresh;

    TextView tv_feed;

    private KProgressHUD mProgressDialog;

    private UserFeedAdapter mAdapter;

    public ActivityFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activity, null);
        ButterKnife.bind(this, view);

        // The URL joins the stored image path and the profile image name with no separator added;
        // Glide loads a half-size thumbnail first.
        Glide.with(mContext)
                .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                .thumbnail(0.5f)
                .into(img_avatar);

        mList = new ArrayList<>();


        // getActivity is cast to ProfileActivity, so the fragment must be hosted there, or a
        // refresh throws ClassCastException.
        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ProfileActivity) getActivity()).getRefresh();
            }
        });

        return view;
    }


    @OnClick(R.id.img_avatar)
    public void profile() {
        Intent in = new Intent(mContext, ProfileActivity.class);
        startActivity(in);
    }

    @Override
    public void userloadfeed(List<FeedList> mList) {
        Log.e("userloadfeed", "" + mList.size());

        if (mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(false);
        }
        this.mList = mList;
        if (mAdapter == null) {
            mAdapter = new UserFeedAdapter(mList, mContext);
        }
        mAdapter.notifyDataSetChanged();
        // ALWAYS_SCROLL makes the ListView scroll to its last row when its data changes.
        recyclerViewnew.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        recyclerViewnew.setAdapter(mAdapter);
    }

    private void prepairdata() {


    }
}

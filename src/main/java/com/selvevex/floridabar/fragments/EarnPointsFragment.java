/*
 * Shows a list of EarnPoint items in a pull-to-refresh RecyclerView; the hosting HomeActivity
 * supplies the data through loadEarnPoints, and this fragment never fetches it. onCreateView binds
 * the views through the generated binding class and creates mList. Because of that, loadEarnPoints
 * must only be called after onCreateView. A pull asks HomeActivity.refreshdata to reload when the
 * device is online; otherwise the spinner is stopped at once. Each delivery replaces the contents
 * of mList and installs a new adapter.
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

import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.HomeActivity;
import com.selvevex.floridabar.adapters.EarnPointsAdapter;
import com.selvevex.floridabar.interfaces.EarnPointsFragmentListener;
import com.selvevex.floridabar.models.EarnPoint;
import com.selvevex.floridabar.models.UserProfile;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class EarnPointsFragment extends Fragment implements EarnPointsFragmentListener  {

    private final static String TAG = EarnPointsFragment.class.getSimpleName();

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mPullToRefresh;

    RelativeLayout userlayout;

    ImageView img_top;
    TextView tv_sno;
    ImageView img_avatar;
    TextView tv_name;
    TextView tv_organization;
    TextView tv_points;

    private Context mContext;

    private ArrayList<EarnPoint> mList;
    private ArrayList<UserProfile> mUserProfile;
    private EarnPointsAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The context is kept here so the refresh listener and adapter creation can use it later.
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earnpoints, null);
        // ButterKnife locates EarnPointsFragment_ViewBinding, which fills the view fields from
        // this inflated view.
        ButterKnife.bind(this, view);

        // mList is created only here, so loadEarnPoints before onCreateView would fail on the null
        // list.
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));


        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Online pulls hand the reload to the host, which must be a HomeActivity or the
                // cast throws; the spinner then keeps spinning until loadEarnPoints stops it.
                if (AppUtils.isConnectivityAvailable(mContext)) {
                    ((HomeActivity) getActivity()).refreshdata();
                }else {
                    // Offline, no reload happens, so the spinner is stopped here or it would spin
                    // forever.
                    if (mPullToRefresh != null && mPullToRefresh.isRefreshing()) {
                        mPullToRefresh.setRefreshing(false);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void loadEarnPoints(ArrayList<EarnPoint> EarnPoints) {
        // A null argument fails here, because size() is read before anything else.
        Log.e("loadEarnPoints456",EarnPoints.size()+" ");
        // Old items are removed first, so the delivered list replaces them and is not appended.
        if (mList.size() > 0)
            mList.clear();

        Log.e("loadEarnPoints",EarnPoints.size()+" "+mList.size());

        // Each delivery ends a pull-to-refresh that may have requested it.
        if (mPullToRefresh != null && mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(false);
        }
        mList.addAll(EarnPoints);
        // With items, a new adapter over mList is attached. With no items, an existing adapter is
        // only told to redraw after the clear; with no adapter yet, nothing happens.
        if (mList.size() > 0) {

            mAdapter = new EarnPointsAdapter(mContext, mList);
            mRecyclerView.setAdapter(mAdapter);

        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }


    }

}

/*
 * Shows the user's agenda entries in a ListView; new lists arrive through loadMyAgendaList, the
 * AttendingListener callback. Pulling to refresh asks the hosting ProfileActivity to reload
 * through getRefresh, and the next delivered list stops the spinner. Unlike the feed fragment,
 * this one sets mContext in onCreateView before binding, so the context is taken when the view is
 * built.
 */
package com.selvevex.floridabar.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.ProfileActivity;
import com.selvevex.floridabar.adapters.ProfileAdapter;
import com.selvevex.floridabar.adapters.ProfileAdapterN;
import com.selvevex.floridabar.interfaces.profile.AttendingListener;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.network.ApiService;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class AttendingFragment extends Fragment implements AttendingListener {

    private static final String TAG = AttendingFragment.class.getSimpleName();


    private Context mContext;

    @BindView(R.id.recyclerViewnewatt)
    ListView recyclerViewnewatt;

    /**
     * Starts as an empty list, so the field is not null before the first delivery.
     */
    private List<AgendaList> mList = new ArrayList<>();

    SwipeRefreshLayout mPullToRefresh;

    private ApiService mApiService;
    private KProgressHUD mProgressDialog;

    private ProfileAdapter mAdapter;
    private ProfileAdapterN mAdaptern;


    public AttendingFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attending, null);

        mContext = getActivity();

        ButterKnife.bind(this, view);

        // Casting getActivity to ProfileActivity means this fragment must be hosted there, or a
        // refresh throws ClassCastException.
        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ProfileActivity) getActivity()).getRefresh();

            }
        });

        return view;
    }

    @Override
    public void loadMyAgendaList(List<AgendaList> mList) {
        Log.e("loadMyAgendaList", "" + mList.size());
        // The refresh layout is checked for null before the spinner is stopped, so a list
        // delivered while the refresh layout is not bound skips only that step.
        if (mPullToRefresh != null && mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(false);
        }
        this.mList = mList;
        // ProfileAdapterN is created once, from the first list delivered; later calls notify that
        // same adapter and set it again.
        if (mAdaptern == null) {
            mAdaptern = new ProfileAdapterN(mList, mContext);
        }
        mAdaptern.notifyDataSetChanged();
        // ALWAYS_SCROLL moves the list to its last row whenever its data changes.
        recyclerViewnewatt.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        recyclerViewnewatt.setAdapter(mAdaptern);

    }


}

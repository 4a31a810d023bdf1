/*
 * All state is static and shared by every instance: the full exhibitor list, the displayed names
 * and image URLs, the context and the adapter. ExhibitorsLoad replaces the full list and runs an
 * empty search; SearchFilterExhibitors refills the name and image lists in place from the full
 * list. The adapter holds those same two list objects, so a redraw reflects each search.
 */
package com.selvevex.floridabar.fragments.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.interfaces.message.ExhibitorsFragmentListener;
import com.selvevex.floridabar.models.message.Exhibitors;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

/**
 * Exhibitors page of MessageActivity. The activity pushes the chat server's exhibitors in through
 * ExhibitorsLoad() and searches through the static SearchFilterExhibitors().
 */
public class ExhibitorsFragment extends Fragment implements ExhibitorsFragmentListener {

    private static final String TAG = ExhibitorsFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set in onCreate; SearchFilterExhibitors needs it to read the stored event container, so a
     * search before onCreate has no context.
     */
    private static Context mContext;
    private static ArrayList<Exhibitors> mExhibitors = new ArrayList<>();
    /**
     * Names and images are filled in step, so a company name and its logo URL share an index.
     */
    private static ArrayList<String> mNames = new ArrayList<>();
    private static ArrayList<String> mImages = new ArrayList<>();
    private static MessageListAdapter mAdapter;

    public ExhibitorsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, null);
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));
        // The adapter receives the static lists themselves; they are only cleared and refilled,
        // never reassigned, which is what keeps this adapter showing current results.
        mAdapter = new MessageListAdapter(mContext, mNames, mImages);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void ExhibitorsLoad(ArrayList<Exhibitors> exhibitors) {
        Log.e("ExhibitorsLoad", exhibitors.size() + "");
        // Clearing first means a repeated load replaces the exhibitors instead of duplicating
        // them.
        mExhibitors.clear();
        mExhibitors.addAll(exhibitors);
        SearchFilterExhibitors("");
    }

    /**
     * Shows the exhibitors whose company name contains the text, ignoring case; "" shows all.
     * Logos are drawn from the exhibitor image path of the stored event container.
     */
    public static void SearchFilterExhibitors(String nextText) {
        Log.e("exhibitors", "" + nextText);
        mNames.clear();
        mImages.clear();
        // The image path is read once per search and prefixed to each logo name.
        String imgPath = AppPreferenceUtils.getEventContainer(mContext).getExhibitorimgPath();
        for (Exhibitors exhibitor : mExhibitors) {
            // Case is ignored on both sides, so an empty text matches every exhibitor.
            if (exhibitor.getCompanyName().toLowerCase().contains(nextText.toLowerCase())) {
                mNames.add(exhibitor.getCompanyName());
                mImages.add(imgPath + exhibitor.getLogo());
            }
        }
        // The activity can deliver exhibitors before this page has created its view.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}

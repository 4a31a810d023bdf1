/*
 * Shows the chat server's users as a list of full names and avatar URLs. UsersLoad replaces the
 * static master list mUsers and then filters with "", which rebuilds the parallel lists mNames and
 * mImages and notifies the adapter created in onCreateView. All these fields are static, so every
 * instance shares them, and a filter run from any instance updates the rows the visible page
 * shows. Image URLs are built with AppPreferenceUtils.getImagePath(mContext), so they use the
 * activity that the latest onCreate stored.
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
import com.selvevex.floridabar.interfaces.message.UsersFragmentListener;
import com.selvevex.floridabar.models.message.Users;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

/**
 * Attendees page of MessageActivity. The activity pushes the chat server's users in through
 * UsersLoad(). The lists and adapter are static because the activity searches through an instance
 * the pager never shows.
 */
public class UsersFragment extends Fragment implements UsersFragmentListener {

    private static final String TAG = UsersFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Static, and each instance's onCreate overwrites it, so it holds the activity of the instance
     * created last.
     */
    private static Context mContext;
    private static ArrayList<Users> mUsers = new ArrayList<>();
    /**
     * mNames and mImages are parallel: entry i of each belongs to the same matching user. Both are
     * only cleared and refilled in place, never reassigned.
     */
    private static ArrayList<String> mNames = new ArrayList<>();
    private static ArrayList<String> mImages = new ArrayList<>();
    private static MessageListAdapter mAdapter;

    public UsersFragment() {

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
        // Each onCreateView stores a new adapter in the static field, so filter notifications
        // reach the adapter of the view created last.
        mAdapter = new MessageListAdapter(mContext, mNames, mImages);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void UsersLoad(ArrayList<Users> users) {
        Log.e("UsersLoad", users.size() + "");
        // The master list is replaced, not appended to, so a repeated delivery of the same users
        // does not duplicate rows.
        mUsers.clear();
        mUsers.addAll(users);
        // Every string contains "", so this shows all users and drops any earlier search text.
        SearchFilterUsers("");
    }

    /**
     * Shows the users whose full name contains the text, ignoring case; "" shows all of them.
     */
    public static void SearchFilterUsers(String nextText) {
        Log.e("users", "" + nextText);
        mNames.clear();
        mImages.clear();
        for (Users user : mUsers) {
            // Example: fname "Ann" and lname "Lee" give "Ann Lee", and the text "n l" matches
            // because the space between the names is searched too; a null fname becomes "null".
            String name = user.getFname() + " " + user.getLname();
            // A null nextText throws NullPointerException here unless mUsers is empty, in which
            // case the loop body never runs.
            if (name.toLowerCase().contains(nextText.toLowerCase())) {
                mNames.add(name);
                mImages.add(AppPreferenceUtils.getImagePath(mContext) + user.getImage());
            }
        }
        // The activity can deliver users before this page has created its view.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows exhibitors, speakers and attendees in a three-page pager with a shared search box.
 * Attendees are fetched here from the chat server whenever the users page attaches, and are handed
 * over through that page's listener. Search text from either field is routed by selectedTab to a
 * static filter method on the matching fragment class. Tab styling and selectedTab follow every
 * page change, whether it comes from a swipe or a tab tap.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.fragments.message.UsersFragment;
import com.selvevex.floridabar.fragments.people.ExhibitorsFragment;
import com.selvevex.floridabar.fragments.people.SpeakersFragment;
import com.selvevex.floridabar.interfaces.message.UsersFragmentListener;
import com.selvevex.floridabar.models.message.MessageUsersContainer;
import com.selvevex.floridabar.models.message.Users;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * People of the event in three tabs: Exhibitors, Speakers and Attendees, with one search box that
 * filters the tab shown. "page"="1" opens on Speakers. Attendees are the chat server's users, shown
 * by the same page MessageActivity uses.
 */
public class PeopleActivity extends AppCompatActivity {

    private static final String TAG = PeopleActivity.class.getSimpleName();

    // Views are bound by PeopleActivity_ViewBinding
    ViewPager mViewPager;
    ImageView img_avatar;
    ImageView img_arrow;
    RelativeLayout layoutExhibitors;
    RelativeLayout layoutSpeakers;
    RelativeLayout layoutAttendees;
    TextView tvExhibitors;
    TextView tvSpeakers;
    TextView tvAttendees;
    View viewExhibitors;
    View viewSpeakers;
    View viewAttendees;
    View viewother;
    View noNetworkLayout;
    Button btnRetry;
    EditText search;
    EditText searchedit;
    TextView tvHeader;

    private Context mContext;
    private Typeface tabSelectedFace, tabUnSelectedFace;
    private ArrayList<String> mFragments;
    /**
     * Set when the users page attaches. loadAttendees delivers its results to it.
     */
    private UsersFragmentListener mUsersListener;
    /**
     * Tab shown: 0 Exhibitors, 1 Speakers, 2 Attendees; the search goes to this tab's filter.
     */
    private int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first: started over, the pages are attached again inside super.onCreate.
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        // Keeps the keyboard closed on entry, even though two search fields are on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);

        tabSelectedFace = OwlTypeFaces.getMontserratSemiBold(mContext);
        tabUnSelectedFace = OwlTypeFaces.getMontserratRegular(mContext);
        tvHeader.setTypeface(tabSelectedFace);

        if (AppPreferenceUtils.getProfileImage(mContext) != null && !AppPreferenceUtils.getProfileImage(mContext).equals("")) {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.dp))
                    .into(img_avatar);
        } else {
            Glide.with(mContext).load(R.drawable.dp).thumbnail(0.5f).into(img_avatar);
        }

        img_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // One watcher serves both fields, so typing in either one filters the current tab, and the
        // field changed last wins.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchFilter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        search.addTextChangedListener(watcher);
        searchedit.addTextChangedListener(watcher);

        // Order must match the tab indices: 0 Exhibitors, 1 Speakers, 2 Attendees.
        mFragments = new ArrayList<>();
        mFragments.add(ExhibitorsFragment.class.getName());
        mFragments.add(SpeakersFragment.class.getName());
        mFragments.add(UsersFragment.class.getName());
        // A limit of 2 keeps all three pages created, so each page keeps its list and the users
        // page attaches early.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new PeopleAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabProperties(position);
            }
        });

        // Any other or missing "page" value opens Exhibitors. selectTab restyles directly, because
        // no page change fires when index 0 is already current.
        selectTab("1".equals(getIntent().getStringExtra("page")) ? 1 : 0);
        // Connectivity is checked only once here. Later retries go through reloadData.
        noNetworkLayout.setVisibility(AppUtils.isConnectivityAvailable(mContext) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Every attach, including the one after recreate, starts a fresh attendee load for that
        // page instance.
        if (fragment instanceof UsersFragment) {
            mUsersListener = (UsersFragmentListener) fragment;
            loadAttendees();
        }
    }

    private void setTabProperties(int position) {
        // selectedTab is updated here, so swipes and tab taps both change where the search goes.
        selectedTab = position;
        // INVISIBLE keeps the space of the underline views, so the tab row does not shift.
        viewExhibitors.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        viewSpeakers.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        viewAttendees.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        tvExhibitors.setTypeface(position == 0 ? tabSelectedFace : tabUnSelectedFace);
        tvSpeakers.setTypeface(position == 1 ? tabSelectedFace : tabUnSelectedFace);
        tvAttendees.setTypeface(position == 2 ? tabSelectedFace : tabUnSelectedFace);
    }

    private void selectTab(int position) {
        mViewPager.setCurrentItem(position);
        setTabProperties(position);
    }

    /**
     * The filters are called on the fragment classes, not on page instances. Index 2, or any other
     * value, goes to the users filter.
     */
    private void searchFilter(String text) {
        if (selectedTab == 0)
            ExhibitorsFragment.SearchFilterExhibitors(text);
        else if (selectedTab == 1)
            SpeakersFragment.SearchFilterSpeakers(text);
        else
            UsersFragment.SearchFilterUsers(text);
    }

    public void goToExhibitorsFragment() {
        selectTab(0);
    }

    public void goToSpeakersFragment() {
        selectTab(1);
    }

    public void goToAttendeesFragment() {
        selectTab(2);
    }

    public void profile() {
        Intent intent = new Intent(mContext, ProfileActivity.class);
        startActivity(intent);
    }

    /**
     * The pages load in their own onResume, so Retry starts the screen over once online.
     */
    public void reloadData() {
        if (AppUtils.isConnectivityAvailable(mContext))
            recreate();
    }

    /**
     * Attendees come from the chat server on port 8182. The service for that host is taken and the
     * base URL set back at once, so the other pages keep the event server.
     */
    private void loadAttendees() {
        if (!AppUtils.isConnectivityAvailable(mContext))
            return;
        WebManager.setBaseUrl("https://app-server.example:8182/", mContext);
        ApiService chatService = WebManager.getApiServiceInstance(mContext);
        WebManager.setBaseUrl("https://app-server.example:3680/", mContext);

        // The map is built from the stored event, user and parent ids and serialized as a JSON
        // body. Only page 1 is requested, and later pages are never fetched here.
        Map jsonParams = new HashMap<String, String>();
        jsonParams.put("event_id", AppPreferenceUtils.getEId(mContext));
        jsonParams.put("user_id", AppPreferenceUtils.getUserId(mContext));
        jsonParams.put("parent_id", AppPreferenceUtils.getPId(mContext));
        jsonParams.put("pageNo", "1");
        jsonParams.put("keyword", "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());

        // enqueue runs the call off the main thread, and on Android it delivers the callback on
        // the main thread, so the code here may touch views and the listener.
        chatService.loaduser(body).enqueue(new Callback<MessageUsersContainer>() {
            @Override
            public void onResponse(Call<MessageUsersContainer> call, Response<MessageUsersContainer> response) {
                if (response.code() == 200) {
                    MessageUsersContainer container = response.body();
                    // The list is copied into a new ArrayList before it is passed on. It is
                    // dropped if the users page has not attached.
                    if (container != null && container.getUsers() != null && mUsersListener != null)
                        mUsersListener.UsersLoad(new ArrayList<Users>(container.getUsers()));
                } else if (response.code() == 302) {
                    // A 302 opens the update dialog, and any other non-200 code shows the
                    // ErrorFactory message as a toast.
                    AppUtils.showUpdateDialogBox(mContext);
                } else {
                    com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                    AppUtils.showToast(mContext, error.getMessage().toString());
                }
            }

            @Override
            public void onFailure(Call<MessageUsersContainer> call, Throwable t) {
                // A failure is only logged, and nothing is shown to the user.
                Log.e("loadAttendees", t.toString());
            }
        });
    }

    /**
     * FragmentStatePagerAdapter saves page state and may destroy pages beyond the offscreen limit.
     * With three pages and a limit of 2, no page leaves.
     */
    private class PeopleAdapter extends FragmentStatePagerAdapter {

        PeopleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are built by class name with no arguments, so the position must be in 0..2.
            return Fragment.instantiate(mContext, mFragments.get(position));
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}

/*
 * Hosts a two-page ViewPager of child fragments (a ranking list and a bonus-points list) under two
 * text tabs, plus a header showing the signed-in user's rank, avatar, name, company and points.
 * Data arrives through the LeaderBoardListener methods: the fragment fills its own header from it
 * and forwards the lists to the child fragments that registered themselves in onAttachFragment.
 * Lists that arrive before a child has attached are not forwarded to it. Tab taps and page swipes
 * both end in the same tab-styling methods, which swap the underline view and the bold or regular
 * typeface. The header avatar is reloaded from stored preferences on each resume.
 */
package com.selvevex.floridabar.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.ProfileActivity;
import com.selvevex.floridabar.interfaces.EarnPointsFragmentListener;
import com.selvevex.floridabar.interfaces.LeaderBoardListener;
import com.selvevex.floridabar.interfaces.PageAdapterTitleListener;
import com.selvevex.floridabar.interfaces.RankingFragmentListener;
import com.selvevex.floridabar.interfaces.UserProfileListener;
import com.selvevex.floridabar.models.EarnPoint;
import com.selvevex.floridabar.models.LeaderBoard;
import com.selvevex.floridabar.models.UserProfile;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import java.util.ArrayList;

public class LeaderBoardFragment extends Fragment implements LeaderBoardListener {
    private static final String TAG = LeaderBoardFragment.class.getSimpleName();
    /**
     * Page titles by position; they must stay in the same order as mFragments and the cases in
     * onPageSelected (0 is Ranking, 1 is Bonus Point).
     */
    private final String[] FRAGMENT_TITLES = {"Ranking", "Bonus Point"};
    private Context mContext;
    /**
     * Loaded once in onCreate; the semibold face marks the active tab and the regular face marks
     * the other.
     */
    private Typeface tabSelectedFace, tabUnSelectedFace;
    /**
     * Child fragment class names in page order; the adapter creates each page from these names.
     */
    private ArrayList<String> mFragments;
    private LeaderBoardAdapter mFragmentAdapter;
    /**
     * Set by onAttachFragment when the matching child attaches and null until then, which is why
     * both load methods check for null.
     */
    private RankingFragmentListener mRankingListener;
    private EarnPointsFragmentListener mEarnPointsListener;
    private ArrayList<LeaderBoard> mLeaderBoards;
    private ArrayList<EarnPoint> mEarnPoints;

    private UserProfileListener mUserProfileListener;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_Ranking)
    TextView tvRanking;
    @BindView(R.id.tv_earnpoints)
    TextView tvEarnPoints;
    @BindView(R.id.view1)
    View viewRanking;
    @BindView(R.id.view2)
    View viewEarnPoints;
    @BindView(R.id.img_avatar)
    ImageView img_avatar;
    @BindView(R.id.userlayout)
    RelativeLayout userlayout;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.tv_sno)
    TextView tv_sno;
    @BindView(R.id.img_avatarn)
    ImageView img_avatarn;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.tv_text_points)
    TextView tv_text_points;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity is needed as the Context for loading typefaces; onResume assigns it again.
        mContext = getActivity();
        tabSelectedFace = OwlTypeFaces.getMontserratSemiBold(mContext);
        tabUnSelectedFace = OwlTypeFaces.getMontserratRegular(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leaderboard, null);
        ButterKnife.bind(this, rootView);

        // Built before the adapter is created, because the adapter's field initializer captures
        // this list reference at construction.
        mFragments = new ArrayList<>();
        mFragments.add(RankingFragment.class.getName());
        mFragments.add(EarnPointsFragment.class.getName());

        // The child fragment manager makes the pages children of this fragment, so their
        // attachment reaches onAttachFragment below and registers the listeners.
        mFragmentAdapter = new LeaderBoardAdapter(getChildFragmentManager(), FRAGMENT_TITLES);
        // With a limit of 2 and only two pages, both pages stay built, so both child listeners
        // stay attached while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mFragmentAdapter);

        // getWidth returns 0 until the tab text has been measured, so the underline width is
        // copied after layout. The listener is never removed, so it runs on every layout pass.
        tvRanking.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewRanking.getLayoutParams().width = tvRanking.getWidth();
            }
        });

        return rootView;
    }

    private void setRankingTabProperties() {
        viewRanking.setVisibility(View.VISIBLE);
        viewEarnPoints.setVisibility(View.GONE);

        tvRanking.setTypeface(tabSelectedFace);
        tvEarnPoints.setTypeface(tabUnSelectedFace);

        // Copied again on each selection so the underline matches the current text width.
        viewRanking.getLayoutParams().width = tvRanking.getWidth();
    }

    private void setEarnPointsTabProperties() {
        viewRanking.setVisibility(View.GONE);
        viewEarnPoints.setVisibility(View.VISIBLE);

        tvRanking.setTypeface(tabUnSelectedFace);
        tvEarnPoints.setTypeface(tabSelectedFace);

        viewEarnPoints.getLayoutParams().width = tvEarnPoints.getWidth();
    }

    /**
     * When the page actually changes, setCurrentItem also triggers onPageSelected, which calls the
     * same styling method; the repeat only sets the same values again.
     */
    private void selectRankingFragment() {
        mViewPager.setCurrentItem(0);
        setRankingTabProperties();
    }

    private void selectEarnPointsFragment() {
        mViewPager.setCurrentItem(1);
        setEarnPointsTabProperties();
    }

    /**
     * Tapping the header avatar opens the profile screen.
     */
    @OnClick(R.id.img_avatar)
    public void profile() {
        Intent intent = new Intent(mContext, ProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_Ranking)
    public void goToRankingFragment() {
        selectRankingFragment();
    }

    @OnClick(R.id.tv_earnpoints)
    public void goToEarnPointsFragment() {
        selectEarnPointsFragment();
    }

    /**
     * Scans the list in order for the entry whose email equals the stored login email and shows
     * its 1-based position; a match at index 2 shows "3". Each non-matching entry before the match
     * clears the text, so with no match the field ends up empty, and an empty list leaves it
     * unchanged. The rank only updates while a ranking child is attached.
     */
    @Override
    public void loadLeaderBoards(ArrayList<LeaderBoard> leaderBoards) {
        if (mRankingListener != null) {

            for (int i = 0; i < leaderBoards.size(); i++) {
                Log.e("loadLeaderBoards", leaderBoards.get(i).getEmail() + " " + i);
                if (leaderBoards.get(i).getEmail().equals(AppPreferenceUtils.getEmail(getActivity()))) {
                    // Show the logged in user's 1-based rank
                    Log.e("loadLeaderBoards if", leaderBoards.get(i).getEmail() + " " + i);
                    tv_sno.setText(Integer.toString(i + 1));
                    break;
                } else {
                    tv_sno.setText("");
                    Log.e("loadLeaderBoards after", leaderBoards.get(i).getEmail() + " " + i);
                }
            }

        }

        // Empty lists are not forwarded, so the ranking child keeps whatever it last showed.
        if (leaderBoards.size() > 0 && mRankingListener != null)
            mRankingListener.loadLeaderBoards(leaderBoards);
    }

    /**
     * Unlike leaderboards, earn-point lists are forwarded even when empty, but only once the
     * earn-points child has attached.
     */
    @Override
    public void loadEarnPoints(ArrayList<EarnPoint> earnPoints) {
        Log.e("loadEarnPoints123", earnPoints.size() + "");

        if (mEarnPointsListener != null)
            mEarnPointsListener.loadEarnPoints(earnPoints);
    }

    /**
     * Reads only the first profile in the list. The header avatar uses the stored image name and
     * falls back to the dp drawable when it is empty. The second avatar uses the profile's own
     * image name, with dp as a placeholder while loading.
     */
    @Override
    public void loadUserProfile(ArrayList<UserProfile> userProfile) {
        Log.e("loadUserProfile", "" + userProfile.get(0).getImage());
        // Stored first so that detailDisplay, run on resume, shows the same image later without a
        // new profile load.
        AppPreferenceUtils.setProfileImage(mContext, userProfile.get(0).getImage());
        if ((AppPreferenceUtils.getProfileImage(mContext) == null || AppPreferenceUtils.getProfileImage(mContext).equals(""))) {
            Glide.with(mContext)
                    .load(R.drawable.dp)
                    .thumbnail(0.5f)
                    .into(img_avatar);
        } else {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .thumbnail(0.5f)
                    .into(img_avatar);
        }
        tv_name.setText(userProfile.get(0).getFname() + " " + userProfile.get(0).getLname());
        tv_organization.setText(userProfile.get(0).getCompanyName());
        // When points are null, "0" is set but both point views are hidden, so nothing shows.
        if (userProfile.get(0).getPoints() == null || userProfile.get(0).equals("")) {
            tv_points.setText("0");
            tv_points.setVisibility(View.INVISIBLE);
            tv_text_points.setVisibility(View.INVISIBLE);
        } else {
            tv_points.setText(userProfile.get(0).getPoints() + "");
            tv_points.setVisibility(View.VISIBLE);
            tv_text_points.setVisibility(View.VISIBLE);
        }

        if (userProfile.get(0).getImage() == null || userProfile.get(0).getImage().equals("")) {
            Glide.with(mContext)
                    .load(R.drawable.dp)
                    .thumbnail(0.5f)
                    .into(img_avatarn);

        } else {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + userProfile.get(0).getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.dp))
                    .into(img_avatarn);

            Log.e("Imageview", AppPreferenceUtils.getImagePath(mContext) + userProfile.get(0).getImage());
        }


    }

    /**
     * Children are told apart by class and cast to their listener interface, so each child class
     * must implement the matching interface or the cast throws ClassCastException.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        if (childFragment != null) {
            if (childFragment instanceof RankingFragment)
                mRankingListener = (RankingFragmentListener) childFragment;
            else if (childFragment instanceof EarnPointsFragment)
                mEarnPointsListener = (EarnPointsFragmentListener) childFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Taken again from the Activity before Glide is called with it.
        mContext = getActivity();
        detailDisplay();

    }

    /**
     * Applies the same avatar rule as loadUserProfile, using only the image name already stored in
     * preferences.
     */
    private void detailDisplay() {
        if (AppPreferenceUtils.getProfileImage(mContext) == null || AppPreferenceUtils.getProfileImage(mContext).equals("")) {
            Glide.with(mContext)
                    .load(R.drawable.dp)
                    .thumbnail(0.5f)
                    .into(img_avatar);
        } else {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .thumbnail(0.5f)
                    .into(img_avatar);
        }
    }

    /**
     * Also acts as the pager's page-change listener and registers itself with mViewPager in its
     * constructor, so mViewPager must already be bound when the adapter is created.
     */
    private class LeaderBoardAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, PageAdapterTitleListener {
        /**
         * Field initializers run before the constructor body, so this captures the mFragments
         * reference that exists when the adapter is constructed.
         */
        private ArrayList<String> fragmentsLocal = mFragments;
        private String[] fragmentTitles;

        LeaderBoardAdapter(FragmentManager fm, String[] titles) {
            super(fm);

            this.fragmentTitles = titles;
            mViewPager.addOnPageChangeListener(this);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new instance through the class's no-argument constructor each time the
            // pager asks for this page.
            return Fragment.instantiate(mContext, fragmentsLocal.get(position));
        }

        @Override
        public int getCount() {
            return fragmentsLocal.size();
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Positions follow the mFragments order; any other position changes nothing.
            switch (i) {
                case 0:
                    setRankingTabProperties();
                    break;

                case 1:
                    setEarnPointsTabProperties();
                    break;


            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }


        /**
         * Replaces the title array; getPageTitle reads whichever array is current.
         */
        @Override
        public void setTitles(String[] titles) {
            fragmentTitles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles[position];
        }
    }

}

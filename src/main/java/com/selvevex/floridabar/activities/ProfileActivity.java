/*
 * Shows the user's profile header from stored preferences, lets the name be edited in place, and
 * feeds two pager pages through listener interfaces. onCreate fills the header, wires the edit and
 * check buttons, builds the pager and then calls getRefresh. If the device is online, getRefresh
 * starts the agenda and feed requests; their results arrive on the main thread. Agenda items are
 * filtered to those flagged "1" and pushed to the Attending page, and feed items are pushed whole
 * to the Activity page. Both loads also write image path prefixes into static AppConstants fields.
 * A list reaches a page only after onAttachFragment has captured that page's listener.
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
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.fragments.profile.ActivityFragment;
import com.selvevex.floridabar.fragments.profile.AttendingFragment;
import com.selvevex.floridabar.interfaces.UserFeedFragmentListener;
import com.selvevex.floridabar.interfaces.profile.AttendingListener;
import com.selvevex.floridabar.models.Message;
import com.selvevex.floridabar.models.agenda.AgendaContainer;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.models.feed.FeedContainer;
import com.selvevex.floridabar.models.feed.FeedList;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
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

/**
 * The signed-in user's profile: avatar, editable name, company, and two tabs, Attending (the
 * user's agenda items) and Activity (the user's posts).
 */
public class ProfileActivity extends AppCompatActivity {

    private static final String TAG = ProfileActivity.class.getSimpleName();

    // Views are bound by ProfileActivity_ViewBinding
    ImageView img_avatar;
    SwitchCompat switchstatus;
    ImageView img_back;
    ImageView img_link;
    EditText tv_name;
    TextView tv_verizon;
    TextView edit;
    ViewPager mViewPager;
    TextView tv_attending;
    TextView tv_activity;
    View viewAttending;
    View viewActivity;
    ImageView check;
    View noNetworkLayout;
    ImageView logout;

    private Context mContext;
    private ApiService mApiService;
    private KProgressHUD mProgressDialog;
    private Typeface tabSelectedFace, tabUnSelectedFace;
    /**
     * Class names of the pages. ProfileAdapter instantiates them by index, so their order sets
     * which page sits at which position.
     */
    private ArrayList<String> mFragments;
    /**
     * Both listeners stay null until the matching page attaches in onAttachFragment. A load that
     * finishes earlier still fills its list but pushes nothing.
     */
    private AttendingListener mAttendingListener;
    private UserFeedFragmentListener mUserFeedListener;
    // One list per page, refilled on each load: the pages keep the adapter built on the first list.
    private List<AgendaList> mMyAgenda = new ArrayList<>();
    private List<FeedList> mMyFeed = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Every view field stays null until this bind runs, so nothing above this line may touch a
        // view.
        ButterKnife.bind(this);

        mApiService = WebManager.getApiServiceInstance(mContext);
        // The HUD is shared by loadMyAgenda and updateProfile. Each of their callbacks dismisses
        // it in both onNext and onError.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        tabSelectedFace = OwlTypeFaces.getMontserratSemiBold(mContext);
        tabUnSelectedFace = OwlTypeFaces.getMontserratRegular(mContext);

        // The avatar URL is the stored image path prefix followed by the stored file name, so
        // prefix "p/" and name "a.jpg" load "p/a.jpg". A null or empty name falls back to the
        // bundled placeholder.
        if (AppPreferenceUtils.getProfileImage(mContext) != null && !AppPreferenceUtils.getProfileImage(mContext).equals("")) {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.dp))
                    .into(img_avatar);
        } else {
            Glide.with(mContext).load(R.drawable.dp).thumbnail(0.5f).into(img_avatar);
        }
        tv_name.setTypeface(tabSelectedFace);
        tv_name.setText(AppPreferenceUtils.getUserFullName(mContext));
        // The name field starts disabled, so it reads as a label until the edit button unlocks it.
        tv_name.setEnabled(false);
        tv_verizon.setText(AppPreferenceUtils.getCompany(mContext));

        // The name is edited in place: edit unlocks it and check saves it.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_name.setEnabled(true);
                tv_name.requestFocus();
                // Puts the cursor after the last character, so typing appends to the current name.
                tv_name.setSelection(tv_name.getText().length());
                edit.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
            }
        });

        // Order must match the tab indices: 0 Attending, 1 Activity.
        mFragments = new ArrayList<>();
        mFragments.add(AttendingFragment.class.getName());
        mFragments.add(ActivityFragment.class.getName());
        // With only two pages, a limit of 1 keeps both fragments alive. This lets both listeners
        // attach and receive loads even while one page is off screen.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new ProfileAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabProperties(position);
            }
        });
        // Styles the first tab by hand, because onPageSelected is not called for the page shown at
        // start.
        setTabProperties(0);

        getRefresh();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The casts assume each page implements its listener interface. A page that does not would
        // throw ClassCastException here.
        if (fragment instanceof AttendingFragment)
            mAttendingListener = (AttendingListener) fragment;
        else if (fragment instanceof ActivityFragment)
            mUserFeedListener = (UserFeedFragmentListener) fragment;
    }

    /**
     * Position 0 highlights Attending and 1 highlights Activity. Any other value leaves both tabs
     * unselected.
     */
    private void setTabProperties(int position) {
        viewAttending.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        viewActivity.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_attending.setTypeface(position == 0 ? tabSelectedFace : tabUnSelectedFace);
        tv_activity.setTypeface(position == 1 ? tabSelectedFace : tabUnSelectedFace);
    }

    public void goToAttending() {
        mViewPager.setCurrentItem(0);
        // ViewPager only fires onPageSelected when the page actually changes. This direct call
        // keeps the styling right when Attending is already current.
        setTabProperties(0);
    }

    public void goToActivityFragment() {
        mViewPager.setCurrentItem(1);
        // Called directly for the same reason as in goToAttending, for the case where page 1 is
        // already shown.
        setTabProperties(1);
    }

    public void goBack() {
        finish();
    }

    /**
     * The clear-task and new-task flags start login in a fresh task, so Back cannot return to this
     * profile. The logged-in flag is cleared before the screen switches.
     */
    public void logout() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppPreferenceUtils.setUserLoggedIn(mContext, false);
        startActivity(intent);
    }

    /**
     * Reloads both tabs; called at start and by each tab's pull to refresh.
     */
    public void getRefresh() {
        // When offline, only the no-network layout is shown. Both lists and their pages keep
        // whatever they last held.
        if (AppUtils.isConnectivityAvailable(mContext)) {
            noNetworkLayout.setVisibility(View.GONE);
            loadMyAgenda();
            loadUserFeed();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Attending tab shows the event's agenda items that are on the user's agenda.
     */
    private void loadMyAgenda() {
        // Only the agenda load shows the HUD; the feed load below runs without it.
        mProgressDialog.show();
        mApiService.getAgenda(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AgendaContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgressDialog.dismiss();
                        Log.e("loadMyAgenda onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<AgendaContainer> response) {
                        mProgressDialog.dismiss();
                        // A 200 fills the list, a 302 shows the update dialog, and any other code
                        // becomes a toast built from ErrorFactory.
                        if (response.code() == 200) {
                            AgendaContainer container = response.body();
                            if (container != null && container.getAgenda() != null) {
                                // A static prefix that other code reads to build agenda image
                                // URLs.
                                AppConstants.IMAGE_PATH = container.getImgPath();
                                // The same list instance is cleared and refilled, so the page's
                                // adapter sees the new items. For example, three items of which
                                // two have my_agenda "1" leave the list holding those two.
                                mMyAgenda.clear();
                                for (AgendaList agenda : container.getAgenda()) {
                                    // Putting the literal first means a null flag simply fails the
                                    // test instead of throwing.
                                    if ("1".equals(agenda.getMy_agenda()))
                                        mMyAgenda.add(agenda);
                                }
                                if (mAttendingListener != null)
                                    mAttendingListener.loadMyAgendaList(mMyAgenda);
                            }
                        } else if (response.code() == 302) {
                            AppUtils.showUpdateDialogBox(mContext);
                        } else {
                            com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                            AppUtils.showToast(mContext, error.getMessage().toString());
                        }
                    }
                });
    }

    private void loadUserFeed() {
        mApiService.getUserFeed(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FeedContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("loadUserFeed onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<FeedContainer> response) {
                        if (response.code() == 200) {
                            FeedContainer container = response.body();
                            if (container != null && container.getFeedList() != null) {
                                // Two static prefixes, one for post images and one for user
                                // images, both read elsewhere to build URLs.
                                AppConstants.FeedimgPath_Path = container.getFeedimgPath();
                                AppConstants.UserimgPath_Path = container.getUserimgPath();
                                mMyFeed.clear();
                                // Unlike the agenda, every feed item is kept without filtering.
                                mMyFeed.addAll(container.getFeedList());
                                if (mUserFeedListener != null)
                                    mUserFeedListener.userloadfeed(mMyFeed);
                            }
                        } else if (response.code() == 302) {
                            AppUtils.showUpdateDialogBox(mContext);
                        } else {
                            com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                            AppUtils.showToast(mContext, error.getMessage().toString());
                        }
                    }
                });
    }

    /**
     * Saves the edited name: the first word is the first name, the rest the last name.
     */
    private void updateProfile() {
        final String name = tv_name.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as empty.
        if (name.equals("")) {
            AppUtils.showToast(mContext, AppConstants.ERROR_MESSAGE_EMPTY_FIRST_NAME);
            return;
        }
        if (!AppUtils.isConnectivityAvailable(mContext)) {
            AppUtils.showToast(mContext, getString(R.string.check_internet));
            return;
        }
        // The name splits at the first space. "Ann Marie Lee" gives first name "Ann" and last name
        // "Marie Lee". "Ann  Lee", with two spaces, gives "Lee" after the trim. A single word like
        // "Ann" leaves the last name empty, which is rejected below.
        int space = name.indexOf(' ');
        final String fname = space < 0 ? name : name.substring(0, space);
        final String lname = space < 0 ? "" : name.substring(space + 1).trim();
        if (lname.equals("")) {
            AppUtils.showToast(mContext, AppConstants.ERROR_MESSAGE_EMPTY_LAST_NAME);
            return;
        }

        mProgressDialog.show();
        // This request sends the sId and pId with the two name parts; no eId is sent.
        mApiService.updateProfile(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getPId(mContext), fname, lname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Message>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgressDialog.dismiss();
                        Log.e("updateProfile onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<Message> response) {
                        mProgressDialog.dismiss();
                        if (response.code() == 200) {
                            // Preferences change only on a 200. The full name is stored as the
                            // trimmed text exactly as typed.
                            AppPreferenceUtils.setFname(mContext, fname);
                            AppPreferenceUtils.setLname(mContext, lname);
                            AppPreferenceUtils.setUserFullName(mContext, name);
                            // Relocks the field and swaps the buttons back only on success. On any
                            // other outcome the field stays editable, so the user can retry.
                            tv_name.setEnabled(false);
                            check.setVisibility(View.GONE);
                            edit.setVisibility(View.VISIBLE);
                            AppUtils.showToast(mContext, AppConstants.UPDATE_PROFILE_SUCCESS);
                        } else if (response.code() == 302) {
                            AppUtils.showUpdateDialogBox(mContext);
                        } else {
                            com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                            AppUtils.showToast(mContext, error.getMessage().toString());
                        }
                    }
                });
    }

    /**
     * Pages are created from their class names with no arguments. The page count follows
     * mFragments.
     */
    private class ProfileAdapter extends FragmentStatePagerAdapter {

        ProfileAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragment.instantiate needs each page class to have a public no-argument constructor.
            return Fragment.instantiate(mContext, mFragments.get(position));
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}

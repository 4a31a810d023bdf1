/*
 * Hosts a two-page pager of attendee and exhibitor lists, with a search box and a no-network
 * banner. onCreate binds the views, starts the SocketIO service and emits a connection event over
 * EventApp.mSocket. It then builds a MessageAdapter that creates UsersFragment and
 * ExhibitorsFragment from their class names. As each fragment attaches, onAttachFragment stores it
 * as the matching listener and calls loadUsers or loadExhibitors, which POST a JSON body through
 * ApiService and pass the parsed list to that listener. selectedTab is shared by the pager
 * callbacks and the tab clicks, and it decides which fragment receives search text.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.fragments.message.ExhibitorsFragment;
import com.selvevex.floridabar.fragments.message.UsersFragment;
import com.selvevex.floridabar.interfaces.PageAdapterTitleListener;
import com.selvevex.floridabar.interfaces.message.ExhibitorsFragmentListener;
import com.selvevex.floridabar.interfaces.message.UsersFragmentListener;
import com.selvevex.floridabar.models.MessageList;
import com.selvevex.floridabar.models.message.Exhibitors;
import com.selvevex.floridabar.models.message.MessageExhibitorsContainer;
import com.selvevex.floridabar.models.message.MessageUsersContainer;
import com.selvevex.floridabar.models.message.Users;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.service.SocketIO;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends AppCompatActivity implements UsersFragmentListener,ExhibitorsFragmentListener {

    private static final String TAG = MessageActivity.class.getSimpleName();
    private Context mContext;
    private ArrayList<MessageList> mList = new ArrayList<>();

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_users)
    TextView tv_users;
    @BindView(R.id.tv_exhibitors)
    TextView tv_exhibitors;
    @BindView(R.id.view1)
    View viewUsers;
    @BindView(R.id.view2)
    View viewExhibitors;
    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.img_avatar)
  ImageView img_avatar;
    @BindView(R.id.search)
    ImageView search;
    private MessageAdapter mFragmentAdapter;
    private ArrayList<String> mFragments;
    /**
     * Page titles indexed by pager position, in the same order as mFragments: 0 for attendees, 1
     * for exhibitors.
     */
    private final String[] FRAGMENT_TITLES = new String[]{"Attendees", "Exhibitors"};
    private UsersFragment usersFragment;

    private Typeface monostSemiBold;
    private Typeface monostRegular;
    private Typeface tabSelectedFace;
    private Typeface tabUnSelectedFace;
  /**
   * Index of the current page (0 users, 1 exhibitors). The pager listener and both tab setters
   * write it, and the query listener reads it to route search text.
   */
  public  int selectedTab=0;
    private KProgressHUD mProgressDialog;
    /**
     * Assigned in onAttachFragment to the attached UsersFragment and null until then. doLoadUsers
     * delivers its results through it.
     */
    UsersFragmentListener usersFragmentListener;
    ExhibitorsFragmentListener exhibitorsFragmentListener;

    /**
     * Buffers reused across requests; each successful response clears and refills the matching
     * list before it goes to the fragment.
     */
    private ArrayList<Users> users;
    private ArrayList<Exhibitors> exhibitors;

    private ApiService mApiService;
    @BindView(R.id.layout_no_network)
    View noNetworkLayout;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    /**
     * Sent as pageNo on every users request; nothing in this class changes it from 1.
     */
    int first=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        // Fullscreen together with the hidden action bar gives the screen its own header of back,
        // avatar and search icons.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        ButterKnife.bind(this);
        // Points WebManager at the base URL the message requests use. Both exit paths switch it to
        // a different URL, so the two settings must stay paired.
        WebManager.setBaseUrl("https://app-server.example:8182/", mContext);
        // startService only queues the start, so the emit below uses whatever EventApp.mSocket
        // holds at this moment. It sends the stored user id and event id.
        startService(new Intent(mContext, SocketIO.class));
        EventApp.mSocket.emit(AppConstants.m_conntected, AppConstants.CreateJsonForChatEvent(AppPreferenceUtils.getUserId(MessageActivity.this),
                AppPreferenceUtils.getEId(MessageActivity.this)));
        // One cancellable spinner shared by both loaders: each request shows it, and each response
        // or failure dismisses it.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        monostSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        monostRegular = OwlTypeFaces.getMontserratRegular(mContext);
        tabSelectedFace = OwlTypeFaces.getMontserratSemiBold(mContext);
        tabUnSelectedFace = OwlTypeFaces.getMontserratRegular(mContext);
        users=new ArrayList<>();
        exhibitors=new ArrayList<>();
       // The avatar URL is the stored image path prefix followed directly by the profile image
       // name.
       Glide.with(mContext)
                .load(AppPreferenceUtils.getImagePath(mContext) +AppPreferenceUtils.getProfileImage(mContext))

                .thumbnail(0.5f)
                .into(img_avatar);

        // Starts with the attendees tab styled as selected, matching pager page 0.
        setUsersTabProperties();

        // tv_users has no width until it is laid out, so its width is copied to the underline on
        // every global layout pass. The listener is never removed.
        tv_users.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewUsers.getLayoutParams().width = tv_users.getWidth();
            }
        });

        if (AppPreferenceUtils.getPId(mContext).equalsIgnoreCase(AppConstants.CareerSource)){
            tv_users.setText("People");
        }
        // The pager builds its fragments from these class names through Fragment.instantiate in
        // MessageAdapter.getItem. The list order sets the page order.
        mFragments = new ArrayList<>();
        usersFragment=new UsersFragment();
        mFragments.add(usersFragment.getClass().getName());
        mFragments.add(new ExhibitorsFragment().getClass().getName());
        mFragmentAdapter = new MessageAdapter(getSupportFragmentManager(), FRAGMENT_TITLES);
        // With two pages and a limit of one, both fragments stay alive. Both therefore attach, and
        // both initial loads run at startup.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mFragmentAdapter);


        // The adapter registers its own page listener in its constructor, so a page change updates
        // selectedTab here and the tab styling there.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                mFragmentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPageSelected(int position) {
                 selectedTab=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Closing the search box swaps it back for the search icon. Returning false lets
        // SearchView carry out its default close behaviour.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchView.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            // Sends non-empty text to the current tab's fragment. Clearing the box to "" sends
            // nothing, so the last filter stays applied. Returning true marks the change as
            // handled.
            @Override
            public boolean onQueryTextChange(String newText) {
                if (selectedTab==0){
                    if (!newText.equals("")){
                        Log.e("p", ""+selectedTab);
                        usersFragment.SearchFilterUsers(newText);
                    }

                }
                else {
                    if (!newText.equals("")){
                        // Exhibitor filtering is a static method on ExhibitorsFragment, so it is
                        // called without an instance.
                        ExhibitorsFragment.SearchFilterExhibitors(newText);


                    }
                }
                return true;
            }
        });
        // Switches WebManager to the other base URL before finishing, in the same way as
        // onBackPressed.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WebManager.setBaseUrl("https://app-server.example:3680/", MessageActivity.this);
                finish();
            }
        });

    }

    /**
     * Shows the users underline in the semibold face and hides the exhibitors one. It also resets
     * selectedTab to 0.
     */
    private void setUsersTabProperties() {
        selectedTab=0;
        viewUsers.setVisibility(View.VISIBLE);
        viewExhibitors.setVisibility(View.GONE);
        tv_users.setTypeface(tabSelectedFace);
        tv_exhibitors.setTypeface(tabUnSelectedFace);
        // tv_exhibitors.getWidth() is 0 before the first layout, as when this runs from onCreate.
        viewExhibitors.getLayoutParams().width = tv_exhibitors.getWidth();
    }

    private void setExhibitorsTabProperties() {
        selectedTab=1;
        viewUsers.setVisibility(View.GONE);
        viewExhibitors.setVisibility(View.VISIBLE);
        tv_users.setTypeface(tabUnSelectedFace);
        tv_exhibitors.setTypeface(tabSelectedFace);
        viewExhibitors.getLayoutParams().width = tv_exhibitors.getWidth();
    }

    /**
     * ViewPager fires onPageSelected only when the page actually changes. Calling the styling
     * directly also covers a tap on the tab that is already showing.
     */
    private void selectUsersFragment() {
        mViewPager.setCurrentItem(0);
        setUsersTabProperties();
    }

    private void selectExhibitorsFragment() {
        mViewPager.setCurrentItem(1);
        setExhibitorsTabProperties();
    }
    /**
     * setIconified(false) expands the SearchView into its text field. The icon becomes INVISIBLE
     * rather than GONE, so it keeps its space in the header.
     */
    @OnClick(R.id.search)
    public void searchEction() {
        search.setVisibility(View.INVISIBLE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setFocusable(true);
        searchView.setIconified(false);
    }
   /**
    * Each tap switches the page and fetches the users list again from the server.
    */
   @OnClick(R.id.tv_users)
    public void goToUsersFragment() {
        selectUsersFragment();
        loadUsers();
    }

    @OnClick(R.id.tv_exhibitors)
    public void goToExhibitorsFragment() {
        selectExhibitorsFragment();
        loadExhibitors();
    }

    /**
     * The retry button reloads both lists. Each load rechecks connectivity and hides the banner
     * only if the device is online.
     */
    @OnClick(R.id.btn_retry)
    public void reloadData() {
        loadUsers();
        loadExhibitors();
    }



    /**
     * If the device is online, hides the banner, refreshes mApiService and requests page `first`
     * with an empty keyword. Otherwise it only shows the banner.
     */
    private void loadUsers() {
        if (AppUtils.isConnectivityAvailable(mContext)) {
            hideNoNetworkError();
            // get ApiService from WebManager
            WebManager.setBaseUrl("https://app-server.example:8182/", mContext);
            mApiService = WebManager.getApiServiceInstance(mContext);

            doLoadUsers(AppPreferenceUtils.getEId(mContext),AppPreferenceUtils.getUserId(mContext),AppPreferenceUtils.getPId(mContext),first,"");

        } else {
            showNoNetworkError();
        }
    }
    private void loadExhibitors() {
        if (AppUtils.isConnectivityAvailable(mContext)) {
            hideNoNetworkError();
            // get ApiService from WebManager
            WebManager.setBaseUrl("https://app-server.example:8182/", mContext);
            mApiService = WebManager.getApiServiceInstance(mContext);
            doLoadExhibitors(AppPreferenceUtils.getEId(mContext),AppPreferenceUtils.getUserId(mContext),AppPreferenceUtils.getPId(mContext));
        } else {
            showNoNetworkError();
        }
    }


    /**
     * Sends all five values as JSON strings; for example, pageNo 1 with keyword "" becomes
     * {"pageNo":"1","keyword":"", ...} along with the three ids.
     */
    private void doLoadUsers(String eventId, final String userId, String parentId ,int pageNo,String keyword) {




        Log.e("doLoadUsers = ", eventId +" "+userId+" "+parentId +" "+pageNo+" keyword "+keyword);
        Map jsonParams = new HashMap<String, String>();
        jsonParams.put("event_id", eventId);
        jsonParams.put("user_id", userId);
        jsonParams.put("parent_id", parentId);
        jsonParams.put("pageNo", String.valueOf(pageNo));
        jsonParams.put("keyword", keyword);




        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());

        Call<MessageUsersContainer> call = mApiService.loaduser(body);
        // The spinner is shown only after the call is built. Both callbacks dismiss it, whatever
        // the outcome.
        showProgressDialog();
        call.enqueue(new Callback<MessageUsersContainer>() {
            @Override
            public void onResponse(Call<MessageUsersContainer> call, Response<MessageUsersContainer> response) {
                dismissProgressDialog();
                Log.e("userResponse", response.message() + " "+response.body());

                    // A 200 replaces the users list, and a 302 shows the update dialog. Any other
                    // status only dismisses the spinner.
                    if (response.code() == 200) {

                        MessageUsersContainer container = response.body();
                        // A missing body or user list returns early: users keeps its old contents
                        // and the fragment is not notified.
                        if (container == null || container.getUsers() == null) {
                            return;
                        }



                        if (container != null) {


                            // Clearing and refilling keeps the same list object, so the fragment
                            // always receives one shared instance.
                            users.clear();
                            users.addAll(container.getUsers());
                            // usersFragmentListener is assigned in onAttachFragment just before
                            // the first loadUsers call made there.
                            usersFragmentListener.UsersLoad(users);
                        }


                    } else if (response.code() == 302) {
                        AppUtils.showUpdateDialogBox(mContext);
                    }


            }

            @Override
            public void onFailure(Call<MessageUsersContainer> call, Throwable t) {
                // Any transport error, including a parse failure, ends in the generic network
                // toast.
                dismissProgressDialog();
                AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
            }
        });

    }

    /**
     * Same request shape as doLoadUsers, except that no pageNo is sent and the keyword is always
     * empty.
     */
    private void doLoadExhibitors(String eventId, final String userId, String parentId) {


        Log.e("doLoadExhibitors = ", eventId +" "+userId+" "+parentId);
        Map jsonParams = new HashMap<String, String>();
        jsonParams.put("event_id", eventId );
        jsonParams.put("user_id", userId );
        jsonParams.put("parent_id", parentId );
        jsonParams.put("keyword", "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());

        Call<MessageExhibitorsContainer> call = mApiService.loadExhibitors(body);

        showProgressDialog();

        call.enqueue(new Callback<MessageExhibitorsContainer>() {
            @Override
            public void onResponse(Call<MessageExhibitorsContainer> call, Response<MessageExhibitorsContainer> response) {

                dismissProgressDialog();
                if (response.code() == 200) {
                    MessageExhibitorsContainer container = response.body();
                    // A missing body or exhibitor list leaves the exhibitors list untouched and
                    // sends nothing to the fragment.
                    if (container == null || container.getExhibitors() == null) {
                        Log.e("response","if" );
                        return;
                    }
                    Log.e("exhibitorsResponse", container.getExhibitors().size()+" ");
                    if (container != null) {
                        Log.e("response","if not null" );
                        exhibitors.clear();
                        exhibitors.addAll(container.getExhibitors());
                        Log.e("exhibitors","if not null "+exhibitors.size() );
                        // exhibitorsFragmentListener is set in onAttachFragment before the first
                        // loadExhibitors call made there.
                        exhibitorsFragmentListener.ExhibitorsLoad(exhibitors);
                    }

                } else if (response.code() == 302) {
                    AppUtils.showUpdateDialogBox(mContext);
                }


            }

            @Override
            public void onFailure(Call<MessageExhibitorsContainer> call, Throwable t) {
                Log.e("exhibitorsResponse", t.toString());
                dismissProgressDialog();
                AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
            }
        });

    }







    /**
     * The banner holds the retry button wired to reloadData.
     */
    private void showNoNetworkError() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    private void hideNoNetworkError() {
        noNetworkLayout.setVisibility(View.GONE);
    }

    /**
     * Reloads both lists in the same way as reloadData, but is public so code outside the activity
     * can call it.
     */
    public void refresh() {
        loadUsers();
        loadExhibitors();
    }







//*********************************************** Fragments Listeners************************************************//
    @Override
    public void UsersLoad(ArrayList<Users> users) {
        // The activity implements the fragment listener interfaces itself and forwards each call
        // to the attached fragment, doing nothing before attachment.
        if (usersFragmentListener!=null) {
            usersFragmentListener.UsersLoad(users);
        }

    }

    @Override
    public void ExhibitorsLoad(ArrayList<Exhibitors> exhibitors) {
        // Forwards to the exhibitors fragment only once onAttachFragment has stored it.
        if (exhibitorsFragmentListener!=null) {
            exhibitorsFragmentListener.ExhibitorsLoad(exhibitors);
        }

    }
    @Override
    public void onResume()
    {
        super.onResume();

    }
    /************************PAGE ADAPTER**********************/

    private class MessageAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, PageAdapterTitleListener {
        /**
         * Holds the same list object as the activity's mFragments, which onCreate fills before it
         * creates the adapter. The page count and class names therefore follow that list.
         */
        private ArrayList<String> fragmentsLocal = mFragments;
        private String[] fragmentTitles;

        /**
         * The adapter registers itself as a page listener so that swipes restyle the tab headers.
         */
        MessageAdapter(FragmentManager fm, @NonNull String[] fragmentTitles) {
            super(fm);
            this.fragmentTitles = fragmentTitles;

            mViewPager.addOnPageChangeListener(this);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new instance each time the state adapter needs a page; for example,
            // position 1 instantiates ExhibitorsFragment from its class name.
            return Fragment.instantiate(mContext, fragmentsLocal.get(position));
        }

        @Override
        public int getCount() {
            return fragmentsLocal.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 fall through without any styling change.
            switch (position) {
                case 0:
                {
                    setUsersTabProperties();
                    break;
                   }
                case 1:
                {
                    setExhibitorsTabProperties();
                    break;
                }


            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index outside the titles array throws ArrayIndexOutOfBoundsException.
            return fragmentTitles[position];
        }

        @Override
        public void setTitles(String[] fragmentTitles) {
            // Replaces the titles without notifying the pager, so they show on the next title
            // lookup.
            this.fragmentTitles = fragmentTitles;
        }
    }









    /**
     * Each fragment attach, including a new instance made after the state adapter drops a page,
     * replaces the matching listener and fetches its list again.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment != null) {
            if (fragment instanceof UsersFragment) {
                usersFragmentListener = (UsersFragmentListener) fragment;
                loadUsers();
            }
            else if (fragment instanceof ExhibitorsFragment) {
                exhibitorsFragmentListener =(ExhibitorsFragmentListener) fragment;
                loadExhibitors();
            }

        }
    }
    /**
     * Show progress dialog.
     */
    private void showProgressDialog() {
        mProgressDialog.show();
    }

    /**
     * Dismiss progress dialog.
     */
    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * Switches WebManager to the other base URL on the way out, in the same way as the back image.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WebManager.setBaseUrl("https://app-server.example:3680/", MessageActivity.this);
        finish();
    }
}

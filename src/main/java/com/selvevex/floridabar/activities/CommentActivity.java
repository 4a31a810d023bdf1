/*
 * Shows the comment thread for one feed item and lets the user post a new comment to it. onCreate
 * reads the feed id from the "feed_id" intent extra, styles and binds the views, and loads the
 * comments when a connection is available. Pull-to-refresh and every successful send both go
 * through refreshComment, which fetches the list again through getFeedComment. Each request runs
 * on a new background thread, delivers its result on the main thread, and keeps a shared progress
 * HUD on screen while it runs. A 200 response rebuilds the list, 302 asks the user to update, and
 * any other status shows a message from ErrorFactory.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.CommentListAdapter;
import com.selvevex.floridabar.error.Error;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.CommentList;
import com.selvevex.floridabar.models.feed.FeedCommentContainer;
import com.selvevex.floridabar.models.feed.FeedCommentList;
import com.selvevex.floridabar.models.feed.FeedSendCommentContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity extends AppCompatActivity
{
    private static final String TAG = CommentActivity.class.getSimpleName();

    private Context mContext;
    private ArrayList<CommentList> mList = new ArrayList<>();
    private CommentListAdapter mAdapter;
    private KProgressHUD mProgressDialog;
    private Typeface monostSemiBold, monostRegular;
    private ApiService mApiService;

    /**
     * These view fields are filled by CommentActivity_ViewBinding during ButterKnife.bind and are
     * cleared again by its unbind, so they are null before bind and after unbind.
     */
    SwipeRefreshLayout mPullToRefresh;

    ImageView img_finish;

    ImageView img_avatar;

    ImageView send;

    EditText et_msg;

    TextView tv_name;

    TextView tv_time;

    TextView tv_detail;

    TextView tv_disc;

    RecyclerView recyclerView;

    /**
     * Feed id read once in onCreate and sent unchanged with every fetch and every send request
     * from this screen.
     */
    String fid;

    /**
     * Replaced by a new list on each successful fetch and handed to a new adapter, so a refresh
     * shows exactly the server's current set instead of adding to the old one.
     */
    private ArrayList<FeedCommentList> feedCommentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding finds its views in
        // the window's decor view and throws when a required view is missing.
        setContentView(R.layout.activity_comment);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        ButterKnife.bind(this);

        // The starting intent must carry extras that include "feed_id"; getExtras returns null
        // when the intent has no extras at all.
        Bundle mBundle = getIntent().getExtras();
        fid = mBundle.getString("feed_id");

        mApiService = WebManager.getApiServiceInstance(mContext);
        // One HUD is built here and reused by showProgressDialog and dismissProgressDialog for
        // every request; it is cancellable, and its dim amount of 0.5 darkens the screen behind it
        // by half.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        monostSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        monostRegular = OwlTypeFaces.getMontserratRegular(mContext);

        tv_name.setTypeface(monostSemiBold);
        tv_time.setTypeface(monostRegular);
        tv_detail.setTypeface(monostRegular);
        tv_disc.setTypeface(monostRegular);

        // RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));

        // Refresh Listener
        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshComment();
            }
        });

        // The first load runs only when connected; otherwise a toast is shown and the list stays
        // empty until the user pulls to refresh.
        if(AppUtils.isConnectivityAvailable(mContext)){
            getFeedComment(AppPreferenceUtils.getSId(mContext),
                    AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext),
                    fid);
        }
        else{
            AppUtils.showToast(mContext, mContext.getString(R.string.check_internet));
        }


    }

    /**
     * Stops the pull-to-refresh spinner at once rather than when the request ends, so the progress
     * HUD alone shows that loading is still going on.
     */
    private void refreshComment(){
        if (mPullToRefresh != null) {
            if (mPullToRefresh.isRefreshing()) {
                mPullToRefresh.setRefreshing(false);
            }
        }

        if(AppUtils.isConnectivityAvailable(mContext)){

            getFeedComment(AppPreferenceUtils.getSId(mContext),
                    AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext),
                    fid);
        }
        else{
            AppUtils.showToast(mContext, mContext.getString(R.string.check_internet));
        }
    }

    private void Preparedata(){
    }

    /**
     * Sends the session, event and participant ids stored in preferences, together with the feed
     * id, to the comment endpoint and replaces the list when the call succeeds.
     */
    private void getFeedComment(String sid, String eid, String pid, String fid) {
        Log.e("getFeedComment"," sid ="+sid+" eid "+eid+" pid "+pid+" fid "+fid);
        Observable<Response<FeedCommentContainer>> mObservable=
                mApiService.getFeedComment(sid, eid, pid, fid);
        showProgressDialog();
        // The request runs on a new thread so the network call stays off the main thread;
        // observeOn then moves the callbacks back to the main thread so they can update views.
        mObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FeedCommentContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The HUD is dismissed first on failure, so a failed request never leaves
                        // the spinner on screen.
                        dismissProgressDialog();
                        Log.e("response onError",e.toString()+" ");
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<FeedCommentContainer> mResponse) {
                        dismissProgressDialog();
                        Log.e("response","onNext "+mResponse.code()+" "
                                +(mResponse.body() != null ? mResponse.body().getReplyMsg() : null)
                                +" "+mResponse.message());

                        if(mResponse!=null){
                            Log.e("response",""+mResponse.body()+" ");
                            if (mResponse.code() == 200) {
                                final FeedCommentContainer mFeedCommentContainer = mResponse.body();
                                // A body with no comment list ends handling here, so the adapter
                                // and list already on screen are left unchanged.
                                if(mFeedCommentContainer!=null && mFeedCommentContainer.getFeedCommentList()==null){
                                    Log.e("response","if");
                                    return;
                                }
                                if (mFeedCommentContainer != null) {
                                    Log.e("response",""+mFeedCommentContainer.getFeedCommentList().size()+" ");
                                    Log.e("response","if not null");

                                    feedCommentList = new ArrayList<>();
                                    feedCommentList.addAll(mFeedCommentContainer.getFeedCommentList());
                                    Log.e("feedCommentList",""+feedCommentList.size());

                                    // Stores this response's image base path in a static
                                    // AppConstants field, where other code can read it; the path
                                    // is set before the new adapter is created.
                                    AppConstants.FeedCommentimage_Path = mFeedCommentContainer.getImgPath();
                                    mAdapter = new CommentListAdapter(mContext, feedCommentList);
                                    mAdapter.notifyDataSetChanged();

                                    // Setting a new adapter replaces whatever the list showed
                                    // before.
                                    recyclerView.setAdapter(mAdapter);
                                }
                            }
                            else if (mResponse.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            }
                            else {
                                // Any other status is mapped to an error message by ErrorFactory
                                // and shown as a toast.
                                Error error = ErrorFactory.createError(mResponse.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }

                        }
                        else {
                            Log.e("response","respine null");
                        }
                    }
                });
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * Called by the binding when img_finish is clicked.
     */
    public void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Called by the binding when send is clicked. Only an exactly empty field is rejected, so a
     * message of only spaces passes this check and is sent.
     */
    public void addomment()
    {
        if(et_msg.getText().toString().equalsIgnoreCase("")){
            AppUtils.showToast(mContext,"Please type message...");
        }
        else if(AppUtils.isConnectivityAvailable(mContext)){
            sendComment(AppPreferenceUtils.getSId(mContext),
                    AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext),
                    fid, et_msg.getText().toString());
        }
        else {
            AppUtils.showToast(mContext, mContext.getString(R.string.check_internet));
        }
    }

    /**
     * Posts the message for the current feed item. On a 200 response with a body, it clears the
     * input, reloads the thread through refreshComment and shows the server's reply.
     */
    private void sendComment(String sid, String eid, String pid, String fid, String message){
        Log.e("sendFeedComment"," sid ="+sid+" eid "+eid+" pid "+pid+" fid "+fid+" message "+message);
        Observable<Response<FeedSendCommentContainer>> mObservable=
                mApiService.getFeedSendComment(sid, eid, pid, fid, message);
        showProgressDialog();
        mObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FeedSendCommentContainer>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failure dismisses the HUD and shows the network message; the typed text
                        // is kept, so the user can send it again.
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }
                    @Override
                    public void onNext(Response<FeedSendCommentContainer> mResponse) {
                        dismissProgressDialog();
                        if (mResponse != null) {
                            if (mResponse.code() == 200) {
                                final FeedSendCommentContainer mFeedSendCommentContainer = mResponse.body();
                                if (mFeedSendCommentContainer != null) {
                                    // The input is cleared only after the server accepts the
                                    // comment, so a failed send does not lose what was typed.
                                    et_msg.setText("");
                                    refreshComment();
                                    AppUtils.showToast(mContext, mFeedSendCommentContainer.getReplyMsg().toString());

                                    if (mContext instanceof HomeActivity) {
                                        ((HomeActivity) mContext).getFeed();
                                    }

                                }
                            }
                            else if (mResponse.code() == 302) {
                                // A 302 status shows the update dialog here as well, and other
                                // statuses show ErrorFactory's message, so sending handles
                                // statuses the same way fetching does.
                                AppUtils.showUpdateDialogBox(mContext);
                            }
                            else {
                                Error error = ErrorFactory.createError(mResponse.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }

                        }
                    }
                });
    }

}

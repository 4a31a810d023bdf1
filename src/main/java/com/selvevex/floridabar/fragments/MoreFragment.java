/*
 * Shows a menu of links to other screens; which rows appear depends on flags in the event details
 * stored in preferences, checked again in onCreateView and in each onResume. Each row click starts
 * an activity, some passing a link read from the stored event. Logout and event selection first
 * update preferences, then clear the task and start a fresh one. A more-action network request
 * shows a progress indicator while it waits and reapplies row visibility when a response arrives.
 */
package com.selvevex.floridabar.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.DigitalBadge;
import com.selvevex.floridabar.activities.EventListActivity;
import com.selvevex.floridabar.activities.LoginActivity;
import com.selvevex.floridabar.activities.MessageActivity;
import com.selvevex.floridabar.activities.PeopleActivity;
import com.selvevex.floridabar.activities.PushNotification;
import com.selvevex.floridabar.activities.SponsorsActivity;
import com.selvevex.floridabar.activities.WebViewActivity;
import com.selvevex.floridabar.models.more_action.MoreActionContainer;
import com.selvevex.floridabar.models.more_action.MoreData;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreFragment extends Fragment {
    private static final String TAG = MoreFragment.class.getSimpleName();
    @BindView(R.id.layoutPeople)
    LinearLayout layoutPeople;
    @BindView(R.id.layoutMap)
    LinearLayout layoutMap;
    @BindView(R.id.layoutAlert)
    LinearLayout layoutAlert;
    @BindView(R.id.layoutSponsors)
    LinearLayout layoutSponsors;
    @BindView(R.id.layoutMessages)
    LinearLayout layoutMessages;
    @BindView(R.id.layoutLogout)
    LinearLayout layoutLogout;
    @BindView(R.id.tv_alert)
    TextView tvtAlert;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_messages)
    TextView tvMessages;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.tv_sponsors)
    TextView tvSponsors;
    @BindView(R.id.tvNotification)
    TextView tvNotification;
    @BindView(R.id.ll_survey)
    LinearLayout ll_survey;
    @BindView(R.id.ll_selectevent)
    LinearLayout ll_selectevent;
    @BindView(R.id.ll_digital_badge)
    LinearLayout ll_digital_badge;
    @BindView(R.id.tv_digital_badge)
    TextView tv_digital_badge;
    @BindView(R.id.ll_notification)
    LinearLayout ll_notification;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_selectevent)
    TextView tvSelectevent;
    @BindView(R.id.tv_survey)
    TextView tv_survey;
    @BindView(R.id.badge_banner)
    ImageView badge_banner;
    @BindView(R.id.banner_layout)
    LinearLayout banner_layout;
    /**
     * Recreated in onCreateView and onResume with the current Context.
     */
    KProgressHUD mProgressDialog;
    private Typeface mTypeFace;
    private Context mContext;
    private ApiService mApiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        mTypeFace = OwlTypeFaces.getMontserratSemiBold(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, null);
        ButterKnife.bind(this, rootView);

        // The API service and progress indicator are built here and again in onResume.
        mApiService = WebManager.getApiServiceInstance(mContext);
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        tvtAlert.setTypeface(mTypeFace);
        tvPeople.setTypeface(mTypeFace);
        tvMessages.setTypeface(mTypeFace);
        tvMap.setTypeface(mTypeFace);
        tvSponsors.setTypeface(mTypeFace);
        tv_survey.setTypeface(mTypeFace);
        tvSelectevent.setTypeface(mTypeFace);
        tvLogout.setTypeface(mTypeFace);
        tv_digital_badge.setTypeface(mTypeFace);
        tvNotification.setTypeface(mTypeFace);

        // Visibility is applied before the view is returned, so disabled rows are hidden from the
        // first frame.
        visibleComponent();

        return rootView;
    }

    @OnClick(R.id.layoutPeople)
    public void goToPeopleActivity() {
        Intent intent = new Intent(mContext, PeopleActivity.class);
        // If PeopleActivity is already in the task, CLEAR_TOP finishes the activities above it and
        // reuses it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.layoutMap)
    public void goWebView() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // Passes a marker extra alongside the map link taken from the stored event.
        intent.putExtra("Map", "Map");
        intent.putExtra("map_link", AppPreferenceUtils.getEventDetail(mContext).getEvent().getMapFile());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.ll_survey)
    public void goSurveyWebView() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // Same pattern as the map row, with the survey marker and the survey link from the stored
        // event.
        intent.putExtra("ll_survey", "ll_survey");
        intent.putExtra("ll_survey_link", AppPreferenceUtils.getEventDetail(mContext).getEvent().getSurveyLink());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @OnClick(R.id.layoutSponsors)
    public void goToSponsorsActivity() {
        Intent intent = new Intent(mContext, SponsorsActivity.class);
        startActivity(intent);
    }

    /**
     * The login flag is cleared before the login screen starts; NEW_TASK together with CLEAR_TASK
     * empties the back stack, so Back cannot return here.
     */
    @OnClick({R.id.layoutLogout})
    public void logout() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppPreferenceUtils.setUserLoggedIn(mContext, false);
        startActivity(intent);
    }

    @OnClick({R.id.layoutMessages})
    public void messagesScreen() {
        Intent intent = new Intent(mContext, MessageActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_notification})
    public void notificationScreen() {

        Intent intent = new Intent(mContext, PushNotification.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_digital_badge})
    public void digitalbadge() {

        Intent intent = new Intent(mContext, DigitalBadge.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_selectevent})
    public void select_event() {
        // Clears the stored event id, then opens the event list in a fresh task with the same
        // flags as logout.
        AppPreferenceUtils.setEId(mContext, "");
        Intent intent = new Intent(mContext, EventListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        mContext = getActivity();
        mApiService = WebManager.getApiServiceInstance(mContext);
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        AppUtils.isConnectivityAvailable(mContext);
        visibleComponent();
    }

    /**
     * Shows the progress indicator before enqueuing, and both callbacks dismiss it. A 200 response
     * reapplies row visibility whether or not data is present, a 302 response shows the update
     * dialog, and any other code only dismisses the indicator.
     */
    private void getMoreAction(String aEventId, String aScreenId, String aEventOrderId) {
        Log.e("getMoreAction", aEventId + " " + aScreenId + " " + aEventOrderId);

        Call<MoreActionContainer> call = mApiService.moreAction(aEventId, aScreenId, aEventOrderId);
        showProgressDialog();

        call.enqueue(new Callback<MoreActionContainer>() {
            @Override
            public void onResponse(Call<MoreActionContainer> call, Response<MoreActionContainer> response) {
                dismissProgressDialog();
                if (response.code() == 200) {
                    MoreActionContainer mRecordContainer = response.body();
                    if (mRecordContainer.getData() != null) {
                        List<MoreData> mMoreData = mRecordContainer.getData();
                        // Only the first record is read, and it is only logged.
                        MoreData mData = mMoreData.get(0);
                        Log.e("MoreData", mMoreData.size() + " " + new Gson().toJson(mData));

                        visibleComponent();
                    } else {
                        visibleComponent();
                    }
                } else if (response.code() == 302) {
                    AppUtils.showUpdateDialogBox(mContext);
                }
            }

            @Override
            public void onFailure(Call<MoreActionContainer> call, Throwable t) {
                dismissProgressDialog();
                Log.e("onFailure", t.toString() + "");
            }
        });
    }

    /**
     * People is shown when the event has exhibitors or speakers, so it is hidden only when both
     * flags are 0. Every other row is shown when its own flag is non-zero. The sponsor banner
     * follows the sub-user's sponsor image name instead of an event flag.
     */
    private void visibleComponent() {

        if (AppPreferenceUtils.getEventDetail(mContext).getEvent().getIsExhibitor() == 0 && AppPreferenceUtils.getEventDetail(mContext).getEvent().getIsSpeaker() == 0) {
            layoutPeople.setVisibility(View.GONE);
        } else {
            layoutPeople.setVisibility(View.VISIBLE);
        }

        if (AppPreferenceUtils.getEventDetail(mContext).getEvent().getIsMap() == 0) {
            layoutMap.setVisibility(View.GONE);
        } else {
            layoutMap.setVisibility(View.VISIBLE);
        }

        if (AppPreferenceUtils.getEventDetail(mContext).getEvent().getIsSponsors() == 0) {
            layoutSponsors.setVisibility(View.GONE);
        } else {
            layoutSponsors.setVisibility(View.VISIBLE);
        }

        if (AppPreferenceUtils.getEventDetail(mContext).getEvent().getIsChat() == 0) {
            layoutMessages.setVisibility(View.GONE);
        } else {
            layoutMessages.setVisibility(View.VISIBLE);
        }

        if (AppPreferenceUtils.getEventDetail(mContext).getEvent().getIsSurvey() == 0) {
            ll_survey.setVisibility(View.GONE);
        } else {
            ll_survey.setVisibility(View.VISIBLE);
        }
        if (AppPreferenceUtils.getEventDetail(mContext).getEvent().getIs_digital_badge() == 0) {
            ll_digital_badge.setVisibility(View.GONE);
        } else {
            ll_digital_badge.setVisibility(View.VISIBLE);
        }


        // A null or empty image name hides the banner; otherwise the image URL is built as the
        // sponsor image path followed by that name.
        if (AppPreferenceUtils.getEventContainer(mContext).getSubuser().getMore_section_sponser() == null || AppPreferenceUtils.getEventContainer(mContext).getSubuser().getMore_section_sponser().equals("")) {
            banner_layout.setVisibility(View.GONE);
        } else {
            banner_layout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(AppPreferenceUtils.getEventContainer(mContext).getSponserimgPath() + AppPreferenceUtils.getEventContainer(mContext).getSubuser().getMore_section_sponser()).into(badge_banner);

        }
    }

    /**
     * Uses whichever progress indicator instance is current when called.
     */
    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }
}

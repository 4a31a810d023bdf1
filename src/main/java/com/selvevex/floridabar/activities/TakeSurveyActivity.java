/*
 * Shows the chosen agenda item's name full screen and, on submit, posts one survey request built
 * from three ids kept in AppPreferenceUtils and from the item's point, point codes, survey and id.
 * The item arrives in onCreate, which must run before submit, because submit and the reply handler
 * read mAgenda, mApiService and mProgressDialog, all set there. The request runs off the main
 * thread and its reply is handled on it. A 200 reply whose code is "success" raises the
 * leaderboard refresh flag and closes the screen.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.models.send_code_survey.SendCodeContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The in-app survey of the agenda item in "agenda_detail", on SurweyActivity's activity_surwey;
 * submitting sends sendSurvey as AgendaDetailActivity does.
 */
public class TakeSurveyActivity extends SurweyActivity {
    private static final String TAG = TakeSurveyActivity.class.getSimpleName();
    private Context mContext;
    private ApiService mApiService;
    private KProgressHUD mProgressDialog;
    AgendaList mAgenda;
    /**
     * Passed by submit as the survey type argument of every request from this screen; the
     * doSendSurvey parameter of the same name shadows this field.
     */
    String Survey_Type = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag and the hidden action bar leave only the screen's own header row.
        // getSupportActionBar() is called directly, so the theme must supply an action bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;

        // The extra is cast straight to AgendaList, so the caller must put an AgendaList under
        // this key; its name fills tv_name below.
        mAgenda = (AgendaList) getIntent().getSerializableExtra("agenda_detail");
        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvHeader.setTypeface(OwlTypeFaces.getMontserratSemiBold(mContext));
        tvName.setTypeface(OwlTypeFaces.getMontserratRegular(mContext));
        tvName.setText(mAgenda.getName());

        // One spinner is built here and reused by every submit. It is cancellable, so the user can
        // hide it while the request still runs, and onNext still acts on the reply.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        mApiService = WebManager.getApiServiceInstance(mContext);
    }

    public void BackPress(View view) {
        finish();
    }

    public void submit(View view) {
        // Without connectivity no request is made and only a toast is shown. The numeric agenda
        // fields become strings through String.valueOf, so a point of 10 is sent as "10".
        if (AppUtils.isConnectivityAvailable(mContext)) {
            doSendSurvey(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext), String.valueOf(mAgenda.getPoint()),
                    mAgenda.getPointCodes(), Survey_Type, String.valueOf(mAgenda.getSurvey()),
                    String.valueOf(mAgenda.getId()));
        } else {
            AppUtils.showToast(mContext, getString(R.string.check_internet));
        }
    }

    void doSendSurvey(String s_id, String e_id, String p_id, String point, String pointcodes,
                      String Survey_Type, String survey, String agenda_id) {
        Observable<Response<SendCodeContainer>> callback = mApiService.sendSurvey(s_id, e_id, p_id,
                point, pointcodes, Survey_Type, survey, agenda_id);
        // A Retrofit Observable does no network work until it is subscribed, so the spinner is
        // already showing when the request starts.
        showProgressDialog();
        // The call runs on the IO scheduler and the callbacks run on the main thread, which the
        // toasts, dialogs and finish() below need.
        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendCodeContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only hides the spinner and logs; the user
                        // sees no message and the screen stays open.
                        dismissProgressDialog();
                        Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(Response<SendCodeContainer> response) {
                        dismissProgressDialog();
                        if (response != null) {
                            // Status 200 with a body always toasts the reply message. Only the
                            // reply code "success" marks the leaderboard for refresh and closes
                            // the screen, so any other reply code leaves the user here to submit
                            // again.
                            if (response.code() == 200) {
                                SendCodeContainer mContainer = response.body();
                                if (mContainer != null) {
                                    AppUtils.showToast(mContext, mContainer.getReplyMsg().toString());
                                    if (mContainer.getReplyCode().equals("success")) {
                                        AppPreferenceUtils.setLeaderBoardRefresh(mContext, true);
                                        finish();
                                    }
                                }
                            } else if (response.code() == 302) {
                                // Status 302 shows the update dialog instead of an error toast.
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                // Any other status, such as 404, is mapped by ErrorFactory to an
                                // error whose message is toasted.
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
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
}

/*
 * Shows one earn-points task, passed as a serialized EarnPoint in the "earn_point" extra, and lets
 * the user submit an answer code for it. submit checks the entered code and calls submitAnswer.
 * submitAnswer posts the code with the stored session, event and participant ids, the task id and
 * Code_Type on a background thread. On a 200 response it shows the server's reply, flags the
 * leaderboard for refresh and closes the screen. goBack closes the screen without submitting.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.EventAdapter;
import com.selvevex.floridabar.models.EarnPoint;
import com.selvevex.floridabar.models.Message;
import com.selvevex.floridabar.models.event.Event;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EarnPointsDetailActivity extends AppCompatActivity {
    private static final String TAG = EarnPointsDetailActivity.class.getSimpleName();
    TextView tvTitle;

    TextView tvDescription;

    EditText etCode;

    Button btnSubmit;

    /**
     * Sent unchanged as the code type with every submission from this screen.
     */
    String Code_Type = "2";

    private Context mContext;
    private ArrayList<Event> mList;
    private EventAdapter mAdapter;
    private Typeface typefaceMontSemiBold, typefaceMontRegular;
    private ApiService mApiService;
    private EarnPoint mEarnPoint;
    private KProgressHUD mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_points_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        mContext = this;
        ButterKnife.bind(this);

        Bundle mBundle = getIntent().getExtras();
        // mEarnPoint is null when the screen is started without extras; then the title and
        // description keep their layout defaults and an empty id is sent.
        mEarnPoint = mBundle == null ? null : (EarnPoint) mBundle.getSerializable("earn_point");

        typefaceMontSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        typefaceMontRegular = OwlTypeFaces.getMontserratRegular(mContext);

        tvTitle.setTypeface(typefaceMontSemiBold);
        tvDescription.setTypeface(typefaceMontRegular);

        if (mEarnPoint != null) {
            // A field is set only when AppUtils.isValid accepts the value; otherwise the text from
            // the layout stays.
            if (AppUtils.isValid(mEarnPoint.getTitle()))
                tvTitle.setText(mEarnPoint.getTitle());

            if (AppUtils.isValid(mEarnPoint.getDescription()))
                tvDescription.setText(mEarnPoint.getDescription());
        }

        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        mApiService = WebManager.getApiServiceInstance(mContext);
    }

    public void submit() {
        // Invalid input puts an inline error on the field and sends no request.
        if (AppUtils.isValid(etCode.getText().toString())) {
            submitAnswer(
                    AppPreferenceUtils.getSId(mContext),
                    AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext),
                    mEarnPoint == null ? "" : String.valueOf(mEarnPoint.getId()),
                    etCode.getText().toString(),
                    Code_Type);
        } else {
            etCode.setError("Please enter answer");
        }
    }

    public void goBack() {
        finish();
    }

    private void submitAnswer(String sid, String eid, String pid, String lid, String code, String codeType) {
        Observable<Response<Message>> mObservable =
                mApiService.submitAnswer(
                        sid,
                        eid,
                        pid,
                        lid,
                        code,
                        codeType
                );
        showProgressDialog();
        // The request runs on a new thread, and results come back on the main thread so the toast
        // and finish can run there.
        mObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Message>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure dismisses the HUD, shows the network message and leaves the
                        // screen open so the user can try again.
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<Message> mResponse) {
                        dismissProgressDialog();
                        Log.e("onError", mResponse + " " + mResponse.body());
                        if (mResponse != null) {
                            if (mResponse.code() == 200) {
                                Message mMessage = mResponse.body();
                                Log.e("onError", mMessage.getReplyMsg());
                                AppUtils.showToast(mContext, mMessage.getReplyMsg());

                                // Records in preferences that the leaderboard needs refreshing,
                                // before this screen closes.
                                AppPreferenceUtils.setLeaderBoardRefresh(mContext,true);

                                EarnPointsDetailActivity.this.finish();
                            } else if (mResponse.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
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

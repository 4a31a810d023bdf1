/*
 * Lets a user request a password reset by email. onCreate sets a full-screen layout, binds the
 * views, builds a progress HUD and gets the API service. submit validates the email field, then
 * executeForGotPasswordTask calls forgotPassword on a new thread and handles the response on the
 * main thread. HTTP 200 shows the server's reply, sets the leaderboard-refresh preference and
 * closes the screen; 302 shows an update dialog; an error shows a network message. The
 * subscription is kept so onDestroy can cancel a pending request.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.Message;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordActivity extends AppCompatActivity {

    private static final String TAG = ForgotPasswordActivity.class.getSimpleName();
    private Context mContext;
    /**
     * Built once in onCreate and shared by the show and dismiss helpers; it is cancellable, so the
     * user can close it while a request is still running.
     */
    private KProgressHUD mProgressDialog;
    private ApiService mApiService;
    /**
     * Holds only the latest request; each submit overwrites it, so onDestroy cancels only the most
     * recent one.
     */
    private Subscription mSubscription;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.img_arrow)
    ImageView imgBack;

    @BindView(R.id.tv_header)
    TextView tvHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        mContext = this;
        // Binding must follow setContentView so the annotated fields and @OnClick handlers find
        // their views; tvHeader is used on the next lines.
        ButterKnife.bind(this);

        Typeface typeface = OwlTypeFaces.getMontserratSemiBold(mContext);

        tvHeader.setTypeface(typeface);
        tvHeader.setText(getString(R.string.recover));

        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        mApiService = WebManager.getApiServiceInstance(mContext);
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    @OnClick(R.id.img_arrow)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {

        // Two checks run in order, AppUtils.isValid and then AppUtils.isValidEmail; a failure in
        // either puts a matching error on the field and sends no request.
        if (AppUtils.isValid(etEmail.getText().toString())) {
            if (AppUtils.isValidEmail(etEmail.getText().toString())) {

                // The address is read again from the field and sent with the pId stored in
                // preferences.
                executeForGotPasswordTask(etEmail.getText().toString(), AppPreferenceUtils.getPId(mContext));
            } else {
                etEmail.setError("Please enter valid email");
            }
        } else {
            etEmail.setError("Please enter email");
        }

    }

    private void executeForGotPasswordTask(String email, String pId) {

        // Building the Observable sends nothing yet; the request starts at subscribe below, after
        // the dialog is shown.
        Observable<Response<Message>> forGotPasswordObservable = mApiService.forgotPassword(email, pId);

        showProgressDialog();
        // subscribeOn keeps the network call off the UI thread, and observeOn brings the callbacks
        // back to the main thread so they can touch the dialog, show toasts and call finish.
        mSubscription = forGotPasswordObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Message>>() {
                    // Left empty because onNext and onError already dismiss the dialog.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // Every failure reaching onError, whatever its cause, shows the same
                        // network-unavailable message.
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<Message> messageResponse) {
                        // The progress dialog is dismissed here and in onError.
                        dismissProgressDialog();

                        if (messageResponse != null) {
                            // Codes other than 200 and 302, for example 404 or 500, only dismiss
                            // the dialog with no message, leaving the user on this screen.
                            if (messageResponse.code() == 200) {
                                Message message = messageResponse.body();
                                AppUtils.showToast(mContext, message.getReplyMsg());
                                // Set only after a successful request, so the flag is raised once
                                // per reset sent.
                                AppPreferenceUtils.setLeaderBoardRefresh(mContext , true);

                                finish();
                            } else if (messageResponse.code() == 302) {
                                // A 302 opens the update dialog and leaves this screen open.
                                AppUtils.showUpdateDialogBox(mContext);
                            }
                        }
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSubscription is null if no request was ever sent; unsubscribing stops later callbacks
        // from touching the dialog or views of a destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}

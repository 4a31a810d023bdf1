/*
 * Validates the registration form on the device, then sends it with the stored pId and reacts to
 * the server's reply. Submit checks the fields in a fixed order and stops at the first failure,
 * marking only that field. The request runs on an io thread and its result is handled on the main
 * thread. A 200 whose replyCode is "success" shows a toast and closes the screen. Any other 200
 * shows the server's reply message. A 302 opens the update dialog, other codes become an
 * ErrorFactory toast, and a transport error is only logged.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Creates an account for the stored pId. Every field is checked on the device before sending.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * Log tag used when the register request fails.
     */
    private static final String TAG = RegisterActivity.class.getSimpleName();
    private Context mContext;
    private KProgressHUD mProgressDialog;
    private ApiService mApiService;

    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_confirm_email)
    EditText etConfirmEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        mContext = this;
        ButterKnife.bind(this);

        tvHeader.setTypeface(OwlTypeFaces.getMontserratSemiBold(mContext));

        // Cancellable, so the user can dismiss it. Both register callbacks dismiss it as well.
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
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        String company = etCompany.getText().toString();
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        if (!AppUtils.isValid(firstName)) {
            etFirstName.setError(AppConstants.ERROR_MESSAGE_EMPTY_FIRST_NAME);
        } else if (!AppUtils.isValid(lastName)) {
            etLastName.setError(AppConstants.ERROR_MESSAGE_EMPTY_LAST_NAME);
        } else if (!AppUtils.isValid(company)) {
            etCompany.setError(AppConstants.ERROR_MESSAGE_EMPTY_COMPANY_NAME);
        } else if (!AppUtils.isValid(email)) {
            etEmail.setError(AppConstants.ERROR_MESSAGE_EMPTY_EMAIL);
        } else if (!AppUtils.isValidEmail(email)) {
            etEmail.setError(AppConstants.ERROR_MESSAGE_INVALID_EMAIL);
        } else if (!email.equals(etConfirmEmail.getText().toString())) {
            etConfirmEmail.setError(AppConstants.ERROR_MESSAGE_EMAIL_MISMATCH);
        } else if (!AppUtils.isValid(password)) {
            etPassword.setError(AppConstants.ERROR_MESSAGE_EMPTY_PASSWORD);
        } else if (!password.equals(etConfirmPassword.getText().toString())) {
            etConfirmPassword.setError(AppConstants.ERROR_MESSAGE_PASSWORD_MISMATCH);
        } else {
            // The pId is read from preferences at submit time rather than kept in a field.
            doRegisterTask(firstName, lastName, company, email, password, AppPreferenceUtils.getPId(mContext));
        }
    }

    private void doRegisterTask(String firstName, String lastName, String company, String email, String password, String pId) {
        // Building the Observable does not send the request; the call is made when it is
        // subscribed below.
        Observable<Response<Message>> registerObservable =
                mApiService.register(firstName, lastName, company, email, password, pId);

        showProgressDialog();
        registerObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Message>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(Response<Message> messageResponse) {
                        dismissProgressDialog();
                        // A response with a null body is ignored without any message.
                        if (messageResponse != null) {
                            if (messageResponse.code() == 200) {
                                Message message = messageResponse.body();
                                if (message != null) {
                                    // Putting the literal first keeps a null replyCode from
                                    // throwing; such a reply shows the reply message instead.
                                    if ("success".equals(message.getReplyCode())) {
                                        AppUtils.showToast(mContext, AppConstants.MESSAGE_REGISTER_SUCCESS);
                                        // The screen closes only after a "success" reply. Every
                                        // other outcome leaves the form filled in for another try.
                                        finish();
                                    } else {
                                        AppUtils.showToast(mContext, message.getReplyMsg());
                                    }
                                }
                            } else if (messageResponse.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(messageResponse.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }
                    }
                });
    }
}

/*
 * Shows the sign-in screen, checks the entered email and password, and signs the user in against a
 * remote API. onCreate fixes the server base URL and the app's parent id in preferences, builds
 * the API service and a spinner, and skips straight to EventListActivity when preferences already
 * mark the user as logged in. The click handlers are wired by LoginActivity_ViewBinding; login()
 * validates the fields and needs calendar permission before doLoginTask sends the request. A
 * successful reply is stored through AppPreferenceUtils and opens the event list, while an account
 * whose parent id differs from the app's is signed out again.
 */
package com.selvevex.floridabar.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.Login;
import com.selvevex.floridabar.models.LoginContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Request code shared by requestPermission and onRequestPermissionsResult; the result handler
     * reacts only to this value.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * The view fields are package-private so LoginActivity_ViewBinding, in the same package, can
     * assign them during ButterKnife.bind and clear them on unbind.
     */
    TextView tvForgotPassword;
    EditText etEmail;
    EditText etPassword;
    Button btnRegister;
    Button btnLogin;
    RelativeLayout mainlayout;
    ImageView imgv_logo;

    private ApiService mApiService;
    /**
     * Holds this activity itself; it serves as the Context for preferences, intents, the API
     * service and the spinner.
     */
    private Context mContext;
    /**
     * Built once in onCreate and set to null in onDestroy.
     */
    KProgressHUD mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Must come after setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        WebManager.setBaseUrl("https://api.example:3680/", mContext);
        // The parent id stored here is sent with every login request and compared with the parent
        // id of the account that signs in.
        AppPreferenceUtils.setPId(mContext, AppConstants.FLBAR);
        mApiService = WebManager.getApiServiceInstance(mContext);
        mProgressDialog = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Runs after all the setup above; an already signed-in user goes straight to the event
        // list, and finish() removes this screen from the back stack.
        if (AppPreferenceUtils.isUserLoggedIn(mContext)) {
            Intent intent = new Intent(mContext, EventListActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Replaces the background only when the stored parent id is FASA; any other id keeps the
     * layout's own background.
     */
    private void setBGLogo() {
        switch (AppPreferenceUtils.getPId(mContext)) {
            case AppConstants.FASA:
                mainlayout.setBackground(getResources().getDrawable(R.mipmap.background_login));
                break;
            default:
                break;
        }
    }

    /**
     * Prefills the email and password fields with a fixed pair picked by the stored parent id; an
     * id with no matching case leaves both fields as they are.
     */
    private void setLogin() {
        switch (AppPreferenceUtils.getPId(mContext)) {
            case AppConstants.AASPA:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.Event_owl:
                etEmail.setText("user.b@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.Chamber:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.AppInnovators:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.FHCA:
                etEmail.setText("user.c@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.CareerFair:
                etEmail.setText("user.e@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.FBA:
                etEmail.setText("user.d@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.Sterling:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
            case AppConstants.Gulf:
                etEmail.setText("user.f@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.HCAF:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.Tuckercenter:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.CareerSource:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.ItemWierd:
                Log.e("AppConstants", AppConstants.ItemWierd);
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;
            case AppConstants.FRMA:
                etEmail.setText("user.a@mail.example");
                etPassword.setText("PASSWORD_PLACEHOLDER");
                break;

        }
    }

    /**
     * Opened from the register button; this activity stays on the back stack underneath.
     */
    public void register() {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        startActivity(intent);
    }

    public void forgotPassword() {
        Intent intent = new Intent(mContext, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Validation stops at the first bad field, so an invalid email marks only the email field even
     * when the password is empty too. When both pass but calendar permission is missing, the
     * permission dialog is shown instead and no request is sent; onRequestPermissionsResult does
     * not resume the login, so the button has to be pressed again.
     */
    public void login() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();

        if (!AppUtils.isValidEmail(email)) {
            etEmail.setError("Please enter email");
        } else if (!AppUtils.isValid(password)) {
            etPassword.setError("Please enter password");
        } else {
            if (AppUtils.checkCalendarPermission(mContext)) {
                doLoginTask(email, password);
            } else {
                requestPermission();
                Log.e("checkelse", "" + !AppUtils.checkCalendarPermission(mContext));
            }
        }
    }

    /**
     * Both calendar permissions are requested together in one dialog under
     * PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Sends the email, password, stored parent id and device GCM id asynchronously; Retrofit on
     * Android delivers the callbacks on the main thread, so they can update views and start
     * activities.
     */
    private void doLoginTask(String email, String password) {
        Call<LoginContainer> call = mApiService.login(email, password, AppPreferenceUtils.getPId(mContext),
                AppPreferenceUtils.getDeviceGcmId(mContext));
        // Shown before the call is queued; both callbacks dismiss it first.
        showProgressDialog();
        call.enqueue(new Callback<LoginContainer>() {
            @Override
            public void onResponse(Call<LoginContainer> call,
                                   Response<LoginContainer> response) {

                dismissProgressDialog();
                Log.e("userResponse123", String.valueOf(response.code()) + " " + String.valueOf(response.body()));
                // Only 200 and 302 are handled; any other status just closes the spinner and shows
                // nothing.
                if (response.code() == 200) {
                    Log.e("userResponse123if", String.valueOf(response.code()) + " " + String.valueOf(response.body()));
                    LoginContainer loginContainer = response.body();
                    if (response.body().getReplyCode().equals("success")) {
                        // The session id is stored before the parent id check, so it stays saved
                        // even when that check signs the user out.
                        AppPreferenceUtils.setSId(mContext, loginContainer.getSid());
                        // Round-trips getLogin() through JSON, so whatever object it holds is
                        // mapped onto Login by matching field names.
                        Login login = new Gson().fromJson(new Gson().toJson(loginContainer.getLogin()), Login.class);
                        Log.e("login-->", new Gson().toJson(login));
                        if (login != null) {
                            // The account's parent id must match this app's, otherwise sign out
                            if (!String.valueOf(login.getParentId()).equals(AppPreferenceUtils.getPId(mContext))) {
                                logout();
                                // Returning here skips storing the user fields and opening the
                                // event list.
                                return;
                            }
                            AppPreferenceUtils.setUserId(mContext, String.valueOf(login.getId()));

                            // The full name is the first and last name joined by one space, e.g.
                            // "Ann" and "Lee" give "Ann Lee".
                            AppPreferenceUtils.setUserFullName(mContext, login.getFname() + " " + login.getLname());
                            AppPreferenceUtils.setFname(mContext, login.getFname());
                            AppPreferenceUtils.setLname(mContext, login.getLname());
                            AppPreferenceUtils.setProfileImage(mContext, login.getImage());
                            AppPreferenceUtils.setImagePath(mContext, loginContainer.getImgPath());
                            AppPreferenceUtils.setCompany(mContext,login.getCompanyName());
                            AppPreferenceUtils.SetEmail(mContext,login.getEmail());
                            Log.e("setCompany",AppPreferenceUtils.getCompany(mContext)+" "+login.getCompanyName());
                            Intent intent = new Intent(mContext, EventListActivity.class);
                            startActivity(intent);
                            // Finishing removes the sign-in screen, so Back from the event list
                            // does not return here.
                            finish();
                        }

                    } else {
                        // For any reply code other than "success", the string form of the login
                        // field is shown as the error message.
                        AppUtils.showToast(mContext, loginContainer.getLogin().toString());
                    }
                }else if(response.code() == 302){
                    // Status 302 is treated as a demand to update the app, and the update dialog
                    // is shown.
                    AppUtils.showUpdateDialogBox(mContext);
                    Log.e("userResponse123else", String.valueOf(response.code()) + " " + String.valueOf(response.body()));
                }

            }

            @Override
            public void onFailure(Call<LoginContainer> call, Throwable t) {
                dismissProgressDialog();
                Log.e("onFailure", "" + t.toString());
                // Every transport failure, not only a missing network, shows this same message.
                AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
            }
        });
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    /**
     * Only clears the logged-in flag, leaving the other stored user fields as they are, then
     * restarts this activity as the root of a fresh task; CLEAR_TASK takes effect only together
     * with NEW_TASK, so both flags are added.
     */
    private void logout() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppPreferenceUtils.setUserLoggedIn(mContext, false);
        startActivity(intent);
    }

    private void dismissProgressDialog() {
        // onDestroy drops the dialog, and a request still running calls back after it
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0], the WRITE_CALENDAR result, decides; an empty array means the
        // request was interrupted and counts as denied.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Ask again while the system still shows its dialog, that is until the calendar
                // permissions are granted or the user chooses not to be asked again
                if ((grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)) {
                    requestPermission();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and released here; dismissProgressDialog checks for this null when a callback
        // arrives afterwards.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}

/*
 * Shows one exhibitor's details and lets the user reach the exhibitor by phone, web or social
 * links and submit an exhibitor code. onCreate takes the Exhibitor passed in the intent, builds
 * the API service and progress HUD, and requests the full detail. The reply to that request stores
 * exhibitor and calls setDetail, which fills the views and shows or hides each one. A code goes to
 * the server through doSendCode when the device is online; otherwise it is appended to the locally
 * stored answer list. Both network calls share one HUD and one CompositeSubscription, which
 * onDestroy releases.
 */
package com.selvevex.floridabar.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.localAnswerStore.LocalAnsStore;
import com.selvevex.floridabar.models.people.exhibitor.Exhibitor;
import com.selvevex.floridabar.models.people.exhibitor.ExhibitorDetail;
import com.selvevex.floridabar.models.people.exhibitor.ExhibitorDetailContainer;
import com.selvevex.floridabar.models.send_code_survey.SendCodeContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExhibitorDetailActivity extends AppCompatActivity
{
    /**
     * Request code sent with the CALL_PHONE request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    private static final String TAG = ExhibitorDetailActivity.class.getSimpleName();
    ImageView background_img;
    Button btnPhone,btnSubmit,btnWebsite;
    HtmlTextView tvDescription;
    TextView tvName,tv_location,contactLable,contactBooth;
    ImageView imgSoc,img_twitter,img_facebook,img_insta,imgPin,img_avatar,imgFinish;
    private Exhibitor exhib;
    Intent intent;
    private ExhibitorDetail exhibitor;
    EditText ecode;
    LinearLayout code_lay;
    /**
     * Code type sent with every exhibitor code, whether it goes online or is stored offline.
     */
    String Code_Type="1";
    LinearLayout boothlayout;
    RelativeLayout locationlayout;
    /**
     * Starts empty; localstoreMethod replaces it with the stored list whenever one exists.
     */
    List<LocalAnsStore> localAnsStoreList;
    private Context mContext;

    private ApiService mApiService;
    private KProgressHUD mProgressDialog;
    private Typeface typefaceMontRegular;
    private Typeface typefaceMontSemiBold;
    /**
     * Holds both network subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        // The starting intent must carry extras with a Serializable Exhibitor under
        // exhibitor_detail; only its id is used, for the detail request.
        exhib = (Exhibitor) getIntent().getExtras().getSerializable("exhibitor_detail");
        mContext = this;
        // Binding must follow setContentView and come before the typeface calls below, which use
        // the bound views.
        ButterKnife.bind(this);

        localAnsStoreList=new ArrayList<>();

        mApiService = WebManager.getApiServiceInstance(mContext);
        // One HUD is reused for both requests; being cancellable lets the user close it, but that
        // does not stop a running request.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        typefaceMontSemiBold=OwlTypeFaces.getMontserratSemiBold(mContext);
        typefaceMontRegular=OwlTypeFaces.getMontserratRegular(mContext);

        tvName.setTypeface(typefaceMontSemiBold);
        tvDescription.setTypeface(typefaceMontRegular);
        tv_location.setTypeface(typefaceMontRegular);
        // exhibitor stays null until this request returns a detail. visitWebsite and Phone do
        // nothing until then; sendCode and the social links are shown only by setDetail.
        getExhibitorDetails(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext), String.valueOf(exhib.getId()));
    }

    /**
     * Must run only after exhibitor is set; getExhibitorDetails calls it on the main thread once a
     * 200 reply carries a detail. Each block below sets one part of the screen from one field, and
     * an empty or null value hides the control or shows a fallback.
     */
    private void setDetail() {
        Log.e("setDetail",new Gson().toJson(exhibitor));

        // The flag is compared by its text form, so whatever its type, only a value that prints as
        // 1 shows the code entry.
        if(exhibitor.getIsCodeAvailable().toString().equalsIgnoreCase("1")) {
            code_lay.setVisibility(View.VISIBLE);
        }
        else {
            code_lay.setVisibility(View.GONE);
        }

        // Without a description the text is left as the layout has it. setHtml below replaces
        // whatever text was set before it.
        if(AppUtils.isValid(exhibitor.getDescription()))
        {
            tvDescription.setText(exhibitor.getDescription().toString());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDescription.setHtml(exhibitor.getDescription().toString(),
                        new HtmlHttpImageGetter(tvDescription));
            } else {
                tvDescription.setHtml(exhibitor.getDescription().toString(),
                        new HtmlHttpImageGetter(tvDescription));
            }
        }
        if(AppUtils.isValid(exhibitor.getCompanyName())) {
            tvName.setText(exhibitor.getCompanyName().toString());
        }
        // A phone number becomes the button's label; with none, the button is disabled and removed
        // from the layout.
        if (exhibitor.getPhone() != null && !exhibitor.getPhone().equals("")) {       //phone
            btnPhone.setEnabled(true);
            btnPhone.setText(exhibitor.getPhone().toString());
            // A stored PId equal to AppConstants.CareerSource selects the blue background; any other
            // value selects red.
            if (AppPreferenceUtils.getPId(mContext).equalsIgnoreCase(AppConstants.CareerSource)) {
                btnPhone.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_blue));

            } else {
                btnPhone.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
            }
        } else {
            btnPhone.setEnabled(false);
            btnPhone.setVisibility(View.GONE);
        }


        if (exhibitor.getWebsite() != null && !exhibitor.getWebsite().equals("")) {
            btnWebsite.setEnabled(true);
            if (AppPreferenceUtils.getPId(mContext).equalsIgnoreCase(AppConstants.CareerSource)) {
                btnWebsite.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_blue));
            } else {
                btnWebsite.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red));
            }
        } else {
            btnWebsite.setEnabled(false);
            btnWebsite.setVisibility(View.GONE);

        }
        // A missing location shows the text NA.
        if(exhibitor.getLocation()!=null && !exhibitor.getLocation().equals("")){
            tv_location.setText(exhibitor.getLocation());
        }
        else{
            tv_location.setText("NA");
        }

        // Only the first booth staffer's phone is shown. A staffer with no phone leaves the
        // contact empty, while no staffers at all sets NA and hides the booth block.
        if(exhibitor.getBoothstaffer() != null && exhibitor.getBoothstaffer().size() !=0 ){
            boothlayout.setVisibility(View.VISIBLE);
            if(exhibitor.getBoothstaffer().get(0).getPhone() == null || exhibitor.getBoothstaffer().get(0).getPhone().equals("")){
                contactBooth.setText("");
            }else{
                contactBooth.setText(exhibitor.getBoothstaffer().get(0).getPhone());
            }

        }else{
            contactBooth.setText("NA");
            boothlayout.setVisibility(View.GONE);
        }

        // The header image loads only when a name is given; without one the layout's image stays.
        if ((exhibitor.getImage() != null && !exhibitor.getImage().equals(""))) {
            Glide.with(mContext).load(AppConstants.Exhibitor_IMAGE_PATH+exhibitor.getImage()).into(background_img);
        }
        // The logo is requested whatever its value, from the same path, and the dp drawable shows
        // until it loads or if it cannot. Glide is tied to the application context here, so this
        // load is not tied to the activity's lifecycle.
        Glide.with(mContext.getApplicationContext()).load(AppConstants.Exhibitor_IMAGE_PATH+exhibitor.getLogo()).apply(new RequestOptions().placeholder(R.drawable.dp)).into(img_avatar);

        // Each social icon is visible only when its link is non-empty; imgSoc follows the LinkedIn
        // link.
        if( exhibitor.getFb() == null || exhibitor.getFb().equals("")){
            img_facebook.setVisibility(View.GONE);
        }else{
            img_facebook.setVisibility(View.VISIBLE);
        }

        if( exhibitor.getTwitter() == null || exhibitor.getTwitter().equals("")){
            img_twitter.setVisibility(View.GONE);
        }else{
            img_twitter.setVisibility(View.VISIBLE);
        }

        if( exhibitor.getLinkedIn() == null || exhibitor.getLinkedIn().equals("")){
            imgSoc.setVisibility(View.GONE);
        }else{
            imgSoc.setVisibility(View.VISIBLE);
        }

        if( exhibitor.getInstagram() == null || exhibitor.getInstagram().equals("")){
            img_insta.setVisibility(View.GONE);
        }else{
            img_insta.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens a new PeopleActivity and closes this screen, the same exit the back key takes.
     */
    public void goBack() {
        Intent intent=new Intent(mContext, PeopleActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and the PeopleActivity start after it still
        // goes ahead, so back opens a new PeopleActivity.
        super.onBackPressed();
        Intent intent=new Intent(mContext, PeopleActivity.class);
        startActivity(intent);
        finish();

    }

    public void visitWebsite() {
        if (exhibitor == null) return;
        if (exhibitor.getWebsite() != null && !exhibitor.getWebsite().equals("")) {
            openUrl(exhibitor.getWebsite());
        }else{
            AppUtils.showToast(mContext,"no website found");
        }

    }
    public void visiPinInterest() {

    }

    public void Phone() {

        // From API 23 CALL_PHONE is a runtime permission. If it is missing, it is requested here
        // and makeCall runs later from onRequestPermissionsResult once granted. Earlier versions
        // grant it at install, so the call goes ahead at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            } else {
                makeCall();
            }
        } else {
            makeCall();
        }
    }
    public void visitLinkedin() {


        // When the LinkedIn app is installed, its launch screen opens and the exhibitor's link is
        // not passed to it; a failed start is ignored. Otherwise the link opens in a browser
        // through openUrl.
        if(AppUtils.isAppInstalled(getApplicationContext(),"com.linkedin.android")) {
            PackageManager manager = mContext.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("com.linkedin.android");

            if (i != null) {
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {

                }
            }
        }
        else{
            openUrl(exhibitor.getLinkedIn());

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_CALL:
                // The result array is empty when the request is interrupted; only a grant of the
                // first permission leads to makeCall, and a denial does nothing.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
        }
    }

    /**
     * Opens the dialer with the number filled in; for example, phone 123 gives tel:123. It returns
     * without doing anything when no detail has loaded or CALL_PHONE is not granted.
     */
    private void makeCall() {
        if (exhibitor == null) return;
        String phone = exhibitor.getPhone();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);

    }

    /**
     * An empty field only shows a toast. Online, the code goes to doSendCode and the field is
     * cleared only on a successful reply; offline, it is queued with the same ids and code type
     * and the field is cleared at once.
     */
    public void sendCode() {
        if(ecode.getText().toString().equals("")){
            AppUtils.showToast(mContext,mContext.getString(R.string.enterCode));
        }
        else {
            if (AppUtils.isConnectivityAvailable(mContext)) {
                doSendCode(AppPreferenceUtils.getSId(mContext),AppPreferenceUtils.getEId(mContext),AppPreferenceUtils.getPId(mContext),ecode.getText().toString(),Code_Type,String.valueOf(exhibitor.getId()));

            }
            else{
                localstoreMethod(new LocalAnsStore(AppPreferenceUtils.getSId(mContext),AppPreferenceUtils.getEId(mContext),AppPreferenceUtils.getPId(mContext),ecode.getText().toString(),Code_Type,String.valueOf(exhibitor.getId())));
                ecode.setText("");

            }
        }
    }

    /**
     * Appends to the stored list when one exists, otherwise to the in-memory list, then saves the
     * whole list back. For example, with two stored entries the saved list holds three afterwards.
     */
    private void localstoreMethod(LocalAnsStore localAnsStore) {
        if (AppPreferenceUtils.getStoreAns(mContext)==null) {
            localAnsStoreList.add(localAnsStore);
        }else{
            localAnsStoreList= AppPreferenceUtils.getStoreAns(mContext);
            localAnsStoreList.add(localAnsStore);
        }
        AppPreferenceUtils.SaveLocalAns(mContext,localAnsStoreList);
    }

    /**
     * The HUD shows before subscribing; the request runs on a new thread, and results come back on
     * the main thread, where every outcome dismisses the HUD first.
     */
    private void doSendCode(String sId,String eId,String pId,String code,String codeType,String exhibitorId) {
        Log.e("doSendCode",sId+" "+eId+" "+pId+" "+code+" "+codeType+" "+exhibitorId);
        Observable<Response<SendCodeContainer>> observable = mApiService.sendExhibitorCode(sId,eId,pId,code,codeType,exhibitorId);
        showProgressDialog();
        mSubscriptions.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendCodeContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the request itself land here; HTTP error statuses
                        // arrive in onNext instead.
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<SendCodeContainer> stringResponse) {
                        dismissProgressDialog();
                        if (stringResponse != null) {
                            // A 200 reply with a body clears the field, shows the server's reply
                            // message and returns to a new PeopleActivity; a 200 reply with no
                            // body does nothing more.
                            if (stringResponse.code() == 200) {
                                Log.e("sendcode",stringResponse.body()+" "+stringResponse.code());
                                SendCodeContainer response = stringResponse.body();
                                if (response != null) {
                                    ecode.setText("");//clear code
                                    AppUtils.showToast(mContext,response.getReplyMsg().toString());
                                    Intent intent=new Intent(mContext, PeopleActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if(stringResponse.code() == 302) {
                                // A 302 status shows the update dialog instead of an error
                                // message.
                                AppUtils.showUpdateDialogBox(mContext);

                            }else {
                                // Any other status is turned into a message by ErrorFactory from
                                // its code.
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(stringResponse.code());
                                AppUtils.showToast(mContext,error.getMessage().toString());
                            }
                        }
                    }
                }));
    }

    /**
     * Same pattern as visitLinkedin, with the Facebook app and the fb link.
     */
    public void visitFacebook() {


        if(AppUtils.isAppInstalled(getApplicationContext(),"com.facebook.katana")) {
            PackageManager manager = mContext.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("com.facebook.katana");
            if (i != null) {
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {

                }
            }
        }
        else{
            openUrl(exhibitor.getFb());
        }

    }

    public void visitTwitter() {

        // Open the Twitter app if it is installed, otherwise open the link in a browser
        if(AppUtils.isAppInstalled(getApplicationContext(),"com.twitter.android")) {
            PackageManager manager = mContext.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("com.twitter.android");

            if (i != null) {
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {

                }
            }
        }
        else{
            openUrl(exhibitor.getTwitter());
        }

    }

    private void openUrl(String url) {
        String link = url;

        if (!url.startsWith("http://") && !url.startsWith("https://"))
            link = "http://" + url;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browserIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replies that arrive after the screen is gone must not touch its views or start screens.
        mSubscriptions.unsubscribe();
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * Shares the HUD and the subscription set with doSendCode and handles the 302 and other
     * statuses the same way.
     */
    public void getExhibitorDetails(String sId,String eId,String pId,String exhibitorId){
        Log.e("getExhibitorDetails",sId+" "+eId+" "+pId+" "+exhibitorId);
        Observable<Response<ExhibitorDetailContainer>> observable = mApiService.getExhibitorDetails(sId,eId,pId,exhibitorId);
        showProgressDialog();
        mSubscriptions.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ExhibitorDetailContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<ExhibitorDetailContainer> stringResponse) {
                        dismissProgressDialog();
                        if (stringResponse != null) {

                            if (stringResponse.code() == 200) {
                                ExhibitorDetailContainer response = stringResponse.body();
                                // A missing body or detail leaves exhibitor null and the screen as
                                // the layout drew it, with only the HUD dismissed.
                                if (response==null){
                                    return;
                                }
                                if(response.getExhibitorDetail()==null) {
                                    Log.e("website 1= ", "" + response.getExhibitorDetail());
                                    return;
                                }
                                // This is stored in a shared static field, from which setDetail
                                // builds the image URLs.
                                AppConstants.Exhibitor_IMAGE_PATH =response.getImgPath();
                                // exhibitor must be set before setDetail, which reads it
                                // throughout.
                                exhibitor =response.getExhibitorDetail();
                                    setDetail();
                            } else if(stringResponse.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);

                            }else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(stringResponse.code());
                                AppUtils.showToast(mContext,error.getMessage().toString());
                            }
                        }
                    }
                }));
    }
}

/*
 * Lets the user compose a feed post and publish it. Typing in the note updates a live character
 * count. Camera and galary fill mImage through onActivityResult, and the camera goes through a
 * runtime permission round trip first. tagAgenda fills mAgendaId from the server's agenda list, or
 * from the stored copy when offline. publishfeed requires text or an image, then sends the ids,
 * the text, the agenda id and an optional JPEG as one multipart request, and closes the screen on
 * a success reply.
 */
package com.selvevex.floridabar.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.Message;
import com.selvevex.floridabar.models.agenda.AgendaContainer;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * New feed post: a note with a character count, an optional picture from the camera or gallery,
 * an optional agenda tag, published as a multipart request.
 */
public class NewFeedCreateActivity extends AppCompatActivity {

    private static final String TAG = NewFeedCreateActivity.class.getSimpleName();

    // Views are bound by NewFeedCreateActivity_ViewBinding
    TextView count;
    TextView tv_name;
    TextView tv_tag;
    ImageView img_avatar;
    ImageView selectedimg;
    ImageView img_finish;
    ImageButton camera;
    ImageButton galary;
    ImageButton cancel;
    RelativeLayout imagelayout;
    Button publish;
    EditText note;
    View noNetworkLayout;
    Button btnRetry;

    private Context mContext;
    private ApiService mApiService;
    private KProgressHUD mProgressDialog;
    /**
     * Holds the picked picture, and null means no image. publishfeed and CancelImage both rely on
     * that meaning.
     */
    private Bitmap mImage;
    /**
     * Id of the tagged agenda item, "" when none is tagged.
     */
    private String mAgendaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feed_create);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        ButterKnife.bind(this);

        mApiService = WebManager.getApiServiceInstance(mContext);
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        tv_name.setText(AppPreferenceUtils.getUserFullName(mContext));
        // A null or empty stored image name falls back to the bundled default avatar.
        if (AppPreferenceUtils.getProfileImage(mContext) != null && !AppPreferenceUtils.getProfileImage(mContext).equals("")) {
            Glide.with(mContext)
                    .load(AppPreferenceUtils.getImagePath(mContext) + AppPreferenceUtils.getProfileImage(mContext))
                    .apply(new RequestOptions().placeholder(R.drawable.dp))
                    .into(img_avatar);
        } else {
            Glide.with(mContext).load(R.drawable.dp).thumbnail(0.5f).into(img_avatar);
        }

        count.setText("0");
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts every character as typed, spaces included, while publishfeed trims before
                // sending. For example, "  hi " shows 5 but sends "hi".
                count.setText(String.valueOf(charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The preview stays hidden until onActivityResult has a bitmap to show.
        imagelayout.setVisibility(View.GONE);
    }

    public void goBack() {
        finish();
    }

    /**
     * This only hides the offline layout. The post is not sent again until publish is tapped.
     */
    public void reloadData() {
        if (AppUtils.isConnectivityAvailable(mContext))
            noNetworkLayout.setVisibility(View.GONE);
    }

    public void Camera() {
        // Without camera permission, the request is sent and this call ends.
        // onRequestPermissionsResult calls Camera again once permission is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, AppConstants.PERMISSIONS_CAMERA, AppConstants.PERMISSIONS_REQUEST_CAMERA);
            return;
        }
        // No output Uri is passed, so the camera returns only a small bitmap in the result extras.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), AppConstants.CAMERA_IMAGE_REQUEST);
    }

    public void galary() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                AppConstants.GALLERY_IMAGE_REQUEST);
    }

    public void CancelImage() {
        // Clearing mImage matters, because publishfeed uses it to decide whether to attach a file.
        mImage = null;
        selectedimg.setImageDrawable(null);
        imagelayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and a denial does nothing further.
        if (requestCode == AppConstants.PERMISSIONS_REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Camera();
        }
    }

    /**
     * The camera hands back its thumbnail in the "data" extra; the gallery hands back a content
     * Uri that is decoded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the previous image in place.
        if (resultCode != RESULT_OK || data == null)
            return;
        try {
            if (requestCode == AppConstants.CAMERA_IMAGE_REQUEST) {
                mImage = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == AppConstants.GALLERY_IMAGE_REQUEST) {
                mImage = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            }
        } catch (Exception e) {
            Log.e("onActivityResult", e.toString());
        }
        // The preview is updated only when there is a bitmap. With none, it keeps its previous
        // state.
        if (mImage != null) {
            selectedimg.setImageBitmap(mImage);
            imagelayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the event's agenda; the chosen item's id is sent with the post and its name shown.
     */
    public void tagAgenda() {
        // Online, the list comes from the server. Offline, the stored agenda copy is used, and if
        // none is stored nothing happens.
        if (AppUtils.isConnectivityAvailable(mContext)) {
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
                            // An error only closes the spinner, and no dialog opens.
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onNext(Response<AgendaContainer> response) {
                            mProgressDialog.dismiss();
                            // A 200 response with an agenda list opens the picker, a 302 opens the
                            // update dialog, and any other code shows the ErrorFactory message.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getAgenda() != null)
                                    showAgendaDialog(response.body().getAgenda());
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }
                    });
        } else if (AppPreferenceUtils.getStoreAgenda(mContext) != null) {
            showAgendaDialog(AppPreferenceUtils.getStoreAgenda(mContext));
        }
    }

    private void showAgendaDialog(final List<AgendaList> agenda) {
        // Names are copied in list order, so index i in the dialog maps straight to agenda.get(i).
        String[] names = new String[agenda.size()];
        for (int i = 0; i < agenda.size(); i++)
            names[i] = agenda.get(i).getName();
        new AlertDialog.Builder(mContext)
                .setTitle("Tag agenda")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A new pick replaces the earlier tag, both the sent id and the shown
                        // name.
                        mAgendaId = String.valueOf(agenda.get(i).getId());
                        tv_tag.setText(agenda.get(i).getName());
                    }
                })
                .show();
    }

    public void publishfeed() {
        String text = note.getText().toString().trim();
        // Emptiness is judged on the trimmed text, so a note of only spaces with no image is
        // rejected.
        if (text.equals("") && mImage == null) {
            AppUtils.showToast(mContext, AppConstants.Image_or_note);
            return;
        }
        // When offline, the retry layout is shown and nothing is sent.
        if (!AppUtils.isConnectivityAvailable(mContext)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }

        MultipartBody.Part image = null;
        if (mImage != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The image is compressed as a JPEG at quality 90 into memory and sent as part
            // "feed_image", named feed.jpg. Without an image, null is passed for this part.
            mImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            image = MultipartBody.Part.createFormData("feed_image", "feed.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()));
        }
        // Each text field goes as its own text/plain part, including mAgendaId, which stays at its
        // initial value when no agenda is tagged.
        MediaType textType = MediaType.parse("text/plain");

        mProgressDialog.show();
        mApiService.addFeed(RequestBody.create(textType, AppPreferenceUtils.getSId(mContext)),
                RequestBody.create(textType, AppPreferenceUtils.getEId(mContext)),
                RequestBody.create(textType, AppPreferenceUtils.getPId(mContext)),
                RequestBody.create(textType, text),
                RequestBody.create(textType, mAgendaId),
                image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Message>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgressDialog.dismiss();
                        Log.e("publishfeed onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<Message> response) {
                        mProgressDialog.dismiss();
                        if (response.code() == 200) {
                            Message message = response.body();
                            // HTTP 200 alone is not success. The reply code must equal "success",
                            // ignoring case. Otherwise the server's message is shown and the
                            // screen stays open.
                            if (message != null && "success".equalsIgnoreCase(message.getReplyCode())) {
                                AppUtils.showToast(mContext, AppConstants.ADD_FEED);
                                // Closing returns to the previous screen. If that screen is
                                // HomeActivity, its onResume fetches the feed again.
                                finish();
                            } else if (message != null) {
                                AppUtils.showToast(mContext, message.getReplyMsg());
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
}

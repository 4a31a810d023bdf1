/*
 * Screen for writing a note about one exhibitor and posting it to the server, then going back to
 * that exhibitor's note list. onCreate reads the exhibitor and an optional mode text from the
 * launching intent, binds views through ButterKnife, and shows the exhibitor's logo and name. The
 * add handler checks the text, posts it with three identifiers from AppPreferenceUtils off the
 * main thread, and on a 200 reply opens NoteListActivity with the same exhibitor and position
 * extras before finishing. Back navigation opens the same list. The progress HUD is shown before
 * the request and dismissed in both the success and error callbacks.
 */
package com.selvevex.floridabar.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.notes.AddNoteResponse;
import com.selvevex.floridabar.models.people.exhibitor.Exhibitor;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddNoteActivity extends AppCompatActivity {

    /**
     * Package-visible so AddNoteActivity_ViewBinding can assign these views.
     */
    EditText note_text;
    ImageView exhibitor_img, add_note,img_back;
    TextView note_textview ,title;
    KProgressHUD mProgressDialog;
    private Exhibitor exhibitor;
    private ApiService mApiService;
    /**
     * Always this activity; the anonymous callbacks use it as their Context.
     */
    private AddNoteActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        mContext = this;
        ButterKnife.bind(this);

        mApiService = WebManager.getApiServiceInstance(mContext);
        // The Exhibitor extra is in effect required: the logo and title steps below dereference
        // exhibitor without a null check.
        if (getIntent().hasExtra("Exhibitor")) {
            exhibitor = (Exhibitor) getIntent().getExtras().getSerializable("Exhibitor");
        }
        // Any mode extra makes the screen view-only: the add button is hidden, the input is
        // removed, and the mode string is shown as the label.
        if(getIntent().hasExtra("mode")){
            add_note.setVisibility(View.INVISIBLE);
            note_textview.setText(getIntent().getExtras().getString("mode"));
            note_text.setVisibility(View.GONE);
        }else{
            add_note.setVisibility(View.VISIBLE);
        }

        // Built once and reused by the show and dismiss helpers; it is cancellable, so the user
        // can tap it away while a request runs.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The logo URL is the constant base path joined to the exhibitor's logo value; the
        // placeholder shows until the image loads.
        Glide.with(mContext)
                .load(AppConstants.Exhibitor_IMAGE_PATH + exhibitor.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.dp))
                .into(exhibitor_img);

        Typeface font = OwlTypeFaces.getMontserratSemiBold(mContext);
        title.setTypeface(font);
        // Appending "" turns a null company name into the text "null".
        title.setText(exhibitor.getCompanyName() + "");

        font = OwlTypeFaces.getMontserratSemiBold(mContext);
        note_textview.setTypeface(font);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reopens the note list instead of relying on the back stack: it starts the list without
     * animation, passing on the exhibitor and the position string this screen received (null if
     * there was none), then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(mContext, NoteListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("Exhibitor", exhibitor);
        intent.putExtra("position", getIntent().getStringExtra("position"));
        startActivity(intent);
        overridePendingTransition(0,
                0);
        finish();
    }

    @OnClick(R.id.add_note)
    public void addNote() {
        // Only checks for empty text; spaces count as a note. Empty text marks the field with an
        // error and sends nothing.
        if (note_text.getText().toString().length() <= 0) {
            note_text.setError("Please enter note");
        } else if (AppUtils.isConnectivityAvailable(mContext)) {
            showProgressDialog();
            // Runs on a new thread with callbacks on the main thread, which they need because they
            // touch the HUD and start activities.
            mApiService.add_note(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext),
                    Integer.toString(exhibitor.getId()),
                    note_text.getText().toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddNoteResponse>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every failure, whatever its cause, shows the network-not-available
                            // message.
                            dismissProgressDialog();
                            AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                            Log.e("onError", e.toString());
                        }

                        @Override
                        public void onNext(Response<AddNoteResponse> response) {
                            dismissProgressDialog();
                            // Only 200 navigates. 302 opens the update dialog, and any other code
                            // leaves the screen as it is with the HUD closed.
                            if (response.code() == 200) {
                                Intent intent = new Intent(mContext, NoteListActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.putExtra("Exhibitor", exhibitor);
                                intent.putExtra("position", getIntent().getStringExtra("position"));
                                startActivity(intent);
                                overridePendingTransition(0,0);
                                finish();
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            }
                        }
                    });
        }
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }
}

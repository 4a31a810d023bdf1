/*
 * Shows the notes saved for one exhibitor. It reads the Exhibitor passed in the intent, shows its
 * logo and company name, and, when a connection is available, fetches that exhibitor's notes using
 * three ids stored in preferences. The request runs on a new thread and its result is handled on
 * the main thread, where the list is filled through NotesAdapter or an empty-state layout is shown
 * instead. Leaving through back, the add button or a tapped note starts another activity, carries
 * the exhibitor along and finishes this one; the request's subscription is kept so onDestroy can
 * cancel it.
 */
package com.selvevex.floridabar.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.NotesAdapter;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.notes.NoteResponse;
import com.selvevex.floridabar.models.people.exhibitor.Exhibitor;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the NoteListner handed to NotesAdapter, so a tapped note reaches viewNoter.
 */
public class NoteListActivity extends AppCompatActivity implements NotesAdapter.NoteListner {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    ImageView exhibitor_logo;
    ImageView add_note;
    RecyclerView note_list;
    NotesAdapter notesAdapter;
    TextView title;
    RelativeLayout no_notes;
    ImageView img_back;
    private Exhibitor exhibitor;
    private NoteListActivity mContext;
    private ApiService mApiService;
    KProgressHUD mProgressDialog;
    /**
     * Assigned by getNotes; it stays null when no request was made, which is why onDestroy checks
     * it.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        // Runs fullscreen with the action bar hidden, so img_back in the layout is the only back
        // control on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Must follow setContentView, since binding searches the inflated layout for each required
        // view.
        ButterKnife.bind(this);
        mApiService = WebManager.getApiServiceInstance(mContext);
        if (getIntent().hasExtra("Exhibitor"))
            exhibitor = (Exhibitor) getIntent().getSerializableExtra("Exhibitor");

        // Built once and reused for every request; setCancellable(true) lets the user dismiss the
        // spinner, but the request keeps running and its handler dismisses it again.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.dp);

        // The logo URL is the fixed image path prefix plus the exhibitor's logo name; the dp
        // drawable is shown while it loads.
        Glide.with(mContext)
                .load(AppConstants.Exhibitor_IMAGE_PATH + exhibitor.getLogo())
                .apply(requestOptions)
                .into(exhibitor_logo);
        Typeface montserratSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        title.setTypeface(montserratSemiBold);
        // Concatenating with "" turns a null company name into the text "null" instead of passing
        // null to setText.
        title.setText("" + exhibitor.getCompanyName());

        // When offline, no request is sent and neither the list nor the empty state is switched,
        // so the layout keeps its initial visibility.
        if (AppUtils.isConnectivityAvailable(mContext))
            getNotes(Integer.toString(exhibitor.getId()));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen back arrow through onBackPressed so it gets the same
                // navigation to PeopleActivity.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Navigates to PeopleActivity explicitly, passing back the exhibitor and the "position"
        // extra this screen received, so that screen can rebuild itself.
        Intent intent = new Intent(mContext, PeopleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("Exhibitor", exhibitor);
        intent.putExtra("position", getIntent().getStringExtra("position"));
        startActivity(intent);
        // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition animation in
        // both directions.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Invoked by the add_note click binding; it forwards the exhibitor and position to
     * AddNoteActivity and finishes this list.
     */
    public void addNote() {
        Intent intent = new Intent(mContext, AddNoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("Exhibitor", exhibitor);
        intent.putExtra("position", getIntent().getStringExtra("position"));
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the observer from touching views after the activity is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showProgressDialog() {
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }

    private void getNotes(String Exhibitor_id) {
        Log.e("getNotes response", AppPreferenceUtils.getSId(mContext) + " " + AppPreferenceUtils.getEId(mContext) + " " + AppPreferenceUtils.getPId(mContext) + " " + Exhibitor_id);
        Observable<Response<NoteResponse>> mobservable = mApiService.notes(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext), Exhibitor_id);
        // The spinner is shown before subscribing and dismissed in both onError and onNext.
        showProgressDialog();
        // subscribeOn moves the network call to a new thread; observeOn brings the callbacks back
        // to the main thread because they change views.
        mSubscription = mobservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NoteResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, such as no network, shows the empty state without a message
                        // to the user.
                        dismissProgressDialog();
                        Log.e("getNoteserror", e.toString());
                        note_list.setVisibility(View.GONE);
                        no_notes.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Response<NoteResponse> response) {
                        dismissProgressDialog();
                        Log.e("getNotes response", response.code() + " " + response.body());
                        if (response != null) {
                            // Status 200 with replyCode "success" (any case) shows the list when
                            // data is non-empty and the empty state when it is empty; 200 with any
                            // other replyCode changes nothing.
                            if (response.code() == 200) {
                                if (response.body().getReplyCode().equalsIgnoreCase("success")) {
                                    Log.e("getNotes", response.body().getData().size() + " ");
                                    if (response.body().getData().size() > 0) {
                                        // A fresh adapter and layout manager are attached on each
                                        // successful load; 18 is the vertical gap passed to the
                                        // item decoration.
                                        notesAdapter = new NotesAdapter(mContext, response.body().getData(), NoteListActivity.this);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                        note_list.setLayoutManager(linearLayoutManager);
                                        note_list.setItemAnimator(new DefaultItemAnimator());
                                        note_list.addItemDecoration(new VerticalSpaceItemDecoration(18));
                                        note_list.setAdapter(notesAdapter);
                                        note_list.setVisibility(View.VISIBLE);
                                        no_notes.setVisibility(View.GONE);
                                    } else {
                                        note_list.setVisibility(View.GONE);
                                        no_notes.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (response.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                note_list.setVisibility(View.GONE);
                                no_notes.setVisibility(View.VISIBLE);
                                // Any other status, for example 500, shows the empty state and a
                                // toast with the message ErrorFactory maps for that code.
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }
                    }
                });
    }

    @Override
    public void viewNoter(String message) {
        // Called from NotesAdapter; the string is passed as the "mode" extra along with the
        // exhibitor, and unlike addNote no "position" extra is forwarded.
        Intent intent = new Intent(mContext, AddNoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("mode", message);
        intent.putExtra("Exhibitor", exhibitor);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

}

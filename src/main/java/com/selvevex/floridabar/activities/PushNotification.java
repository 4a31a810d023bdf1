/*
 * Shows a list of notifications fetched from the server. onCreate inflates the layout, binds
 * views, styles the header and sets up the list with an empty backing list, then calls
 * loadNotification; the retry button calls the same method. When the device is online,
 * loadNotification sends the three ids stored in preferences plus the type value, and the callback
 * either fills the shared list or shows a message. The progress dialog is shown before each
 * request and dismissed on every callback path.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.NotificationAdapter;
import com.selvevex.floridabar.error.Error;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.notification.NotiData;
import com.selvevex.floridabar.models.notification.NotificatioContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushNotification extends AppCompatActivity {

    private Context mContext;
    KProgressHUD mProgressDialog;
    /**
     * The backing list is handed to the adapter; each response clears and refills this same object
     * rather than replacing it, then notifies the adapter.
     */
    private List<NotiData> mList;

    private ApiService mApiService;

    private Typeface monostSemiBold, monostRegular;

    /**
     * mRecyclerView, tv_header, noNetworkLayout, btn_retry and img_back are filled by
     * ButterKnife.bind in onCreate and are null before that call.
     */
    RecyclerView mRecyclerView;

    TextView tv_header;

    View noNetworkLayout;

    /**
     * This is sent as the last request parameter; a "type" extra replaces it.
     */
    String type="push";

    Button btn_retry;

    ImageView img_back;

    NotificationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Binding must follow setContentView, because views are looked up in the window, and must
        // come before the setTypeface call below, which uses a bound field.
        ButterKnife.bind(this);
        monostSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        monostRegular = OwlTypeFaces.getMontserratRegular(mContext);

        mApiService = WebManager.getApiServiceInstance(mContext);
        // The dialog is cancellable, so the user can dismiss the spinner; nothing here cancels the
        // request, so its callback still updates the list.
        mProgressDialog = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);

        tv_header.setTypeface(monostSemiBold);

        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));
        mAdapter = new NotificationAdapter(mContext, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Only a non-null extra replaces the default, and it is read before the first request so
        // that request already carries it.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        loadNotification();
    }

    public void goBack()
    {
        finish();
    }

    /**
     * Called from the retry button's click listener; it repeats the connectivity check before
     * sending anything.
     */
    public void retry()
    {
        loadNotification();
    }

    private void loadNotification()
    {
        // When offline, no request is made and the no-network layout stays visible until a later
        // retry finds a connection.
        if (AppUtils.isConnectivityAvailable(mContext))
        {
            noNetworkLayout.setVisibility(View.GONE);
            // The three ids are read from preferences on every call, so a retry uses whatever
            // values are stored at that moment.
            getLoadNotification(AppPreferenceUtils.getSId(mContext),AppPreferenceUtils.getEId(mContext),AppPreferenceUtils.getPId(mContext),type);
        }
        else
        {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getLoadNotification(String sId, String eId, String pId, String type)
    {

        Call<NotificatioContainer> call = mApiService.pushnotification(sId,eId,pId,type);

        // The dialog is shown after the call is built but before enqueue, and both onResponse and
        // onFailure dismiss it before doing anything else.
        showProgressDialog();
        call.enqueue(new Callback<NotificatioContainer>() {
            @Override
            public void onResponse(Call<NotificatioContainer> call, Response<NotificatioContainer> response) {
                dismissProgressDialog();
                if (response != null)
                {
                    if (response.code() == 200)
                    {
                        NotificatioContainer container = response.body();
                        if (container != null)
                        {
                            if (container.getData() != null) {

                                // An empty data list changes nothing, so the items shown before
                                // remain; a null data list instead shows the server's reply
                                // message.
                                if (container.getData().size() > 0) {
                                    mList.clear();
                                    mList.addAll(container.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                AppUtils.showToast(mContext, container.getReplyMsg().toString());
                            }
                        }
                    }
                    else if (response.code() == 302) {
                        AppUtils.showUpdateDialogBox(mContext);
                    }
                    else
                    {
                        // Every other status goes through ErrorFactory; for example, a 500
                        // response becomes ErrorFactory.createError(500), and that error's message
                        // is shown as a toast.
                        final Error error = ErrorFactory.createError(response.code());
                        AppUtils.showToast(mContext, error.getMessage().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificatioContainer> call, Throwable t) {
                dismissProgressDialog();
                Log.e("onFailure", "" + t.toString());
                AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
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

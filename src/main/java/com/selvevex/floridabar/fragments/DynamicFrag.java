/*
 * loadAgenda picks one of three paths: fetch from the server when online, show the agenda cached
 * in preferences when offline, or show the no-network layout. getAgenda runs the request on a new
 * thread and handles the reply on the main thread; a 200 reply with an agenda saves both agenda
 * and tracks to preferences, which is what feeds the offline path later. showAgenda builds a fresh
 * adapter for each load. The progress HUD is created in onCreateView, which runs before onResume,
 * so it already exists when loadAgenda uses it.
 */
package com.selvevex.floridabar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.adapters.ProfileAdapterN;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.agenda.AgendaContainer;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Agenda tab. Loads the event's agenda on every resume; when offline, the agenda cached by the last
 * load is shown, or the no-network layout with Retry when there is none. ProfileAdapterN rows open
 * AgendaDetailActivity with "agenda_detail" and "agenda__id".
 */
public class DynamicFrag extends Fragment {

    private static final String TAG = DynamicFrag.class.getSimpleName();

    @BindView(R.id.recyclerViewnew)
    ListView recyclerViewnew;

    @BindView(R.id.layout_no_network)
    View noNetworkLayout;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    private Context mContext;
    private ApiService mApiService;
    private KProgressHUD mProgressDialog;
    private List<AgendaList> mList = new ArrayList<>();
    private ProfileAdapterN mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is needed by preferences, connectivity checks and the API service.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters that would depend on the container are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_dynamic, null);
        ButterKnife.bind(this, view);

        // Created here rather than in onCreate so it is ready for the first onResume load.
        mApiService = WebManager.getApiServiceInstance(mContext);
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so requests and dialogs use the current host activity.
        mContext = getActivity();
        loadAgenda();
    }

    @OnClick(R.id.btn_retry)
    public void reloadData() {
        loadAgenda();
    }

    private void loadAgenda() {
        // The network always takes priority; the cached agenda is used only when no connection is
        // reported.
        if (AppUtils.isConnectivityAvailable(mContext)) {
            noNetworkLayout.setVisibility(View.GONE);
            getAgenda(AppPreferenceUtils.getSId(mContext),
                    AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext));
        } else if (AppPreferenceUtils.getStoreAgenda(mContext) != null && AppPreferenceUtils.getStoreAgenda(mContext).size() > 0) {
            noNetworkLayout.setVisibility(View.GONE);
            showAgenda(AppPreferenceUtils.getStoreAgenda(mContext));
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three ids come from preferences and are logged before the request goes out.
     */
    private void getAgenda(String sId, String eId, String pId) {
        Log.e("getAgenda", sId + " " + eId + " " + pId);
        // The HUD is dismissed in both onNext and onError, so it closes whichever way the request
        // ends.
        mProgressDialog.show();
        mApiService.getAgenda(sId, eId, pId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AgendaContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs; the list keeps whatever it showed before.
                        mProgressDialog.dismiss();
                        Log.e("getAgenda onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<AgendaContainer> response) {
                        mProgressDialog.dismiss();
                        // Only 200 refreshes the list. A 302 shows the update dialog, and any
                        // other code shows ErrorFactory's message as a toast, for example "Access
                        // denied" for 403.
                        if (response.code() == 200) {
                            AgendaContainer container = response.body();
                            // An empty body or a body without an agenda leaves both the screen and
                            // the cache unchanged.
                            if (container != null && container.getAgenda() != null) {
                                // Saving before showing means a later offline resume shows exactly
                                // this agenda.
                                AppPreferenceUtils.SaveLocalAgenda(mContext, container.getAgenda());
                                AppPreferenceUtils.SaveLocalTrack(mContext, container.getTracks());
                                showAgenda(container.getAgenda());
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

    private void showAgenda(List<AgendaList> agenda) {
        // Replaces the list instead of merging, so each load shows only the newest agenda.
        mList = agenda;
        // A new adapter per load picks up the replaced list without any separate change
        // notification.
        mAdapter = new ProfileAdapterN(mList, mContext);
        recyclerViewnew.setAdapter(mAdapter);
    }
}

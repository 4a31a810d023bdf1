/*
 * Shows a paged list of speakers fetched from the API and lets the user filter it or open one
 * speaker. onResume resets to page 1 and either requests that page or, with no connection, shows
 * the speakers stored in preferences. doLoadSpeakers handles each reply on the main thread. The
 * first page replaces mSpeakers, stores it locally and builds the adapter through loadSpeakerss.
 * Each later page is appended to the adapter and advances pageNo, which the scroll listener uses
 * to pick the next request. pageNo, mSpeakers and the static mAdapter are shared by all these
 * paths, and the pending requests are dropped in onDestroyView.
 */
package com.selvevex.floridabar.fragments.people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.SpeakerDetailActivity;
import com.selvevex.floridabar.adapters.SpeakerAdapter;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.people.speaker.Speaker;
import com.selvevex.floridabar.models.people.speaker.SpeakerContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.EndlessRecyclerViewScrollListener;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The fragment is passed as the listener to every SpeakerAdapter it builds, and speakerDetail is
 * that listener's callback.
 */
public class SpeakersFragment extends Fragment implements SpeakerAdapter.SpeakerListner{


    private static final String TAG = SpeakersFragment.class.getSimpleName();
    private Context mContext;
    private ApiService mApiService;
    /**
     * The list given to the adapter built for page 1; it is replaced in onResume and on each
     * page-1 reply, and cleared in speakerDetail.
     */
    private List<Speaker> mSpeakers;
    private ArrayList<Speaker> mListSpeaker;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress)
    ProgressBar progress;



    LinearLayoutManager mLayoutManager;

    private KProgressHUD mProgressDialog;
    /**
     * Holds every speaker request so that onDestroyView can drop them all at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Static so that the static SearchFilterSpeakers can reach it; as a result every instance of
     * this fragment shares one adapter.
     */
    private static SpeakerAdapter mAdapter;



    public SpeakersFragment() {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_speakers, null);
        ButterKnife.bind(this, view);

        // mContext must already be set by onCreate, which the fragment lifecycle runs before
        // onCreateView.
        mApiService = WebManager.getApiServiceInstance(mContext);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));

        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The request uses the fragment's own pageNo, not the listener's page argument, so the
        // counter kept in onNext decides which page comes next. With no connection nothing is
        // requested.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, final int totalItemsCount, RecyclerView view) {

                if (AppUtils.isConnectivityAvailable(getActivity())) {
                    Log.e("onLoadMore", page + " " + totalItemsCount);
                    doLoadSpeakers(
                            AppPreferenceUtils.getSId(mContext),
                            AppPreferenceUtils.getEId(mContext),
                            AppPreferenceUtils.getPId(mContext),
                            pageNo);
                }
            }
        });


        return view;
    }

    /**
     * Called only from the page-1 branch of onNext, after mSpeakers has been filled, so the new
     * adapter starts with that first page.
     */
    public void loadSpeakerss() {


        // The first page builds a new adapter, an empty one when the page has no speakers, and
        // moves pageNo from 1 to 2. Any other call only refreshes the adapter that already exists.
        if (pageNo == 1)
        {
            Log.e("loadExhibitors if", " 11");
            mAdapter = new SpeakerAdapter(mContext, mSpeakers,this);
            mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setAdapter(mAdapter);
            pageNo++;
        }
        else
        {
            Log.e("loadExhibitors elese", " 11");
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setAdapter(mAdapter);

        }

    }
    boolean isloading = false;
    /**
     * Next page to request, where 1 means the list is being rebuilt. onResume and speakerDetail
     * reset it to 1, loadSpeakerss moves it to 2, and each later page that arrives adds one.
     */
    int pageNo = 1;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Applies search text to the adapter's filter. Before any adapter is set there is nothing to
     * filter.
     */
    public static void SearchFilterSpeakers(String nextText)
    {
        Log.e("speaker", "" + nextText);
        if (mAdapter != null)
            mAdapter.getFilter().filter(nextText.toString());
    }




    /**
     * Requests one page for the stored sId, eId and pId, sending the page as a decimal string (3
     * becomes "3"). The call runs on a new thread and its result is delivered on the main thread,
     * where fields and views are changed.
     */
    private void doLoadSpeakers(String sId,String eId,String pId,int page) {


        Log.e("doLoadSpeakers = ", sId + " " + eId  + " " + pId + " pageNo=" + pageNo);
        mSubscriptions.add(mApiService.getSpeakersnew(sId, eId, pId, "" + page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SpeakerContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list and pageNo stay as they were.
                        Log.e ("speakersize onError", "" +e.toString());
                        AppUtils.showToast(mContext, AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
                    }

                    @Override
                    public void onNext(Response<SpeakerContainer> SpeakerContainerResponse) {
                        // Only a 200 reply with a body changes the list. A 302 shows the update
                        // dialog, and any other code becomes a toast with ErrorFactory's message.
                        if (SpeakerContainerResponse != null) {
                            if (SpeakerContainerResponse.code() == 200) {
                                SpeakerContainer list = SpeakerContainerResponse.body();
                                if (list != null) {

                                    // Example: onResume asks for page 1 and 20 speakers arrive, so
                                    // mSpeakers holds 20, they are saved, the adapter is built and
                                    // pageNo becomes 2. If the next page brings 15 more, they go
                                    // to mSpeakers and to addMoreItem, and pageNo becomes 3.
                                    if (pageNo == 1) {
                                        mSpeakers = new ArrayList<>();
                                    }
                                    Log.e ("speakersize", "" +list.getSpeakers().size());
                                    mSpeakers.addAll(list.getSpeakers());
                                    if (pageNo==1)
                                    {
                                        // Only the first page is stored, so the offline branch of
                                        // onResume can show at most that page.
                                        AppPreferenceUtils.SaveLocalSpeaker(mContext, mSpeakers);
                                        loadSpeakerss();
                                    }
                                    else
                                    {
                                        mAdapter.addMoreItem(list.getSpeakers());
                                        pageNo++;
                                    }
                                    // Each successful body also replaces the shared speaker image
                                    // path.
                                    AppConstants.Sspeaker_IMAGE_PATH = list.getImgPath();
                                }

                            } else if (SpeakerContainerResponse.code() == 302) {
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                com.selvevex.floridabar.error.Error error = ErrorFactory.createError(SpeakerContainerResponse.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }

                        }
                    }

                }));

    }

    @Override
    public void onResume() {
        super.onResume();

        mContext = getActivity();
        // Each return to the screen starts over from page 1 with an empty list.
        mSpeakers = new ArrayList<Speaker>();
        pageNo=1;
        if (AppUtils.isConnectivityAvailable(getActivity())) {
            doLoadSpeakers(AppPreferenceUtils.getSId(mContext),
                    AppPreferenceUtils.getEId(mContext),
                    AppPreferenceUtils.getPId(mContext), pageNo);
        } else {
            // The stored list is used only when it exists and is not empty; otherwise the screen
            // keeps whatever adapter it had.
            if (AppPreferenceUtils.getStoreSpeaker(mContext) != null && AppPreferenceUtils.getStoreSpeaker(mContext).size() > 0) {
                mSpeakers = AppPreferenceUtils.getStoreSpeaker(mContext);
                Log.e("Speaker123",""+mSpeakers.size());
                // pageNo stays 1 here, so a later request made once a connection is available
                // fetches page 1 and rebuilds the adapter.
                mAdapter = new SpeakerAdapter(mContext, mSpeakers, this);
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that arrive after the view is gone must not touch it; clear keeps the set usable
        // for the requests of a view made again.
        mSubscriptions.clear();
    }

    @Override
    public void speakerDetail(Speaker speaker) {
        // The list and page are reset before the detail screen opens; onResume does the same again
        // on return and fetches page 1 anew.
        mSpeakers.clear();
        pageNo=1;
        Intent intent=new Intent(mContext, SpeakerDetailActivity.class);
        // SpeakerDetailActivity has to read the speaker under this key, and Speaker must be
        // Serializable or Parcelable for this putExtra overload.
        intent.putExtra("speaker_detail",speaker);
        startActivity(intent);
    }
}

/*
 * Loads the event's exhibitors from the API each time the page resumes with a connection, saves
 * them locally, and shows them through an inner adapter that reads the static mShown list.
 * showExhibitors copies a list into the static mExhibitors, then filters with "", which rebuilds
 * mShown from it and notifies the adapter. Offline, onResume shows the saved list instead, and it
 * changes nothing if no list was saved. Requests run on an IO thread, and their results are
 * handled on the main thread, where the progress bar is hidden on every reply or error.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.ExhibitorDetailActivity;
import com.selvevex.floridabar.activities.NoteListActivity;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.people.exhibitor.Exhibitor;
import com.selvevex.floridabar.models.people.exhibitor.ExhibitorContainer;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.selvevex.floridabar.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the event's exhibitors. A row opens ExhibitorDetailActivity and its notes icon opens
 * NoteListActivity. When offline the list stored by the last load is shown.
 */
public class ExhibitorsFragment extends Fragment {

    private static final String TAG = ExhibitorsFragment.class.getSimpleName();
    /**
     * Set in onCreate and set again in each onResume.
     */
    private Context mContext;
    /**
     * Created in onCreateView, which runs before onResume, so it is set by the time
     * doLoadExhibitors uses it.
     */
    private ApiService mApiService;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Static so that SearchFilterExhibitors can reach them without an instance: all exhibitors
     * loaded and the ones the adapter shows.
     */
    private static List<Exhibitor> mExhibitors = new ArrayList<>();
    /**
     * Kept in mExhibitors' order. The adapter's positions index this list, not mExhibitors.
     */
    private static List<Exhibitor> mShown = new ArrayList<>();
    /**
     * Static and replaced by each onCreateView. It is null until the first view exists, which the
     * filter checks before notifying.
     */
    private static ExhibitorAdapter mAdapter;

    public ExhibitorsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speakers, null);
        ButterKnife.bind(this, view);

        mApiService = WebManager.getApiServiceInstance(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(18));
        mAdapter = new ExhibitorAdapter();
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mContext = getActivity();
        // With no connection and nothing stored, the page keeps whatever the static lists held
        // before.
        if (AppUtils.isConnectivityAvailable(mContext)) {
            doLoadExhibitors(AppPreferenceUtils.getSId(mContext), AppPreferenceUtils.getEId(mContext), AppPreferenceUtils.getPId(mContext));
        } else if (AppPreferenceUtils.getStoreExibitor(mContext) != null) {
            showExhibitors(AppPreferenceUtils.getStoreExibitor(mContext));
        }
    }

    /**
     * Shows the exhibitors whose company name contains the text, ignoring case; "" shows all.
     */
    public static void SearchFilterExhibitors(String nextText) {
        Log.e("exhibitor", "" + nextText);
        mShown.clear();
        for (Exhibitor exhibitor : mExhibitors) {
            // For a null company name, String.valueOf yields "null", so the filter does not throw,
            // and a text such as "nu" matches that row.
            if (String.valueOf(exhibitor.getCompanyName()).toLowerCase().contains(nextText.toLowerCase()))
                mShown.add(exhibitor);
        }
        // A filter can run before any view has been created, when there is no adapter yet.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Coming back from the notes screen, PeopleActivity carries the row's "position"; the list
     * scrolls back to it.
     */
    private void showExhibitors(List<Exhibitor> exhibitors) {
        mExhibitors.clear();
        mExhibitors.addAll(exhibitors);
        SearchFilterExhibitors("");
        // Example: an extra of "5" scrolls to row 5 only when at least six exhibitors are shown. A
        // value that is not a decimal integer makes parseInt throw.
        String position = getActivity().getIntent().getStringExtra("position");
        // mShown holds every exhibitor at this point, because the filter with "" has just rebuilt
        // it.
        if (position != null && Integer.parseInt(position) < mShown.size())
            mRecyclerView.scrollToPosition(Integer.parseInt(position));
    }

    /**
     * Shows the progress bar and requests the exhibitors for the stored sId, eId and pId. A 200
     * reply with a non-null list stores the image path, saves the list and shows it. A 302 opens
     * the update dialog, and any other code shows the message ErrorFactory builds for it.
     */
    private void doLoadExhibitors(String sId, String eId, String pId) {
        Log.e("doLoadExhibitors = ", sId + " " + eId + " " + pId);
        progress.setVisibility(View.VISIBLE);
        // subscribeOn puts the network call on an IO thread. observeOn delivers the callbacks on
        // the main thread, which they need because they touch views.
        mApiService.getExhibitors(sId, eId, pId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ExhibitorContainer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the progress bar changes; the list stays as it was.
                        progress.setVisibility(View.GONE);
                        Log.e("exhibitors onError", "" + e.toString());
                    }

                    @Override
                    public void onNext(Response<ExhibitorContainer> response) {
                        progress.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            ExhibitorContainer container = response.body();
                            // A 200 reply whose body or exhibitor list is null changes nothing
                            // beyond hiding the progress bar.
                            if (container != null && container.getExhibitors() != null) {
                                // This static path is set before showExhibitors, so rows bound
                                // afterwards build their logo URLs with it.
                                AppConstants.Exhibitor_IMAGE_PATH = container.getImgPath();
                                // Saved so the offline branch of onResume can show this list
                                // later.
                                AppPreferenceUtils.SaveLocalExibitor(mContext, container.getExhibitors());
                                showExhibitors(container.getExhibitors());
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

    /**
     * Reads the static mShown directly, so rebuilding that list and notifying is enough to refresh
     * the rows.
     */
    private class ExhibitorAdapter extends RecyclerView.Adapter<ExhibitorAdapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView img_logo, img_notes;
            TextView tv_name;

            MyViewHolder(View view) {
                super(view);
                img_logo = (ImageView) view.findViewById(R.id.img_logo);
                img_notes = (ImageView) view.findViewById(R.id.img_notes);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_people_exhibitor, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final Exhibitor exhibitor = mShown.get(position);
            holder.tv_name.setText(exhibitor.getCompanyName());
            // The dp drawable shows while the logo loads and stays if the load fails.
            Glide.with(mContext)
                    .load(AppConstants.Exhibitor_IMAGE_PATH + exhibitor.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.dp).error(R.drawable.dp))
                    .into(holder.img_logo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ExhibitorDetailActivity.class);
                    intent.putExtra(AppConstants.Exhibitor_Detail, exhibitor);
                    startActivity(intent);
                }
            });
            holder.img_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NoteListActivity.class);
                    intent.putExtra("Exhibitor", exhibitor);
                    // This is the row's index in mShown at bind time. It is stored as a String
                    // because showExhibitors reads it back with getStringExtra and parses it.
                    intent.putExtra("position", String.valueOf(position));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    }
}

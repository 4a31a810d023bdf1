/*
 * Shows each Event as a card with name, date and image in a RecyclerView and turns a tap into an
 * enrolment request. enrollEvent sends the stored getSId and getPId values together with the event
 * id. On a 200 reply it saves that event id through AppPreferenceUtils.setEId, then opens
 * EventViewActivity with the reply body. TakeSurveyActivity's submit later reads this value back
 * through getEId.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.EventViewActivity;
import com.selvevex.floridabar.error.Error;
import com.selvevex.floridabar.error.ErrorFactory;
import com.selvevex.floridabar.models.enroll_event.EnrollEventContainer;
import com.selvevex.floridabar.models.event.Event;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Event cards of the event list. A tap enrols in the event and opens EventViewActivity with the
 * reply.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    private Context mContext;
    private List<Event> mList;
    /**
     * Created by enrollEvent, not by the constructor, so it is null until the first tap.
     */
    private KProgressHUD mProgressDialog;

    public EventAdapter(Context mContext, List<Event> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_event;
        TextView tv_event_name, tv_event_date;

        public MyViewHolder(View view) {
            super(view);
            img_event = (ImageView) view.findViewById(R.id.img_event);
            tv_event_name = (TextView) view.findViewById(R.id.tv_event_name);
            tv_event_date = (TextView) view.findViewById(R.id.tv_event_date);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Event event = mList.get(position);
        holder.tv_event_name.setText(event.getName());
        holder.tv_event_date.setText(event.getEvent_date());
        // The image URL is the event-image base path followed by the event's image name; the login
        // background mipmap shows while it loads.
        Glide.with(mContext)
                .load(AppConstants.Event_Image_Path + event.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.background_login))
                .into(holder.img_event);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline tap only shows a toast; no request is sent and no screen opens.
                if (AppUtils.isConnectivityAvailable(mContext)) {
                    enrollEvent(event);
                } else {
                    AppUtils.showToast(mContext, mContext.getString(R.string.check_internet));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private void enrollEvent(final Event event) {
        // The spinner is cancellable, so hiding it does not stop the request, and a reply that
        // arrives later still opens the event screen.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        mProgressDialog.show();
        // The request is subscribed on a new thread and observed on the main thread, because the
        // reply handler starts an activity and shows toasts.
        WebManager.getApiServiceInstance(mContext)
                .enrollEvent(AppPreferenceUtils.getSId(mContext), String.valueOf(event.getId()), AppPreferenceUtils.getPId(mContext))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<EnrollEventContainer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only hides the spinner and logs; the user stays on the list
                        // with no message.
                        mProgressDialog.dismiss();
                        Log.e("enrollEvent onError", e.toString());
                    }

                    @Override
                    public void onNext(Response<EnrollEventContainer> response) {
                        mProgressDialog.dismiss();
                        if (response != null) {
                            if (response.code() == 200) {
                                // The event id is stored before the new screen starts, so
                                // EventViewActivity and later screens can read the new value from
                                // AppPreferenceUtils.
                                AppPreferenceUtils.setEId(mContext, String.valueOf(event.getId()));
                                Bundle bundle = new Bundle();
                                // The reply body goes into a Bundle under
                                // AppConstants.Event_Detail, and that Bundle goes into the intent
                                // under AppConstants.EXTRA_INFO, so the receiver must unwrap both
                                // levels.
                                bundle.putSerializable(AppConstants.Event_Detail, response.body());
                                Intent intent = new Intent(mContext, EventViewActivity.class);
                                intent.putExtra(AppConstants.EXTRA_INFO, bundle);
                                mContext.startActivity(intent);
                            } else if (response.code() == 302) {
                                // Status 302 shows the update dialog. Any other non-200 status is
                                // turned by ErrorFactory into an error whose message is toasted.
                                AppUtils.showUpdateDialogBox(mContext);
                            } else {
                                Error error = ErrorFactory.createError(response.code());
                                AppUtils.showToast(mContext, error.getMessage().toString());
                            }
                        }
                    }
                });
    }
}

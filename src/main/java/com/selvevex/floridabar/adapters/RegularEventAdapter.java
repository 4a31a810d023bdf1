/*
 * Shows regular events as display-only rows inflated from row_event; no click handling is
 * attached. Each row has the event name, one line joining the event date and location, and an
 * image that Glide loads from AppConstants.Regular_Event_Image_Path plus the event's image name.
 * The list is held by reference, so the row count always follows its size.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.event.RegularEvent;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.List;

public class RegularEventAdapter extends RecyclerView.Adapter<RegularEventAdapter.MyViewHolder> {

    private Context mContext;
    private List<RegularEvent> mList;

    public RegularEventAdapter(Context mContext, List<RegularEvent> mList) {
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
        RegularEvent event = mList.get(position);
        holder.tv_event_name.setText(event.getName());
        // Date and location share one TextView, separated by a single space, date first.
        holder.tv_event_date.setText(event.getEvent_date() + " " + event.getLocation());
        // The background_login mipmap stands in while the event image loads.
        Glide.with(mContext)
                .load(AppConstants.Regular_Event_Image_Path + event.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.background_login))
                .into(holder.img_event);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
